/*
 * Gives typed access to the dialog_layout tree, whose root is a FrameLayout holding an ad image,
 * an action button and a close button. inflate builds the tree and passes its root to bind. bind
 * looks up the three child views and uses the root itself as dialogContainer, so only three
 * lookups can fail. A failed lookup throws, so a returned instance has every field set.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout btnAction;

  @NonNull
  public final ImageView btnClose;

  /**
   * Same object as rootView. bind assigns the root to both fields, so changes made through either
   * reach one view.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  private DialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage,
      @NonNull LinearLayout btnAction, @NonNull ImageView btnClose,
      @NonNull FrameLayout dialogContainer) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, even when parent is given, keeps the returned view the layout's
    // root rather than parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.btn_action;
      LinearLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root view. Only the root's type is
      // checked, by this cast, which throws ClassCastException for a non-FrameLayout root.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      return new DialogLayoutBinding((FrameLayout) rootView, adImage, btnAction, btnClose,
          dialogContainer);
    }
    // Reached only after a break. For example, a tree with adImage but no btn_action leaves id at
    // R.id.btn_action, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
