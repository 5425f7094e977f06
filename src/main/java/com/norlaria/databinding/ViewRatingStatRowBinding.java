package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

/**
 * Binds R.layout.view_rating_stat_row, one row of the community rating card: a label, a bar and
 * the value. FragmentDetailsBinding binds it once per included row.
 */
public final class ViewRatingStatRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView value;

  private ViewRatingStatRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar progress, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingStatRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the row's root in XML are not applied until
    // the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingStatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the row's own root comes back; attaching here would return the
    // parent instead. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_rating_stat_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingStatRowBinding bind(@NonNull View rootView) {
    // The id of the first view not found names the error.
    int id;
    // Each lookup sets id first, so a break leaves id holding the view that was missing.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // An included row keeps the include's id on its root, so the root is taken by cast.
      return new ViewRatingStatRowBinding((LinearLayout) rootView, label, progress, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
