/*
 * Shows one catalogue item, chosen by the content id in the launching intent, and lets a signed-in
 * user act on it. onCreate reads the id, creates activity-scoped view models, attaches LiveData
 * observers and then starts the fetches. When details arrive, setupUI fills the texts, images,
 * tags, categories, related titles, rating chips and TMDB score, and wires the action buttons.
 * Actions that need an account go through requireAuth. Downloads pass a per-day counter kept in
 * SharedPreferences, then a permission check that parks the request in the pending fields until
 * onRequestPermissionsResult, then a backup-server picker. Async callbacks stop touching views
 * once onDestroy has nulled binding or the activity is finishing.
 */
package com.norlaria.ui.details;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.MainActivity;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.adapters.CategoryTagAdapter;
import com.norlaria.adapters.ContentRatingAdapter;
import com.norlaria.adapters.TagAdapter;
import com.norlaria.adapters.VideoAdapter;
import com.norlaria.databinding.ActivityContentActivtiyBinding;
import com.norlaria.managers.DownloadManage;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.ContentRatingItem;
import com.norlaria.models.Episode;
import com.norlaria.models.Season;
import com.norlaria.models.Server;
import com.norlaria.models.category;
import com.norlaria.network.TmdbRatingManager;
import com.norlaria.repository.ContentRatingRepository;
import com.norlaria.response.ContinueVIDEOResponse;
import com.norlaria.response.ToggleResponse;
import com.norlaria.response.UserLibraryCheckResponse;
import com.norlaria.response.VideoDetailResponse;
import com.norlaria.response.VoteResponse;
import com.norlaria.response.recommendationsResponse;
import com.norlaria.ui.auth.LoginActivity;
import com.norlaria.ui.details.Episodes.EpisodesActivity;
import com.norlaria.ui.details.Episodes.SingleEpisodeActivity;
import com.norlaria.ui.details.comment.CommentActivity;
import com.norlaria.ui.home.HomeViewModel;
import com.norlaria.ui.more.library.AddToMyListManager;
import com.norlaria.ui.more.library.LibraryViewModel;
import com.norlaria.ui.tools.ServerSelectionBottomSheet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentActivtiy extends AppCompatActivity {

    /**
     * Preferences file and keys for the per-day download counter. KEY_LAST_DATE holds the day as a
     * yyyyMMdd string, and canDownloadToday resets KEY_DOWNLOAD_COUNT to 0 whenever that day
     * changes.
     */
    public static final String PREF_DOWNLOADS = "downloads_pref";
    public static final String KEY_DOWNLOAD_COUNT = "download_count";
    public static final String KEY_LAST_DATE = "last_date";

    /**
     * Intent extra that carries the content id. onCreate closes the screen when the extra is
     * absent, and reads -1 if it is present but holds no int.
     */
    public static final String ARG_CONTENT_ID = "content_id";

    private ActivityContentActivtiyBinding binding;
    private ContentViewModel viewModel;
    private LibraryViewModel libraryViewModel;

    private Handler searchHandler = new Handler(Looper.getMainLooper());

    private TagAdapter tagAdapter;

    /**
     * Set once in onCreate from the intent. It is the id sent with library checks, list toggles,
     * reports and votes.
     */
    private int contentId;
    /**
     * Stays -1 until loadFirstSeason stores the id of the first season it loads.
     */
    private int currentSeasonId = -1;

    private static final String TAG = "ContentActivity";

    private HomeViewModel homeViewModel;

    private CategoryTagAdapter categoryAdapter;

    /**
     * Tracks which of two states the read-more button shows. It starts collapsed, which means 4
     * visible lines.
     */
    private boolean isDescriptionExpanded = false;
    /**
     * Filled only by the episode observer, which replaces the whole contents on each emission.
     * Until then it is empty, so the download and player helpers that read it find no episodes.
     */
    private List<Episode> allEpisodesList = new ArrayList<>();

    /**
     * Static so that the static sendReport can use it without an activity instance. One client is
     * shared by every instance of this screen.
     */
    private static final OkHttpClient client = new OkHttpClient();

    // Pending download data kept while permissions are being requested.
    private Episode pendingEpisodeDownload;
    /**
     * Set together in initiateDownloadProcess when permissions are missing, and cleared together
     * once the permission result for DOWNLOAD_PERMISSION_REQUEST_CODE arrives.
     */
    private VideoDetailResponse pendingContentDownload;
    /**
     * Tags the runtime permission request so onRequestPermissionsResult can tell the download
     * request apart from others.
     */
    public static final int DOWNLOAD_PERMISSION_REQUEST_CODE = 101;

    /**
     * Created lazily on the first call to fetchAndShowTmdbRating, then reused on later calls.
     */
    private TmdbRatingManager tmdbManager;

    /**
     * Both are created only when the content has rating items. The adapter's click lambda captures
     * these fields and hands them to sendVote.
     */
    private ContentRatingRepository ratingRepository;
    private ContentRatingAdapter ratingAdapter;
    /* ===================== LIFECYCLE  ===================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set up right after the binding is attached, so the layout draws edge to
        // edge before any data arrives.
        super.onCreate(savedInstanceState);
        binding = ActivityContentActivtiyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();

        // Without the id nothing is initialised. viewModel therefore stays null, which is why
        // onDestroy checks it before cancelling calls.
        if (getIntent().hasExtra(ARG_CONTENT_ID)) {
            contentId = getIntent().getIntExtra(ARG_CONTENT_ID, -1);
            // Order matters: the view models and the categories adapter must exist before the
            // observers are attached, and the observers are attached before the fetches that feed
            // them.
            initViewModels();
            observeData();
            fetchInitialData();
        } else {
            Toast.makeText(this, "Content ID is missing.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The view models are scoped to this activity. The categories list gets its adapter and
     * horizontal layout here, so bindStaticContent only has to hand it data.
     */
    private void initViewModels() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        libraryViewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        categoryAdapter = new CategoryTagAdapter();

        binding.categoriesRecyclerView.setAdapter(categoryAdapter);
        binding.categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * The progress bar replaces the scroll content until the details observer reverses this.
     * Details are requested even when the token is null. The continue-watching lookup and the
     * library icon check run only for a signed-in user. onDownloadClicked later reads the
     * continue-watching result with getValue.
     */
    private void fetchInitialData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.contentScroll.setVisibility(View.GONE);
        String authToken = FirebaseAuthManager.getUserToken(this);
        viewModel.fetchVideoDetails(contentId, authToken);

        if (FirebaseAuthManager.getUserToken(this) != null) {
            homeViewModel.fetchCountinuwatchingByVideoID(contentId, FirebaseAuthManager.getUserToken(this));
            checkLibraryStatusAndUpdateIcon();
        }
    }

    /**
     * With one or more rating items, a tap on a chip asks for sign-in, opens the voting sheet, and
     * sends the chosen level through sendVote using this screen's repository, adapter and
     * contentId. A null or empty list hides both the list and its title.
     */
    private void setupContentRatings(VideoDetailResponse content) {
        if (content.getContentRatings() != null && !content.getContentRatings().isEmpty()) {
            ratingRepository = new ContentRatingRepository(this);

            // هنا نستقبل (item) الذي ضغط عليه المستخدم
            ratingAdapter = new ContentRatingAdapter(this, item -> {
                requireAuth(this, () -> {
                    showVotingBottomSheet(this, item, (key, level) -> sendVote(this, ratingRepository, ratingAdapter, contentId, key, level)); // نمرر العنصر للقائمة المنسدلة
                });
            });

            binding.rvContentRatings.setAdapter(ratingAdapter);
            ratingAdapter.submitList(content.getContentRatings());
        } else {
            binding.rvContentRatings.setVisibility(View.GONE);
            findViewById(R.id.rating_title).setVisibility(View.GONE);
        }
    }


    /**
     * يعرض نافذة اختيار التصويت المنسدلة من الأسفل
     */
    public static void showVotingBottomSheet(Context context, ContentRatingItem item, BiConsumer<String, Integer> onVote) {
        // Static and driven only by its arguments, so any context can show it for one rating item.
        // item.level 0 to 3 preselects the matching button and any other value preselects none.
        // item.color must be a string Color.parseColor accepts, such as #RRGGBB, or that call
        // throws IllegalArgumentException.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.iOSAlertDialog);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_vote);

        TextView voteTitle = bottomSheetDialog.findViewById(R.id.vote_title);
        TextView currentStatus = bottomSheetDialog.findViewById(R.id.current_status_text);
        TextView votersCount = bottomSheetDialog.findViewById(R.id.voters_count_text);
        TextView questionText = bottomSheetDialog.findViewById(R.id.question_text);
        View statusIndicator = bottomSheetDialog.findViewById(R.id.status_indicator_bar);

        // 1. تعبئة البيانات الديناميكية (القراءة Read)
        voteTitle.setText(item.label);
        currentStatus.setText(item.levelLabel);
        votersCount.setText("عدد المصوتين " + item.votersCount);
        questionText.setText("هل يحتوي على " + item.label + "؟");

        // تحديد الخيار الذي اختاره المستخدم مسبقاً
        if (item.level == 0) bottomSheetDialog.findViewById(R.id.btn_vote_none).setSelected(true);
        else if (item.level == 1) bottomSheetDialog.findViewById(R.id.btn_vote_mild).setSelected(true);
        else if (item.level == 2) bottomSheetDialog.findViewById(R.id.btn_vote_moderate).setSelected(true);
        else if (item.level == 3) bottomSheetDialog.findViewById(R.id.btn_vote_severe).setSelected(true);

        // 2. تلوين الشريط الجانبي بنفس لون الحالة الحالية
        statusIndicator.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.color)));

        // 3. التعامل مع أزرار التصويت (تحديث Update)
        View.OnClickListener voteListener = v -> {
            // مسح التحديد من الجميع
            bottomSheetDialog.findViewById(R.id.btn_vote_none).setSelected(false);
            // All four buttons are cleared before the tapped one is marked, so exactly one stays
            // selected. Button ids map to levels none=0, mild=1, moderate=2, severe=3.
            bottomSheetDialog.findViewById(R.id.btn_vote_mild).setSelected(false);
            bottomSheetDialog.findViewById(R.id.btn_vote_moderate).setSelected(false);
            bottomSheetDialog.findViewById(R.id.btn_vote_severe).setSelected(false);

            // تحديد الزر المختار
            v.setSelected(true);

            // استدعاء الـ API
            int voteLevel = 0;
            // voteLevel starts at 0, so a view that matches no known id would be sent as level 0.
            if (v.getId() == R.id.btn_vote_none) voteLevel = 0;
            else if (v.getId() == R.id.btn_vote_mild) voteLevel = 1;
            else if (v.getId() == R.id.btn_vote_moderate) voteLevel = 2;
            else if (v.getId() == R.id.btn_vote_severe) voteLevel = 3;

            // The vote goes out at once. The sheet is then dismissed 300 ms later on the main
            // looper so the selection change can be seen before it closes.
            onVote.accept(item.key, voteLevel); // دالة إرسال للسيرفر

            // تأخير بسيط للإغلاق لتظهر التأثيرات (Animations)
            new Handler(Looper.getMainLooper()).postDelayed(bottomSheetDialog::dismiss, 300);
        };

        // One shared listener serves all four buttons and tells them apart by view id.
        bottomSheetDialog.findViewById(R.id.btn_vote_none).setOnClickListener(voteListener);
        bottomSheetDialog.findViewById(R.id.btn_vote_mild).setOnClickListener(voteListener);
        bottomSheetDialog.findViewById(R.id.btn_vote_moderate).setOnClickListener(voteListener);
        bottomSheetDialog.findViewById(R.id.btn_vote_severe).setOnClickListener(voteListener);

        bottomSheetDialog.show();
    }

    /**
     * دالة منفصلة لإرسال التصويت للسيرفر
     */
    public static void sendVote(Context context, ContentRatingRepository ratingRepository, ContentRatingAdapter ratingAdapter, int contentId, String categoryKey, int voteLevel) {
        // Returns silently when no one is signed in, so nothing is sent and no toast appears. On a
        // successful reply with a body, the server's message is toasted and the adapter list is
        // replaced with updatedRatings. A non-2xx reply or an empty body gives the failure toast.
        // A transport error gives the connection-error toast.
        String token = FirebaseAuthManager.getUserToken(context);
        if (token == null) return;

        ratingRepository.castVote(token, contentId, categoryKey, voteLevel).enqueue(new Callback<VoteResponse>() {
            @Override
            public void onResponse(Call<VoteResponse> call, Response<VoteResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                    // التحديث الفوري
                    ratingAdapter.submitList(response.body().updatedRatings);
                } else {
                    Toast.makeText(context, "فشل التصويت", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<VoteResponse> call, Throwable t) {
                Toast.makeText(context, "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The outline icon is set first, so a check icon from an earlier state is cleared while the
     * request runs. Only a successful reply with isInLibrary true and a non-empty types list turns
     * it into the check icon. A non-2xx reply leaves the outline icon. The method is also called
     * again after the list manager reports a change.
     */
    private void checkLibraryStatusAndUpdateIcon() {
        String token = FirebaseAuthManager.getUserToken(ContentActivtiy.this);
        if (token == null) {
            binding.addicon.setImageResource(R.drawable.revde);
            return;
        }

        // نضع أيقونة الإضافة (غير ممتلئة) كحالة مبدئية
        binding.addicon.setImageResource(R.drawable.revde);

        // The id is sent as a string because checkLibrary takes a String.
        libraryViewModel.checkLibrary(token, String.valueOf(contentId), new Callback<UserLibraryCheckResponse>() {
            @Override
            public void onResponse(Call<UserLibraryCheckResponse> call, Response<UserLibraryCheckResponse> response) {
                // ✅ فحص هام جداً لمنع الانهيار
                if (isFinishing() || isDestroyed() || binding == null) return;

                // This runs only after the liveness guard above, so a reply that arrives after the
                // screen closed changes nothing.
                if (response.isSuccessful() && response.body() != null) {
                    UserLibraryCheckResponse data = response.body();

                    // ✅ التحقق هل المحتوى موجود في المكتبة؟
                    if (data.isInLibrary() && data.getTypes() != null && !data.getTypes().isEmpty()) {
                        // وضع أيقونة "علامة الصح"
                        binding.addicon.setImageResource(R.drawable.check);
                    } else {
                        // وضع أيقونة "زائد"
                        binding.addicon.setImageResource(R.drawable.revde);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLibraryCheckResponse> call, Throwable t) {
                Log.e("LibraryCheck", "Error: " + t.getMessage());
                if (binding != null) {
                    binding.addicon.setImageResource(R.drawable.revde);
                }
            }
        });
    }


    /**
     * Reuses one TmdbRatingManager. The container is shown only when voteCount is above 0, and any
     * error hides it.
     */
    private void fetchAndShowTmdbRating(String type, String tmdbId) {
        if (tmdbManager == null) {
            tmdbManager = new TmdbRatingManager();
        }

        // The score is formatted with Locale.ENGLISH so it keeps a dot and Latin digits whatever
        // the device locale. For example, 7.46 becomes "7.5". formatVotes turns the raw count into
        // the vote label.
        tmdbManager.getRating(type, tmdbId, new TmdbRatingManager.TmdbCallback() {
            @Override
            public void onSuccess(double rating, int voteCount) {
                // التحقق من أن الـ View لا يزال موجوداً (لتجنب الأخطاء عند إغلاق الشاشة)
                if (binding == null) return;

                // إظهار الحاوية فقط إذا كان هناك تقييم وعدد أصوات
                if (voteCount > 0) {
                    // A score reported with 0 votes takes the else branch and is hidden rather
                    // than shown as a bare number.
                    binding.ratingContainer.setVisibility(View.VISIBLE);

                    // 1. تحديث التقييم الرقمي
                    binding.textTmdbRate.setText(String.format(Locale.ENGLISH, "%.1f", rating));

                    // 2. تحديث عدد الأصوات
                    binding.textVoteCount.setText(TmdbRatingManager.formatVotes(voteCount));

                } else {
                    binding.ratingContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
                if (binding != null) {
                    binding.ratingContainer.setVisibility(View.GONE);
                }
                Log.e("TMDB_API", "Error: " + error);
            }
        });
    }
    /**
     * Two observers. Details drive the whole UI build. Episodes only refresh allEpisodesList.
     */
    private void observeData() {
        viewModel.getVideoData().observe(this, response -> {
            // A null response hides the progress bar but leaves the scroll content hidden, so the
            // screen shows only the failure toast.
            if (response != null) {
                binding.progressBar.setVisibility(View.GONE);
                binding.contentScroll.setVisibility(View.VISIBLE);
                setupUI(response);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "Failed to load content details.", Toast.LENGTH_SHORT).show();
            }
        });

        // Observe episodes here.
        viewModel.getEpisodeData().observe(this, response -> {
            // A null response or null data becomes an empty list, so a failed episode load empties
            // allEpisodesList rather than keeping the previous season.
            binding.progressBar.setVisibility(View.GONE);
            List<Episode> newEpisodes = (response != null && response.getData() != null) ? response.getData() : Collections.emptyList();

            // Add episodes to master list for later use by the download method.
            allEpisodesList.clear();
            // The list is cleared and refilled rather than reassigned, so the field keeps the same
            // list object.
            allEpisodesList.addAll(newEpisodes);
        });
    }

    /* ===================== UI SETUP ===================== */

    private void setupUI(VideoDetailResponse content) {
        // binding is null after onDestroy, so a late emission builds nothing.
        if (binding != null) {
            bindStaticContent(content);
            setupActionButtons(content);
            setupContentRatings(content);
            // getTmdbid is turned into a string because the rating manager takes the id as a
            // String.
            String tmdbId = String.valueOf(content.getTmdbid());
            fetchAndShowTmdbRating(content.getType(), tmdbId);

                 // Related titles are shown only when the list is non-empty. Tapping one opens its
                 // own content page through MainActivity.openContentPage.
                 if (content.getRecommendations() != null && !content.getRecommendations().isEmpty()) {
                VideoAdapter relatedAdapter = new VideoAdapter(this, content.getRecommendations(),

                        video -> MainActivity.openContentPage(video.getVideoId(), this));

                binding.similarContentRv.setAdapter(relatedAdapter);
                // Keeps up to 20 off-screen item views so they are not rebound while scrolling the
                // horizontal list.
                binding.similarContentRv.setItemViewCacheSize(20);
                binding.similarContentRv.setDrawingCacheEnabled(true);

            }
        }
  }

    /**
     * Fills every read-only field from one details response and sets up the description, tags and
     * categories lists. It runs once per details emission.
     */
    private void bindStaticContent(VideoDetailResponse content) {
        // Close button listener.
        binding.buttonClose.setOnClickListener(v -> finish());
        // Load images.
        Glide.with(this).load(content.getBackgroundUrl()).placeholder(R.color.shimmer_background).into(binding.imageContentThumbnail);
        Glide.with(this).load(content.getPosterUrl()).placeholder(R.color.shimmer_background).into(binding.imageContentPoster);
        // Set text data.
        binding.textTitle.setText(content.getTitle());

        binding.textYear.setText(content.getYear());
        // The first count comes from the details response. For example, 0 gives the "no
        // recommendations" text and 12 gives "12" followed by the word for recommendation.
        int totalRecommendations = content.getRecommendations_count();
        String recommendationText;

        if (totalRecommendations == 0) {
            recommendationText = "لا توصيات";
        } else {
            recommendationText = totalRecommendations + " توصية";
        }

        binding.tawsiatext.setText(recommendationText);
        // checktawsia then asks the server for the live count and this user's state, and
        // overwrites the label and icon. This happens only when signed in and while the screen is
        // still alive.
        checktawsia(this, libraryViewModel, String.valueOf(content.getId()),
                () -> isFinishing() || isDestroyed() || binding == null, binding.tawsiatext, binding.votedicon);
        String status = content.getStatusText();
        String parent = content.getVideoParent();

        // The same text view shows the series status for series and the video quality for anything
        // else. Its visibility is changed only in the series branch.
        if ("series".equals(content.getType())) {
            binding.textStatus.setVisibility(View.VISIBLE);
            binding.textStatus.setText(status);
        } else {
            binding.textStatus.setText(content.getVideoQuality());
        }

        // The parent label is hidden for a null or empty value and shown otherwise.
        if (parent == null || parent.isEmpty()) {
            binding.textParent.setVisibility(View.GONE);
        } else {
            binding.textParent.setVisibility(View.VISIBLE);
            binding.textParent.setText(parent);
        }

        // Sets the type label to series or film. The download button visibility is set in both
        // branches.
        if ("series".equals(content.getType())) {
            binding.textType.setText("مسلسل");
            binding.buttonDownload.setVisibility(View.GONE);
        } else {
            binding.textType.setText("فيلم");
            binding.buttonDownload.setVisibility(View.GONE);
        }

        // A new tag adapter is created on each bind and attached to the tags list with a
        // horizontal layout.
        tagAdapter = new TagAdapter();
        RecyclerView tagsRecyclerView = findViewById(R.id.tags_recycler_view);

        // إعداد الـ RecyclerView للعرض الأفقي
        tagsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsRecyclerView.setAdapter(tagAdapter);


        // Tags arrive as one comma-separated string. For example, " drama, ,action " becomes
        // ["drama", "action"] because each piece is trimmed and empty pieces are dropped.
        String tagsFromApi = content.getTags();
        if (tagsFromApi != null && !tagsFromApi.trim().isEmpty()) {
            // 1. قم بتقسيم النص بناءً على الفاصلة
            String[] tagsArray = tagsFromApi.split(",");

            // 2. قم بتنظيف كل وسم (إزالة المسافات الزائدة)
            List<String> tagsList = new ArrayList<>();
            for (String tag : tagsArray) {
                String trimmedTag = tag.trim(); // إزالة المسافات من البداية والنهاية
                if (!trimmedTag.isEmpty()) {   // تجاهل المسافات الزائدة ولا تضيف وسمًا فارغًا
                    tagsList.add(trimmedTag);
                }
            }

            tagAdapter.submitList(tagsList);
        } else {
            // في حالة عدم وجود وسوم، نعرض رسالة بديلة
            List<String> emptyList = new ArrayList<>();
            // A null or blank tag string still shows one chip, holding the no-tags placeholder.
            emptyList.add("لا توجد وسوم");
            tagAdapter.submitList(emptyList);
        }
        // The note view is made visible only when the note is non-empty. Otherwise its visibility
        // is left as the layout set it.
        String note = content.getVideo_note();
        if (note != null && !note.isEmpty()) {
            binding.textContentTitle.setText(note);
            binding.textContentTitle.setVisibility(View.VISIBLE);
        }
        // The description is set first, and makeTextViewResizable then tags the view with this
        // full text and collapses it to 4 lines with an inline link.
        TextView tvDescription = findViewById(R.id.text_description);
        TextView btnReadMore = findViewById(R.id.read_more);
        tvDescription.setText(content.getDescription());
        // اجعل النص قابلاً للتوسيع
        makeTextViewResizable(tvDescription, 4, false);

        // The categories list is shown with the given items, or hidden when the list is null or
        // empty.
        List<category> categories = content.getCategories();

        if (categories != null && !categories.isEmpty()) {
            // **(مهم)** تأكد من أن الـ RecyclerView مرئي.

            binding.categoriesRecyclerView.setVisibility(View.VISIBLE);

            // قم بتمرير قائمة التصنيفات إلى الـ Adapter الخاص بك

            categoryAdapter.setCategories(categories);
        } else {
            // إذا كانت القائمة فارغة أو null، قم بإخفاء الـ RecyclerView

            binding.categoriesRecyclerView.setVisibility(View.GONE);
        }


            // The separate read-more button switches maxLines between 4 and Integer.MAX_VALUE and
            // flips its label. It keeps its state in isDescriptionExpanded.
            btnReadMore.setOnClickListener(v -> {
                if (isDescriptionExpanded) {
                    // إذا كان النص موسعاً، قم بتقليص العرض
                    tvDescription.setMaxLines(4); // العودة إلى 4 أسطر
                    btnReadMore.setText("قراءة المزيد");
                    isDescriptionExpanded = false;
                } else {
                    // إذا كان النص مقلصاً، قم بتوسيع العرض لإظهار الكل
                    tvDescription.setMaxLines(Integer.MAX_VALUE);
                    btnReadMore.setText("قراءة أقل");
                    isDescriptionExpanded = true;
                }
            });
        }

    /* ===================== CLICK HANDLING ===================== */

    private void setupActionButtons(VideoDetailResponse content) {

        // Wires the download, report, library, recommendation, comment and share buttons. Most of
        // them call static helpers with this activity as the context.
        binding.buttonDownload.setOnClickListener(v -> onDownloadClicked(content));

        binding.buttonAlert.setOnClickListener(v -> showReportBottomSheet(this, contentId));

        // The library button is shown only to a signed-in user. Its click is still wrapped in
        // requireAuth.
        binding.buttonLibrary.setVisibility(FirebaseAuthManager.getUserToken(ContentActivtiy.this) != null ? View.VISIBLE : View.GONE);

        binding.buttonLibrary.setOnClickListener(v -> {
            requireAuth(this, () -> {
                // When the list manager reports a change, the icon is re-read from the server with
                // checkLibraryStatusAndUpdateIcon rather than set from isInAnyList.
                AddToMyListManager listManager = new AddToMyListManager(this, new AddToMyListManager.OnListToggleListener() {
                    @Override
                    public void onListStatusChanged(boolean isInAnyList) {
                        checkLibraryStatusAndUpdateIcon();
                    }
                });
                listManager.show(String.valueOf(contentId));
            });
        });

        // The toggle is passed a liveness supplier, so its reply and the follow-up count refresh
        // are ignored once this screen is finishing, destroyed, or has released its binding.
        binding.buttontawsia.setOnClickListener(v -> {

            requireAuth(this, () -> {

                toggletawsia(this, libraryViewModel, String.valueOf(content.getId()),
                        () -> isFinishing() || isDestroyed() || binding == null, binding.tawsiatext, binding.votedicon);

            });
        });      binding.commentbtn.setOnClickListener(v -> {

            // Opens the comments screen for this content id, passed as a string, only when signed
            // in.
            requireAuth(this, () -> {

                Intent i = CommentActivity.newIntent(this,

                        String.valueOf(content.getId()));

                startActivity(i);

            });
        });
            // Sharing needs no sign-in.
            binding.sharwbtn.setOnClickListener(v ->{
                Share(this, String.valueOf(content.getId()),content.getType());
            });
    }

    /**
     * Routes by type, ignoring case. A series opens EpisodesActivity with its display extras. A
     * movie is wrapped as a one-item episode list for SingleEpisodeActivity. Any other type only
     * shows a toast.
     */
    private void onPlayClicked(VideoDetailResponse content) {
        if ("series".equalsIgnoreCase(content.getType())) {

            Intent intent = new Intent(this, EpisodesActivity.class);
            intent.putExtra("series_id", content.getId());
            intent.putExtra("series_title", content.getTitle());
            intent.putExtra("series_image", content.getBackgroundUrl());
            intent.putExtra("series_year", content.getYear());
            intent.putExtra("video_detail_response", content);

            // Defaults to the one-season label when the seasons list is null or empty. Otherwise
            // formatSeasonCount picks the wording for the list size.
            String seasonsText = "موسم واحد"; // قيمة افتراضية

            if (content.getSeasons() != null && !content.getSeasons().isEmpty()) {
                int seasonCount = content.getSeasons().size();
                seasonsText = formatSeasonCount(seasonCount);
            }

            intent.putExtra("series_seasons", seasonsText);
            intent.putExtra("series_status", content.getVideoParent());
            startActivity(intent);


        } else if ("movie".equalsIgnoreCase(content.getType())) {

            // --- التحقق من وجود سيرفرات قبل الانتقال ---
            if (content.getServers() == null || content.getServers().isEmpty()) {
                // A movie without servers stops here, so the player screen is never opened with
                // nothing to play.
                Toast.makeText(this, "لا توجد سيرفرات متاحة لهذا الفيلم", Toast.LENGTH_SHORT).show();
                return; // الخروج من الدالة إذا لم تكن هناك سيرفرات
            }

            // The movie is dressed as season "1", episode 1 and carries the movie's own id, title
            // and servers, so the episode player can treat it like a series item.
            Episode movieAsEpisode = new Episode();
            movieAsEpisode.setId(content.getId());
            movieAsEpisode.setTitle(content.getTitle());
            movieAsEpisode.setServers(content.getServers());
            movieAsEpisode.setSeason_number("1");
            movieAsEpisode.setEpisodeNumber(1);

            List<Episode> singleEpisodeList = new ArrayList<>();
            singleEpisodeList.add(movieAsEpisode);

            Intent intent = new Intent(this, SingleEpisodeActivity.class);
            // The cast to ArrayList selects putExtra's Serializable overload, because the declared
            // List type is not Serializable.
            intent.putExtra("episodes_list", (ArrayList<Episode>) singleEpisodeList);
            intent.putExtra("initial_position", 0);
            intent.putExtra("series_title", content.getTitle());
            intent.putExtra("series_id", content.getId());
            intent.putExtra("video_type", content.getType());
            intent.putExtra("video_detail_response",content);
            startActivity(intent);

        } else {
            Toast.makeText(this, "نوع المحتوى غير مدعوم", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Picks the Arabic grammatical number form. 1 gives the singular phrase and 2 the dual word. 3
     * to 10 give the number with the plural form, for example "5 مواسم". Everything else,
     * including 0 and 11 upward, gives the number with the accusative singular, for example "12
     * موسماً".
     */
    private String formatSeasonCount(int seasonCount) {
        if (seasonCount == 1) {
            return "موسم واحد";
        } else if (seasonCount == 2) {
            return "موسمان";
        } else if (seasonCount >= 3 && seasonCount <= 10) {
            return seasonCount + " مواسم";
        } else {
            return seasonCount + " موسماً";
        }
    }

    /**
     * The daily limit is checked before anything else. A signed-in user whose continue-watching
     * record is an episode gets that episode, when it is among the loaded episodes. Otherwise a
     * series falls back to its first loaded episode and a movie to its own server list.
     */
    private void onDownloadClicked(VideoDetailResponse content) {

        // This check happens before any permission request, so a user at the limit sees no
        // permission dialog.
        if (!canDownloadToday()) {

            showDailyLimitDialog();

            return;

        }

        // Check for last watch episode data from HomeViewModel.

        ContinueVIDEOResponse lastWatchData = homeViewModel.getcontinueVideoData().getValue();

        // The continue-watching value is read as it stands. If the lookup from fetchInitialData
        // has not finished, it is null and the fallback below is used.
        if (FirebaseAuthManager.getUserToken(this) != null && lastWatchData != null && "episode".equalsIgnoreCase(lastWatchData.getType())) {

            // getInfo is dereferenced without a null check, so an episode-type record is expected
            // to carry its info object.
            int episodeIdToDownload = lastWatchData.getInfo().getEpisodeId();

            // The match is made only against the episodes currently loaded. For example, a
            // last-watched id of 42 that is not in the loaded list falls through to the series or
            // movie branch.
            Episode episodeToDownload = findEpisodeById(episodeIdToDownload);

            if (episodeToDownload != null) {

                Toast.makeText(this, "سيتم تحميل آخر حلقة شاهدتها", Toast.LENGTH_SHORT).show();

                initiateDownloadProcess(episodeToDownload, content);

                return;

            }

        }

        // For a series, the first item in allEpisodesList is taken in server order. An empty list
        // shows the no-episodes toast.
        if ("series".equalsIgnoreCase(content.getType())) {

            Episode firstEpisode = findFirstAvailableEpisode();

            if (firstEpisode != null) {

                initiateDownloadProcess(firstEpisode, content);

            } else {

                Toast.makeText(this, "لا توجد حلقات متاحة للتحميل.", Toast.LENGTH_SHORT).show();

            }

        } else {

            // For a movie, the episode object carries only the server list, which is all that
            // startMovieDownload reads from it.
            if (content.getServers() == null || content.getServers().isEmpty()) {

                Toast.makeText(this, "لا توجد روابط تحميل متاحة.", Toast.LENGTH_SHORT).show();

                return;

            }

            Episode movieAsEpisode = new Episode();

            movieAsEpisode.setServers(content.getServers());

            initiateDownloadProcess(movieAsEpisode, content);

        }

    }


    // Helper method to find an episode by its ID from the full list.

    private Episode findEpisodeById(int episodeId) {
        // Linear scan that returns the first episode whose id equals the argument, or null when
        // none does.
        if (allEpisodesList == null) {
            return null;

        }

        // Ids are compared with ==, so getId is expected to return a primitive.
        for (Episode episode : allEpisodesList) {

            if (episode.getId() == episodeId) {

                return episode;

            }

        }

        return null;

    }

    // Logic to play an episode through the servers manager.

    private void onEpisodeClicked(Episode episode, VideoDetailResponse series) {
        // Builds the player input for one episode. Only mp4 and backup servers are offered. For a
        // series, the full episode list is sent as JSON built on a worker thread. The chooser is
        // then opened on the UI thread.
        if (episode.getServers() == null || episode.getServers().isEmpty()) {
            Toast.makeText(this, " لا توجد اي سيرفرات متاحة للمشاهدة", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1. نقوم بتصفية قائمة السيرفرات لتقبل mp4 بالإضافة إلى backup
        List<Server> filteredServers = new ArrayList<>();
        // Types are compared ignoring case, so "MP4" and "Backup" are kept too. An episode whose
        // servers are all of other types gets the no-link toast below.
        for (Server server : episode.getServers()) {
            // نتحقق أولاً أن النوع "mp4" وإذا لم يكن كذلك، نتحقق أنه "backup"
            if ("mp4".equalsIgnoreCase(server.getType()) || "backup".equalsIgnoreCase(server.getType())) {
                filteredServers.add(server);
            }
        }

        // 2. بعد التصفية، نتحقق إذا كانت القائمة المفلترة فارغة
        if (filteredServers.isEmpty()) {
            Toast.makeText(this, "الحلقة لا تتوفر على رابط مشاهدة", Toast.LENGTH_SHORT).show();
            return; // الخروج من الدالة إذا لم تكن هناك سيرفرات صالحة
        }

        // 3. إذا كانت هناك سيرفرات صالحة، نستمر في التنفيذ بالروابط المفلترة
        Executors.newSingleThreadExecutor().execute(() -> {

            // The JSON is built off the main thread, then the result is handed back through
            // runOnUiThread.
            try {
                // Non-series content sends an empty JSON array, so the player gets no episode list
                // to move through.
                String episodesDataJson = "[]";
                if ("series".equals(series.getType())) {
                    JSONArray episodesJson = buildEpisodesJson(allEpisodesList);
                    episodesDataJson = episodesJson.toString();
                }

                // A final copy is needed because the lambda below cannot capture the reassigned
                // local.
                String finalEpisodesDataJson = episodesDataJson;
                runOnUiThread(() -> {

                    String videoTitle;

                    if ("series".equals(series.getType())) {

                        // For example, title "X", season "2" and episode 5 give "X - الموسم 2 -
                        // الحلقة 5".
                        videoTitle = series.getTitle() + " - الموسم " + episode.getSeason_number() + " - الحلقة " + episode.getEpisodeNumber();

                    } else {

                        videoTitle = series.getTitle();

                    }

                    // indexOf uses Episode.equals, so it returns -1 when this episode object is
                    // not in allEpisodesList.
                    int currentEpisodeIndex = allEpisodesList.indexOf(episode);

                    // 4. نمرر قائمة السيرفرات المفلترة إلى مدير السيرفرات
                    new ServersManager(this).show(

                            filteredServers, // <-- استخدام القائمة المفلترة هنا
                            videoTitle,

                            series.getType(),

                            String.valueOf(episode.getId()),

                            String.valueOf(contentId),

                            episode.getSeasonId(),

                            finalEpisodesDataJson,

                            currentEpisodeIndex,

                            false

                    );

                });

            } catch (Exception e) {

                Log.e(TAG, "Error preparing data for player: " + e.getMessage(), e);

                runOnUiThread(() -> Toast.makeText(this, "Error preparing data.", Toast.LENGTH_SHORT).show());

            }

        });

    }


    /**
     * Serialises each episode as {id, season, episode, title, servers}. servers lists {name, url}
     * pairs and includes only mp4 servers, not the backup ones accepted in onEpisodeClicked. An
     * episode with null servers gets an empty servers array.
     */
    private JSONArray buildEpisodesJson(List<Episode> allEpisodes) throws JSONException {

        JSONArray episodesArray = new JSONArray();

        for (Episode episode : allEpisodes) {

            JSONObject episodeJson = new JSONObject();

            episodeJson.put("id", episode.getId());

            episodeJson.put("season", episode.getSeason_number());

            episodeJson.put("episode", episode.getEpisodeNumber());

            episodeJson.put("title", episode.getTitle());

            JSONArray serversJson = new JSONArray();

            if (episode.getServers() != null) {

                for (Server server : episode.getServers()) {

                    // Only MP4 servers are included.

                    if ("mp4".equalsIgnoreCase(server.getType())) {

                        JSONObject serverJson = new JSONObject();

                        serverJson.put("name", server.getLabel());

                        serverJson.put("url", server.getUrl());

                        serversJson.put(serverJson);

                    }

                }

            }

            episodeJson.put("servers", serversJson);

            episodesArray.put(episodeJson);

        }

        return episodesArray;

    }

    // A master method to handle the entire download initiation flow.

    private void initiateDownloadProcess(Episode episodeToDownload, VideoDetailResponse series) {

        // The limit is checked again here because this method is also re-entered from
        // onRequestPermissionsResult, after the first check in onDownloadClicked.
        if (!canDownloadToday()) {

            showDailyLimitDialog();

            return;

        }


        // First check for all necessary permissions.

        boolean hasPermissions = checkAndRequestDownloadPermissions();


        // checkAndRequestDownloadPermissions starts the system request as a side effect whenever
        // it returns false. The result arrives later in onRequestPermissionsResult.
        if (hasPermissions) {
            // If permissions are granted, start download.

            startMovieDownload(episodeToDownload, series);

        } else {

            // If permissions are not granted, store the data until they are.

            this.pendingEpisodeDownload = episodeToDownload;

            // The download is parked here and resumed from onRequestPermissionsResult once every
            // requested permission is granted.
            this.pendingContentDownload = series;

            Toast.makeText(this, "Storage permission is required to download files.", Toast.LENGTH_LONG).show();

        }

    }


    // The method to start the download.

    private void startMovieDownload(Episode movieAsEpisode, VideoDetailResponse series) {

        // التحقق من أن قائمة السيرفرات ليست فارغة

        if (movieAsEpisode.getServers() == null || movieAsEpisode.getServers().isEmpty()) {

            Toast.makeText(this, "لا يوجد رابط تحميل.", Toast.LENGTH_SHORT).show();

            return; // الخروج من الدالة إذا لم تكن هناك سيرفرات

        }

        // Only servers typed "backup", ignoring case, are offered for download. For example, a
        // list of mp4, backup and backup gives a sheet with two entries.
        List<Server> backupServers = new ArrayList<>();

        for (Server server : movieAsEpisode.getServers()) {

            if ("backup".equalsIgnoreCase(server.getType())) { // فقط سيرفرات "backup" للتحميل

                backupServers.add(server);

            }

        }

        if (backupServers.isEmpty()) {

            Toast.makeText(this, "لا يوجد روابط تحميل متاحة.", Toast.LENGTH_SHORT).show();

            return;

        }

        // The sheet lists the backup servers and calls back with the chosen value.
        ServerSelectionBottomSheet bottomSheet = new ServerSelectionBottomSheet(this, backupServers);

        // Nothing is counted until the user picks a server, so closing the sheet uses none of the
        // daily quota.
        bottomSheet.show(serverName -> {

            // The count goes up by one before the download starts. It is raised here only, and
            // reset only in canDownloadToday.
            incrementDownloadCount(1);

            // Only the chosen server value and the content object are passed on, with an empty
            // map. The episode argument served only to supply the server list.
            DownloadManage.getInstance(this).startMovieDownload(serverName, new HashMap<>(), series);

        });

    }


    // Permission check handles both Android 13+ and older versions.

    private boolean checkAndRequestDownloadPermissions() {

        // Android 13 and later (TIRAMISU) need notification and video-read permissions. Older
        // versions need write access to external storage. Only permissions not yet granted are
        // requested.
        List<String> permissionsNeeded = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS);

            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                permissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);

            }

        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

        }

        // Returns true only when nothing is missing. A false result means a system dialog was
        // started and the answer will come asynchronously.
        if (!permissionsNeeded.isEmpty()) {

            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), DOWNLOAD_PERMISSION_REQUEST_CODE);

            return false;

        }

        return true;

    }


    // Handle permission result.

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Other request codes are passed to the superclass and otherwise ignored here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == DOWNLOAD_PERMISSION_REQUEST_CODE) {

            // A single denied entry makes allGranted false. An empty grantResults array leaves it
            // true, so the pending download goes back through initiateDownloadProcess, which
            // checks the permissions again.
            boolean allGranted = true;

            for (int result : grantResults) {

                if (result != PackageManager.PERMISSION_GRANTED) {

                    allGranted = false;

                    break;

                }

            }

            // Both pending values must be set for the retry to run. A full grant with nothing
            // pending does nothing.
            if (allGranted && this.pendingEpisodeDownload != null && this.pendingContentDownload != null) {

                // All permissions granted, proceed with the download.

                initiateDownloadProcess(pendingEpisodeDownload, pendingContentDownload);

            } else if (!allGranted) {

                Toast.makeText(this, "Permission denied. Cannot download file.", Toast.LENGTH_SHORT).show();

            }

            // Reset the pending data.

            this.pendingEpisodeDownload = null;

            // The pending pair is cleared in every outcome for this request code, after the retry
            // call above.
            this.pendingContentDownload = null;

        }

    }


    /**
     * Static, so any activity can open it. The send button is wired only when both the text field
     * and the button are found. The dialog dismisses right after the report is queued, without
     * waiting for the server.
     */
    public static void showReportBottomSheet(Activity activity, long videoId) {
        BottomSheetDialog reportDialog = new BottomSheetDialog(activity);
        reportDialog.setContentView(R.layout.bottom_sheet_report);

        EditText editText = reportDialog.findViewById(R.id.editTextReport);
        Button btnSend = reportDialog.findViewById(R.id.buttonSendReport);

        if (btnSend != null && editText != null) {
            // The text is trimmed before it is checked. For example, "bad link" has 8 characters
            // and is rejected, while "video will not start" passes.
            btnSend.setOnClickListener(v -> {
                String reportText = editText.getText().toString().trim();

                // 1. التحقق من أن الحقل ليس فارغاً
                if (reportText.isEmpty()) {
                    Toast.makeText(activity, "الرجاء كتابة تقرير أو وصف للمشكلة", Toast.LENGTH_SHORT).show();
                    return; // إيقاف التنفيذ
                }

                // 2. التحقق من أن الرسالة ليست قصيرة جداً
                if (reportText.length() < 10) { // أقل من 10 أحرف
                    Toast.makeText(activity, "الرسالة قصيرة جدا، يجب أن تكون 10 أحرف على الأقل", Toast.LENGTH_SHORT).show();
                    return; // إيقاف التنفيذ
                }

                // إذا نجح الفحص، استدع دالة الإرسال وأغلق النافذة
                sendReport(activity, videoId, reportText);
                // The dialog closes as soon as sendReport returns. Any result toast is posted
                // later through runOnUiThread.
                reportDialog.dismiss();
            });
        }

        reportDialog.show();
    }

    /**
     * Needs server_url and api_key from app_prefs plus a user token. If any of the three is
     * missing, it shows the sign-in toast and sends nothing. It posts {video_id, report_text} as
     * JSON to serverUrl + "/api/reports".
     */
    private static void sendReport(Activity activity, long videoId, String reportText) {
        SharedPreferences prefs = activity.getSharedPreferences("app_prefs", MODE_PRIVATE);
        String serverUrl = prefs.getString("server_url", null);
        String apiKey = prefs.getString("api_key", null);
        String token = FirebaseAuthManager.getUserToken(activity);

        // It posts to the UI thread, so the toast works even when called from a worker thread.
        if (serverUrl == null || apiKey == null || token == null) {
            activity.runOnUiThread(() -> Toast.makeText(activity, "سجل الدخول اولا.", Toast.LENGTH_SHORT).show());
            return;
        }

        // The media type declares UTF-8, so Arabic report text is sent as UTF-8 bytes.
        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        // Build the payload with JSONObject so the report text is escaped properly.
        JSONObject payload = new JSONObject();
        try {
            payload.put("video_id", videoId);
            payload.put("report_text", reportText);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to build report", e);
            return;
        }
        String json = payload.toString();
        // Uses the RequestBody.create(String, MediaType) argument order of OkHttp 4.
        RequestBody body = RequestBody.create(json, JSON);

        // The request carries two credentials: the API key header and the user's bearer token.
        Request request = new Request.Builder()
                .url(serverUrl + "/api/reports")
                .addHeader("X-API-KEY", apiKey)
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        // OkHttp runs these callbacks on its own threads, so every toast is posted back with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                Log.e(TAG, "Failed to send report", e);
                activity.runOnUiThread(() -> Toast.makeText(activity, "Failed to send report.", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
                // A successful reply shows no toast. A non-2xx reply logs the status code and body
                // text, then shows an error toast.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Server error on report: " + response.code() + " " + response.body().string());
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Error sending report.", Toast.LENGTH_SHORT).show());
                }
                // Closing the response frees its connection in both branches.
                response.close();
            }
        });
    }


    /**
     * Toggles the signed-in user's recommendation of a title, then shows its count and icon in the
     * given views unless the screen is gone; shared with DetailsFragment.
     */
    public static void toggletawsia(Context context, LibraryViewModel libraryViewModel, String videoId,
                                    BooleanSupplier gone, TextView countView, ImageView iconView) {
        // Does nothing without a token.
        String token = FirebaseAuthManager.getUserToken(context);
        if (token == null) return;

        libraryViewModel.toggletawsia(token, videoId, new Callback<ToggleResponse>() {
            @Override
            public void onResponse(Call<ToggleResponse> call, Response<ToggleResponse> response) {
                // A reply that arrives after the caller's screen is gone is dropped before any
                // view is touched.
                if (gone.getAsBoolean()) return;

                if (response.isSuccessful() && response.body() != null) {
                    // توست ستايلي ديناميكي
                    if ("removed".equals(response.body().getStatus())) {
                        // The server's status string picks the toast: "removed" means the
                        // recommendation was withdrawn, and any other value is taken as added.
                        MyApp.getInstance().showCustomToast("تم إزالة التوصية", R.drawable.star);

                    } else {
                        MyApp.getInstance().showCustomToast("تم التوصية", R.drawable.starfill);

                    }
                    // The count and icon are refreshed with a second call rather than read from
                    // the toggle reply. The same liveness supplier guards that reply too.
                    checktawsia(context, libraryViewModel, videoId, gone, countView, iconView);
                }
            }

            @Override
            public void onFailure(Call<ToggleResponse> call, Throwable t) {
                Log.e(TAG, "Error toggling recommendation: " + t.getMessage());
            }
        });
    }

    /**
     * Fetches this user's recommendation state and the total count. It writes them into the given
     * views unless the caller reports itself gone. A non-2xx reply or a failure leaves the views
     * as they were.
     */
    public static void checktawsia(Context context, LibraryViewModel libraryViewModel, String videoId,
                                   BooleanSupplier gone, TextView countView, ImageView iconView) {
        String token = FirebaseAuthManager.getUserToken(context);
        if (token == null) return;

        // Does nothing without a token, so a signed-out user keeps the count from the details
        // response.
        libraryViewModel.checkRecommendation(token, videoId, new Callback<recommendationsResponse>() {
            @Override
            public void onResponse(Call<recommendationsResponse> call, Response<recommendationsResponse> response) {
                if (gone.getAsBoolean()) return;

                if (response.isSuccessful() && response.body() != null) {
                    recommendationsResponse data = response.body();
                    // Uses the same label rule as bindStaticContent. For example, 0 gives the
                    // no-recommendations text and 3 gives "3 توصية".
                    int count = data.getTotal_recommendations();
                    String text;
                    if (count == 0) {
                        text = "لا توصيات";
                    } else {
                        text = count + " توصية";
                    }
                    countView.setText(text);
                    // The icon is filled when the user has recommended this item and outlined
                    // otherwise.
                    iconView.setImageResource(data.isIs_recommended() ? R.drawable.tawsiafill : R.drawable.tawsia);

                }
            }

            @Override
            public void onFailure(Call<recommendationsResponse> call, Throwable t) {
                Log.e(TAG, "Error checking recommendation status: " + t.getMessage());
            }
        });
    }
    /**
     * Shares plain text through the system chooser. The text is the site base URL from the
     * main_site_url preference, or the built-in default when that preference is unset.
     */
    public static void Share(Context context, String videoId ,String type){
        String baseUrl = getPref(context, "main_site_url", "https://main-site.example");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, baseUrl);
        context.startActivity(Intent.createChooser(intent, "مشاركة عبر"));
    }

    /* ===================== UTILITIES ===================== */

    private void setupWindow() {

        // On Android 11 (R) and later, content is laid out under the system bars, and the bars
        // come back briefly on a swipe. Older versions get the same edge-to-edge layout from
        // FLAG_LAYOUT_NO_LIMITS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            getWindow().setDecorFitsSystemWindows(false);

            getWindow().getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        } else {

            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }

        // A transparent status bar lets the backdrop image show behind it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * A null or empty list does nothing. Otherwise it stores the first season's id, shows the
     * progress bar, and asks for that season's episodes with arguments 1 and null. The episode
     * observer then hides the progress bar and refills allEpisodesList.
     */
    private void loadFirstSeason(List<Season> seasons) {
        if (seasons == null || seasons.isEmpty()) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        Season firstSeason = seasons.get(0);
        currentSeasonId = firstSeason.getId();
        viewModel.fetchEpisodesFromSeason(currentSeasonId, 1, null);
    }

    // Helper to find the first available episode (from the master list).

    private Episode findFirstAvailableEpisode() {
        // Returns the first episode in the order the server returned them, or null when none are
        // loaded.
        if (allEpisodesList != null && !allEpisodesList.isEmpty()) {
            return allEpisodesList.get(0);
        }

        return null;

    }


    /**
     * Runs the action at once when a token exists. Otherwise it opens LoginActivity and drops the
     * action, so the user has to tap again after signing in.
     */
    public static void requireAuth(Context context, Runnable action) {
        if (FirebaseAuthManager.getUserToken(context) != null) {
            action.run();
        } else {            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Reads a string from the app_prefs file, the same file that holds the server URL, API key and
     * download limit.
     */
    private static String getPref(Context context, String key, String def) {
        return context.getSharedPreferences("app_prefs", MODE_PRIVATE).getString(key, def);
    }

    /**
     * Switches a TextView between a cut-down text with a tappable "more" link and the full text
     * with a "less" link. Each tap calls this method again with canExpand flipped.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final boolean canExpand) {
        if (tv == null) {
            return;
        }

        // The first call stores the full text in the view's tag. Later calls read it from there,
        // because the view's own text becomes the shortened spannable.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }

        // Posted so it runs after layout, when getLineCount and getLayout reflect the real line
        // breaks.
        tv.post(new Runnable() {
            @Override
            public void run() {
                // تحقق من إمكانية التوسيع
                if (tv.getLineCount() <= maxLine && !canExpand) {
                    return;
                }

                // In collapsed mode, text that fits in maxLine lines returns early above and stays
                // untouched, with no link.
                final String originalText = tv.getTag().toString();
                final String actionText = canExpand ? "أقل" : "المزيد";

                // إعداد النص النهائي الذي سيتم عرضه
                String displayedText;
                // In expanded mode the full text gets " ..." and the "less" label appended.
                if (canExpand) {
                    // إذا كان في حالة التوسيع، اعرض النص كاملاً مع "أقل" في النهاية
                    displayedText = originalText + " ..." + actionText;
                } else {
                    // إذا كان في حالة التقليص، اعرض جزءاً من النص
                    final int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // Cuts the text where line maxLine ends, then drops actionText.length() + 4
                    // more characters to leave room for "... " and the label. With "المزيد" (6
                    // characters) and a fourth line ending at index 200, the kept prefix is 194
                    // characters. If the first maxLine lines hold fewer than 10 characters in
                    // total, the kept prefix is empty.
                    displayedText = originalText.substring(0, Math.max(0, lineEndIndex - (actionText.length() + 4))) +
                            "... " + // أضف علامة النقاط والمسافة
                            actionText;
                }

                final SpannableString ssb = new SpannableString(displayedText);

                // The clickable span covers only the trailing label, from displayedText.length() -
                // actionText.length() to the end.
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // عند الضغط، كرر الدالة لتغيير الحالة
                        makeTextViewResizable(tv, maxLine, !canExpand);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(tv.getResources().getColor(R.color.brand_red));
                        ds.setUnderlineText(false);
                    }
                }, displayedText.length() - actionText.length(), displayedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv.setText(ssb);
                // LinkMovementMethod is what makes the ClickableSpan respond to taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
    /**
     * Returns whether today's download count is still under the limit. For example, with the
     * default limit of 30, a count of 29 allows one more download and 30 refuses.
     */
    private boolean canDownloadToday() {

        SharedPreferences prefs = getSharedPreferences(PREF_DOWNLOADS, MODE_PRIVATE);

        // The day key uses the device's default locale and the current date. When it differs from
        // the stored key, the count is reset.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        String lastDate = prefs.getString(KEY_LAST_DATE, "");


        // On the first check of a new day, the stored day is replaced and the count is set to 0.
        // apply updates the in-memory preferences at once, so the read below already sees 0.
        if (!today.equals(lastDate)) {

            prefs.edit().putString(KEY_LAST_DATE, today).putInt(KEY_DOWNLOAD_COUNT, 0).apply();

        }


        int currentCount = prefs.getInt(KEY_DOWNLOAD_COUNT, 0);

        int dailyLimit = getDailyDownloadLimit();


        // The count is not raised here. Only incrementDownloadCount raises it, after a server is
        // chosen.
        return currentCount < dailyLimit;

    }

    /**
     * Read-modify-write on the stored count. For example, a stored 4 with amount 1 becomes 5. It
     * does not look at the stored day.
     */
    private void incrementDownloadCount(int amount) {

        SharedPreferences prefs = getSharedPreferences(PREF_DOWNLOADS, MODE_PRIVATE);

        int currentCount = prefs.getInt(KEY_DOWNLOAD_COUNT, 0);

        // apply writes to disk in the background, but the new value can be read at once.
        prefs.edit().putInt(KEY_DOWNLOAD_COUNT, currentCount + amount).apply();

        Log.d(TAG, "Download count incremented by " + amount + ". New count: " + (currentCount + amount));

    }


    /**
     * A modal dialog that cannot be cancelled and names the current limit. Only its OK button
     * closes it.
     */
    private void showDailyLimitDialog() {

        new AlertDialog.Builder(this).setTitle("حد التحميل اليومي").setMessage("لقد وصلت إلى الحد الأقصى للتحميلات اليوم (" + getDailyDownloadLimit() + "). جرب غداً.").setPositiveButton("موافق", (dialog, which) -> dialog.dismiss()).setCancelable(false).show();

    }


    /**
     * The limit comes from the daily_download_limit preference in app_prefs and defaults to 30
     * when the preference is unset.
     */
    private int getDailyDownloadLimit() {

        SharedPreferences appPrefs = getSharedPreferences("app_prefs", MODE_PRIVATE);

        return appPrefs.getInt("daily_download_limit", 30);

    }

    /**
     * Cancels the view model's pending calls, then releases the binding. The binding == null
     * checks in the async callbacks rely on this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.cancelAllCalls();
        }
        binding = null;
    }
}
