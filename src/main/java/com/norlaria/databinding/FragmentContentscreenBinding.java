/*
 * Gives typed access to the fragment_contentscreen layout, a FrameLayout root with twenty-three
 * required child views: eight TextViews, six LinearLayouts, four ImageViews, and one each of
 * NestedScrollView, RecyclerView, ProgressBar, ChipGroup and TabLayout. The inflate overloads
 * create the layout without letting the inflater attach it, then delegate to bind. bind looks each
 * child up by id in a fixed order and constructs the binding only when every lookup succeeds.
 * Because the constructor is private and bind throws on the first missing view, any instance has
 * all its fields set to non-null views.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.norlaria.R;

public final class FragmentContentscreenBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is typed as FrameLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is assigned once by the constructor and is never null on a
   * constructed instance, since bind rejects any absent view first.
   */
  @NonNull
  public final LinearLayout addtonylistbtn;

  @NonNull
  public final TextView ayamal3ardtxt;

  @NonNull
  public final ImageView buttonAlert;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout buttonDownload;

  @NonNull
  public final LinearLayout buttonPlay;

  @NonNull
  public final LinearLayout commentbtn;

  /**
   * This class only finds contentScroll, epeandmorerv, seasonChipGroup and tabLayout; it sets no
   * scrolling behaviour, adapter, chips or tabs on them.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * Typed as RecyclerView so callers can set a layout manager and adapter on it directly without a
   * cast.
   */
  @NonNull
  public final RecyclerView epeandmorerv;

  @NonNull
  public final ImageView imageTrailerThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ChipGroup seasonChipGroup;

  @NonNull
  public final LinearLayout sharwbtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tawsiatext;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textGener;

  @NonNull
  public final TextView textSeasons;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textYear;

  @NonNull
  public final LinearLayout votebtn;

  @NonNull
  public final ImageView votedicon;

  /**
   * Takes the root plus one argument per field, in the same order that bind passes them. Adding a
   * view to the layout means extending the fields, this parameter list, the assignments and the
   * call in bind together.
   */
  private FragmentContentscreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addtonylistbtn, @NonNull TextView ayamal3ardtxt,
      @NonNull ImageView buttonAlert, @NonNull ImageView buttonClose,
      @NonNull LinearLayout buttonDownload, @NonNull LinearLayout buttonPlay,
      @NonNull LinearLayout commentbtn, @NonNull NestedScrollView contentScroll,
      @NonNull RecyclerView epeandmorerv, @NonNull ImageView imageTrailerThumbnail,
      @NonNull ProgressBar progressBar, @NonNull ChipGroup seasonChipGroup,
      @NonNull LinearLayout sharwbtn, @NonNull TabLayout tabLayout, @NonNull TextView tawsiatext,
      @NonNull TextView textDescription, @NonNull TextView textGener, @NonNull TextView textSeasons,
      @NonNull TextView textStatus, @NonNull TextView textTitle, @NonNull TextView textYear,
      @NonNull LinearLayout votebtn, @NonNull ImageView votedicon) {
    this.rootView = rootView;
    this.addtonylistbtn = addtonylistbtn;
    this.ayamal3ardtxt = ayamal3ardtxt;
    this.buttonAlert = buttonAlert;
    this.buttonClose = buttonClose;
    this.buttonDownload = buttonDownload;
    this.buttonPlay = buttonPlay;
    this.commentbtn = commentbtn;
    this.contentScroll = contentScroll;
    this.epeandmorerv = epeandmorerv;
    this.imageTrailerThumbnail = imageTrailerThumbnail;
    this.progressBar = progressBar;
    this.seasonChipGroup = seasonChipGroup;
    this.sharwbtn = sharwbtn;
    this.tabLayout = tabLayout;
    this.tawsiatext = tawsiatext;
    this.textDescription = textDescription;
    this.textGener = textGener;
    this.textSeasons = textSeasons;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textYear = textYear;
    this.votebtn = votebtn;
    this.votedicon = votedicon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root, the FrameLayout that bind
    // expects; passing attachToParent through instead would return parent and break the cast in
    // bind.
    View root = inflater.inflate(R.layout.fragment_contentscreen, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each failed check breaks out of this block to the throw, and only falling through every
    // check reaches the return.
    missingId: {
      id = R.id.addtonylistbtn;
      // findChildViewById searches the views under rootView; a view of another type under this id
      // would throw ClassCastException at this assignment instead of breaking out.
      LinearLayout addtonylistbtn = ViewBindings.findChildViewById(rootView, id);
      if (addtonylistbtn == null) {
        break missingId;
      }

      id = R.id.ayamal3ardtxt;
      TextView ayamal3ardtxt = ViewBindings.findChildViewById(rootView, id);
      if (ayamal3ardtxt == null) {
        break missingId;
      }

      id = R.id.button_alert;
      ImageView buttonAlert = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlert == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_download;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_play;
      LinearLayout buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.commentbtn;
      LinearLayout commentbtn = ViewBindings.findChildViewById(rootView, id);
      if (commentbtn == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.epeandmorerv;
      RecyclerView epeandmorerv = ViewBindings.findChildViewById(rootView, id);
      if (epeandmorerv == null) {
        break missingId;
      }

      id = R.id.image_trailer_thumbnail;
      ImageView imageTrailerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageTrailerThumbnail == null) {
        break missingId;
      }

      // Found like the others, so a layout that drops progress_bar fails bind outright rather than
      // leaving the field null.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookups run in field order, so with both seasonChipGroup and votebtn missing, id ends as
      // R.id.seasonChipGroup and only that one is named.
      id = R.id.seasonChipGroup;
      ChipGroup seasonChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipGroup == null) {
        break missingId;
      }

      id = R.id.sharwbtn;
      LinearLayout sharwbtn = ViewBindings.findChildViewById(rootView, id);
      if (sharwbtn == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tawsiatext;
      TextView tawsiatext = ViewBindings.findChildViewById(rootView, id);
      if (tawsiatext == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_gener;
      TextView textGener = ViewBindings.findChildViewById(rootView, id);
      if (textGener == null) {
        break missingId;
      }

      id = R.id.text_seasons;
      TextView textSeasons = ViewBindings.findChildViewById(rootView, id);
      if (textSeasons == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      id = R.id.votebtn;
      LinearLayout votebtn = ViewBindings.findChildViewById(rootView, id);
      if (votebtn == null) {
        break missingId;
      }

      // votedicon is the last lookup, so reaching the return means all twenty-three lookups
      // succeeded.
      id = R.id.votedicon;
      ImageView votedicon = ViewBindings.findChildViewById(rootView, id);
      if (votedicon == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once every child exists.
      return new FragmentContentscreenBinding((FrameLayout) rootView, addtonylistbtn, ayamal3ardtxt,
          buttonAlert, buttonClose, buttonDownload, buttonPlay, commentbtn, contentScroll,
          epeandmorerv, imageTrailerThumbnail, progressBar, seasonChipGroup, sharwbtn, tabLayout,
          tawsiatext, textDescription, textGener, textSeasons, textStatus, textTitle, textYear,
          votebtn, votedicon);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
