/*
 * Shows the comments of one content item page by page and lets the user post, reply to, edit,
 * delete, copy and like them. Fetched pages travel from loadComments through the view model's
 * commentsData LiveData to the observer, which merges them into commentList, the list the adapter
 * draws from. Posting reloads the first page, while editing, deleting and liking take their own
 * callbacks and patch commentList in place. currentPage, currentSort and isLoadingMore are shared
 * by the scroll listener, the observers and the sort dialog. Whether a send edits, replies or
 * posts depends on editingCommentId and replyingToCommentId.
 */
package com.norlaria.ui.details.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.adapters.CommentAdapter;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.models.Comment;
import com.norlaria.request.CommentRequest;
import com.norlaria.response.CommentListResponse;
import com.norlaria.response.CommentResponse;
import com.norlaria.response.ToggleResponse;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.tools.IOSDialog;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.EmojiTheming;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.recent.RecentEmojiManager;
import com.vanniktech.emoji.search.SearchEmojiManager;
import com.vanniktech.emoji.variant.VariantEmojiManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends BaseActivity {

    private CommentViewModel viewModel;
    private CommentAdapter adapter;

    /**
     * The same list object is handed to CommentAdapter, so it is only changed in place, and each
     * change must be followed by an adapter notify call.
     */
    private final List<Comment> commentList = new ArrayList<>();
    /**
     * Ids of the comments already in commentList. The observer appends a comment only when its id
     * is new, so overlapping pages never produce duplicate rows. It is cleared together with
     * commentList.
     */
    private final HashSet<Integer> loadedCommentIds = new HashSet<>();
    private RecyclerView commentRecycler;
    private LinearLayout replyingToContainer;
    private TextView replyingToText;

    /**
     * The page most recently requested. Observers read it to decide whether a response replaces
     * the list (page 1) or is appended to it; for example, after two scroll loads it is 3.
     */
    private int currentPage = 1;
    private final int perPage = 10;
    /**
     * Set by the scroll listener before it requests the next page and cleared when commentsData
     * emits, so repeated scroll events at the bottom do not request the same page again.
     */
    private boolean isLoadingMore = false;
    /**
     * The sort key sent with every fetch: "top" or "newest", set from the sort dialog.
     */
    private String currentSort = "top";

    /**
     * At most one of replyingToCommentId and editingCommentId is non-null at a time.
     * activateEditMode clears the reply id, the reply button clears the edit id, and
     * resetInputState clears both.
     */
    private Integer replyingToCommentId = null;
    private Integer editingCommentId = null;
    /**
     * Parsed with Integer.parseInt on every fetch and post, so it must be a decimal integer string
     * or those calls throw.
     */
    private String contentId;

    private EmojiEditText commentEditText;
    private ImageView sendButton;
    private ProgressBar loadingProgress;
    private ViewGroup rootView;

    private EmojiPopup emojiPopup;
    private BottomSheetDialog activeBottomSheetDialog;

    private static final String EXTRA_CONTENT_ID = "content_id";

    /**
     * onCreate finishes at once when this extra is missing.
     */
    public static Intent newIntent(Context context, String contentId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_fragment);

        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);

        contentId = getIntent().getStringExtra(EXTRA_CONTENT_ID);
        // Returning before any view setup means nothing is fetched and no listener is attached for
        // a missing id.
        if (contentId == null) {
            finish();
            return;
        }

        // The setup methods use the views and viewModel found here, so this order holds. The first
        // fetch runs only after the observers are registered.
        initializeViews();
        setupRecyclerView();
        setupObservers();
        setupSendButton();
        setupBackButton();

        loadComments(currentPage);
    }

    private void initializeViews() {
        rootView = findViewById(android.R.id.content);
        commentRecycler = findViewById(R.id.commentRecycler);
        loadingProgress = findViewById(R.id.loadingProgress);
        commentEditText = findViewById(R.id.comment_edit_text);
        sendButton = findViewById(R.id.send_button);
        replyingToContainer = findViewById(R.id.replyingToContainer);
        replyingToText = findViewById(R.id.replyingToText);

        // تأثيرات الإيموجي
        final int activeColor = ContextCompat.getColor(this, R.color.brand_red);
        final int inactiveColor = Color.parseColor("#AAAAAA");

        // The shown and dismiss listeners swap the emoji button between the tinted keyboard icon
        // and the grey emoji icon. The isDestroyed and isFinishing guard skips that once the
        // activity is going away.
        emojiPopup = new EmojiPopup(rootView, commentEditText,
                EmojiTheming.Companion.from(this),
                new RecentEmojiManager(this),
                new SearchEmojiManager(),
                new VariantEmojiManager(this),
                null, 0, 0,
                new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        if (!isDestroyed() && !isFinishing()) {
                            ImageView btnEmoji = findViewById(R.id.btn_emoji);
                            btnEmoji.setColorFilter(activeColor);
                            btnEmoji.setImageResource(R.drawable.keyboard);
                        }
                    }
                },
                null, null, null, null,
                new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        if (!isDestroyed() && !isFinishing()) {
                            ImageView btnEmoji = findViewById(R.id.btn_emoji);
                            btnEmoji.setColorFilter(inactiveColor);
                            btnEmoji.setImageResource(R.drawable.emoji);
                        }
                    }
                });

        findViewById(R.id.btn_emoji).setOnClickListener(v -> emojiPopup.toggle());
        findViewById(R.id.btn_sort).setOnClickListener(v -> showSortDialog());
        findViewById(R.id.cancelReply).setOnClickListener(v -> cancelReply());
    }

    private void showSortDialog() {
        // The positive button selects "top" and the negative one selects "newest"; both go through
        // updateSortType.
        new IOSDialog.Builder(this)
                .setTitle("ترتيب التعليقات")
                .setMessage("اختر طريقة العرض")
                .setPositiveButton("الأكثر شعبية", (dialog, which) -> {
                    updateSortType("top");
                    dialog.dismiss();
                })
                .setNegativeButton("الأحدث", (dialog, which) -> {
                    updateSortType("newest");
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Clears the list and the id set and restarts at page 1 before fetching, so rows in the old
     * order are not merged with the new ones. Picking the current sort again simply reloads.
     */
    private void updateSortType(String newSortType) {
        currentSort = newSortType;
        currentPage = 1;
        commentList.clear();
        loadedCommentIds.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadComments(currentPage);
    }

    private void setupRecyclerView() {
        adapter = new CommentAdapter(this, commentList, viewModel, (comment, position) -> {
            // The like state is flipped locally only after a successful response, on the comment
            // that was clicked; its row is found again at response time, as the list may have been
            // reloaded or changed since. A failed request leaves the item unchanged and shows nothing.
            viewModel.toggleLikeComment(getUserToken(), comment.getId(), new Callback<ToggleResponse>() {
                @Override
                public void onResponse(Call<ToggleResponse> call, Response<ToggleResponse> response) {
                    if (!isDestroyed() && !isFinishing() && response.isSuccessful() && response.body() != null) {
                        Comment c = comment;
                        c.setIs_liked_by_auth(!c.isIs_liked_by_auth());
                        // Worked case: a count of 4 whose flag flips to liked becomes 5. Unliking
                        // a count of 0 stays 0 because of Math.max.
                        c.setLikes_count(c.isIs_liked_by_auth() ? c.getLikes_count() + 1 : Math.max(0, c.getLikes_count() - 1));
                        int index = commentList.indexOf(c);
                        if (index >= 0) adapter.notifyItemChanged(index);
                    }
                }
                @Override public void onFailure(Call<ToggleResponse> call, Throwable t) {}
            });
        }, false);

        // ربط مستمع التعديل/الحذف
        adapter.setOnEditDeleteListener(new CommentAdapter.OnCommentEditDeleteListener() {
            @Override
            public void onEdit(Comment comment, int position) {
                showCommentOptionsBottomSheet(comment, position);
            }
            @Override
            public void onDelete(Comment comment, int position) {}
        });

        adapter.setOnReplyClickListener(comment -> {
            // A reply to a reply is attached to its parent. Replying to comment 42, whose parent
            // is 7, sends 7, while replying to top-level comment 42 sends 42. Clearing
            // editingCommentId keeps only one input mode active.
            replyingToCommentId = (comment.getParent_id() != null) ? comment.getParent_id() : comment.getId();
            editingCommentId = null;
            replyingToContainer.setVisibility(View.VISIBLE);
            replyingToText.setText("الرد على: " + comment.getUser().getName());
            commentEditText.requestFocus();
            showKeyboard();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentRecycler.setLayoutManager(layoutManager);
        commentRecycler.setHasFixedSize(true);
        commentRecycler.setItemViewCacheSize(20); // تخصيص الذاكرة المؤقتة
        commentRecycler.setAdapter(adapter);

        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires once the list cannot scroll further down. It loads the next page only
                // while currentPage is below last_page from the latest response: with last_page 3,
                // page 2 leads to 3, and at 3 loading stops.
                if (!rv.canScrollVertically(1) && !isLoadingMore) {
                    // Null until the first response arrives, so no extra page is requested before
                    // then.
                    CommentListResponse lastData = viewModel.getCommentsData().getValue();
                    if (lastData != null && currentPage < lastData.getPagination().getLast_page()) {
                        isLoadingMore = true;
                        currentPage++;
                        loadComments(currentPage);
                    }
                }
            }
        });
    }

    private void setupObservers() {
        viewModel.getCommentsData().observe(this, response -> {
            // Any emitted value ends the load-more state, even an unsuccessful one.
            isLoadingMore = false;
            if (response != null && response.isSuccess()) {
                // Page 1 replaces the list; later pages append to it. Set.add returns false for an
                // id already seen, which skips that comment.
                if (currentPage == 1) {
                    commentList.clear();
                    loadedCommentIds.clear();
                }
                for (Comment c : response.getComments()) {
                    if (loadedCommentIds.add(c.getId())) commentList.add(c);
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
        viewModel.isLoading().observe(this, isLoading -> {
            // The spinner is shown only for the first page; later pages load without a visible
            // indicator.
            if (currentPage == 1) loadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
        viewModel.getError().observe(this, errorMsg -> {
            // Null or empty messages show no toast.
            if (!TextUtils.isEmpty(errorMsg)) MyApp.getInstance().showCustomToast(errorMsg, R.drawable.ic_close);
        });
    }

    private void setupSendButton() {
        sendButton.setOnClickListener(v -> {
            // Input that is empty or only whitespace is ignored. A pending edit id takes
            // precedence over posting a new comment.
            String commentBody = (commentEditText.getText() != null) ? commentEditText.getText().toString().trim() : "";
            if (TextUtils.isEmpty(commentBody)) return;

            if (editingCommentId != null) {
                handleUpdateComment(commentBody);
            } else {
                handleAddNewComment(commentBody);
            }
        });
    }

    private void handleUpdateComment(String text) {
        // The id is copied at send time, so the callback still updates the right row after the
        // input state is reset.
        Integer commentId = editingCommentId;
        CommentRequest request = new CommentRequest(text, commentId, null);
        viewModel.editComment(getUserToken(), commentId, request, new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                // On success only the body of the matching row is replaced locally and no reload
                // happens. A completed but unsuccessful response shows nothing and keeps edit
                // mode.
                if (!isDestroyed() && !isFinishing() && response.isSuccessful()) {
                    for (int i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).getId() == commentId) {
                            commentList.get(i).setBody(text);
                            if(adapter != null) adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    MyApp.getInstance().showCustomToast("تم تعديل التعليق", R.drawable.ic_success);
                    resetInputState();
                }
            }
            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                if (!isDestroyed() && !isFinishing())
                    MyApp.getInstance().showCustomToast("فشل التعديل", R.drawable.ic_close);
            }
        });
    }

    private void handleAddNewComment(String text) {
        // replyingToCommentId is null for a top-level comment. An unsuccessful response or a
        // failure shows nothing and keeps the typed text.
        CommentRequest request = new CommentRequest(text, Integer.parseInt(contentId), replyingToCommentId);
        viewModel.addComment(getUserToken(), request, new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                if (!isDestroyed() && !isFinishing() && response.isSuccessful()) {
                    MyApp.getInstance().showCustomToast("تم النشر", R.drawable.ic_success);
                    resetInputState();
                    // Resetting to page 1 makes the observer replace the list instead of
                    // appending, so the new comment appears in the current sort order.
                    currentPage = 1;
                    loadComments(currentPage);
                }
            }
            @Override public void onFailure(Call<CommentResponse> call, Throwable t) {}
        });
    }

    /**
     * Returns the input to new-comment mode. The keyboard is hidden only if some view holds focus.
     */
    private void resetInputState() {
        if (commentEditText != null) commentEditText.setText("");
        replyingToCommentId = null;
        editingCommentId = null;
        if (replyingToContainer != null) replyingToContainer.setVisibility(View.GONE);
        hideKeyboard();
    }

    private void cancelReply() { resetInputState(); }

    private void setupBackButton() { findViewById(R.id.backArrowImageView).setOnClickListener(v -> finish()); }

    private void showCommentOptionsBottomSheet(final Comment comment, final int position) {
        // Each call builds a new dialog and keeps it in activeBottomSheetDialog so onDestroy can
        // dismiss it.
        activeBottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_comment_options, null);
        activeBottomSheetDialog.setContentView(sheetView);

        sheetView.findViewById(R.id.btn_bs_edit).setOnClickListener(v -> {
            activeBottomSheetDialog.dismiss();
            activateEditMode(comment, position);
        });

        sheetView.findViewById(R.id.btn_bs_delete).setOnClickListener(v -> {
            activeBottomSheetDialog.dismiss();
            performDeleteComment(comment);
        });

        // ميزة النسخ
        sheetView.findViewById(R.id.btn_bs_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the body as plain text. The toast appears even when the clipboard service is
            // null.
            ClipData clip = ClipData.newPlainText("Comment", comment.getBody());
            if (clipboard != null) clipboard.setPrimaryClip(clip);
            MyApp.getInstance().showCustomToast("تم نسخ النص", R.drawable.ic_success);
            activeBottomSheetDialog.dismiss();
        });

        activeBottomSheetDialog.show();
    }

    private void activateEditMode(Comment comment, int position) {
        // Clearing the reply id keeps a single mode. The reply banner is reused to show edit
        // status, and the field is prefilled with the current body.
        editingCommentId = comment.getId();
        replyingToCommentId = null;
        replyingToContainer.setVisibility(View.VISIBLE);
        replyingToText.setText("جارٍ تعديل تعليقك...");
        commentEditText.setText(comment.getBody());
        // Puts the cursor after the last character of the prefilled text.
        if (commentEditText.getText() != null) commentEditText.setSelection(commentEditText.getText().length());
        commentEditText.requestFocus();
        showKeyboard();
    }

    /**
     * Removes the comment at its current index, so rows removed since the sheet opened do not
     * shift which one goes. Any completed response removes the item, whatever its status code.
     */
    private void performDeleteComment(Comment comment) {
        viewModel.deleteComment(getUserToken(), comment.getId(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!isDestroyed() && !isFinishing()) {
                    int index = commentList.indexOf(comment);
                    if (index >= 0) {
                        commentList.remove(index);
                        if(adapter != null) adapter.notifyItemRemoved(index);
                    }
                    MyApp.getInstance().showCustomToast("تم حذف التعليق", R.drawable.ic_success);
                }
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isDestroyed() && !isFinishing()) MyApp.getInstance().showCustomToast("فشل الحذف", R.drawable.ic_close);
            }
        });
    }

    /**
     * Every fetch uses the current sort and a page size of 10.
     */
    private void loadComments(int page) { viewModel.fetchComments(getUserToken(), Integer.parseInt(contentId), page, perPage, currentSort); }
    /**
     * Reads "server_token" from SecureSettingsManager, returning null when it is absent. The value
     * is passed as is to every request.
     */
    private String getUserToken() { return SecureSettingsManager.getInstance(this).getString("server_token", null); }
    private void hideKeyboard() {
        // A window token comes from the focused view, so nothing is hidden when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onDestroy() {
        if (emojiPopup != null && emojiPopup.isShowing()) emojiPopup.dismiss();
        if (activeBottomSheetDialog != null && activeBottomSheetDialog.isShowing()) activeBottomSheetDialog.dismiss();
        if (commentList != null) commentList.clear();
        if (loadedCommentIds != null) loadedCommentIds.clear();
        if (commentRecycler != null) commentRecycler.setAdapter(null);
        adapter = null;
        commentEditText = null;
        emojiPopup = null;
        rootView = null;
        sendButton = null;
        super.onDestroy();
    }
}
