/*
 * Screen that lists the current user's watch-party rooms under a large header, which fades into a
 * sticky top bar as the content scrolls. Rooms are reloaded on every onResume and after every
 * leave or delete call finishes. Joining a room opens WatchPartyActivity with that room's data.
 * Exiting asks for confirmation first, then deletes the room if the user is host or leaves it
 * otherwise. The user id from FirebaseAuthManager is given to the adapter and also decides the
 * IS_HOST extra.
 */
package com.norlaria.ui.watchparty;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.FirebaseDatabase;
import com.norlaria.adapters.MyRoomsAdapter;
import com.norlaria.databinding.ActivityMyroomsBinding;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.WatchPartyManager;
import com.norlaria.response.WatchPartyResponses;
import com.norlaria.ui.tools.IOSDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRoomsActivity extends AppCompatActivity {

    private ActivityMyroomsBinding binding;
    private WatchPartyManager manager;
    private MyRoomsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityMyroomsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        manager = WatchPartyManager.getInstance(this);
        FirebaseAuthManager authManager = new FirebaseAuthManager(this);

        handleSafeAreas();
        setupScrollAnimation();
        // The user id is read once here. Both the adapter and the IS_HOST comparison use this same
        // value.
        setupRecycler(authManager.getUserID());

        binding.btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Header height is the status-bar inset plus 60dp. For example, at density 1 with a 24px bar,
     * the header is 84px and the large header gets 104px of top padding (84 + 20).
     */
    private void handleSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topheader, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Header Height Logic: 60dp + System Bar
            int headerHeight = bars.top + dpToPx(60);
            v.getLayoutParams().height = headerHeight;

            // Top padding equal to the bar inset keeps header content below the status bar, and
            // bottom padding is set to zero.
            v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), 0);

            // Push large header container below the sticky header
            binding.largeHeaderContainer.setPadding(
                    binding.largeHeaderContainer.getPaddingLeft(),
                    headerHeight + dpToPx(20),
                    binding.largeHeaderContainer.getPaddingRight(),
                    binding.largeHeaderContainer.getPaddingBottom()
            );

            // Returning CONSUMED stops these insets from reaching child views, so they are not
            // padded a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setupScrollAnimation() {
        binding.contentScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                    // Progress is scrollY divided by 100dp, capped at 1. At density 2 the
                    // threshold is 200px, so scrollY 50 gives 0.25. That yields sticky title alpha
                    // 0.25, background alpha 63, large header alpha 0.75, and a 25px shift.
                    float fadeThreshold = dpToPx(100);
                    float progress = Math.min(1f, (float) scrollY / fadeThreshold);

                    binding.stickyTitle.setAlpha(progress);
                    binding.topheader.getBackground().setAlpha((int) (progress * 255));

                    binding.largeHeaderContainer.setAlpha(1f - progress);
                    // Moving the large header at half the scroll distance makes it lag behind the
                    // content.
                    binding.largeHeaderContainer.setTranslationY(scrollY * 0.5f);
                });
    }

    private void setupRecycler(String currentUserId) {
        adapter = new MyRoomsAdapter(currentUserId, new MyRoomsAdapter.RoomActionListener() {
            @Override
            public void onJoin(WatchPartyResponses.CreateResponse.RoomData room) {
                Intent intent = new Intent(MyRoomsActivity.this, WatchPartyActivity.class);
                // Pass necessary data for WatchPartyActivity
                intent.putExtra("ROOM_CODE", room.roomCode);
                intent.putExtra("FIREBASE_NODE", room.firebaseNode);
                intent.putExtra("VIDEO_URL", room.videoUrl);
                intent.putExtra("VIDEO_TITLE", room.videoTitle);
                intent.putExtra("VIDEO_SUBTITLE", room.videoSubtitle);
                intent.putExtra("VIDEO_ID", room.videoId);
                intent.putExtra("PARTY_ID", room.partyid);
                // The host id is converted to a string to compare with the stored user id. A null
                // current id gives false.
                intent.putExtra("IS_HOST", String.valueOf(room.host.id).equals(currentUserId));
                startActivity(intent);
            }

            @Override
            public void onExit(WatchPartyResponses.CreateResponse.RoomData room, boolean isHost) {
                showExitConfirmation(room, isHost);
            }
        });

        binding.rvRooms.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRooms.setAdapter(adapter);
    }

    /**
     * The spinner is hidden in both outcomes. A failure keeps whatever list was already shown.
     */
    private void loadRooms() {
        binding.loadingRooms.setVisibility(View.VISIBLE);
        manager.getMyRooms(new Callback<>() {
            @Override
            public void onResponse(Call<WatchPartyResponses.RoomsListResponse> call, Response<WatchPartyResponses.RoomsListResponse> response) {
                binding.loadingRooms.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    List<WatchPartyResponses.CreateResponse.RoomData> rooms = response.body().data;
                    adapter.setData(rooms);

                    binding.tvActiveCount.setText(rooms.size() + " غرف نشطة");
                }
            }
            @Override
            public void onFailure(Call<WatchPartyResponses.RoomsListResponse> call, Throwable t) {
                binding.loadingRooms.setVisibility(View.GONE);
            }
        });
    }

    private void showExitConfirmation(WatchPartyResponses.CreateResponse.RoomData room, boolean isHost) {
        // The host deletes the room for everyone, while a member only leaves. The wording changes
        // to match.
        String title = isHost ? "حذف الغرفة" : "مغادرة الغرفة";
        String msg = isHost ? "هل أنت متأكد من حذف الغرفة؟ سيتم طرد جميع المشاهدين." : "هل تريد مغادرة هذه الغرفة؟";

        new IOSDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("نعم", (d, w) -> executeExit(room, isHost))
                .setNegativeButton("إلغاء", (d, w) -> d.dismiss())
                .show();
    }

    private void executeExit(WatchPartyResponses.CreateResponse.RoomData room, boolean isHost) {
        // Both outcomes reload the list so the screen reflects server state even after a failed
        // call.
        retrofit2.Callback<Void> callback = new retrofit2.Callback<>() {
            @Override public void onResponse(Call<Void> call, Response<Void> response) { loadRooms(); }
            @Override public void onFailure(Call<Void> call, Throwable t) { loadRooms(); } // Refresh anyway
        };

        if (isHost) {
            // If host, update firebase state first
            if (room.firebaseNode != null && !room.firebaseNode.isEmpty()) {
                FirebaseDatabase.getInstance().getReference(room.firebaseNode)
                        .child("room_state").setValue("ended");
            }
            manager.destroyRoom(room.partyid, callback);
        } else {
            manager.leaveRoom(room.partyid, callback);
        }
    }

    /**
     * Converts dp to px with the display metrics, truncating toward zero.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list on first display and again on
        // returning from WatchPartyActivity.
        loadRooms();
    }
}
