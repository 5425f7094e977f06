/*
 * Holds typed, final references to the root RelativeLayout and 37 named views of the
 * activity_content_activtiy layout, so screens reach them without repeated findViewById calls.
 * Either inflate method builds the view tree and passes its root to bind. bind looks up each id
 * under the root in a fixed order and hands all results to the private constructor. The first id
 * that cannot be found stops the lookup and raises a NullPointerException naming that id, so a
 * binding exists only when every view was found. Each instance describes exactly one inflated
 * tree.
 */
package com.norlaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norlaria.R;

public final class ActivityContentActivtiyBinding implements ViewBinding {
  /**
   * The layout root itself, kept private and exposed only through getRoot; it is the view a caller
   * attaches or uses as content, while the public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills each public field from the id of the same name in camel case, e.g. button_close
   * becomes buttonClose, and none is ever null once construction finishes.
   */
  @NonNull
  public final ImageView addicon;

  @NonNull
  public final LinearLayout bottomotlls;

  @NonNull
  public final LinearLayout buttonAlert;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final LinearLayout buttonCom;

  @NonNull
  public final LinearLayout buttonDownload;

  @NonNull
  public final LinearLayout buttonLibrary;

  @NonNull
  public final LinearLayout buttontawsia;

  /**
   * One of four RecyclerViews held here, covering categories, ratings, similar content and tags;
   * this class attaches no adapter or layout manager to any of them, so the screen using it must
   * do that before items appear.
   */
  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ImageView commentbtn;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView descriptionHeader;

  /**
   * progressBar and emptyState are separate from the content views; this class sets no visibility
   * on any of them, so their starting state comes from the layout.
   */
  @NonNull
  public final LinearLayout emptyState;

  /**
   * Typed as ShapeableImageView, so the view under image_content_poster must be that class; a
   * plain ImageView there fails with ClassCastException in bind, not with the missing-id error.
   */
  @NonNull
  public final ShapeableImageView imageContentPoster;

  @NonNull
  public final ImageView imageContentThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final RecyclerView rvContentRatings;

  @NonNull
  public final LinearLayout sharwbtn;

  @NonNull
  public final RecyclerView similarContentRv;

  @NonNull
  public final TextView similarContentText;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TextView tawsiatext;

  /**
   * Two title views exist: this one comes from the id textContentTitle, while textTitle comes from
   * text_title; they are separate views.
   */
  @NonNull
  public final TextView textContentTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textParent;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTmdbRate;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textVoteCount;

  @NonNull
  public final TextView textYear;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final ImageView votedicon;

