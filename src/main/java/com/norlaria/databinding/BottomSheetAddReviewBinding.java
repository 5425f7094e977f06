/*
 * Wraps the bottom_sheet_add_review layout, whose root is a NestedScrollView. It exposes a submit
 * button, title and body inputs, a rating SeekBar, a spoiler switch and two text views as public
 * final fields. Either inflate method creates the tree and hands its root to bind. bind resolves
 * the seven children by id in a fixed order and aborts with a NullPointerException naming the
 * first absent one. A constructed instance therefore always has every field set.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norlaria.R;

public final class BottomSheetAddReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etReviewBody;

  @NonNull
  public final EditText etReviewTitle;

  @NonNull
  public final SeekBar seekRating;

  @NonNull
  public final SwitchCompat switchSpoiler;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvRatingVal;

  private BottomSheetAddReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText etReviewBody,
      @NonNull EditText etReviewTitle, @NonNull SeekBar seekRating,
      @NonNull SwitchCompat switchSpoiler, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvRatingVal) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etReviewBody = etReviewBody;
    this.etReviewTitle = etReviewTitle;
    this.seekRating = seekRating;
    this.switchSpoiler = switchSpoiler;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRatingVal = tvRatingVal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root with its concrete type, narrower than the View that the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static BottomSheetAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than the parent. The addView below
    // gives the same attachment when asked for.
    View root = inflater.inflate(R.layout.bottom_sheet_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the block exits at the first miss. If both et_review_title
    // and tv_rating_val are absent, only et_review_title is reported, because id was last set to
    // it.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_review_body;
      EditText etReviewBody = ViewBindings.findChildViewById(rootView, id);
      if (etReviewBody == null) {
        break missingId;
      }

      id = R.id.et_review_title;
      EditText etReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (etReviewTitle == null) {
        break missingId;
      }

      id = R.id.seek_rating;
      SeekBar seekRating = ViewBindings.findChildViewById(rootView, id);
      if (seekRating == null) {
        break missingId;
      }

      id = R.id.switch_spoiler;
      SwitchCompat switchSpoiler = ViewBindings.findChildViewById(rootView, id);
      if (switchSpoiler == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_rating_val;
      TextView tvRatingVal = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingVal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a NestedScrollView.
      return new BottomSheetAddReviewBinding((NestedScrollView) rootView, btnSubmit, etReviewBody,
          etReviewTitle, seekRating, switchSpoiler, tvErrorMessage, tvRatingVal);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
