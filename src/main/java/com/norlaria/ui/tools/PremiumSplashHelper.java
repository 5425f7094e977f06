/*
 * Plays a splash entrance as soon as it is constructed. The logo fades in over 1000 ms. After an
 * 800 ms delay, the app name fades in and slides up 50 px over 1200 ms, so everything finishes at
 * 2000 ms.
 */
package com.norlaria.ui.tools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PremiumSplashHelper {

    public PremiumSplashHelper(Activity activity, View rootContent, ImageView logo, TextView appName, int delay) {
        startAnimations(logo, appName, delay);
    }

    private void startAnimations(ImageView logo, TextView appName, int durationTime) {
        // 1. أنيميشن ظهور الشعار (تلاشي تدريجي)
        ObjectAnimator logoAlpha = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f);
        logoAlpha.setDuration(1000);

        // 2. أنيميشن ظهور العنوان (تلاشي + انسياب للأعلى)
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(appName, "alpha", 0f, 1f);
        textAlpha.setDuration(1200);
        // Both title animators share the same delay and duration, so the fade and the slide stay
        // in step.
        textAlpha.setStartDelay(800);

        ObjectAnimator textMove = ObjectAnimator.ofFloat(appName, "translationY", 50f, 0f);
        textMove.setDuration(1200);
        textMove.setStartDelay(800);

        // دمج الأنيميشنات
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(logoAlpha, textAlpha, textMove);
        animatorSet.start();

        // ضبط التأثيرات النهائية لضمان أن كل شيء ظاهر عند الانتقال
        new Handler().postDelayed(() -> {
            // Runs delay ms after construction on the constructing thread's Looper. It forces both
            // views fully opaque in case the animations did not reach their end value.
            appName.setAlpha(1.0f);
            logo.setAlpha(1.0f);
        }, durationTime);
    }
}
