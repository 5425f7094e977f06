/*
 * Shows the reviews of one content item and lets a signed-in user like, delete or add reviews. The
 * content id comes from the fragment arguments and also keys an activity-scoped ContentViewModel,
 * which supplies the header title. onViewCreated sets up the view models, list, insets and scroll
 * fade before it attaches observers and starts the first fetches, so observers already exist when
 * replies arrive. Like, delete and add requests go straight to the repository exposed by
 * ReviewsViewModel. Adding re-fetches page 1, while deleting edits the observed list in place.
 * Login-gated actions read the token from SecureSettingsManager under "server_token".
 */
package com.norlaria.ui.details.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.adapters.ReviewAdapter;
import com.norlaria.databinding.FragmentReviewsBinding;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Review;
import com.norlaria.response.ToggleResponse;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.ContentViewModel;
import com.norlaria.ui.details.HolderActivity;
import com.norlaria.ui.tools.IOSDialog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ReviewsFragment: شاشة استعراض وإدارة المراجعات النصية.
 * تحتوي الشاشة على زر لإضافة مراجعة وزر إغلاق في الأعلى.
 */
public class ReviewsFragment extends Fragment {

    /**
     * Key under which newInstance stores the content id and onCreate reads it back.
     */
    public static final String ARG_CONTENT_ID = "content_id";

    /**
     * Set in onCreateView and cleared in onDestroyView; network callbacks test it for null because
     * replies can arrive after the view is gone.
     */
    private FragmentReviewsBinding binding;
    /**
     * Becomes -1 when the arguments lack the key, and stays 0 when there are no arguments at all.
     */
    private int contentId;
    private ContentViewModel contentViewModel;
    private ReviewsViewModel reviewsViewModel;
    private ReviewAdapter adapter;
    private SecureSettingsManager sm;

    /**
     * Puts the id in the arguments Bundle rather than a constructor, so the id survives when the
     * system re-creates the fragment through its no-arg constructor.
     */
    public static ReviewsFragment newInstance(int contentId) {
        ReviewsFragment fragment = new ReviewsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTENT_ID, contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sm = SecureSettingsManager.getInstance(requireContext());
        if (getArguments() != null) {
            this.contentId = getArguments().getInt(ARG_CONTENT_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReviewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModels();
        setupRecyclerView();
        handleSafeAreas();
        initScrollBehavior();

        // Observers are tied to the view lifecycle, so they stop delivering after onDestroyView.
        contentViewModel.getVideoData().observe(getViewLifecycleOwner(), video -> {
            if (video != null && binding != null) {
                binding.textTitle.setText(video.getTitle());
            }
        });

        reviewsViewModel.getReviewsList().observe(getViewLifecycleOwner(), this::updateList);
        reviewsViewModel.getLoading().observe(getViewLifecycleOwner(),
                loading -> {if (binding != null) binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);});

        // Both requests are sent even for guests, whose token is null.
        contentViewModel.fetchVideoDetails(contentId, getUserToken());
        reviewsViewModel.fetchReviews(getUserToken(), contentId, 1);

        // إجراءات الإضافة
        binding.btnAddReviewContainer.setOnTouchListener((v, event) -> {
            // Pushes the add surface down 8px while pressed and restores it on up or cancel;
            // returning false leaves the event unconsumed so the click listener below still fires.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {binding.btnSurfaceAdd.setTranslationY(8f);}
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {binding.btnSurfaceAdd.setTranslationY(0f);}
            return false;
        });

        // The sticky header button and the inline container share one login gate.
        binding.buttonAddSticky.setOnClickListener(v -> checkAuthAndShowDialog());
        binding.btnAddReviewContainer.setOnClickListener(v -> checkAuthAndShowDialog());
    }

    /**
     * A guest is sent to LoginActivity and the dialog is not opened afterwards; the user must tap
     * again on return.
     */
    private void checkAuthAndShowDialog() {
        if (getUserToken() == null) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        } else {
            showAddReviewDialog();
        }
    }

    private void initViewModels() {
        // Keying by the id string on the activity scope means any fragment of this activity asking
        // with the same key receives the same instance, while a different id gets its own.
        contentViewModel = new ViewModelProvider(requireActivity()).get(String.valueOf(contentId), ContentViewModel.class);
        // Scoped to this fragment, so the loaded list survives configuration changes but not
        // removal of the fragment.
        reviewsViewModel = new ViewModelProvider(this).get(ReviewsViewModel.class);
    }

