/*
 * Binds the chip_choice layout, whose root is itself a Material Chip with no bound children, so
 * the binding only wraps that root.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.norlaria.R;

public final class ChipChoiceBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipChoiceBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is the Chip itself. addView attaches it when requested and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.chip_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipChoiceBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are this null test and the Chip cast below, which
    // throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipChoiceBinding((Chip) rootView);
  }
}
