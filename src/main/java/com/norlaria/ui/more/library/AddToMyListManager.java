/*
 * Shows a bottom sheet for one content id with three list options (watching now, watch later,
 * favorites), marks the ones the server already lists, and toggles membership when an option is
 * tapped. show() stores the id, inflates and binds fresh views, wires the clicks and starts the
 * library check; the callbacks then write into the icon fields that call set, so show() has to run
 * before any toggle. After an "added" or "removed" reply, when a listener exists, a second library
 * check decides whether the content sits in any list and reports that boolean. The user token is
 * read from SecureSettingsManager under "server_token"; when it is absent the state load is
 * skipped and a tap only shows a login toast.
 */
package com.norlaria.ui.more.library;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.managers.SecureSettingsManager;
import com.norlaria.response.ToggleResponse;
import com.norlaria.response.UserLibraryCheckResponse;

/**
 * The view and icon fields belong to the sheet from the latest show() call, since each call
 * overwrites them.
 */
public class AddToMyListManager {
    private final Context activity;
    private LibraryViewModel libraryViewModel;
    private final OnListToggleListener toggleListener;
    private LinearLayout watchingNowLayout, watchLaterLayout, favoritesLayout;
    private ImageView watchingNowIcon, watchLaterIcon, favoritesIcon;
    private String contentId;

    public interface OnListToggleListener {
        void onListStatusChanged(boolean isInList);
    }

    public AddToMyListManager(Context activity, OnListToggleListener listener) {
        this.activity = activity;
        this.toggleListener = listener;
        // The Context has to be a ViewModelStoreOwner, such as an activity, or the cast throws;
        // the provider returns the LibraryViewModel scoped to that owner, so it is shared with
        // other code using the same owner.
        this.libraryViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(LibraryViewModel.class);
    }

    public void show(String videoId) {
        this.contentId = videoId;
        if (videoId == null) {
            Log.e("AddToMyListManager", "Content ID cannot be null.");
            return;
        }

        // Each call builds a new dialog and inflated view, so nothing from an earlier sheet is
        // reused.
        BottomSheetDialog dialog = new BottomSheetDialog(this.activity, R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.bottomsheet_add_to_mylist, null);
        dialog.setContentView(view);

        initializeViews(view);
        setupListeners();
        loadUserLibraryState();

        dialog.show();
    }

    private void initializeViews(View view) {
        watchingNowLayout = view.findViewById(R.id.option_watching_now);
        watchLaterLayout = view.findViewById(R.id.option_watch_later);
        favoritesLayout = view.findViewById(R.id.option_favorites);

        watchingNowIcon = view.findViewById(R.id.toggle_watching_now);
        watchLaterIcon = view.findViewById(R.id.toggle_watch_later);
        favoritesIcon = view.findViewById(R.id.toggle_favorites);
    }

    private void setupListeners() {
        // The type keys sent here are the same strings that loadUserLibraryState looks for in the
        // check response, so the two must stay in step.
        watchingNowLayout.setOnClickListener(v -> toggleList("watching_now", watchingNowIcon));
        watchLaterLayout.setOnClickListener(v -> toggleList("watch_later", watchLaterIcon));
        favoritesLayout.setOnClickListener(v -> toggleList("favorites", favoritesIcon));
    }

    private void loadUserLibraryState() {
        String token = getUserToken();
        if (token == null) return;

        libraryViewModel.checkLibrary(token, this.contentId, new retrofit2.Callback<UserLibraryCheckResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UserLibraryCheckResponse> call, retrofit2.Response<UserLibraryCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    UserLibraryCheckResponse res = response.body();
                    // Types are matched as exact strings, and an icon whose type is absent keeps
                    // the image from the layout; a failed or empty response leaves all three icons
                    // untouched.
                    if (res.isInLibrary()) {
                        // Check multiple list states (using checkLibrary API)
                        if (res.getTypes().contains("watching_now")) {
                            watchingNowIcon.setImageResource(R.drawable.ic_success);
                        }
                        if (res.getTypes().contains("watch_later")) {
                            watchLaterIcon.setImageResource(R.drawable.ic_success);
                        }
                        if (res.getTypes().contains("favorites")) {
                            favoritesIcon.setImageResource(R.drawable.ic_success);
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UserLibraryCheckResponse> call, Throwable t) {
                Log.e("LibraryCheck", "Error: " + t.getMessage());
            }
        });
    }

    private void toggleList(String type, ImageView icon) {
        String token = getUserToken();
        if (token == null) {
            MyApp.getInstance().showCustomToast("الرجاء تسجيل الدخول أولاً", R.drawable.ic_error);
            return;
        }

        libraryViewModel.toggleLibrary(token, type, this.contentId, new retrofit2.Callback<ToggleResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ToggleResponse> call, retrofit2.Response<ToggleResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ToggleResponse res = response.body();

                    // Only the statuses "added" and "removed" change the icon and trigger the
                    // listener check; any other status still shows the server message, with the
                    // close icon, because the toast icon is the success image only for "added".
                    if ("added".equals(res.getStatus())) {
                        icon.setImageResource(R.drawable.ic_success);
                        if (toggleListener != null) {
                            checkAndNotifyOverallStatus();
                        }
                    } else if ("removed".equals(res.getStatus())) {
                        icon.setImageResource(R.drawable.ic_add);
                        if (toggleListener != null) {
                            checkAndNotifyOverallStatus();
                        }
                    }

                    // استخدام getMessage من الـ JSON
                    MyApp.getInstance().showCustomToast(res.getMessage(), "added".equals(res.getStatus()) ? R.drawable.ic_success : R.drawable.ic_close);
                } else {
                    MyApp.getInstance().showCustomToast("فشل التبديل في القائمة", R.drawable.ic_error);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ToggleResponse> call, Throwable t) {
                MyApp.getInstance().showCustomToast("خطأ في الاتصال: " + t.getMessage(), R.drawable.ic_error);
            }
        });
    }

    // Determines whether the item is in ANY list (Watching Now, Watch Later, OR Favorites) and notifies the listener
    private void checkAndNotifyOverallStatus() {
        boolean isTrackedByWL = (watchingNowIcon.getTag() != null && (int) watchingNowIcon.getTag() == R.drawable.ic_success);
        boolean isTrackedByWatchLater = (watchLaterIcon.getTag() != null && (int) watchLaterIcon.getTag() == R.drawable.ic_success);
        boolean isTrackedByFav = (favoritesIcon.getTag() != null && (int) favoritesIcon.getTag() == R.drawable.ic_success);

        // Re-run checkLibrary API call to get the true isInLibrary status
        libraryViewModel.checkLibrary(getUserToken(), this.contentId, new retrofit2.Callback<UserLibraryCheckResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UserLibraryCheckResponse> call, retrofit2.Response<UserLibraryCheckResponse> response) {
                if (response.isSuccessful() && response.body() != null && toggleListener != null) {
                    // isInLibrary is true if the user is in ANY list (watching_now, watch_later, favorites)
                    boolean isInLibrary = response.body().isInLibrary() && response.body().getTypes() != null
                            && !response.body().getTypes().isEmpty();
                    toggleListener.onListStatusChanged(isInLibrary);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UserLibraryCheckResponse> call, Throwable t) {
                Log.e("ToggleNotify", "Failed to re-check library status.");
            }
        });

    }

    /**
     * Returns null when no token has been saved, which both callers treat as a signed-out user.
     */
    public String getUserToken() {
        return SecureSettingsManager.getInstance(this.activity).getString("server_token", null);
    }
}
