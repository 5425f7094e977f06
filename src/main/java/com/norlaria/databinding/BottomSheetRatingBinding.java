/*
 * Binds the bottom_sheet_rating layout, whose root is a LinearLayout, to thirteen typed child
 * references. These are a submit button and, for each of four groups (art, chars, sound, story), a
 * label TextView, a Slider and a value TextView. inflate creates the tree and passes it to bind.
 * bind resolves every child in a fixed order and throws on the first one missing, so a returned
 * binding never has an unset field.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.norlaria.R;

public final class BottomSheetRatingBinding implements ViewBinding {
  /**
   * The same LinearLayout object that bind received and cast; getRoot hands it back for the caller
   * to show or attach.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitRating;

  @NonNull
  public final TextView lblArt;

  @NonNull
  public final TextView lblChars;

  @NonNull
  public final TextView lblSound;

  @NonNull
  public final TextView lblStory;

  /**
   * Typed as the Material Slider, so callers read and set the rating through its float-based value
   * API.
   */
  @NonNull
  public final Slider seekArt;

  @NonNull
  public final Slider seekChars;

  @NonNull
  public final Slider seekSound;

  @NonNull
  public final Slider seekStory;

  @NonNull
  public final TextView valArt;

  @NonNull
  public final TextView valChars;

  @NonNull
  public final TextView valSound;

  @NonNull
  public final TextView valStory;

  /**
   * Private, so instances come only from bind, which passes every reference after its null check
   * has passed.
   */
  private BottomSheetRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmitRating, @NonNull TextView lblArt,
      @NonNull TextView lblChars, @NonNull TextView lblSound, @NonNull TextView lblStory,
      @NonNull Slider seekArt, @NonNull Slider seekChars, @NonNull Slider seekSound,
      @NonNull Slider seekStory, @NonNull TextView valArt, @NonNull TextView valChars,
      @NonNull TextView valSound, @NonNull TextView valStory) {
    this.rootView = rootView;
    this.btnSubmitRating = btnSubmitRating;
    this.lblArt = lblArt;
    this.lblChars = lblChars;
    this.lblSound = lblSound;
    this.lblStory = lblStory;
    this.seekArt = seekArt;
    this.seekChars = seekChars;
    this.seekSound = seekSound;
    this.seekStory = seekStory;
    this.valArt = valArt;
    this.valChars = valChars;
    this.valSound = valSound;
    this.valStory = valStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflation can compute layout parameters. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // Checks run in declaration order: button, then labels, then sliders, then values. A layout
    // lacking several of these views reports only the first one in that order.
    missingId: {
      id = R.id.btn_submit_rating;
      MaterialButton btnSubmitRating = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRating == null) {
        break missingId;
      }

      id = R.id.lbl_art;
      TextView lblArt = ViewBindings.findChildViewById(rootView, id);
      if (lblArt == null) {
        break missingId;
      }

      id = R.id.lbl_chars;
      TextView lblChars = ViewBindings.findChildViewById(rootView, id);
      if (lblChars == null) {
        break missingId;
      }

      id = R.id.lbl_sound;
      TextView lblSound = ViewBindings.findChildViewById(rootView, id);
      if (lblSound == null) {
        break missingId;
      }

      id = R.id.lbl_story;
      TextView lblStory = ViewBindings.findChildViewById(rootView, id);
      if (lblStory == null) {
        break missingId;
      }

      id = R.id.seek_art;
      Slider seekArt = ViewBindings.findChildViewById(rootView, id);
      if (seekArt == null) {
        break missingId;
      }

      id = R.id.seek_chars;
      Slider seekChars = ViewBindings.findChildViewById(rootView, id);
      if (seekChars == null) {
        break missingId;
      }

      id = R.id.seek_sound;
      Slider seekSound = ViewBindings.findChildViewById(rootView, id);
      if (seekSound == null) {
        break missingId;
      }

      id = R.id.seek_story;
      Slider seekStory = ViewBindings.findChildViewById(rootView, id);
      if (seekStory == null) {
        break missingId;
      }

      id = R.id.val_art;
      TextView valArt = ViewBindings.findChildViewById(rootView, id);
      if (valArt == null) {
        break missingId;
      }

      id = R.id.val_chars;
      TextView valChars = ViewBindings.findChildViewById(rootView, id);
      if (valChars == null) {
        break missingId;
      }

      id = R.id.val_sound;
      TextView valSound = ViewBindings.findChildViewById(rootView, id);
      if (valSound == null) {
        break missingId;
      }

      id = R.id.val_story;
      TextView valStory = ViewBindings.findChildViewById(rootView, id);
      if (valStory == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed, so a root that is not a
      // LinearLayout surfaces as ClassCastException rather than the missing-view message.
      return new BottomSheetRatingBinding((LinearLayout) rootView, btnSubmitRating, lblArt, lblChars,
          lblSound, lblStory, seekArt, seekChars, seekSound, seekStory, valArt, valChars, valSound,
          valStory);
    }
    // For example, when all four labels and seek_art resolve but seek_chars does not, id is
    // R.id.seek_chars here. getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
