/*
 * Holds direct references to the 70 child views of the R.layout.fragment_notifications layout,
 * whose root is a CoordinatorLayout, so callers can reach them without repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * call bind on a view tree they already have. bind looks up each id in a fixed order below the
 * root and passes all results to the private constructor, which only stores them in public final
 * fields. If any id is absent, bind throws a NullPointerException naming that id, so no binding
 * exists with only some of its views.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose only required method is getRoot; every other member is specific to
 * this layout. Instances come only from bind, because the constructor is private, so holding a
 * reference means all 70 lookups succeeded.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot. bind stores it by casting the
   * view it was given to CoordinatorLayout, so the layout's top element must be of that type or
   * bind throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view whose id is the snake_case form of the field name, for
   * example accountshow from R.id.accountshow and arrowAppInfo from R.id.arrow_app_info; bind
   * shows the exact id for every field. The fields are final and set once, so a view swapped into
   * the hierarchy later is not seen through them.
   */
  @NonNull
  public final ConstraintLayout accountshow;

  @NonNull
  public final ConstraintLayout accountsub;

  /**
   * arrowAppInfo through arrowTk are typed ImageView to match the type each lookup in bind assigns
   * to. Changing an element's type in the layout means changing both the field and its lookup.
   */
  @NonNull
  public final ImageView arrowAppInfo;

  @NonNull
  public final ImageView arrowFb;

  @NonNull
  public final ImageView arrowIg;

  @NonNull
  public final ImageView arrowTg;

  @NonNull
  public final ImageView arrowTk;

  /**
   * btnEditProfile is a MaterialButton, while btnMyRooms, btnOpenShop and btnSurface are layouts
   * (ConstraintLayout, FrameLayout, LinearLayout). Nothing here sets a listener on any of them, so
   * click handling has to be attached by the caller.
   */
  @NonNull
  public final MaterialButton btnEditProfile;

  @NonNull
  public final ConstraintLayout btnMyRooms;

  @NonNull
  public final FrameLayout btnOpenShop;

  @NonNull
  public final ImageButton btnShareProfile;

  @NonNull
  public final LinearLayout btnSurface;

  @NonNull
  public final MaterialCardView cardShop;

  /**
   * countComments, countLibrary and countWatching are plain TextViews. The binding never sets
   * their text, so they show what the layout declares until a caller writes to them.
   */
  @NonNull
  public final TextView countComments;

  @NonNull
  public final TextView countLibrary;

  @NonNull
  public final TextView countWatching;

  /**
   * The numeric suffixes in emailArrow428, emailArrow6, emailIcon428, emailIcon6 and emailIcon7
   * come straight from their ids, such as R.id.email_arrow428. Each is a separate view bound to
   * its own id.
   */
  @NonNull
  public final ImageView emailArrow;

  @NonNull
  public final ImageView emailArrow428;

  @NonNull
  public final ImageView emailArrow6;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView emailIcon428;

  @NonNull
  public final ImageView emailIcon6;

  @NonNull
  public final ImageView emailIcon7;

  /**
   * gamistat, cardShop and logoutButton are all typed MaterialCardView, so card-specific calls on
   * them need no cast.
   */
  @NonNull
  public final MaterialCardView gamistat;

  @NonNull
  public final ImageView icPremiumBadge;

  @NonNull
  public final ImageView icVerified;

  @NonNull
  public final ImageView iconAppInfo;

  @NonNull
  public final ImageView iconFb;

  @NonNull
  public final ImageView iconIg;

  @NonNull
  public final ImageView iconRooms;

  @NonNull
  public final ImageView iconTg;

  @NonNull
  public final ImageView iconTk;

  @NonNull
  public final ImageView ivCoverPhoto;

  @NonNull
  public final TextView jointxt;

  @NonNull
  public final ConstraintLayout loginshow;

  @NonNull
  public final MaterialCardView logoutButton;

  /**
   * mainScrollView is found by searching below the root, so it is a descendant of the
   * CoordinatorLayout root and not the root itself.
   */
  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final TextView nameTextSmall;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RelativeLayout profileImageContainer;

  /**
   * profileLevelProgress is a CircularProgressIndicator, xpProgressBar a LinearProgressIndicator
   * and progressBar a platform ProgressBar. None of them gets a value or visibility here.
   */
  @NonNull
  public final CircularProgressIndicator profileLevelProgress;

  /**
   * profimg and profimgSmall use CircleImageView from the de.hdodenhof library. That library must
   * stay a dependency for this class to compile and for bind's assignments to succeed.
   */
  @NonNull
  public final CircleImageView profimg;

  @NonNull
  public final CircleImageView profimgSmall;

  /**
   * progressBar is one of two fields whose id is already camelCase, R.id.progressBar, rather than
   * snake_case. The other is tvRoomsSubtitle.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView roomsArrow;

  /**
   * roomsDivider is typed as plain View, so any element type in the layout satisfies its lookup.
   */
  @NonNull
  public final View roomsDivider;

  /**
   * rvBadges and rvQuests get no adapter or layout manager here. A RecyclerView without a layout
   * manager lays out no children, so the caller has to supply both.
   */
  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final RecyclerView rvQuests;

  /**
   * serviceAppInfo and the four service fields after it are ConstraintLayouts, each found by its
   * own service_ id.
   */
  @NonNull
  public final ConstraintLayout serviceAppInfo;

  @NonNull
  public final ConstraintLayout serviceFacebook;

  @NonNull
  public final ConstraintLayout serviceInstagram;

  @NonNull
  public final ConstraintLayout serviceTelegram;

  @NonNull
  public final ConstraintLayout serviceTiktok;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView subscripstatutte;

  @NonNull
  public final RelativeLayout topheader;

  /**
   * The four tvApp fields are TextViews whose text, like every other text here, is set outside
   * this class.
   */
  @NonNull
  public final TextView tvAppCopyright;

  @NonNull
  public final TextView tvAppLastVersion;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final TextView tvCoinsVal;

  @NonNull
  public final TextView tvRoomsCount;

  @NonNull
  public final TextView tvRoomsSubtitle;

  @NonNull
  public final TextView tvStreakVal;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvXpVal;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final TextView usernameHandleText;

  /**
   * xpProgressBar is the last field and its lookup is the last in bind. It is reported as missing
   * only when every other view was found.
   */
  @NonNull
  public final LinearProgressIndicator xpProgressBar;

  /**
   * Only stores references and runs no checks, relying on bind to pass non-null values. The 71
   * parameters are positional, and many share a type, as in the runs of ImageView and TextView
   * parameters. Swapping two same-typed arguments in bind's call would still compile but bind the
   * wrong views to those fields.
   */
  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout accountshow, @NonNull ConstraintLayout accountsub,
      @NonNull ImageView arrowAppInfo, @NonNull ImageView arrowFb, @NonNull ImageView arrowIg,
      @NonNull ImageView arrowTg, @NonNull ImageView arrowTk, @NonNull MaterialButton btnEditProfile,
      @NonNull ConstraintLayout btnMyRooms, @NonNull FrameLayout btnOpenShop,
      @NonNull ImageButton btnShareProfile, @NonNull LinearLayout btnSurface,
      @NonNull MaterialCardView cardShop, @NonNull TextView countComments,
      @NonNull TextView countLibrary, @NonNull TextView countWatching,
      @NonNull ImageView emailArrow, @NonNull ImageView emailArrow428,
      @NonNull ImageView emailArrow6, @NonNull ImageView emailIcon, @NonNull ImageView emailIcon428,
      @NonNull ImageView emailIcon6, @NonNull ImageView emailIcon7, @NonNull MaterialCardView gamistat,
      @NonNull ImageView icPremiumBadge, @NonNull ImageView icVerified,
      @NonNull ImageView iconAppInfo, @NonNull ImageView iconFb, @NonNull ImageView iconIg,
      @NonNull ImageView iconRooms, @NonNull ImageView iconTg, @NonNull ImageView iconTk,
      @NonNull ImageView ivCoverPhoto, @NonNull TextView jointxt,
      @NonNull ConstraintLayout loginshow, @NonNull MaterialCardView logoutButton,
      @NonNull NestedScrollView mainScrollView, @NonNull TextView nameTextSmall,
      @NonNull TextView nameTextView, @NonNull RelativeLayout profileImageContainer,
      @NonNull CircularProgressIndicator profileLevelProgress, @NonNull CircleImageView profimg,
      @NonNull CircleImageView profimgSmall, @NonNull ProgressBar progressBar,
      @NonNull ImageView roomsArrow, @NonNull View roomsDivider, @NonNull RecyclerView rvBadges,
      @NonNull RecyclerView rvQuests, @NonNull ConstraintLayout serviceAppInfo,
      @NonNull ConstraintLayout serviceFacebook, @NonNull ConstraintLayout serviceInstagram,
      @NonNull ConstraintLayout serviceTelegram, @NonNull ConstraintLayout serviceTiktok,
      @NonNull LinearLayout statsContainer, @NonNull TextView subscripstatutte,
      @NonNull RelativeLayout topheader, @NonNull TextView tvAppCopyright,
      @NonNull TextView tvAppLastVersion, @NonNull TextView tvAppName,
      @NonNull TextView tvAppVersion, @NonNull TextView tvBio, @NonNull TextView tvCoinsVal,
      @NonNull TextView tvRoomsCount, @NonNull TextView tvRoomsSubtitle,
      @NonNull TextView tvStreakVal, @NonNull TextView tvUserLevel, @NonNull TextView tvXpVal,
      @NonNull LinearLayout userInfoLayout, @NonNull TextView usernameHandleText,
      @NonNull LinearProgressIndicator xpProgressBar) {
    // The order of these assignments has no effect. What matters is that each parameter goes to
    // the field of the same name.
    this.rootView = rootView;
    this.accountshow = accountshow;
    this.accountsub = accountsub;
    this.arrowAppInfo = arrowAppInfo;
    this.arrowFb = arrowFb;
    this.arrowIg = arrowIg;
    this.arrowTg = arrowTg;
    this.arrowTk = arrowTk;
    this.btnEditProfile = btnEditProfile;
    this.btnMyRooms = btnMyRooms;
    this.btnOpenShop = btnOpenShop;
    this.btnShareProfile = btnShareProfile;
    this.btnSurface = btnSurface;
    this.cardShop = cardShop;
    this.countComments = countComments;
    this.countLibrary = countLibrary;
    this.countWatching = countWatching;
    this.emailArrow = emailArrow;
    this.emailArrow428 = emailArrow428;
    this.emailArrow6 = emailArrow6;
    this.emailIcon = emailIcon;
    this.emailIcon428 = emailIcon428;
    this.emailIcon6 = emailIcon6;
    this.emailIcon7 = emailIcon7;
    this.gamistat = gamistat;
    this.icPremiumBadge = icPremiumBadge;
    this.icVerified = icVerified;
    this.iconAppInfo = iconAppInfo;
    this.iconFb = iconFb;
    this.iconIg = iconIg;
    this.iconRooms = iconRooms;
    this.iconTg = iconTg;
    this.iconTk = iconTk;
    this.ivCoverPhoto = ivCoverPhoto;
    this.jointxt = jointxt;
    this.loginshow = loginshow;
    this.logoutButton = logoutButton;
    this.mainScrollView = mainScrollView;
    this.nameTextSmall = nameTextSmall;
    this.nameTextView = nameTextView;
    this.profileImageContainer = profileImageContainer;
    this.profileLevelProgress = profileLevelProgress;
    this.profimg = profimg;
    this.profimgSmall = profimgSmall;
    this.progressBar = progressBar;
    this.roomsArrow = roomsArrow;
    this.roomsDivider = roomsDivider;
    this.rvBadges = rvBadges;
    this.rvQuests = rvQuests;
    this.serviceAppInfo = serviceAppInfo;
    this.serviceFacebook = serviceFacebook;
    this.serviceInstagram = serviceInstagram;
    this.serviceTelegram = serviceTelegram;
    this.serviceTiktok = serviceTiktok;
    this.statsContainer = statsContainer;
    this.subscripstatutte = subscripstatutte;
    this.topheader = topheader;
    this.tvAppCopyright = tvAppCopyright;
    this.tvAppLastVersion = tvAppLastVersion;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvBio = tvBio;
    this.tvCoinsVal = tvCoinsVal;
    this.tvRoomsCount = tvRoomsCount;
    this.tvRoomsSubtitle = tvRoomsSubtitle;
    this.tvStreakVal = tvStreakVal;
    this.tvUserLevel = tvUserLevel;
    this.tvXpVal = tvXpVal;
    this.userInfoLayout = userInfoLayout;
    this.usernameHandleText = usernameHandleText;
    this.xpProgressBar = xpProgressBar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers get
   * CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the result is attached nowhere. Without a parent,
   * LayoutInflater builds no LayoutParams from the root element's layout_ attributes, so the
   * container that later receives the root decides its layout parameters.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. With true, LayoutInflater.inflate returns the parent
    // rather than the inflated layout, while bind needs the layout's own CoordinatorLayout root.
    // Passing parent still lets the inflater build LayoutParams from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // Attaching after inflation gives the same tree as inflating with attach set to true, while
    // root still points at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the inflated tree is already inside
    // parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. rootView must be a CoordinatorLayout with
   * all 70 ids below it. Lookups stop at the first missing id, so a tree lacking several views
   * reports only the earliest in this order.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives a single failure exit. Each null check breaks out to the code after
    // the block, while success returns from inside, so that code runs only when a view was not
    // found. The label and the String missingId declared after the block live in separate Java
    // namespaces, so they do not clash.
    missingId: {
      id = R.id.accountshow;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // An element of another type under this id makes bind throw ClassCastException instead of
      // taking the missing-id path. If an id appears more than once, the view the search reaches
      // first is bound.
      ConstraintLayout accountshow = ViewBindings.findChildViewById(rootView, id);
      if (accountshow == null) {
        // Leaves the block with id still equal to R.id.accountshow, which is the value the failure
        // code turns into a name.
        break missingId;
      }

      id = R.id.accountsub;
      ConstraintLayout accountsub = ViewBindings.findChildViewById(rootView, id);
      if (accountsub == null) {
        break missingId;
      }

      id = R.id.arrow_app_info;
      ImageView arrowAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrowAppInfo == null) {
        break missingId;
      }

      id = R.id.arrow_fb;
      ImageView arrowFb = ViewBindings.findChildViewById(rootView, id);
      if (arrowFb == null) {
        break missingId;
      }

      id = R.id.arrow_ig;
      ImageView arrowIg = ViewBindings.findChildViewById(rootView, id);
      if (arrowIg == null) {
        break missingId;
      }

      id = R.id.arrow_tg;
      ImageView arrowTg = ViewBindings.findChildViewById(rootView, id);
      if (arrowTg == null) {
        break missingId;
      }

      id = R.id.arrow_tk;
      ImageView arrowTk = ViewBindings.findChildViewById(rootView, id);
      if (arrowTk == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_my_rooms;
      ConstraintLayout btnMyRooms = ViewBindings.findChildViewById(rootView, id);
      if (btnMyRooms == null) {
        break missingId;
      }

      // Worked case: if btn_open_shop is absent but the nine lookups before it succeed, the break
      // leaves id equal to R.id.btn_open_shop. The message then ends in that id's full resource
      // name, in the package:id/btn_open_shop form that Resources.getResourceName returns.
      id = R.id.btn_open_shop;
      FrameLayout btnOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenShop == null) {
        break missingId;
      }

      id = R.id.btn_share_profile;
      ImageButton btnShareProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareProfile == null) {
        break missingId;
      }

      id = R.id.btn_surface;
      LinearLayout btnSurface = ViewBindings.findChildViewById(rootView, id);
      if (btnSurface == null) {
        break missingId;
      }

      id = R.id.card_shop;
      MaterialCardView cardShop = ViewBindings.findChildViewById(rootView, id);
      if (cardShop == null) {
        break missingId;
      }

      id = R.id.count_comments;
      TextView countComments = ViewBindings.findChildViewById(rootView, id);
      if (countComments == null) {
        break missingId;
      }

      id = R.id.count_library;
      TextView countLibrary = ViewBindings.findChildViewById(rootView, id);
      if (countLibrary == null) {
        break missingId;
      }

      id = R.id.count_watching;
      TextView countWatching = ViewBindings.findChildViewById(rootView, id);
      if (countWatching == null) {
        break missingId;
      }

      id = R.id.email_arrow;
      ImageView emailArrow = ViewBindings.findChildViewById(rootView, id);
      if (emailArrow == null) {
        break missingId;
      }

      id = R.id.email_arrow428;
      ImageView emailArrow428 = ViewBindings.findChildViewById(rootView, id);
      if (emailArrow428 == null) {
        break missingId;
      }

      id = R.id.email_arrow6;
      ImageView emailArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (emailArrow6 == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_icon428;
      ImageView emailIcon428 = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon428 == null) {
        break missingId;
      }

      id = R.id.email_icon6;
      ImageView emailIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon6 == null) {
        break missingId;
      }

      id = R.id.email_icon7;
      ImageView emailIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon7 == null) {
        break missingId;
      }

      id = R.id.gamistat;
      MaterialCardView gamistat = ViewBindings.findChildViewById(rootView, id);
      if (gamistat == null) {
        break missingId;
      }

      id = R.id.ic_premium_badge;
      ImageView icPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (icPremiumBadge == null) {
        break missingId;
      }

      id = R.id.ic_verified;
      ImageView icVerified = ViewBindings.findChildViewById(rootView, id);
      if (icVerified == null) {
        break missingId;
      }

      id = R.id.icon_app_info;
      ImageView iconAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconAppInfo == null) {
        break missingId;
      }

      id = R.id.icon_fb;
      ImageView iconFb = ViewBindings.findChildViewById(rootView, id);
      if (iconFb == null) {
        break missingId;
      }

      id = R.id.icon_ig;
      ImageView iconIg = ViewBindings.findChildViewById(rootView, id);
      if (iconIg == null) {
        break missingId;
      }

      id = R.id.icon_rooms;
      ImageView iconRooms = ViewBindings.findChildViewById(rootView, id);
      if (iconRooms == null) {
        break missingId;
      }

      id = R.id.icon_tg;
      ImageView iconTg = ViewBindings.findChildViewById(rootView, id);
      if (iconTg == null) {
        break missingId;
      }

      id = R.id.icon_tk;
      ImageView iconTk = ViewBindings.findChildViewById(rootView, id);
      if (iconTk == null) {
        break missingId;
      }

      id = R.id.iv_cover_photo;
      ImageView ivCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPhoto == null) {
        break missingId;
      }

      id = R.id.jointxt;
      TextView jointxt = ViewBindings.findChildViewById(rootView, id);
      if (jointxt == null) {
        break missingId;
      }

      id = R.id.loginshow;
      ConstraintLayout loginshow = ViewBindings.findChildViewById(rootView, id);
      if (loginshow == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialCardView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Each lookup searches again from rootView, and earlier results are never used as search
      // roots. Where a view sits below the root therefore does not affect whether it is found.
      id = R.id.main_scroll_view;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.name_text_small;
      TextView nameTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (nameTextSmall == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      RelativeLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.profile_level_progress;
      CircularProgressIndicator profileLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileLevelProgress == null) {
        break missingId;
      }

      id = R.id.profimg;
      CircleImageView profimg = ViewBindings.findChildViewById(rootView, id);
      if (profimg == null) {
        break missingId;
      }

      id = R.id.profimg_small;
      CircleImageView profimgSmall = ViewBindings.findChildViewById(rootView, id);
      if (profimgSmall == null) {
        break missingId;
      }

      // This id is spelled R.id.progressBar in camelCase, unlike most ids in this method.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rooms_arrow;
      ImageView roomsArrow = ViewBindings.findChildViewById(rootView, id);
      if (roomsArrow == null) {
        break missingId;
      }

      id = R.id.rooms_divider;
      View roomsDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomsDivider == null) {
        break missingId;
      }

      id = R.id.rv_badges;
      RecyclerView rvBadges = ViewBindings.findChildViewById(rootView, id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.rv_quests;
      RecyclerView rvQuests = ViewBindings.findChildViewById(rootView, id);
      if (rvQuests == null) {
        break missingId;
      }

      id = R.id.service_app_info;
      ConstraintLayout serviceAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceAppInfo == null) {
        break missingId;
      }

      id = R.id.service_facebook;
      ConstraintLayout serviceFacebook = ViewBindings.findChildViewById(rootView, id);
      if (serviceFacebook == null) {
        break missingId;
      }

      id = R.id.service_instagram;
      ConstraintLayout serviceInstagram = ViewBindings.findChildViewById(rootView, id);
      if (serviceInstagram == null) {
        break missingId;
      }

      id = R.id.service_telegram;
      ConstraintLayout serviceTelegram = ViewBindings.findChildViewById(rootView, id);
      if (serviceTelegram == null) {
        break missingId;
      }

      id = R.id.service_tiktok;
      ConstraintLayout serviceTiktok = ViewBindings.findChildViewById(rootView, id);
      if (serviceTiktok == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.subscripstatutte;
      TextView subscripstatutte = ViewBindings.findChildViewById(rootView, id);
      if (subscripstatutte == null) {
        break missingId;
      }

      id = R.id.topheader;
      RelativeLayout topheader = ViewBindings.findChildViewById(rootView, id);
      if (topheader == null) {
        break missingId;
      }

      id = R.id.tv_app_copyright;
      TextView tvAppCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCopyright == null) {
        break missingId;
      }

      id = R.id.tv_app_last_version;
      TextView tvAppLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLastVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_coins_val;
      TextView tvCoinsVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsVal == null) {
        break missingId;
      }

      id = R.id.tv_rooms_count;
      TextView tvRoomsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsCount == null) {
        break missingId;
      }

      // R.id.tvRoomsSubtitle is also camelCase. Renaming it in the layout means changing this
      // constant along with the field name.
      id = R.id.tvRoomsSubtitle;
      TextView tvRoomsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_streak_val;
      TextView tvStreakVal = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakVal == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_xp_val;
      TextView tvXpVal = ViewBindings.findChildViewById(rootView, id);
      if (tvXpVal == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.username_handle_text;
      TextView usernameHandleText = ViewBindings.findChildViewById(rootView, id);
      if (usernameHandleText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 70 views are non-null, which is what the
      // @NonNull fields promise.
      id = R.id.xp_progress_bar;
      LinearProgressIndicator xpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (xpProgressBar == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root of the wrong type that has all ids
      // present therefore fails with ClassCastException rather than the missing-view message. The
      // argument order must match the constructor's parameter list exactly.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, accountshow,
          accountsub, arrowAppInfo, arrowFb, arrowIg, arrowTg, arrowTk, btnEditProfile, btnMyRooms,
          btnOpenShop, btnShareProfile, btnSurface, cardShop, countComments, countLibrary,
          countWatching, emailArrow, emailArrow428, emailArrow6, emailIcon, emailIcon428,
          emailIcon6, emailIcon7, gamistat, icPremiumBadge, icVerified, iconAppInfo, iconFb, iconIg,
          iconRooms, iconTg, iconTk, ivCoverPhoto, jointxt, loginshow, logoutButton, mainScrollView,
          nameTextSmall, nameTextView, profileImageContainer, profileLevelProgress, profimg,
          profimgSmall, progressBar, roomsArrow, roomsDivider, rvBadges, rvQuests, serviceAppInfo,
          serviceFacebook, serviceInstagram, serviceTelegram, serviceTiktok, statsContainer,
          subscripstatutte, topheader, tvAppCopyright, tvAppLastVersion, tvAppName, tvAppVersion,
          tvBio, tvCoinsVal, tvRoomsCount, tvRoomsSubtitle, tvStreakVal, tvUserLevel, tvXpVal,
          userInfoLayout, usernameHandleText, xpProgressBar);
    }
    // Turns the failing numeric id into its resource name for the message. For example, when only
    // the last lookup failed, the name ends in id/xp_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither inflate nor bind ever hands back a binding
    // with views missing, and the caller's setup stops here with the id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
