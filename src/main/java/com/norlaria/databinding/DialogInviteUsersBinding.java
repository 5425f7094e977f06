/*
 * Gives typed access to the views of the invite-users dialog layout so callers can use fields
 * instead of repeated lookups. Callers get an instance only through inflate or bind. inflate
 * builds the view tree from R.layout.dialog_invite_users and hands its root to bind, which finds
 * all twelve named child views and passes them, with the root, to the private constructor. A
 * successful bind therefore yields an object whose fields are all set, and a tree missing any of
 * those views raises an exception instead. The instance keeps no state beyond these view
 * references.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norlaria.R;

public final class DialogInviteUsersBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to RelativeLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomActionContainer;

  @NonNull
  public final MaterialCardView btnSendInvite;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View handle;

  @NonNull
  public final ImageView iconSend;

  @NonNull
  public final TextView labelSuggested;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final MaterialCardView searchContainer;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind, which passes only views it has already found to
   * be non-null.
   */
  private DialogInviteUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomActionContainer, @NonNull MaterialCardView btnSendInvite,
      @NonNull TextView btnText, @NonNull LinearLayout emptyStateContainer,
      @NonNull EditText etSearch, @NonNull View handle, @NonNull ImageView iconSend,
      @NonNull TextView labelSuggested, @NonNull RecyclerView rvUsers,
      @NonNull MaterialCardView searchContainer, @NonNull LinearLayout topSection,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.btnSendInvite = btnSendInvite;
    this.btnText = btnText;
    this.emptyStateContainer = emptyStateContainer;
    this.etSearch = etSearch;
    this.handle = handle;
    this.iconSend = iconSend;
    this.labelSuggested = labelSuggested;
    this.rvUsers = rvUsers;
    this.searchContainer = searchContainer;
    this.topSection = topSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form. With no parent, the root gets no layout parameters from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // It also makes inflate return the layout's own root rather than the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.dialog_invite_users, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogInviteUsersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // Each step stores the ID in id before its lookup. When a lookup returns null and breaks out,
    // id still names the missing view. The code after this block runs only on that path.
    missingId: {
      id = R.id.bottom_action_container;
      FrameLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.btn_send_invite;
      MaterialCardView btnSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvite == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.empty_state_container;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.icon_send;
      ImageView iconSend = ViewBindings.findChildViewById(rootView, id);
      if (iconSend == null) {
        break missingId;
      }

      id = R.id.label_suggested;
      TextView labelSuggested = ViewBindings.findChildViewById(rootView, id);
      if (labelSuggested == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.search_container;
      MaterialCardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new DialogInviteUsersBinding((RelativeLayout) rootView, bottomActionContainer,
          btnSendInvite, btnText, emptyStateContainer, etSearch, handle, iconSend, labelSuggested,
          rvUsers, searchContainer, topSection, tvTitle);
    }
    // Example: if bottom_action_container and btn_send_invite are found but btn_text is absent, id
    // holds R.id.btn_text. getResourceName turns it into a package:id/btn_text string, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
