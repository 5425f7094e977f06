/*
 * Gives typed access to the four child views of the activity_notifications layout and to its
 * LinearLayout root. Inflation runs through one of the inflate overloads into bind, or bind is
 * called on an existing root. bind returns a binding only when all four ids are found under that
 * root, and otherwise throws naming the first one absent.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norlaria.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerNotifications;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private; bind calls it only once all four lookups have succeeded.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerNotifications,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerNotifications = recyclerNotifications;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root and uses parent only for
    // layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one. So if both
      // recycler_notifications and txt_empty are missing, the error names recycler_notifications.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_notifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new ActivityNotificationsBinding((LinearLayout) rootView, btnBack,
          recyclerNotifications, shimmerViewContainer, txtEmpty);
    }
    // Reached only via break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
