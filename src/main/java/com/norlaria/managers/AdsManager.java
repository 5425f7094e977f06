/*
 * Keeps one shared instance that initializes Unity Ads, preloads an interstitial and shows it on
 * request. init must run first, because its completion callback starts the first load and
 * loadUnityAds does nothing until the SDK reports it is initialized. The isUnityLoaded flag links
 * loading and showing: a successful load sets it, showInterstitial shows an ad only while it is
 * set, and the start of a show or a failed show clears it. The caller's runnable runs after the ad
 * completes, after a failed show, or at once when no ad is ready.
 */
package com.norlaria.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class AdsManager {

    // ================== الإعدادات (عدل القيم هنا) ==================
    
    // تفعيل وضع الاختبار (Test Mode)
    private static final boolean TEST_MODE = false; 

    // إعدادات Unity Ads
    private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID"; 
    /**
     * The same placement id is used to load and to show, so both calls refer to one ad slot.
     */
    private static final String UNITY_AD_UNIT_ID = "Interstitial_Android"; 

    // ================================================================

    private static AdsManager instance;
    private StartAppAd mStartAppAd;
    /**
     * True only between a successful load and the start or failure of a show; while it is true,
     * loadUnityAds requests nothing.
     */
    private boolean isUnityLoaded = false;
    private boolean isAdLoading = false;

    private AdsManager() {}

    /**
     * Synchronized so concurrent first calls cannot create two instances, which would split the
     * loaded flag between them.
     */
    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * تهيئة الإعلانات
     */
    public void init(Context context) {
        // initialize Unity Ads
        UnityAds.initialize(context, UNITY_GAME_ID, TEST_MODE, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d("AdsManager", "Unity Ads Initialized Successfully");
                // Loading right after initialization gives the ad time to be ready before the
                // first showInterstitial call.
                loadUnityAds(); // Start loading immediately
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // After a failure no load starts, and later loadUnityAds calls return without
                // loading because the SDK is not initialized.
                Log.e("AdsManager", "Unity Ads Init Failed: " + message);
            }
        });
    }

     /**
     * Helper to trigger loading the Unity interstitial
     */
    public void loadInterstitial(Context context) {
        // The context is not used; the Unity load call takes only the placement id.
        loadUnityAds();
    }

    private void loadStartIo(Context context) {
        if (mStartAppAd == null) {
            mStartAppAd = new StartAppAd(context);
        }

        if (!mStartAppAd.isReady() && !isAdLoading) {
            isAdLoading = true;
            new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    isAdLoading = false;
                    Log.d("AdsManager", "Start.io Ad Loaded");
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    isAdLoading = false;
                    Log.e("AdsManager", "Start.io Failed: " + (ad != null ? ad.getErrorMessage() : "Unknown"));
                }
            };
        }
    }

    private void loadUnityAds() {
        if (UnityAds.isInitialized() && !isUnityLoaded) {
            UnityAds.load(UNITY_AD_UNIT_ID, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    isUnityLoaded = true;
                    Log.d("AdsManager", "Unity Ad Loaded");
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    // The flag stays false, so the next showInterstitial takes the no-ad path,
                    // which requests a load again.
                    isUnityLoaded = false;
                    Log.e("AdsManager", "Unity Ad Failed: " + message);
                }
            });
        }
    }

    public void showInterstitial(Activity activity, Runnable onAdClosedAction) {
        // Priority 1: Unity
        if (isUnityLoaded) {
            showUnityAd(activity, onAdClosedAction);
            return;
        }
        else {
             Log.d("AdsManager", "No Ads Ready, proceeding...");
             loadInterstitial(activity); // Try to reload for next time
             // A null action is allowed and simply skipped.
             if (onAdClosedAction != null) onAdClosedAction.run();
        }
    }


    private void showUnityAd(Activity activity, Runnable onAdClosedAction) {
        Log.d("AdsManager", "Showing Unity Ad");
        UnityAds.show(activity, UNITY_AD_UNIT_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e("AdsManager", "Unity Show Failed: " + message);
                // The flag is cleared before reloading because loadUnityAds skips loading while it
                // is still true.
                isUnityLoaded = false;
                loadInterstitial(activity); // reload
                if (onAdClosedAction != null) onAdClosedAction.run();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                // Cleared as soon as the ad starts, so a second showInterstitial during playback
                // does not try to show the same ad again.
                isUnityLoaded = false; // consumed
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {}

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Ad closed
                loadInterstitial(activity); // preload next
                if (onAdClosedAction != null) onAdClosedAction.run();
            }
        });
    }
}
