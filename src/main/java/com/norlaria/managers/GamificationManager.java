/*
 * Keeps a device-side snapshot of the user's gamification stats and reports increases in them.
 * refreshStats fetches the stats through GamificationRepository. handleLogic compares coins, badge
 * count and streak with the values saved in SecureSettingsManager, posts any increases to the
 * registered listener on the main thread, and plays a sound for coin gains. It then overwrites the
 * saved values, so the next refresh compares against this one. The local getters read that
 * snapshot without a network call.
 */
package com.norlaria.managers;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.norlaria.R;
import com.norlaria.repository.GamificationRepository;
import com.norlaria.response.UserStatsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton, so every screen shares one listener and one saved snapshot.
 */
public class GamificationManager {
    private static GamificationManager instance;
    private final GamificationRepository repository;
    private final SecureSettingsManager secureSettings;
    private final Context context;

    // المفاتيح المستخدمة في الإعدادات الآمنة
    private static final String PREF_COINS = "user_coins";
    private static final String PREF_STREAK = "user_streak";
    private static final String PREF_BADGE_COUNT = "user_badge_count";
    private static final String PREF_COMMENTS = "comments_count";
    private static final String PREF_LIBRARY = "library_count";
    private static final String PREF_WATCHING = "watching_count";

    /**
     * Private so that instances come only from getInstance. It keeps the application context,
     * which the sound player later uses.
     */
    private GamificationManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new GamificationRepository(context);
        this.secureSettings = SecureSettingsManager.getInstance(context);
    }

    public interface StatsCallback {
        void onStatsUpdated(UserStatsResponse stats);
        void onError(String error);
    }

    /**
     * Every event is delivered on the main thread through a Handler, even though the stats are
     * read in a network callback.
     */
    public interface GamificationEventListener {
        void onCoinsEarned(int amount);
        void onBadgeUnlocked(UserStatsResponse.BadgeItem badge);
        void onStreakIncreased(int streak);
    }

    /**
     * Only one listener is held at a time, and setting another replaces it. With none set, no
     * events are posted, but the values are still saved.
     */
    private GamificationEventListener eventListener;


    public void setEventListener(GamificationEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Synchronized so that two first calls cannot create two instances. Only the first caller's
     * context is used.
     */
    public static synchronized GamificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new GamificationManager(context);
        }
        return instance;
    }

    /**
     * يجلب إحصائيات المستخدم من الخادم ويقارنها بالقيم المحفوظة محلياً
     */
    public void refreshStats(String token, StatsCallback callback) {
        repository.getUserStats(token).enqueue(new Callback<UserStatsResponse>() {
            @Override
            public void onResponse(Call<UserStatsResponse> call, Response<UserStatsResponse> response) {
                // A non-successful response or an empty body is reported through onError.
                if (response.isSuccessful() && response.body() != null) {
                    // handleLogic runs before the callback, so the saved values already hold the
                    // new numbers when onStatsUpdated fires.
                    handleLogic(response.body());
                    if (callback != null) callback.onStatsUpdated(response.body());
                } else {
                    if (callback != null) callback.onError("HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<UserStatsResponse> call, Throwable t) {
                if (callback != null) callback.onError(t.getMessage());
            }
        });
    }

    /**
     * On the first run all saved values default to 0, so any positive coin total is reported as
     * earned in full. Example: saved coins 120 and server coins 150 give onCoinsEarned(30) plus
     * the sound. A drop from 150 to 100 fires nothing but saves 100.
     */
    private void handleLogic(UserStatsResponse data) {
        int oldCoins = secureSettings.getInt(PREF_COINS, 0);
        int oldStreak = secureSettings.getInt(PREF_STREAK, 0);
        int oldBadgeCount = secureSettings.getInt(PREF_BADGE_COUNT, 0);

        // فحص الكوينز
        if (data.coins > oldCoins) {
            int earnedAmount = data.coins - oldCoins;
            if (eventListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> eventListener.onCoinsEarned(earnedAmount));
            }
            playRewardSound(); // تشغيل صوت المكافأة
        }

        // فحص الأوسمة (Badges)
        if (data.badges != null && data.badges.size() > oldBadgeCount) {
            // Takes the list's last element as the new badge. If the count rises by more than one,
            // for example from 3 to 5, only one event fires, carrying the badge at index 4.
            UserStatsResponse.BadgeItem newBadge = data.badges.get(data.badges.size() - 1); // آخر وسام في القائمة
            if (eventListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> eventListener.onBadgeUnlocked(newBadge));
            }
        }

        // فحص الـ Streak
        if (data.streak.count > oldStreak) {
            if (eventListener != null) {
                new Handler(Looper.getMainLooper()).post(() -> eventListener.onStreakIncreased(data.streak.count));
            }
        }

        // The values are saved after all comparisons, and the comment, library and watching counts
        // are stored without any event.
        secureSettings.putInt(PREF_COINS, data.coins);
        secureSettings.putInt(PREF_STREAK, data.streak.count);
        secureSettings.putInt(PREF_BADGE_COUNT, data.badges != null ? data.badges.size() : 0);
        secureSettings.putInt(PREF_COMMENTS, data.commentsCount);
        secureSettings.putInt(PREF_LIBRARY, data.libraryCount);
        secureSettings.putInt(PREF_WATCHING, data.watchingCount);
    }

    /**
     * MediaPlayer.create returns null when the sound cannot be loaded, which the null check
     * handles. The completion listener releases each player after one playback.
     */
    private void playRewardSound() {
        try {
            // ملف الصوت coin_sound داخل مجلد res/raw
            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.coin_sound);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(mp -> mp.release()); // تحرير الذاكرة تلقائياً
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // دوال للوصول للبيانات من أي مكان في التطبيق بدون استدعاء API جديد
    public int getLocalCoins() { return secureSettings.getInt(PREF_COINS, 0); }
    /**
     * Returns 0 until refreshStats has stored a value.
     */
    public int getLocalStreak() { return secureSettings.getInt(PREF_STREAK, 0); }

}