    private void setupRecyclerView() {
        adapter = new ReviewAdapter(new ReviewAdapter.OnReviewActionListener() {
            @Override
            public void onLikeClick(Review review, int position) {
                String token = getUserToken();
                // Guests tap like with no effect.
                if (token == null) return;

                reviewsViewModel.getRepo().likeReview(token, review.id).enqueue(new Callback<ToggleResponse>() {
                    @Override
                    public void onResponse(Call<ToggleResponse> call, Response<ToggleResponse> response) {
                        if (isAdded() && adapter != null && response.isSuccessful() && response.body() != null) {
                            // A status of "added" marks the review liked and any other status
                            // unlikes it; the count is taken from the server instead of being
                            // adjusted locally. The Review object is mutated and the row at the
                            // click-time position is redrawn. On failure nothing changes on
                            // screen.
                            review.isLikedByAuth = "added".equals(response.body().getStatus());
                            review.likesCount = response.body().getLikesCount();
                            adapter.notifyItemChanged(position);
                        }
                    }
                    @Override public void onFailure(Call<ToggleResponse> call, Throwable t) {}
                });

            }

            @Override
            public void onDeleteClick(Review review, int position) {
                String token = getUserToken();
                if (token == null) return;

                // The token captured above is the one performDelete sends after confirmation.
                new IOSDialog.Builder(requireContext())
                        .setTitle("حذف المراجعة")
                        .setMessage("هل أنت متأكد من رغبتك في حذف هذه المراجعة نهائياً؟")
                        .setCancelable(true)
                        .setPositiveButton("حذف", (dialog, which) -> {
                            performDelete(review, token);
                            dialog.dismiss();
                        })
                        .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });

        binding.reviewsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.reviewsRecyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound, so scrolling back reuses them without rebinding.
        binding.reviewsRecyclerView.setItemViewCacheSize(20);
        binding.reviewsRecyclerView.setAdapter(adapter);
    }

    private void performDelete(Review review, String token) {
        // Shown before the request and hidden in both callbacks.
        binding.progressBar.setVisibility(View.VISIBLE);
        reviewsViewModel.getRepo().deleteReview(token, review.id).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!isAdded() || binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Toast.makeText(requireContext(), "تم الحذف بنجاح", Toast.LENGTH_SHORT).show();
                    // The list is changed in place and the adapter is told by hand rather than
                    // through submitList. The review is looked up by its current index, so a
                    // refresh or delete that lands between the click and this reply does not
                    // shift which row is removed.
                    List<Review> currentList = reviewsViewModel.getReviewsList().getValue();
                    // Yields -1 when the list is null or no longer holds the review, in which case
                    // nothing is removed.
                    int index = currentList != null ? currentList.indexOf(review) : -1;
                    if (index >= 0) {
                        currentList.remove(index);
                        adapter.notifyItemRemoved(index);
                        // Later rows move up by one, so their bound positions are refreshed.
                        // Passing currentList.size() as the item count covers everything from
                        // index to the end.
                        adapter.notifyItemRangeChanged(index, currentList.size());
                    }
                } else if (response.code() == 403) {
                    // A 403 reply gets a permission message; any other non-success code falls to
                    // the generic failure toast.
                    Toast.makeText(requireContext(), "لا تملك صلاحية حذف هذه المراجعة", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), "فشل الحذف، حاول مجدداً", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded() || binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(requireContext(), "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null or empty results are ignored, so the adapter keeps its previous rows when a fetch
     * returns none.
     */
    private void updateList(List<Review> reviews) {
        if (reviews != null && !reviews.isEmpty()) adapter.submitList(reviews);
    }

    private void showAddReviewDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.iOSAlertDialog);
        // The content layout must be set before the findViewById lookups below.
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_add_review);

        if (bottomSheetDialog.getWindow() != null) {
            // ADJUST_RESIZE shrinks the dialog window when the keyboard opens.
            bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // فتح الورقة السفلية بالكامل عند ظهورها
        bottomSheetDialog.setOnShowListener(d -> {
            // This looks up the sheet container by its library resource id. Forcing STATE_EXPANDED stops
            // the keyboard from covering the fields, since the sheet otherwise opens only partly.
            // If the id resolves to nothing, the sheet keeps its default peek height.
            View c = ((BottomSheetDialog) d).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (c != null) BottomSheetBehavior.from(c).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        EditText etTitle = bottomSheetDialog.findViewById(R.id.et_review_title);
        EditText etBody = bottomSheetDialog.findViewById(R.id.et_review_body);
        SeekBar seek = bottomSheetDialog.findViewById(R.id.seek_rating);
        TextView tvRatingVal = bottomSheetDialog.findViewById(R.id.tv_rating_val);
        TextView tvError = bottomSheetDialog.findViewById(R.id.tv_error_message);
        SwitchCompat switchSpoiler = bottomSheetDialog.findViewById(R.id.switch_spoiler);
        View btnSubmit = bottomSheetDialog.findViewById(R.id.btn_submit);

        if (seek != null) {
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Progress 0 is shown as 1, matching the clamp at submit time: progress 0 displays
                // and sends 1, progress 7 displays and sends 7.
                @Override public void onProgressChanged(SeekBar s, int p, boolean u) { tvRatingVal.setText(String.valueOf(p == 0 ? 1 : p)); }
                @Override public void onStartTrackingTouch(SeekBar s) {}
                @Override public void onStopTrackingTouch(SeekBar s) {}
            });
        }

        btnSubmit.setOnClickListener(v -> {
            tvError.setVisibility(View.GONE);
            int rating = seek.getProgress() < 1 ? 1 : seek.getProgress();
            String title = etTitle.getText().toString().trim();
            String body = etBody.getText().toString().trim();
            // Counts as not a spoiler when the layout has no switch.
            boolean isSpoiler = switchSpoiler != null && switchSpoiler.isChecked();

            // Checks run on the trimmed body in this order; "   short   " trims to 5 characters
            // and fails the minimum of 10. The title is not validated and may be empty.
            if (body.isEmpty()) {showInputError(tvError, "يرجى كتابة نص المراجعة"); return;}
            if (body.length() < 10) {showInputError(tvError, "نص المراجعة قصير جداً"); return;}
            if (body.length() > 2000) {showInputError(tvError, "نص المراجعة طويل جداً"); return;}

            // Disabled while the request is pending to block double submission; the failure paths
            // re-enable it, and success dismisses the dialog instead.
            btnSubmit.setEnabled(false);
            reviewsViewModel.getRepo().addReview(getUserToken(), contentId, rating, title, body, isSpoiler).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> c, Response<ResponseBody> r) {
                    // A reply arriving after the fragment is detached also takes the else branch
                    // and shows an error on the dialog.
                    if (isAdded() && r.isSuccessful()) {
                        MyApp.getInstance().showCustomToast("تم النشر بنجاح", R.drawable.check);
                        // Re-fetching page 1 brings in the new review; the reply body itself is
                        // not read.
                        reviewsViewModel.fetchReviews(getUserToken(), contentId, 1);
                        bottomSheetDialog.dismiss();
                    } else {
                        btnSubmit.setEnabled(true);
                        showInputError(tvError, "فشل النشر، يرجى التحقق من البيانات");
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> c, Throwable t) {
                    // Touches only dialog views, so there is no isAdded check here.
                    btnSubmit.setEnabled(true);
                    showInputError(tvError, "خطأ في الاتصال بالخادم");
                }
            });
        });
        bottomSheetDialog.show();
    }

    /**
     * Skips silently when the layout has no error view.
     */
    private void showInputError(TextView tvError, String message) {
        if (tvError == null) return;
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
    }

    private void handleSafeAreas() {
        // Header height becomes the status-bar inset plus 66dp, with top padding equal to the
        // inset. For example, at density 3 with a 72px inset, the height is 198+72=270px and the
        // padding is 72px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.topheader, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int baseHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
            v.getLayoutParams().height = systemBars.top + baseHeight;
            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.topInfoArea, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Top padding becomes the inset plus 20dp, keeping the info area below the status bar.
            int baseSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            v.setPadding(v.getPaddingLeft(), systemBars.top + baseSpacing, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    private void initScrollBehavior() {
        // Header alpha is scrollY divided by this threshold, capped at 1. At density 2 the
        // threshold is 160px: scrollY 80 gives 0.5, and scrollY 128 gives exactly 0.8, which still
        // hides the sticky button because the test below is strictly greater.
        final int fadeThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

        // The cast selects NestedScrollView's listener overload for the lambda.
        binding.contentScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (binding == null) return;
            float alpha = Math.min(1f, (float) scrollY / fadeThreshold);
            binding.topheader.setAlpha(alpha);
            if (alpha > 0.8f) binding.buttonAddSticky.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            else binding.buttonAddSticky.animate().scaleX(0f).scaleY(0f).setDuration(200).start();

            // التحكم في إخفاء وإظهار الشريط السفلي للهولدر
            if (getActivity() instanceof HolderActivity) {
                HolderActivity ha = (HolderActivity) getActivity();
                // Hides the holder's bottom bar when scrolling down past 100 raw pixels and shows
                // it on any upward scroll; an unchanged scrollY leaves it as is.
                if (scrollY > oldScrollY && scrollY > 100) ha.setBottomToggleVisible(false);
                else if (scrollY < oldScrollY) ha.setBottomToggleVisible(true);
            }
        });

        // Starts hidden until a scroll event pushes the header alpha above 0.8.
        binding.buttonAddSticky.setScaleX(0f);
        binding.buttonAddSticky.setScaleY(0f);

        // زر الإغلاق ينهي النشاط
        binding.buttonClose2.setOnClickListener(v -> requireActivity().finish());
    }

    /**
     * Read on every call rather than cached, so a login completed in LoginActivity applies when
     * the user returns; null means signed out.
     */
    private String getUserToken() {return sm.getString("server_token", null);}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the RecyclerView; nulling adapter and binding makes late
        // network callbacks see null and skip their UI updates.
        if (binding != null && binding.reviewsRecyclerView != null) binding.reviewsRecyclerView.setAdapter(null);
        adapter = null;
        binding = null;
    }
}
