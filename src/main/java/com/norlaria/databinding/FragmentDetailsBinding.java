/*
 * Holds direct references to the views of the fragment_details layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which looks up every required id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that carries that id's resource name. When every lookup
 * succeeds, bind hands the views positionally to the private constructor, so each public field is
 * final and set once. Four rating rows are stored as their own ViewRatingStatRowBinding instead of
 * as bare views, giving access to the views inside each row.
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
import com.norlaria.ui.tools.NestedHorizontalRecyclerView;

/**
 * Instances come only from bind, since the constructor is private, so every field holds a view
 * that was actually found in the inflated tree.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the layout, cast to RelativeLayout in bind; kept private and exposed
   * through getRoot so the owner can use it as the fragment's view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addicon;

  @NonNull
  public final LinearLayout bottomotlls;

  @NonNull
  public final TextView btnRateNow;

  @NonNull
  public final TextView btnViewAllComments;

  @NonNull
  public final LinearLayout buttonAlert;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonClose2;

  @NonNull
  public final LinearLayout buttonCom;

  @NonNull
  public final LinearLayout buttonDownload;

 @NonNull
 public final LinearLayout buttonLibrary;
  @NonNull
  public final LinearLayout buttontawsia;


  @NonNull
  public final LinearLayout cardCommunityRating;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

public final ImageView commentbtn;
  @NonNull
  public final LinearLayout containerCommentsPreview;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ShapeableImageView imageContentPoster;

  @NonNull
  public final ShapeableImageView imageContentPoster2;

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

  /**
   * Holds the binding of the row_art subtree rather than the view itself, so the row's inner views
   * are reached through this object.
   */
  @NonNull
  public final ViewRatingStatRowBinding rowArt;

  /**
   * Same as rowArt, built from the view with id row_chars.
   */
  @NonNull
  public final ViewRatingStatRowBinding rowChars;

  /**
   * Same as rowArt, built from the view with id row_sound.
   */
  @NonNull
  public final ViewRatingStatRowBinding rowSound;

  /**
   * Same as rowArt, built from the view with id row_story.
   */
  @NonNull
  public final ViewRatingStatRowBinding rowStory;

  /**
   * Typed as the app's NestedHorizontalRecyclerView, so the view with id rv_comments_preview must
   * be of that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NestedHorizontalRecyclerView rvCommentsPreview;

  @NonNull
  public final RecyclerView rvContentRatings;
public final LinearLayout sharwbtn;
  /**
   * Like rvCommentsPreview, the view with id similar_content_rv must be a
   * NestedHorizontalRecyclerView.
   */
  @NonNull
  public final NestedHorizontalRecyclerView similarContentRv;

  @NonNull
  public final TextView similarContentText;

  /**
   * The view with id tags_recycler_view must also be a NestedHorizontalRecyclerView, unlike
   * categoriesRecyclerView and rvContentRatings, which only need to be RecyclerViews.
   */
  @NonNull
  public final NestedHorizontalRecyclerView tagsRecyclerView;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TextView tawsiatext;

  @NonNull
  public final TextView textContentTitle2;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textFinalAvg;

  @NonNull
  public final TextView textParent;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTmdbRate;

  @NonNull
  public final TextView textTotalVoters;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textVoteCount;

  @NonNull
  public final TextView textYear;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final RelativeLayout topheader;

  @NonNull
  public final ImageView votedicon;

  /**
   * Parameters are taken by position only; bind is the single caller, and its argument list must
   * keep exactly this order.
   */
  private FragmentDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addicon,
      @NonNull LinearLayout bottomotlls, @NonNull TextView btnRateNow,
      @NonNull TextView btnViewAllComments, @NonNull LinearLayout buttonAlert,
      @NonNull ImageView buttonClose, @NonNull ImageView buttonClose2,
      @NonNull LinearLayout buttonCom, @NonNull LinearLayout buttonDownload,@NonNull LinearLayout buttonLibrary,
      @NonNull LinearLayout buttontawsia,  @NonNull LinearLayout cardCommunityRating,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull ImageView commentbtn,
      @NonNull LinearLayout containerCommentsPreview, @NonNull NestedScrollView contentScroll,
      @NonNull TextView descriptionHeader, @NonNull LinearLayout emptyState,
      @NonNull ShapeableImageView imageContentPoster,
      @NonNull ShapeableImageView imageContentPoster2, @NonNull ImageView imageContentThumbnail,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout ratingContainer,
      @NonNull TextView ratingTitle, @NonNull TextView readMore, @NonNull ViewRatingStatRowBinding rowArt,
      @NonNull ViewRatingStatRowBinding rowChars, @NonNull ViewRatingStatRowBinding rowSound,
      @NonNull ViewRatingStatRowBinding rowStory,
      @NonNull NestedHorizontalRecyclerView rvCommentsPreview,
      @NonNull RecyclerView rvContentRatings,    @NonNull LinearLayout sharwbtn,
      @NonNull NestedHorizontalRecyclerView similarContentRv,
      @NonNull TextView similarContentText,
      @NonNull NestedHorizontalRecyclerView tagsRecyclerView, @NonNull TextView tagsTitle,
      @NonNull TextView tawsiatext, @NonNull TextView textContentTitle2,
      @NonNull TextView textDescription, @NonNull TextView textFinalAvg,
      @NonNull TextView textParent, @NonNull TextView textStatus, @NonNull TextView textTitle,
      @NonNull TextView textTmdbRate, @NonNull TextView textTotalVoters,
      @NonNull TextView textType, @NonNull TextView textVoteCount, @NonNull TextView textYear,
      @NonNull RelativeLayout topContainer, @NonNull RelativeLayout topheader,
      @NonNull ImageView votedicon) {
    this.rootView = rootView;
    this.addicon = addicon;
    this.bottomotlls = bottomotlls;
    this.btnRateNow = btnRateNow;
    this.btnViewAllComments = btnViewAllComments;
    this.buttonAlert = buttonAlert;
    this.buttonClose = buttonClose;
    this.buttonClose2 = buttonClose2;
    this.buttonCom = buttonCom;
    this.buttonDownload = buttonDownload;
    this.buttonLibrary = buttonLibrary;
    this.buttontawsia = buttontawsia;
    this.cardCommunityRating = cardCommunityRating;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.commentbtn = commentbtn;
    this.containerCommentsPreview = containerCommentsPreview;
    this.contentScroll = contentScroll;
    this.descriptionHeader = descriptionHeader;
    this.emptyState = emptyState;
    this.imageContentPoster = imageContentPoster;
    this.imageContentPoster2 = imageContentPoster2;
    this.imageContentThumbnail = imageContentThumbnail;
    this.progressBar = progressBar;
    this.ratingContainer = ratingContainer;
    this.ratingTitle = ratingTitle;
    this.readMore = readMore;
    this.rowArt = rowArt;
    this.rowChars = rowChars;
    this.rowSound = rowSound;
    this.rowStory = rowStory;
    this.rvCommentsPreview = rvCommentsPreview;
    this.rvContentRatings = rvContentRatings;
    this.sharwbtn = sharwbtn;
    this.similarContentRv = similarContentRv;
    this.similarContentText = similarContentText;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tagsTitle = tagsTitle;
    this.tawsiatext = tawsiatext;
    this.textContentTitle2 = textContentTitle2;
    this.textDescription = textDescription;
    this.textFinalAvg = textFinalAvg;
    this.textParent = textParent;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
    this.textTmdbRate = textTmdbRate;
    this.textTotalVoters = textTotalVoters;
    this.textType = textType;
    this.textVoteCount = textVoteCount;
    this.textYear = textYear;
    this.topContainer = topContainer;
    this.topheader = topheader;
    this.votedicon = votedicon;
  }

  /**
   * Returns the same root view that was passed to bind, not a copy or a new container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no container to produce
   * LayoutParams from, and the root is attached nowhere.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's own root instead of
   * parent, while still letting parent supply LayoutParams; attaching afterwards with addView
   * keeps root pointing at the layout, so bind receives the right view.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, provided its root is a RelativeLayout holding all
   * the listed ids; a root of another type passes every lookup but fails the cast at the
   * constructor call.
   */
  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labeled block with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view, and later views are never searched. For example, if btn_rate_now is absent,
    // addicon and bottomotlls are found, id is R.id.btn_rate_now when the break happens, and the
    // message names that id.
    missingId: {
      id = R.id.addicon;
      // The generic result is cast to the declared local type on assignment, so a view that has
      // this id but a different class throws ClassCastException instead of breaking out to the
      // missing-view message.
      ImageView addicon = ViewBindings.findChildViewById(rootView, id);
      if (addicon == null) {
        break missingId;
      }

      id = R.id.bottomotlls;
      LinearLayout bottomotlls = ViewBindings.findChildViewById(rootView, id);
      if (bottomotlls == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      TextView btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.btn_view_all_comments;
      TextView btnViewAllComments = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllComments == null) {
        break missingId;
      }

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

      id = R.id.button_close2;
      ImageView buttonClose2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose2 == null) {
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

      id = R.id.card_community_rating;
      LinearLayout cardCommunityRating = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunityRating == null) {
        break missingId;
      }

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


      id = R.id.container_comments_preview;
      LinearLayout containerCommentsPreview = ViewBindings.findChildViewById(rootView, id);
      if (containerCommentsPreview == null) {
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

      id = R.id.image_content_poster2;
      ShapeableImageView imageContentPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (imageContentPoster2 == null) {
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

      id = R.id.row_art;
      // Looked up as a plain View, because the row is only used as the root handed to the row
      // binding.
      View rowArt = ViewBindings.findChildViewById(rootView, id);
      if (rowArt == null) {
        break missingId;
      }
      // Built only after the null check, so a missing row is reported here under row_art; the
      // resulting binding, not the view, is what reaches the constructor.
      ViewRatingStatRowBinding binding_rowArt = ViewRatingStatRowBinding.bind(rowArt);

      id = R.id.row_chars;
      View rowChars = ViewBindings.findChildViewById(rootView, id);
      if (rowChars == null) {
        break missingId;
      }
      // Same pattern as row_art: the null check comes first, then the row view is wrapped.
      ViewRatingStatRowBinding binding_rowChars = ViewRatingStatRowBinding.bind(rowChars);

      id = R.id.row_sound;
      View rowSound = ViewBindings.findChildViewById(rootView, id);
      if (rowSound == null) {
        break missingId;
      }
      // Same pattern as row_art, for the view with id row_sound.
      ViewRatingStatRowBinding binding_rowSound = ViewRatingStatRowBinding.bind(rowSound);

      id = R.id.row_story;
      View rowStory = ViewBindings.findChildViewById(rootView, id);
      if (rowStory == null) {
        break missingId;
      }
      // Same pattern as row_art, for the view with id row_story.
      ViewRatingStatRowBinding binding_rowStory = ViewRatingStatRowBinding.bind(rowStory);

      id = R.id.rv_comments_preview;
      NestedHorizontalRecyclerView rvCommentsPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentsPreview == null) {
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
      NestedHorizontalRecyclerView similarContentRv = ViewBindings.findChildViewById(rootView, id);
      if (similarContentRv == null) {
        break missingId;
      }

      id = R.id.similar_content_text;
      TextView similarContentText = ViewBindings.findChildViewById(rootView, id);
      if (similarContentText == null) {
        break missingId;
      }

      id = R.id.tags_recycler_view;
      NestedHorizontalRecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textContentTitle2;
      TextView textContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle2 == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_final_avg;
      TextView textFinalAvg = ViewBindings.findChildViewById(rootView, id);
      if (textFinalAvg == null) {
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

      id = R.id.text_total_voters;
      TextView textTotalVoters = ViewBindings.findChildViewById(rootView, id);
      if (textTotalVoters == null) {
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

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topheader;
      RelativeLayout topheader = ViewBindings.findChildViewById(rootView, id);
      if (topheader == null) {
        break missingId;
      }

      id = R.id.votedicon;
      ImageView votedicon = ViewBindings.findChildViewById(rootView, id);
      if (votedicon == null) {
        break missingId;
      }

      // Many arguments share a type, so putting two of them in the wrong order would still compile
      // and would put views in the wrong fields; keep this order matched to the constructor's
      // parameter list.
      return new FragmentDetailsBinding((RelativeLayout) rootView, addicon, bottomotlls, btnRateNow,
          btnViewAllComments, buttonAlert, buttonClose, buttonClose2, buttonCom, buttonDownload,buttonLibrary,
          buttontawsia,cardCommunityRating, categoriesRecyclerView, commentbtn,
          containerCommentsPreview, contentScroll, descriptionHeader, emptyState,
          imageContentPoster, imageContentPoster2, imageContentThumbnail, progressBar,
          ratingContainer, ratingTitle, readMore, binding_rowArt, binding_rowChars, binding_rowSound,
          binding_rowStory, rvCommentsPreview, rvContentRatings,sharwbtn, similarContentRv,
          similarContentText, tagsRecyclerView, tagsTitle, tawsiatext, textContentTitle2,
          textDescription, textFinalAvg, textParent, textStatus, textTitle, textTmdbRate,
          textTotalVoters, textType, textVoteCount, textYear, topContainer, topheader, votedicon);
    }
    // Reached only through a break, when id is the first lookup that returned null;
    // getResourceName turns that number into its package:type/entry form, such as one ending in
    // id/btn_rate_now, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here, on the first missing view, rather than later through a null field; none
    // of the views found before it are kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
