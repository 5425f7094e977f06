/*
 * Shows one title's details page inside HolderActivity and wires its buttons, lists and rating
 * sheet. When the view is created, it starts several independent requests: the title's details
 * through the shared ContentViewModel, the community rating stats, a preview of the comments, and,
 * when signed in, the library status. Each reply fills its own part of the layout. The details
 * observer calls setupUI, which binds the content and then starts the TMDB rating request and
 * attaches the action handlers. Because binding is cleared in onDestroyView and replies can arrive
 * after that, every asynchronous callback checks binding or isAdded before touching views.
 */
package com.norlaria.ui.details.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.norlaria.MainActivity;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.adapters.CategoryTagAdapter;
import com.norlaria.adapters.CommentPreviewAdapter;
import com.norlaria.adapters.ContentRatingAdapter;
import com.norlaria.adapters.TagAdapter;
import com.norlaria.adapters.VideoAdapter;
import com.norlaria.databinding.BottomSheetRatingBinding;
import com.norlaria.databinding.FragmentDetailsBinding;
import com.norlaria.databinding.ViewRatingStatRowBinding;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.ReviewStats;
import com.norlaria.network.TmdbRatingManager;
import com.norlaria.repository.CommentRepository;
import com.norlaria.repository.ContentRatingRepository;
import com.norlaria.repository.RatingRepository;
import com.norlaria.response.CommentListResponse;
import com.norlaria.response.UserLibraryCheckResponse;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.ui.details.ContentActivtiy;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.details.comment.CommentActivity;
import com.norlaria.ui.more.library.AddToMyListManager;
import com.norlaria.ui.more.library.LibraryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The details page of HolderActivity: the same content page as ContentActivtiy, plus the comment
 * preview and the per-aspect community rating. Dialogs and requests that ContentActivtiy already
 * has (report, share, content-advisory vote, login gate, expandable description) are its static
 * methods.
 */
public class DetailsFragment extends Fragment {

    /**
     * Read in onCreate. Without this argument, contentId stays 0; with the argument present but
     * the key missing, it becomes -1.
     */
    public static final String ARG_CONTENT_ID = "content_id";
    private static final String TAG = "DetailsFragment";

    private FragmentDetailsBinding binding;
    private int contentId;
    private ContentViewModel viewModel;
    private LibraryViewModel libraryViewModel;
    private TmdbRatingManager tmdbManager;
    private RatingRepository ratingRepository;
    private ContentRatingRepository contentRatingRepository;
    private ContentRatingAdapter contentRatingAdapter;
    private CategoryTagAdapter categoryAdapter;
    private TagAdapter tagAdapter;
    /**
     * Only toggled by the read-more button. setupUI sets the collapsed line count when the
     * description is first bound.
     */
    private boolean isDescriptionExpanded = false;

