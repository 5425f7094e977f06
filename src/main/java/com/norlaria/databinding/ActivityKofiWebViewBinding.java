/*
 * Wraps a layout whose root is a RelativeLayout holding a WebView together with its header views.
 * Eight children are stored in final fields: two ImageViews, a nested RelativeLayout, a Space, a
 * FrameLayout, a ProgressBar, a TextView and the WebView. inflate creates the tree and passes it
 * to bind. bind resolves each child by ID and either returns a complete binding or throws, naming
 * the first child it could not find.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class ActivityKofiWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnOpenExternal;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * A Space draws nothing, yet it is looked up like every other child, so bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final Space jreggres;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webview;

  /**
   * The first two ImageView parameters sit next to each other and are passed by position, so
   * swapping their order would swap btnClose and btnOpenExternal without any compile error.
   */
  private ActivityKofiWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnOpenExternal, @NonNull RelativeLayout headerLayout,
      @NonNull Space jreggres, @NonNull FrameLayout popupContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView txtTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpenExternal = btnOpenExternal;
    this.headerLayout = headerLayout;
    this.jreggres = jreggres;
    this.popupContainer = popupContainer;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind. It is a different field from headerLayout, which
    // is found by its own ID.
    return rootView;
  }

  @NonNull
  public static ActivityKofiWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKofiWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout parameters, and the manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kofi_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the attach, a missing child throws after the root has already joined
    // the parent.
    return bind(root);
  }

  /**
   * Runs eight lookups in a fixed order and stops at the first null. For example, if jreggres and
   * webview are both absent, jreggres is the fourth lookup and webview the eighth, so the message
   * names jreggres.
   */
  @NonNull
  public static ActivityKofiWebViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open_external;
      ImageView btnOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenExternal == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.jreggres;
      Space jreggres = ViewBindings.findChildViewById(rootView, id);
      if (jreggres == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      // The lookup searches only beneath this root, so the same progress_bar ID name can appear in
      // other layouts without any conflict here.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even after all
      // eight children were found.
      return new ActivityKofiWebViewBinding((RelativeLayout) rootView, btnClose, btnOpenExternal,
          headerLayout, jreggres, popupContainer, progressBar, txtTitle, webview);
    }
    // id holds the ID from the lookup that returned null, because every assignment comes before
    // its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
