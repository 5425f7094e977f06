/*
 * Gives typed access to the views of R.layout.fragment_login. inflate builds the tree and hands
 * its root to bind. bind looks up eight child views by id, null-checks each, and passes them with
 * the root to the private constructor. If any id is absent, bind throws a NullPointerException
 * instead of returning, so an instance never holds a null field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout btnOne2auth;

  @NonNull
  public final CardView btnOne2authCard;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final TextView subtitleAuth;

  @NonNull
  public final TextView titleAuth;

  /**
   * Reached only from bind. The arguments are positional and some share a type, so swapping
   * subtitleAuth and titleAuth would still compile but bind each field to the other's view.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout btnOne2auth,
      @NonNull CardView btnOne2authCard, @NonNull LinearLayout contentContainer,
      @NonNull ImageView logo, @NonNull ProgressBar progressBarLogin,
      @NonNull TextView subtitleAuth, @NonNull TextView titleAuth) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.btnOne2auth = btnOne2auth;
    this.btnOne2authCard = btnOne2authCard;
    this.contentContainer = contentContainer;
    this.logo = logo;
    this.progressBarLogin = progressBarLogin;
    this.subtitleAuth = subtitleAuth;
    this.titleAuth = titleAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the root of fragment_login are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // returning the inflated root, not parent. Attaching is then done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first absent id, and later
    // views are never looked up.
    missingId: {
      id = R.id.background_image;
      // The lookup searches the descendants of rootView, not rootView itself. A view found here
      // but of another class throws ClassCastException on assignment rather than the missing-view
      // exception.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btn_one2auth;
      LinearLayout btnOne2auth = ViewBindings.findChildViewById(rootView, id);
      if (btnOne2auth == null) {
        break missingId;
      }

      id = R.id.btn_one2auth_card;
      CardView btnOne2authCard = ViewBindings.findChildViewById(rootView, id);
      if (btnOne2authCard == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_bar_login;
      ProgressBar progressBarLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLogin == null) {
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

      // The cast needs the root to be a ConstraintLayout. Another root type fails here only after
      // all eight lookups succeed.
      return new FragmentLoginBinding((ConstraintLayout) rootView, backgroundImage, btnOne2auth,
          btnOne2authCard, contentContainer, logo, progressBarLogin, subtitleAuth, titleAuth);
    }
    // Reached only through a break. The numeric id is turned into its resource name, such as
    // "com.norlaria:id/logo", so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