    public static DetailsFragment newInstance(int contentId) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTENT_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) contentId = getArguments().getInt(ARG_CONTENT_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity and keyed by the id as a string, for example "57" for content 57.
        // Pages of the same title get the same instance, and a different id gets a separate one,
        // so replies meant for another title never reach this observer.
        viewModel = new ViewModelProvider(requireActivity()).get(String.valueOf(contentId), ContentViewModel.class);
        // Scoped to this fragment, unlike viewModel.
        libraryViewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        ratingRepository = new RatingRepository(requireContext());

        setupLists();
        handleSafeAreas();
        initScrollBehavior();

        // Observes with the view's lifecycle, so the observer is removed when the view is
        // destroyed. A recreated view receives the last stored value at once, and the fetch below
        // still requests fresh data.
        viewModel.getVideoData().observe(getViewLifecycleOwner(), details -> {
            if (binding == null) return;
            binding.progressBar.setVisibility(View.GONE);
            // A null value means loading failed; the page then shows its empty state.
            if (details != null) {
                binding.emptyState.setVisibility(View.GONE);
                binding.contentScroll.setVisibility(View.VISIBLE);
                setupUI(details);
            } else {
                binding.contentScroll.setVisibility(View.GONE);
                binding.emptyState.setVisibility(View.VISIBLE);
            }
        });

        // The spinner stays up until the observer receives its first value, whether that value is
        // data or a failure.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        viewModel.fetchVideoDetails(contentId, getUserToken());
        loadRatingStats();
        loadCommentsPreview();
        // checkLibraryStatusAndUpdateIcon would also stop on a null token, but only after setting
        // the default icon.
        if (getUserToken() != null) checkLibraryStatusAndUpdateIcon();
    }

    private void setupLists() {
        categoryAdapter = new CategoryTagAdapter();
        binding.categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.categoriesRecyclerView.setAdapter(categoryAdapter);

        tagAdapter = new TagAdapter();
        binding.tagsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.tagsRecyclerView.setAdapter(tagAdapter);

        // These three lists get their adapters later, once their data arrives.
        binding.similarContentRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvCommentsPreview.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvContentRatings.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /* ===================== CONTENT ===================== */

    private void setupUI(VideoDetailResponse content) {
        Glide.with(this).load(content.getBackgroundUrl()).placeholder(R.color.shimmer_background).into(binding.imageContentThumbnail);
        Glide.with(this).load(content.getPosterUrl()).placeholder(R.color.shimmer_background).into(binding.imageContentPoster);
        Glide.with(this).load(content.getPosterUrl()).placeholder(R.color.shimmer_background).into(binding.imageContentPoster2);
        binding.textTitle.setText(content.getTitle());
        binding.textContentTitle2.setText(content.getTitle());
        binding.textYear.setText(content.getYear());

        int totalRecommendations = content.getRecommendations_count();
        // A zero count shows a fixed text instead of a number; for example, 5 becomes "5" followed
        // by the word.
        binding.tawsiatext.setText(totalRecommendations == 0 ? "لا توصيات" : totalRecommendations + " توصية");
        // The supplier returns true once the view is gone, so the shared helper can stop before
        // touching the two views it is given.
        ContentActivtiy.checktawsia(requireContext(), libraryViewModel, String.valueOf(content.getId()),
                () -> binding == null, binding.tawsiatext, binding.votedicon);

        // As on ContentActivtiy: series show their status, movies their video quality.
        if ("series".equals(content.getType())) {
            binding.textStatus.setText(content.getStatusText());
            binding.textType.setText("مسلسل");
        } else {
            binding.textStatus.setText(content.getVideoQuality());
            binding.textType.setText("فيلم");
        }
        // ContentActivtiy hides the download button for both types; downloads go through the
        // episodes page.
        binding.buttonDownload.setVisibility(View.GONE);

        String parent = content.getVideoParent();
        // A null or empty parent hides the row. setText still receives the value, which may be
        // null.
        binding.textParent.setVisibility(parent == null || parent.isEmpty() ? View.GONE : View.VISIBLE);
        binding.textParent.setText(parent);

        List<String> tagsList = new ArrayList<>();
        String tagsFromApi = content.getTags();
        if (tagsFromApi != null) {
            // Splits on commas and trims each piece, dropping empty pieces: " a, ,b," gives ["a",
            // "b"].
            for (String tag : tagsFromApi.split(",")) {
                if (!tag.trim().isEmpty()) tagsList.add(tag.trim());
            }
        }
        // If no tags remain, the list holds a single placeholder entry, so the row is never blank.
        if (tagsList.isEmpty()) tagsList.add("لا توجد وسوم");
        tagAdapter.submitList(tagsList);

        binding.textDescription.setText(content.getDescription());
        // Sets up the description as a resizable 4-line view. The read-more button below switches
        // between 4 lines and unlimited and flips its label to match.
        ContentActivtiy.makeTextViewResizable(binding.textDescription, 4, false);
        binding.readMore.setOnClickListener(v -> {
            isDescriptionExpanded = !isDescriptionExpanded;
            binding.textDescription.setMaxLines(isDescriptionExpanded ? Integer.MAX_VALUE : 4);
            binding.readMore.setText(isDescriptionExpanded ? "قراءة أقل" : "قراءة المزيد");
        });

        // A null or empty category list hides the row rather than showing an empty list.
        if (content.getCategories() != null && !content.getCategories().isEmpty()) {
            binding.categoriesRecyclerView.setVisibility(View.VISIBLE);
            categoryAdapter.setCategories(content.getCategories());
        } else {
            binding.categoriesRecyclerView.setVisibility(View.GONE);
        }

        if (content.getRecommendations() != null && !content.getRecommendations().isEmpty()) {
            binding.similarContentText.setVisibility(View.VISIBLE);
            binding.similarContentRv.setVisibility(View.VISIBLE);
            // Tapping a recommendation opens that title's content page by its video id.
            binding.similarContentRv.setAdapter(new VideoAdapter(requireContext(), content.getRecommendations(),
                    video -> MainActivity.openContentPage(video.getVideoId(), requireContext())));
        } else {
            binding.similarContentText.setVisibility(View.GONE);
            binding.similarContentRv.setVisibility(View.GONE);
        }

        setupContentRatings(content);
        // The TMDB id is sent as a string along with the title's type.
        fetchAndShowTmdbRating(content.getType(), String.valueOf(content.getTmdbid()));
        setupActionButtons(content);
    }

    private void setupActionButtons(VideoDetailResponse content) {
        binding.buttonClose.setOnClickListener(v -> requireActivity().finish());
        binding.buttonAlert.setOnClickListener(v -> ContentActivtiy.showReportBottomSheet(requireActivity(), contentId));
        binding.sharwbtn.setOnClickListener(v -> ContentActivtiy.Share(requireContext(), String.valueOf(content.getId()), content.getType()));

        // Visibility is decided from the sign-in state at the time of binding.
        binding.buttonLibrary.setVisibility(getUserToken() != null ? View.VISIBLE : View.GONE);
        // The library sheet opens only after the sign-in gate passes. Its result callback
        // re-queries the server to refresh the icon, rather than using the flag it receives.
        binding.buttonLibrary.setOnClickListener(v -> ContentActivtiy.requireAuth(requireContext(), () ->
                new AddToMyListManager(requireActivity(), isInAnyList -> checkLibraryStatusAndUpdateIcon())
                        .show(String.valueOf(contentId))));

        binding.buttontawsia.setOnClickListener(v -> ContentActivtiy.requireAuth(requireContext(),
                () -> ContentActivtiy.toggletawsia(requireContext(), libraryViewModel, String.valueOf(content.getId()),
                        () -> binding == null, binding.tawsiatext, binding.votedicon)));

        // One handler is shared by three buttons, and each of them passes through the sign-in gate
        // before opening the comments screen for this title.
        View.OnClickListener openComments = v -> ContentActivtiy.requireAuth(requireContext(),
                () -> startActivity(CommentActivity.newIntent(requireContext(), String.valueOf(content.getId()))));
        binding.commentbtn.setOnClickListener(openComments);
        binding.buttonCom.setOnClickListener(openComments);
        binding.btnViewAllComments.setOnClickListener(openComments);

        binding.btnRateNow.setOnClickListener(v -> ContentActivtiy.requireAuth(requireContext(), this::showRatingBottomSheet));
    }

    private void setupContentRatings(VideoDetailResponse content) {
        if (content.getContentRatings() != null && !content.getContentRatings().isEmpty()) {
            // Created only when the title has rating aspects to vote on. sendVote receives the
            // adapter, so a vote can update the list being shown.
            contentRatingRepository = new ContentRatingRepository(requireContext());
            contentRatingAdapter = new ContentRatingAdapter(requireContext(), item ->
                    ContentActivtiy.requireAuth(requireContext(), () ->
                            ContentActivtiy.showVotingBottomSheet(requireContext(), item, (key, level) ->
                                    ContentActivtiy.sendVote(requireContext(), contentRatingRepository, contentRatingAdapter, contentId, key, level))));
            binding.rvContentRatings.setAdapter(contentRatingAdapter);
            binding.rvContentRatings.setVisibility(View.VISIBLE);
            binding.ratingTitle.setVisibility(View.VISIBLE);
            contentRatingAdapter.submitList(content.getContentRatings());
        } else {
            binding.rvContentRatings.setVisibility(View.GONE);
            binding.ratingTitle.setVisibility(View.GONE);
        }
    }

    private void fetchAndShowTmdbRating(String type, String tmdbId) {
        // Created once and reused if setupUI runs again for a re-delivered value.
        if (tmdbManager == null) tmdbManager = new TmdbRatingManager();
        tmdbManager.getRating(type, tmdbId, new TmdbRatingManager.TmdbCallback() {
            @Override
            public void onSuccess(double rating, int voteCount) {
                if (binding == null) return;
                // A rating with no votes hides the block instead of showing a meaningless score.
                if (voteCount > 0) {
                    binding.ratingContainer.setVisibility(View.VISIBLE);
                    // Locale.ENGLISH keeps Western digits and a dot: 7.46 shows as "7.5".
                    binding.textTmdbRate.setText(String.format(Locale.ENGLISH, "%.1f", rating));
                    binding.textVoteCount.setText(TmdbRatingManager.formatVotes(voteCount));
                } else {
                    binding.ratingContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                if (binding != null) binding.ratingContainer.setVisibility(View.GONE);
                Log.e("TMDB_API", "Error: " + error);
            }
        });
    }

    /* ===================== LIBRARY AND RECOMMENDATION ===================== */

    private void checkLibraryStatusAndUpdateIcon() {
        String token = getUserToken();
        // The icon is reset to the default first, so a check mark from an earlier state does not
        // stay while the request is pending, or after it if the user is signed out.
        binding.addicon.setImageResource(R.drawable.revde);
        if (token == null) return;
        libraryViewModel.checkLibrary(token, String.valueOf(contentId), new Callback<UserLibraryCheckResponse>() {
            @Override
            public void onResponse(Call<UserLibraryCheckResponse> call, Response<UserLibraryCheckResponse> response) {
                if (binding == null || !response.isSuccessful() || response.body() == null) return;
                UserLibraryCheckResponse data = response.body();
                // The check mark needs both the flag and at least one list type; a true flag with
                // no types counts as not in the library.
                boolean inLibrary = data.isInLibrary() && data.getTypes() != null && !data.getTypes().isEmpty();
                binding.addicon.setImageResource(inLibrary ? R.drawable.check : R.drawable.revde);
            }

            @Override
            public void onFailure(Call<UserLibraryCheckResponse> call, Throwable t) {
                Log.e("LibraryCheck", "Error: " + t.getMessage());
                if (binding != null) binding.addicon.setImageResource(R.drawable.revde);
            }
        });
    }

    /* ===================== COMMENTS PREVIEW ===================== */

    private void loadCommentsPreview() {
        // Asks for the first page of 10 comments, passing "top" as the sort.
        new CommentRepository(requireContext()).getCommentsByVideo(getUserToken(), contentId, 1, 10, "top")
                .enqueue(new Callback<CommentListResponse>() {
                    @Override
                    public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {
                        if (binding == null) return;
                        // A null body, a null list or an empty list all hide the preview, as a
                        // failure does.
                        if (response.isSuccessful() && response.body() != null && response.body().getComments() != null
                                && !response.body().getComments().isEmpty()) {
                            binding.containerCommentsPreview.setVisibility(View.VISIBLE);
                            binding.rvCommentsPreview.setAdapter(new CommentPreviewAdapter(requireContext(), response.body().getComments(),
                                    () -> startActivity(CommentActivity.newIntent(requireContext(), String.valueOf(contentId)))));
                        } else {
                            binding.containerCommentsPreview.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentListResponse> call, Throwable t) {
                        if (binding != null) binding.containerCommentsPreview.setVisibility(View.GONE);
                    }
                });
    }

    /* ===================== COMMUNITY RATING ===================== */

    private void loadRatingStats() {
        // Called again after a successful rating submission to refresh the numbers. On failure,
        // the error is only logged and the views keep their previous contents.
        ratingRepository.getRatingStats(contentId).enqueue(new Callback<ReviewStats>() {
            @Override
            public void onResponse(Call<ReviewStats> call, Response<ReviewStats> response) {
                if (binding == null || !response.isSuccessful() || response.body() == null) return;
                ReviewStats stats = response.body();
                binding.textFinalAvg.setText(String.format(Locale.ENGLISH, "%.1f", stats.average));
                // The voter count is followed by a fixed label.
                binding.textTotalVoters.setText(stats.totalVoters + " مقيّم");
                bindStatRow(binding.rowStory, "القصة", stats.story);
                bindStatRow(binding.rowChars, "الشخصيات", stats.characters);
                bindStatRow(binding.rowArt, "الرسوم", stats.animation);
                bindStatRow(binding.rowSound, "الصوت", stats.sound);
            }

            @Override
            public void onFailure(Call<ReviewStats> call, Throwable t) {
                Log.e(TAG, "Error loading rating stats: " + t.getMessage());
            }
        });
    }

    /**
     * Scores are out of 10, the range of the rating sheet's sliders.
     */
    private void bindStatRow(ViewRatingStatRowBinding row, String label, float value) {
        row.label.setText(label);
        row.progress.setMax(100);
        // Scales to the 0 to 100 bar: 7.3 becomes progress 73 and the text "7.3".
        row.progress.setProgress(Math.round(value * 10));
        row.value.setText(String.format(Locale.ENGLISH, "%.1f", value));
    }

    private void showRatingBottomSheet() {
        // A new sheet and binding are built each time the sheet is opened, so the sliders start
        // from the layout's defaults every time.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.iOSAlertDialog);
        BottomSheetRatingBinding sheet = BottomSheetRatingBinding.inflate(getLayoutInflater());
        dialog.setContentView(sheet.getRoot());

        linkValue(sheet.seekStory, sheet.valStory);
        linkValue(sheet.seekChars, sheet.valChars);
        linkValue(sheet.seekArt, sheet.valArt);
        linkValue(sheet.seekSound, sheet.valSound);

        sheet.btnSubmitRating.setOnClickListener(v -> {
            // Disabled to stop a second tap from sending a duplicate review while the first is
            // pending. It is enabled again on either kind of failure.
            sheet.btnSubmitRating.setEnabled(false);
            // Slider values are cast to int, which truncates. The review text is sent as an empty
            // string.
            ratingRepository.submitReview(getUserToken(), contentId, (int) sheet.seekStory.getValue(), (int) sheet.seekChars.getValue(),
                    (int) sheet.seekArt.getValue(), (int) sheet.seekSound.getValue(), "").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Stops here once the fragment is detached, because requireContext below would
                    // throw.
                    if (!isAdded()) return;
                    if (response.isSuccessful()) {
                        MyApp.getInstance().showCustomToast("تم إرسال تقييمك", R.drawable.check);
                        dialog.dismiss();
                        loadRatingStats();
                    } else {
                        sheet.btnSubmitRating.setEnabled(true);
                        Toast.makeText(requireContext(), "فشل إرسال التقييم", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (!isAdded()) return;
                    sheet.btnSubmitRating.setEnabled(true);
                    Toast.makeText(requireContext(), "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
                }
            });
        });
        dialog.show();
    }

    private void linkValue(Slider slider, android.widget.TextView valueView) {
        // Shows the slider's starting value before any change is reported; the listener then
        // mirrors each new value as a whole number.
        valueView.setText(String.valueOf((int) slider.getValue()));
        slider.addOnChangeListener((s, value, fromUser) -> valueView.setText(String.valueOf((int) value)));
    }

    /* ===================== SCROLL ===================== */

    private void handleSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topheader, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The header is 66dp plus the status-bar inset. At density 3 with a 72px inset, the
            // height is 198 + 72 = 270px with 72px of top padding.
            int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
            v.getLayoutParams().height = heightInPx + insets.top;
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
    }

    /**
     * Same header fade and bottom-toggle rule as the episodes page.
     */
    private void initScrollBehavior() {
        int triggerPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        binding.topheader.setAlpha(0f);
        binding.contentScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (binding == null) return;
            // The header fades in over the first 150dp of scroll. At density 2 the trigger is
            // 300px, so scrollY 150 gives alpha 0.5, and any scroll of 300px or more gives 1.
            float fade = Math.min(1f, (float) scrollY / triggerPx);
            binding.topheader.setAlpha(fade);
            // The toggle is driven only when the host is HolderActivity. At the top the toggle is
            // shown; scrolling down beyond 100px hides it; scrolling up shows it again.
            // HolderActivity ignores repeated requests for the same state.
            if (getActivity() instanceof HolderActivity) {
                HolderActivity holderActivity = (HolderActivity) getActivity();
                if (scrollY <= 0) holderActivity.setBottomToggleVisible(true);
                else if (scrollY > oldScrollY && scrollY > 100) holderActivity.setBottomToggleVisible(false);
                else if (scrollY < oldScrollY) holderActivity.setBottomToggleVisible(true);
            }
        });
        binding.buttonClose2.setOnClickListener(v -> requireActivity().finish());
    }

    private String getUserToken() {
        // Returns null when signed out; several callers branch on that.
        return FirebaseAuthManager.getUserToken(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so pending callbacks can tell that the view is gone and skip their updates.
        binding = null;
    }
}
