/*
 * Maps the fragment_edit_profile layout onto typed fields. The inflate overloads build the tree
 * and pass its root to bind, which checks, in a fixed order, that each of twenty-one required
 * child ids is present. The first lookup that returns null stops the rest, and the resulting
 * NullPointerException names that id. rootLayout is not looked up: it is the root itself cast to
 * RelativeLayout, so it and getRoot() return the same view.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed through the public rootLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnEditCover;

  @NonNull
  public final ImageView btnSaveText;

  @NonNull
  public final FrameLayout editimageopenbtn;

  @NonNull
  public final TextView errorName;

  @NonNull
  public final TextView errorPassword;

  @NonNull
  public final TextView errorPasswordConfirm;

  @NonNull
  public final TextView errorUsername;

  @NonNull
  public final CircleImageView headerSmallProfimg;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final EditText inputBio;

  @NonNull
  public final EditText inputConfirmNewPassword;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputUsername;

  @NonNull
  public final ImageView ivCoverPhoto;

  @NonNull
  public final CircleImageView profimg;

  @NonNull
  public final ProgressBar progressBarEdit;

  /**
   * Filled by bind from the root view rather than found by id, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout stickyHeader;

  /**
   * Takes views that bind has already checked for null. Because the constructor is private and
   * bind is its only caller, a binding with missing views cannot be built.
   */
  private FragmentEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnEditCover, @NonNull ImageView btnSaveText,
      @NonNull FrameLayout editimageopenbtn, @NonNull TextView errorName,
      @NonNull TextView errorPassword, @NonNull TextView errorPasswordConfirm,
      @NonNull TextView errorUsername, @NonNull CircleImageView headerSmallProfimg,
      @NonNull TextView headerTitle, @NonNull EditText inputBio,
      @NonNull EditText inputConfirmNewPassword, @NonNull EditText inputEmail,
      @NonNull EditText inputName, @NonNull EditText inputNewPassword,
      @NonNull EditText inputUsername, @NonNull ImageView ivCoverPhoto,
      @NonNull CircleImageView profimg, @NonNull ProgressBar progressBarEdit,
      @NonNull RelativeLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout stickyHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEditCover = btnEditCover;
    this.btnSaveText = btnSaveText;
    this.editimageopenbtn = editimageopenbtn;
    this.errorName = errorName;
    this.errorPassword = errorPassword;
    this.errorPasswordConfirm = errorPasswordConfirm;
    this.errorUsername = errorUsername;
    this.headerSmallProfimg = headerSmallProfimg;
    this.headerTitle = headerTitle;
    this.inputBio = inputBio;
    this.inputConfirmNewPassword = inputConfirmNewPassword;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputNewPassword = inputNewPassword;
    this.inputUsername = inputUsername;
    this.ivCoverPhoto = ivCoverPhoto;
    this.profimg = profimg;
    this.progressBarEdit = progressBarEdit;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.stickyHeader = stickyHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by the addView below.
    // Passing attachToParent as true with a null parent calls addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still set to the id just tried, and the
    // code after the block turns that id into the error message.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both error_name and input_bio are absent, error_name is checked first and is the one
      // named.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit_cover;
      ImageView btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.btn_save_text;
      ImageView btnSaveText = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveText == null) {
        break missingId;
      }

      id = R.id.editimageopenbtn;
      FrameLayout editimageopenbtn = ViewBindings.findChildViewById(rootView, id);
      if (editimageopenbtn == null) {
        break missingId;
      }

      id = R.id.error_name;
      TextView errorName = ViewBindings.findChildViewById(rootView, id);
      if (errorName == null) {
        break missingId;
      }

      id = R.id.error_password;
      TextView errorPassword = ViewBindings.findChildViewById(rootView, id);
      if (errorPassword == null) {
        break missingId;
      }

      id = R.id.error_password_confirm;
      TextView errorPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (errorPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.error_username;
      TextView errorUsername = ViewBindings.findChildViewById(rootView, id);
      if (errorUsername == null) {
        break missingId;
      }

      id = R.id.header_small_profimg;
      CircleImageView headerSmallProfimg = ViewBindings.findChildViewById(rootView, id);
      if (headerSmallProfimg == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.input_bio;
      EditText inputBio = ViewBindings.findChildViewById(rootView, id);
      if (inputBio == null) {
        break missingId;
      }

      id = R.id.input_confirm_new_password;
      EditText inputConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_username;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.iv_cover_photo;
      ImageView ivCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPhoto == null) {
        break missingId;
      }

      id = R.id.profimg;
      CircleImageView profimg = ViewBindings.findChildViewById(rootView, id);
      if (profimg == null) {
        break missingId;
      }

      id = R.id.progress_bar_edit;
      ProgressBar progressBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEdit == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, but only once the nineteen lookups above have succeeded; an
      // earlier missing id is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      ConstraintLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, since the one above already succeeded. The
      // private rootView and the public rootLayout receive the same object.
      return new FragmentEditProfileBinding((RelativeLayout) rootView, btnClose, btnEditCover,
          btnSaveText, editimageopenbtn, errorName, errorPassword, errorPasswordConfirm,
          errorUsername, headerSmallProfimg, headerTitle, inputBio, inputConfirmNewPassword,
          inputEmail, inputName, inputNewPassword, inputUsername, ivCoverPhoto, profimg,
          progressBarEdit, rootLayout, scrollView, stickyHeader);
    }
    // Reached only by a break. getResourceName converts the numeric id of the failed lookup into
    // its full resource name, so the message identifies the missing view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
