/*
 * Gives typed access to the views of the dialog_watch_party_invite layout: a CardView root holding
 * a dismiss TextView, a join MaterialCardView and a message TextView. Both inflate overloads
 * create the layout and pass its root to bind. bind finds the three children and builds the
 * instance only when all of them exist; otherwise it throws a NullPointerException that names the
 * missing resource.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class DialogWatchPartyInviteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final MaterialCardView btnJoinParty;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private DialogWatchPartyInviteBinding(@NonNull CardView rootView, @NonNull TextView btnDismiss,
      @NonNull MaterialCardView btnJoinParty, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnJoinParty = btnJoinParty;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchPartyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchPartyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's CardView root instead of
    // parent, while parent still supplies layout params; attaching is then done by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_watch_party_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchPartyInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_join_party;
      MaterialCardView btnJoinParty = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinParty == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new DialogWatchPartyInviteBinding((CardView) rootView, btnDismiss, btnJoinParty,
          dialogMessage);
    }
    // Reached only through a break, and id still holds the lookup that failed, so if
    // btn_join_party is missing the message names it rather than btn_dismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
