/*
 * Binds the item_dilingo_option layout: a FrameLayout root with an icon, an option surface layout
 * and a text. inflate builds the tree and passes the root to bind. bind resolves the icon, surface
 * and text by id in that order and builds an immutable instance when all three are found; the
 * first one missing ends binding with a NullPointerException naming its id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ItemDilingoOptionBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final ImageView icon;

@NonNull
public final LinearLayout optionSurface;

@NonNull
public final TextView text;

private ItemDilingoOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
    @NonNull LinearLayout optionSurface, @NonNull TextView text) {
  this.rootView = rootView;
  this.icon = icon;
  this.optionSurface = optionSurface;
  this.text = text;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemDilingoOptionBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemDilingoOptionBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_dilingo_option, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemDilingoOptionBinding bind(@NonNull View rootView) {
  // A missing view breaks out with its id, which is reported below.
  int id;
  missingId: {
    id = R.id.icon;
    // The short ids icon and text are searched only within this rootView, so views with the same
    // ids elsewhere in the window are not picked up.
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.option_surface;
    LinearLayout optionSurface = ViewBindings.findChildViewById(rootView, id);
    if (optionSurface == null) {
      break missingId;
    }

    id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      break missingId;
    }

    // A root that is not a FrameLayout throws ClassCastException here, even with every child
    // found.
    return new ItemDilingoOptionBinding((FrameLayout) rootView, icon, optionSurface, text);
  }
  // Reached only when a lookup returned null; id still holds that lookup's value, and later ids in
  // the sequence were skipped.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
