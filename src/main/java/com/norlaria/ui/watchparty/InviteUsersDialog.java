/*
 * Bottom-sheet dialog that lets the user search for other users, pick some, and then either create
 * a new private watch party with them or invite them to an existing room. A null roomCode selects
 * the creation path, and any other value sends invites to that room. Search results fill
 * InviteUsersAdapter, and its selected ids feed both request paths. When a room is created, the
 * dialog dismisses itself and opens WatchPartyActivity as host. It finds the Activity to launch
 * from by unwrapping the dialog's context.
 */
package com.norlaria.ui.watchparty;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.R;
import com.norlaria.adapters.InviteUsersAdapter;
import com.norlaria.managers.WatchPartyManager;
import com.norlaria.request.WatchPartyCreateRequest;
import com.norlaria.response.WatchPartyResponses;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteUsersDialog extends BottomSheetDialog {

    /**
     * A null value means no room exists yet. It chooses both the button label and the action taken
     * on click.
     */
    private final String roomCode;
    private final int videoId;
    private final int episodeId;
    private final String videoUrl;
    private final String videoTitle;
    private final InviteUsersAdapter adapter;
    private final WatchPartyManager manager;

    public InviteUsersDialog(Context context, String roomCode, int vID, int epID, String videoUrl, String videoTitle) {
        super(context, R.style.iOSBottomSheetDialog);
        this.roomCode = roomCode;
        this.videoId = vID;
        this.episodeId = epID;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.manager = WatchPartyManager.getInstance(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_users, null);
        setContentView(view);

        RecyclerView rv = view.findViewById(R.id.rv_users);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
        // The adapter must be assigned before setupSearch runs, because the search callbacks call
        // adapter.setData and both send paths read its selected ids.
        this.adapter = new InviteUsersAdapter();
        rv.setAdapter(adapter);

        setupSearch(view.findViewById(R.id.et_search), view);
        setupModernButton(view);
    }



    private void setupModernButton(View view) {
        View btnSendInvite = view.findViewById(R.id.btn_send_invite);
        TextView tvBtnText = view.findViewById(R.id.btn_text);

        // One label covers creating a room and the other covers inviting, keyed on the same null
        // check the click listener uses.
        tvBtnText.setText(roomCode == null ? "إنشاء غرفة والمشاهدة" : "إرسال دعوات الانضمام");

        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        // The haptic tap happens only on ACTION_DOWN, once per press.
        btnSendInvite.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }
            return false;
        });

        btnSendInvite.setOnClickListener(v -> {
            if (roomCode == null) {
                createNewRoom();
            } else {
                inviteToExisting();
            }
        });
    }

    private void createNewRoom() {
        // With nothing selected, a toast is shown and no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            Toast.makeText(getContext(), "اختر صديقاً واحداً على الأقل", Toast.LENGTH_SHORT).show();
            return;
        }

        // Visibility is fixed to "private", and the selected ids travel in the create request as
        // the invitees.
        WatchPartyCreateRequest request = new WatchPartyCreateRequest(
                videoId, episodeId, videoUrl, videoTitle, "private", adapter.getSelectedIds());

        manager.getRepository().createRoom(manager.getUserToken(), request).enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<WatchPartyResponses.CreateResponse> call, Response<WatchPartyResponses.CreateResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("room", response.body().data.toString());
                    // The dialog is dismissed before launch. The extras mix server-returned values
                    // (party id, room code, node, subtitle) with the video fields this dialog was
                    // built with. IS_HOST is true because this user created the room.
                    dismiss();
                    Intent intent = new Intent(getContext(), WatchPartyActivity.class);
                    intent.putExtra("PARTY_ID", response.body().data.partyid);
                    intent.putExtra("ROOM_CODE", response.body().data.roomCode);
                    intent.putExtra("FIREBASE_NODE", response.body().data.firebaseNode);
                    intent.putExtra("VIDEO_URL", videoUrl);
                    intent.putExtra("VIDEO_TITLE", videoTitle);
                    intent.putExtra("VIDEO_SUBTITLE", response.body().data.videoSubtitle);
                    intent.putExtra("VIDEO_ID", videoId);
                    intent.putExtra("IS_HOST", true);

                    // The dialog's context can be a wrapper around the Activity rather than the
                    // Activity itself. If no Activity is found, nothing is started even though the
                    // dialog is already gone.
                    Activity activity = getActivityFromContext(getContext());
                    if (activity != null) activity.startActivity(intent);
                }
            }
            // A failed call does nothing, so the dialog stays open with no message. An
            // unsuccessful HTTP response behaves the same way.
            @Override public void onFailure(Call<WatchPartyResponses.CreateResponse> call, Throwable t) {}
        });
    }

    private void inviteToExisting() {
        // Unlike createNewRoom, an empty selection returns here without a toast.
        if (adapter.getSelectedIds().isEmpty()) return;

        manager.inviteMembers(roomCode, videoTitle, videoId, adapter.getSelectedIds(), new Callback<>() {
            @Override
            public void onResponse(Call<WatchPartyResponses.BaseResponse> call, Response<WatchPartyResponses.BaseResponse> response) {
                // Only a successful response shows the confirmation and closes the dialog.
                // Otherwise the dialog stays open, and failures are only logged.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "تم إرسال الدعوات", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
            @Override
            public void onFailure(Call<WatchPartyResponses.BaseResponse> call, Throwable t) {
                Log.d("invite more", t.toString());
            }
        });
    }

    private void setupSearch(EditText etSearch, View dialogView) {
        View emptyState = dialogView.findViewById(R.id.empty_state_container);
        View labelSuggested = dialogView.findViewById(R.id.label_suggested);
        RecyclerView rv = dialogView.findViewById(R.id.rv_users);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent only when the text has two or more characters, and each
                // qualifying keystroke sends a new one. Whichever response arrives last decides
                // what the list shows.
                if (s.length() > 1) {
                    manager.search(s.toString(), new Callback<>() {
                        @Override
                        public void onResponse(Call<WatchPartyResponses.UserSearchResponse> call, Response<WatchPartyResponses.UserSearchResponse> response) {
                            // An empty user list is treated the same as an error and shows the
                            // empty state.
                            if (response.isSuccessful() && response.body() != null && !response.body().users.isEmpty()) {
                                adapter.setData(response.body().users);
                                emptyState.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                labelSuggested.setVisibility(View.VISIBLE);
                            } else {
                                showEmpty();
                            }
                        }

                        @Override
                        public void onFailure(Call<WatchPartyResponses.UserSearchResponse> call, Throwable t) {
                            showEmpty();
                        }

                        // This is shared by onResponse and onFailure so that both paths hide the
                        // list and the suggestion label in the same way.
                        private void showEmpty() {
                            emptyState.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            labelSuggested.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Text shorter than two characters shows the empty state without a request.
                    // The adapter keeps its previous data, only hidden.
                    emptyState.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    labelSuggested.setVisibility(View.GONE);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * The method walks ContextWrapper base contexts recursively until it reaches an Activity. It
     * returns null when the chain ends at a context that is neither, as with an application
     * context.
     */
    private Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        return null;
    }
}
