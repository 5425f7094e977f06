/*
 * Wraps the activity_main layout. It keeps the root RelativeLayout and nine other fields: eight
 * children found by ID, plus container, which is the root itself. inflate builds the tree and
 * passes it to bind. bind resolves the children in a fixed order and either returns a binding with
 * every field non-null or throws for the first missing ID. Fields are assigned once in the private
 * constructor and never change, so container and getRoot refer to the same view for the life of
 * the instance.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norlaria.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloseHadith;

  @NonNull
  public final TextView btnReadMore;

  /**
   * Holds the root view itself, so layout changes made through container affect the same view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CardView hadithBannerContainer;

  /**
   * Typed as FragmentContainerView, so bind's result works only if the view with this ID in the
   * layout has that type.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentActivityMain;

  @NonNull
  public final BottomNavigationView navi;

  @NonNull
  public final ImageView navigationBar;

  @NonNull
  public final ImageView statusBar;

  @NonNull
  public final TextView tvHadithText;

  /**
   * Arguments are matched by position, and several neighbours share a type: navigationBar and
   * statusBar are both ImageView. Reordering these parameters would therefore swap views without a
   * compile error.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCloseHadith,
      @NonNull TextView btnReadMore, @NonNull RelativeLayout container,
      @NonNull CardView hadithBannerContainer,
      @NonNull FragmentContainerView navHostFragmentActivityMain,
      @NonNull BottomNavigationView navi, @NonNull ImageView navigationBar,
      @NonNull ImageView statusBar, @NonNull TextView tvHadithText) {
    this.rootView = rootView;
    this.btnCloseHadith = btnCloseHadith;
    this.btnReadMore = btnReadMore;
    this.container = container;
    this.hadithBannerContainer = hadithBannerContainer;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navi = navi;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.tvHadithText = tvHadithText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this call and is handled below, which means a true
    // attachToParent needs a non-null parent to call addView on.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs eight ID lookups, and the first miss decides the message. For example, if both navi
   * and tv_hadith_text are absent, navi is the fifth lookup and tv_hadith_text the eighth, so the
   * exception names navi.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_close_hadith;
      ImageView btnCloseHadith = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHadith == null) {
        break missingId;
      }

      id = R.id.btn_read_more;
      TextView btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      // This step takes the root directly and leaves id unchanged, so it is never the reported
      // miss. Because it comes before the hadith_banner_container lookup, a root of another type
      // throws ClassCastException even if later children are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.hadith_banner_container;
      CardView hadithBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (hadithBannerContainer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_main;
      FragmentContainerView navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.navi;
      BottomNavigationView navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      ImageView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      ImageView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_hadith_text;
      TextView tvHadithText = ViewBindings.findChildViewById(rootView, id);
      if (tvHadithText == null) {
        break missingId;
      }

      // Casts the root a second time. The two casts give the same object, passed both as the root
      // and as container.
      return new ActivityMainBinding((RelativeLayout) rootView, btnCloseHadith, btnReadMore,
          container, hadithBannerContainer, navHostFragmentActivityMain, navi, navigationBar,
          statusBar, tvHadithText);
    }
    // id is still the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