  /**
   * Private, so bind is the only way to get an instance; the parameter order must stay in step
   * with the argument order in bind's return, or same-typed views would land in the wrong fields
   * without any compile error.
   */
  private ActivityContentActivtiyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addicon, @NonNull LinearLayout bottomotlls,
      @NonNull LinearLayout buttonAlert, @NonNull ImageView buttonClose,
      @NonNull LinearLayout buttonCom, @NonNull LinearLayout buttonDownload,
      @NonNull LinearLayout buttonLibrary, @NonNull LinearLayout buttontawsia,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull ImageView commentbtn,
      @NonNull NestedScrollView contentScroll, @NonNull TextView descriptionHeader,
      @NonNull LinearLayout emptyState, @NonNull ShapeableImageView imageContentPoster,
      @NonNull ImageView imageContentThumbnail, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout ratingContainer, @NonNull TextView ratingTitle,
      @NonNull TextView readMore, @NonNull RecyclerView rvContentRatings,
      @NonNull LinearLayout sharwbtn, @NonNull RecyclerView similarContentRv,
      @NonNull TextView similarContentText, @NonNull RecyclerView tagsRecyclerView,
      @NonNull TextView tagsTitle, @NonNull TextView tawsiatext, @NonNull TextView textContentTitle,
      @NonNull TextView textDescription, @NonNull TextView textParent, @NonNull TextView textStatus,
      @NonNull TextView textTitle, @NonNull TextView textTmdbRate, @NonNull TextView textType,
      @NonNull TextView textVoteCount, @NonNull TextView textYear,
      @NonNull RelativeLayout topContainer, @NonNull ImageView votedicon) {
    this.rootView = rootView;
    this.addicon = addicon;
    this.bottomotlls = bottomotlls;
    this.buttonAlert = buttonAlert;
    this.buttonClose = buttonClose;
    this.buttonCom = buttonCom;
    this.buttonDownload = buttonDownload;
    this.buttonLibrary = buttonLibrary;
    this.buttontawsia = buttontawsia;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.commentbtn = commentbtn;
    this.contentScroll = contentScroll;
    this.descriptionHeader = descriptionHeader;
    this.emptyState = emptyState;
    this.imageContentPoster = imageContentPoster;
    this.imageContentThumbnail = imageContentThumbnail;
    this.progressBar = progressBar;
    this.ratingContainer = ratingContainer;
    this.ratingTitle = ratingTitle;
    this.readMore = readMore;
    this.rvContentRatings = rvContentRatings;
    this.sharwbtn = sharwbtn;
    this.similarContentRv = similarContentRv;
    this.similarContentText = similarContentText;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tagsTitle = tagsTitle;
    this.tawsiatext = tawsiatext;
    this.textContentTitle = textContentTitle;
    this.textDescription = textDescription;
    this.textParent = textParent;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textTmdbRate = textTmdbRate;
    this.textType = textType;
    this.textVoteCount = textVoteCount;
    this.textYear = textYear;
    this.topContainer = topContainer;
    this.votedicon = votedicon;
  }

  /**
   * Returns the same RelativeLayout bind received, with the narrowed type still meeting
   * ViewBinding's View-returning contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attach false, so the null parent is never dereferenced; the root
   * gets no parent-based LayoutParams until someone attaches it.
   */
  @NonNull
  public static ActivityContentActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, because inflating with attach true would return
    // the parent, not the layout root that bind needs. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_content_activtiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentActivtiyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the error can name the exact missing
    // view.
    int id;
    // Every lookup breaks out of this labeled block on null; only when all succeed does the return
    // inside run, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.addicon;
      // Lookups search only beneath rootView, so bind must get the inflated layout root; a view
      // without addicon under it fails at this first step.
      ImageView addicon = ViewBindings.findChildViewById(rootView, id);
      if (addicon == null) {
        break missingId;
      }

      id = R.id.bottomotlls;
      LinearLayout bottomotlls = ViewBindings.findChildViewById(rootView, id);
      if (bottomotlls == null) {
        break missingId;
      }

      // Each lookup follows the same pattern: set id first, then look up, then break on null;
      // setting id after the lookup would misreport the previous view as the missing one.
      id = R.id.buttonAlert;
      LinearLayout buttonAlert = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlert == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_com;
      LinearLayout buttonCom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCom == null) {
        break missingId;
      }

      id = R.id.button_download;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_library;
      LinearLayout buttonLibrary = ViewBindings.findChildViewById(rootView, id);
      if (buttonLibrary == null) {
        break missingId;
      }

      id = R.id.buttontawsia;
      LinearLayout buttontawsia = ViewBindings.findChildViewById(rootView, id);
      if (buttontawsia == null) {
        break missingId;
      }

      // The layout id categories_recycler_view must exist under rootView; if it is renamed in the
      // layout alone, this lookup returns null and bind throws naming this id.
      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentbtn;
      ImageView commentbtn = ViewBindings.findChildViewById(rootView, id);
      if (commentbtn == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.image_content_poster;
      ShapeableImageView imageContentPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageContentPoster == null) {
        break missingId;
      }

      id = R.id.image_content_thumbnail;
      ImageView imageContentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageContentThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rv_content_ratings;
      RecyclerView rvContentRatings = ViewBindings.findChildViewById(rootView, id);
      if (rvContentRatings == null) {
        break missingId;
      }

      id = R.id.sharwbtn;
      LinearLayout sharwbtn = ViewBindings.findChildViewById(rootView, id);
      if (sharwbtn == null) {
        break missingId;
      }

      id = R.id.similar_content_rv;
      RecyclerView similarContentRv = ViewBindings.findChildViewById(rootView, id);
      if (similarContentRv == null) {
        break missingId;
      }

      id = R.id.similar_content_text;
      TextView similarContentText = ViewBindings.findChildViewById(rootView, id);
      if (similarContentText == null) {
        break missingId;
      }

      id = R.id.tags_recycler_view;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tags_title;
      TextView tagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagsTitle == null) {
        break missingId;
      }

      id = R.id.tawsiatext;
      TextView tawsiatext = ViewBindings.findChildViewById(rootView, id);
      if (tawsiatext == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      TextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_parent;
      TextView textParent = ViewBindings.findChildViewById(rootView, id);
      if (textParent == null) {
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

      id = R.id.text_tmdb_rate;
      TextView textTmdbRate = ViewBindings.findChildViewById(rootView, id);
      if (textTmdbRate == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_vote_count;
      TextView textVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (textVoteCount == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // The last container lookup; its id keeps camel case like textContentTitle, unlike most ids
      // here.
      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.votedicon;
      ImageView votedicon = ViewBindings.findChildViewById(rootView, id);
      if (votedicon == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here even when every id was found.
      return new ActivityContentActivtiyBinding((RelativeLayout) rootView, addicon, bottomotlls,
          buttonAlert, buttonClose, buttonCom, buttonDownload, buttonLibrary, buttontawsia,
          categoriesRecyclerView, commentbtn, contentScroll, descriptionHeader, emptyState,
          imageContentPoster, imageContentThumbnail, progressBar, ratingContainer, ratingTitle,
          readMore, rvContentRatings, sharwbtn, similarContentRv, similarContentText,
          tagsRecyclerView, tagsTitle, tawsiatext, textContentTitle, textDescription, textParent,
          textStatus, textTitle, textTmdbRate, textType, textVoteCount, textYear, topContainer,
          votedicon);
    }
    // Converts the numeric id into its full resource name, e.g. com.norlaria:id/button_close, for
    // a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // missing layout view as an NPE with this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
