package com.norlaria.ui.tools;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Cover-flow effect: pages shrink toward minScale, fade toward unselectedAlpha and slide inward as
 * they move away from the centre.
 */
public class CoverFlowPageTransformer implements ViewPager2.PageTransformer {

    private final float minScale;
    private final float unselectedAlpha;
    private final float overlapFactor;

    public CoverFlowPageTransformer(float minScale, float unselectedAlpha, float overlapFactor) {
        this.minScale = minScale;
        this.unselectedAlpha = unselectedAlpha;
        this.overlapFactor = overlapFactor;
    }

    @Override
    public void transformPage(View page, float position) {
        // Bring the current page to the front
        page.setTranslationZ(-Math.abs(position));

        // Pages more than one page away are hidden.
        if (position < -1) { // [-Infinity,-1)
            page.setAlpha(0f);
        } else if (position <= 1) { // [-1,1]
            // Modify the scale of the page based on its position
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Modify the translation of the page to create the overlap effect
            float pageWidth = page.getWidth();
            float horzMargin = pageWidth * overlapFactor;
            // Pulls neighbours toward the centre. Example: width 1000, overlapFactor 0.2, position
            // 1 gives 200 - 1000 = -800, so the neighbour sits only 200 px from the centre.
            float translation = position * horzMargin - pageWidth * position;
            page.setTranslationX(translation);

            // Modify the alpha of the page
            float alphaFactor = unselectedAlpha +
                    (scaleFactor - minScale) / (1 - minScale) * (1 - unselectedAlpha);
            // Maps scale linearly from minScale..1 onto unselectedAlpha..1; minScale must not be
            // 1, because that divides by zero.
            page.setAlpha(alphaFactor);
        } else { // (1,+Infinity]
            page.setAlpha(0f);
        }
    }
}
