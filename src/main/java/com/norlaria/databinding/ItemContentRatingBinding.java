/*
 * Binds the item_content_rating layout, a ConstraintLayout with an expand icon, an indicator bar
 * and a rating text. inflate builds the tree and hands the root to bind. bind finds the three
 * views by id in that order and stores them with the root. The first view not found aborts binding
 * with a NullPointerException naming its id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemContentRatingBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView iconExpand;

@NonNull
public final View indicatorBar;

@NonNull
public final TextView ratingText;

private ItemContentRatingBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView iconExpand, @NonNull View indicatorBar, @NonNull TextView ratingText) {
  this.rootView = rootView;
  this.iconExpand = iconExpand;
  this.indicatorBar = indicatorBar;
  this.ratingText = ratingText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemContentRatingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemContentRatingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_content_rating, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemContentRatingBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.icon_expand;
    ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
    if (iconExpand == null) {
      break missingId;
    }

    id = R.id.indicator_bar;
    // indicator_bar is looked up as a plain View, so any view type under that id is accepted; only
    // its presence is checked.
    View indicatorBar = ViewBindings.findChildViewById(rootView, id);
    if (indicatorBar == null) {
      break missingId;
    }

    id = R.id.rating_text;
    TextView ratingText = ViewBindings.findChildViewById(rootView, id);
    if (ratingText == null) {
      break missingId;
    }

    // All three lookups have succeeded here, but a root that is not a ConstraintLayout still fails
    // at this cast.
    return new ItemContentRatingBinding((ConstraintLayout) rootView, iconExpand, indicatorBar,
        ratingText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
