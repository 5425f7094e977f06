/*
 * Wraps the item_chip_choice layout, whose root is a single Material Chip with no child views to
 * look up, so the binding holds only that root.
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

public final class ItemChipChoiceBinding implements ViewBinding {
@NonNull
private final Chip rootView;

private ItemChipChoiceBinding(@NonNull Chip rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public Chip getRoot() {
  return rootView;
}

@NonNull
public static ItemChipChoiceBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemChipChoiceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_chip_choice, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemChipChoiceBinding bind(@NonNull View rootView) {
  // With no child lookups there is no missing id to report; a null root is instead rejected with a
  // NullPointerException whose message is just rootView.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Any root that is not a Chip fails this cast with ClassCastException.
  return new ItemChipChoiceBinding((Chip) rootView);
}
}
