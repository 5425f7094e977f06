/*
 * Binds the dialog_auth layout into typed fields: a close image view, login and register entries
 * that are LinearLayouts rather than buttons, and title and subtitle texts. Inflating through
 * either overload ends in bind. bind looks up the five children in a fixed order and, if one is
 * missing, throws an exception naming it before any holder is built. The fields are final, so a
 * built instance keeps the same views for its whole life.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class DialogAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as LinearLayout, so the login entry is a container view and offers no Button-specific
   * methods.
   */
  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final LinearLayout btnRegister;

  @NonNull
  public final TextView subtitleAuth;

  @NonNull
  public final TextView titleAuth;

  private DialogAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnLogin, @NonNull LinearLayout btnRegister,
      @NonNull TextView subtitleAuth, @NonNull TextView titleAuth) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.subtitleAuth = subtitleAuth;
    this.titleAuth = titleAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters are applied and the tree
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and the tree is attached afterwards only on
    // request. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups stop at the first gap. If btn_close and btn_login exist but btn_register does
    // not, id stays at R.id.btn_register and subtitle_auth and title_auth are not searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      LinearLayout btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.subtitle_auth;
      TextView subtitleAuth = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAuth == null) {
        break missingId;
      }

      id = R.id.title_auth;
      TextView titleAuth = ViewBindings.findChildViewById(rootView, id);
      if (titleAuth == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // LinearLayout.
      return new DialogAuthBinding((LinearLayout) rootView, btnClose, btnLogin, btnRegister,
          subtitleAuth, titleAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the package-qualified resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
