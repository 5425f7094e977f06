/*
 * Binds the bottom_sheet_download_settings layout to typed references. inflate builds the view
 * tree and hands it to bind, which looks up each required child by ID and stops with an exception
 * at the first one that is absent. A returned binding therefore holds all four children plus the
 * FrameLayout root. Callers keep the instance and read its public fields instead of calling
 * findViewById themselves.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlaria.R;

public final class BottomSheetDownloadSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to FrameLayout,
   * so a layout with any other root type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Space spacyya;

  @NonNull
  public final TextView titleSettings;

  @NonNull
  public final SwitchCompat wifiOnlySwitch;

  private BottomSheetDownloadSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Button saveButton, @NonNull Space spacyya, @NonNull TextView titleSettings,
      @NonNull SwitchCompat wifiOnlySwitch) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.spacyya = spacyya;
    this.titleSettings = titleSettings;
    this.wifiOnlySwitch = wifiOnlySwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters here and the explicit addView below does the attaching. With attachToParent true,
    // a null parent throws at that call.
    View root = inflater.inflate(R.layout.bottom_sheet_download_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spacyya;
      Space spacyya = ViewBindings.findChildViewById(rootView, id);
      if (spacyya == null) {
        break missingId;
      }

      id = R.id.title_settings;
      TextView titleSettings = ViewBindings.findChildViewById(rootView, id);
      if (titleSettings == null) {
        break missingId;
      }

      id = R.id.wifi_only_switch;
      SwitchCompat wifiOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiOnlySwitch == null) {
        break missingId;
      }

      return new BottomSheetDownloadSettingsBinding((FrameLayout) rootView, saveButton, spacyya,
          titleSettings, wifiOnlySwitch);
    }
    // Reached only through a break. For example, if save_button and spacyya resolve but
    // title_settings does not, id still holds R.id.title_settings and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
