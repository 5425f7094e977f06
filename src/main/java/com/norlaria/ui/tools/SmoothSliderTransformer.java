/*
 * A ViewPager2 page transformer that shrinks, fades, shifts and pushes back pages as they move
 * away from the centre, never going below minScale or minAlpha. ViewPager2 calls transformPage for
 * each page, with position 0 at the centre and ±1 one full page away.
 */
package com.norlaria.ui.tools;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class SmoothSliderTransformer implements ViewPager2.PageTransformer {

    private final float minScale;
    private final float minAlpha;

    public SmoothSliderTransformer(float minScale, float minAlpha) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();

        // Pages beyond one page away are only hidden; their scale and translations keep their last
        // values.
        if (position < -1f) { // offscreen left
            page.setAlpha(0f);
        } else if (position <= 1f) { // -1..1
            // scale
            float scaleFactor = Math.max(minScale, 1f - Math.abs(position) * 0.2f);
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // alpha
            float alphaFactor = Math.max(minAlpha, 1f - Math.abs(position));
            page.setAlpha(alphaFactor);

            // slight translation
            page.setTranslationX(-pageWidth * position * 0.3f);

            // elevate center page slightly
            page.setTranslationZ(-Math.abs(position));
        } else { // offscreen right
            page.setAlpha(0f);
        }
    }
}
