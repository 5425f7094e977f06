/*
 * Shows the user's notifications in a list and sends each tap to the matching screen. onCreate
 * reads the user token, sets up the views and adapter, then requests page 1 through
 * NotificationViewModel and sends the mark-all-read request, both with the token in "Bearer "
 * form. A shimmer placeholder stands in for the list until a result arrives, and then either the
 * list or an empty message is shown. A tap on a watch-party invite opens the party room, or a
 * dialog when the invite has no room code. Any other notification opens the comments for its
 * video.
 */
package com.norlaria.ui.home.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.adapters.NotificationAdapter;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.models.NotificationItem;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.details.comment.CommentActivity;
import com.norlaria.ui.tools.IOSDialog;
import com.norlaria.ui.watchparty.WatchPartyActivity;

public class NotificationsActivity extends BaseActivity {
    private NotificationViewModel viewModel;
    private NotificationAdapter adapter;
    private String token;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyText;
    private ShimmerFrameLayout shimmerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        token = FirebaseAuthManager.getUserToken(this);

        // initViews must run before setupRecyclerView and loadNotifications, because both use the
        // view fields it assigns.
        initViews();
        setupRecyclerView();

        viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        loadNotifications();
        // The mark-all-read request goes out right after the load is started. It does not wait for
        // the list to arrive.
        viewModel.markAllRead("Bearer " + token);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_notifications);
        progressBar = findViewById(R.id.progress_bar);
        emptyText = findViewById(R.id.txt_empty);
        shimmerContainer = findViewById(R.id.shimmer_view_container);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    private void setupRecyclerView() {
        // The adapter reports taps back through onNotificationClick.
        adapter = new NotificationAdapter(this, this::onNotificationClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadNotifications() {
        // The list stays hidden behind the shimmer until the observer receives its first value.
        shimmerContainer.setVisibility(View.VISIBLE);
        shimmerContainer.startShimmer();
        recyclerView.setVisibility(View.GONE);

        // Only page 1 is requested. The observer is tied to this activity's lifecycle, and every
        // value it receives stops and hides the shimmer.
        viewModel.getNotifications("Bearer " + token, 1).observe(this, response -> {
            shimmerContainer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);

            // A null response, null data or an empty list all show the empty text in place of the
            // list.
            if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                adapter.setData(response.getData());
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onNotificationClick(NotificationItem notif) {
        if ("watch_party_invite".equals(notif.getType())) {
            // A null or empty room code counts as an expired invite. The dialog offers the video's
            // content page instead, and its cancel button dismisses the dialog.
            if (notif.getRoomCode() == null || notif.getRoomCode().isEmpty()) {
                // ✅ رابط منتهي → حوار يقترح الانتقال لصفحة الفيديو
                new IOSDialog.Builder(this)
                    .setTitle("رابط منتهي")
                    .setMessage("هذه الغرفة لم تعد موجودة أو انتهت صلاحية الدعوة. هل تريد الانتقال إلى صفحة الفيديو للمشاهدة بمفردك؟")
                    .setPositiveButton("مشاهدة الفيديو", (dialog, which) -> {
                        // If the notification has no video, the positive button opens nothing.
                        if (notif.getVideo() != null) {
                            MainActivity.openContentPage(notif.getVideo().id, this);
                        }
                    })
                    .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                    .show();
            } else {
                // The room code is handed to WatchPartyActivity under the "ROOM_CODE" extra.
                Intent intent = new Intent(this, WatchPartyActivity.class);
                intent.putExtra("ROOM_CODE", notif.getRoomCode());
                startActivity(intent);
            }
        } else {
            // ✅ إشعار عادي → افتح التعليقات
            if (notif.getVideo() != null) {
                // Any other notification type opens the comments for its video id, passed as a
                // string. Notifications without a video are ignored.
                Intent intent = CommentActivity.newIntent(this, String.valueOf(notif.getVideo().id));
                startActivity(intent);
            }
        }
    }
}
