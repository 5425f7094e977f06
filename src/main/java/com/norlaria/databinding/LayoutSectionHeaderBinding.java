/*
 * Binds R.layout.layout_section_header, exposing a ProgressBar and two TextViews, for title and
 * subtitle, under a RelativeLayout root. inflate builds the tree and delegates to bind. bind finds
 * sectionProgressBar, then sectionSubtitle, then sectionTitle, and constructs the binding only
 * after all three succeed. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class LayoutSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar sectionProgressBar;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  private LayoutSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar sectionProgressBar, @NonNull TextView sectionSubtitle,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionProgressBar = sectionProgressBar;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root comes back rather than parent. Attachment
    // happens through addView afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, so the line after it runs only for a missing
    // view.
    missingId: {
      // The ids here are already camelCase, so each local and field name matches its id exactly.
      id = R.id.sectionProgressBar;
      ProgressBar sectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionProgressBar == null) {
        break missingId;
      }

      id = R.id.sectionSubtitle;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException even after all three children were found.
      return new LayoutSectionHeaderBinding((RelativeLayout) rootView, sectionProgressBar,
          sectionSubtitle, sectionTitle);
    }
    // id still names the failed lookup. For example, if only sectionTitle is absent, the first two
    // lookups pass and the message names sectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
