/*
 * Gives typed access to the 27 views of R.layout.fragment_register, rooted in a NestedScrollView.
 * inflate builds the tree from that layout and passes its root to bind. bind looks up every child
 * view by id in a fixed order and stops at the first one that is absent; otherwise it hands all of
 * them with the root to the private constructor. Every field is final, set once and non-null, and
 * callers reach the layout's root through getRoot.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. It is the very view given to bind,
   * narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final Button btnChooseAvatar;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView errorAvatar;

  @NonNull
  public final TextView errorEmail;

  @NonNull
  public final TextView errorName;

  @NonNull
  public final TextView errorPassword;

  @NonNull
  public final TextView errorPasswordConfirm;

  @NonNull
  public final TextView errorSex;

  @NonNull
  public final ImageView imgAvatarPreview;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordConfirm;

  @NonNull
  public final TextView labelAvatar;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView labelPasswordConfirm;

  @NonNull
  public final TextView labelSex;

  @NonNull
  public final ProgressBar progressBarRegister;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioGroup radioSex;

  /**
   * R.id.subtitle_auth and R.id.title_auth are also looked up by FragmentLoginBinding. Each bind
   * searches only under the root it is given, so the same id in both layouts does not clash.
   */
  @NonNull
  public final TextView subtitleAuth;

  @NonNull
  public final TextView titleAuth;

  @NonNull
  public final TextView tvToLogin;

  /**
   * Only bind calls this. Fifteen of the 28 parameters are TextViews, so an argument out of order
   * still compiles. For example, passing errorEmail where errorName goes would leave errorName
   * pointing at the view found for R.id.error_email.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout avatarContainer, @NonNull Button btnChooseAvatar,
      @NonNull Button btnRegister, @NonNull TextView errorAvatar, @NonNull TextView errorEmail,
      @NonNull TextView errorName, @NonNull TextView errorPassword,
      @NonNull TextView errorPasswordConfirm, @NonNull TextView errorSex,
      @NonNull ImageView imgAvatarPreview, @NonNull EditText inputEmail, @NonNull EditText inputName,
      @NonNull EditText inputPassword, @NonNull EditText inputPasswordConfirm,
      @NonNull TextView labelAvatar, @NonNull TextView labelEmail, @NonNull TextView labelName,
      @NonNull TextView labelPassword, @NonNull TextView labelPasswordConfirm,
      @NonNull TextView labelSex, @NonNull ProgressBar progressBarRegister,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale, @NonNull RadioGroup radioSex,
      @NonNull TextView subtitleAuth, @NonNull TextView titleAuth, @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.btnChooseAvatar = btnChooseAvatar;
    this.btnRegister = btnRegister;
    this.errorAvatar = errorAvatar;
    this.errorEmail = errorEmail;
    this.errorName = errorName;
    this.errorPassword = errorPassword;
    this.errorPasswordConfirm = errorPasswordConfirm;
    this.errorSex = errorSex;
    this.imgAvatarPreview = imgAvatarPreview;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.labelAvatar = labelAvatar;
    this.labelEmail = labelEmail;
    this.labelName = labelName;
    this.labelPassword = labelPassword;
    this.labelPasswordConfirm = labelPasswordConfirm;
    this.labelSex = labelSex;
    this.progressBarRegister = progressBarRegister;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioSex = radioSex;
    this.subtitleAuth = subtitleAuth;
    this.titleAuth = titleAuth;
    this.tvToLogin = tvToLogin;
  }

  /**
   * Returns the same instance on every call. The NestedScrollView return type lets callers use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root, so layout_ attributes on the
    // root of fragment_register are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated NestedScrollView rather than parent, which bind
    // needs for its cast, while parent still supplies the root's layout params. addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, and id is assigned before each search, so a break
    // leaves id at the first absent id. With error_email missing, the views from error_name onward
    // are never searched for.
    missingId: {
      id = R.id.avatar_container;
      // The search covers the descendants of rootView at any depth but not rootView itself. The
      // result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.btn_choose_avatar;
      Button btnChooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAvatar == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.error_avatar;
      TextView errorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (errorAvatar == null) {
        break missingId;
      }

      id = R.id.error_email;
      TextView errorEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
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

      id = R.id.error_sex;
      TextView errorSex = ViewBindings.findChildViewById(rootView, id);
      if (errorSex == null) {
        break missingId;
      }

      id = R.id.img_avatar_preview;
      ImageView imgAvatarPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarPreview == null) {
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

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_confirm;
      EditText inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.label_avatar;
      TextView labelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (labelAvatar == null) {
        break missingId;
      }

      id = R.id.label_email;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_password;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.label_password_confirm;
      TextView labelPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (labelPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.label_sex;
      TextView labelSex = ViewBindings.findChildViewById(rootView, id);
      if (labelSex == null) {
        break missingId;
      }

      id = R.id.progress_bar_register;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      id = R.id.radio_female;
      // radioFemale, radioMale and radioSex are each found from rootView on their own, wherever
      // they sit in the tree. Moving a button into or out of the group does not change how it is
      // bound.
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radio_sex;
      RadioGroup radioSex = ViewBindings.findChildViewById(rootView, id);
      if (radioSex == null) {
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

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. Any other root type fails here, and
      // only after all 27 lookups succeed.
      return new FragmentRegisterBinding((NestedScrollView) rootView, avatarContainer,
          btnChooseAvatar, btnRegister, errorAvatar, errorEmail, errorName, errorPassword,
          errorPasswordConfirm, errorSex, imgAvatarPreview, inputEmail, inputName, inputPassword,
          inputPasswordConfirm, labelAvatar, labelEmail, labelName, labelPassword,
          labelPasswordConfirm, labelSex, progressBarRegister, radioFemale, radioMale, radioSex,
          subtitleAuth, titleAuth, tvToLogin);
    }
    // Only reached through a break. The failing id becomes its resource name, such as
    // "com.norlaria:id/input_email", and is reported as a NullPointerException so the missing view
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
