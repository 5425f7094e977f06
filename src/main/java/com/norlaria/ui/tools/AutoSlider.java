/*
 * Advances a ViewPager2 one page at a time on a fixed delay, using a main-thread Handler that
 * re-posts a single Runnable. start() and stop() control the loop, and a page-change callback
 * registered in the constructor restarts the countdown whenever a page is selected, whether by the
 * slider or by a swipe.
 */
package com.norlaria.ui.tools;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class AutoSlider {

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long delayMillis;
    private int currentPosition;

    private final Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            // With no adapter or no items the runnable returns without re-posting, so the loop
            // halts until start() is called again.
            if (adapter != null && adapter.getItemCount() > 0) {
                currentPosition = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(currentPosition, true);
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    public AutoSlider(ViewPager2 viewPager, long delayMillis) {
        this(viewPager, delayMillis, 0);
    }

    public AutoSlider(ViewPager2 viewPager, long delayMillis, int startPosition) {
        this.viewPager = viewPager;
        this.delayMillis = delayMillis;
        this.currentPosition = startPosition;

        // لضمان تحديث currentPosition عند تغيير الشريحة يدويًا
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                reset(); // يعيد تشغيل الاسلايدر عند تغيير الصفحة
            }
        });
    }

    public void start() {
        // Removing first keeps repeated start() calls from queuing more than one pending tick.
        handler.removeCallbacks(sliderRunnable);
        handler.postDelayed(sliderRunnable, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(sliderRunnable);
    }

    private void reset() {
        stop();
        start();
    }


}
