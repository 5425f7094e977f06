/*
 * Shows a subclass's layout as a sheet pinned to the bottom of a transparent window, slides it up
 * on open and slides it down before finishing. Subclasses supply only the layout through
 * getContentViewLayoutRes(), which onCreate inflates into the sub_content_container. Touches on
 * the container drag it downward and either dismiss or snap it back; a tap on the surrounding root
 * layout dismisses.
 */
package com.norlaria.ui.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norlaria.R;

public abstract class BottomSheetBaseActivity extends AppCompatActivity {

    private static final int ANIMATION_DURATION = 300;

    private FrameLayout bottomSheetContainer;

    private float initialTouchY;
    private float initialY;
    private boolean isDragging = false;
    private int touchSlop;

    protected abstract int getContentViewLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // خلفية النافذة شفافة
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must precede the findViewById calls below, which look up views from this base layout.
        setContentView(R.layout.fragment_base_bottom_sheet);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().getAttributes().dimAmount = 0.0f; // بدون تعتيم للخلفية

        View rootLayout = findViewById(R.id.bottom_sheet_root_layout);
        bottomSheetContainer = findViewById(R.id.sub_content_container);

        LayoutInflater.from(this).inflate(getContentViewLayoutRes(), bottomSheetContainer, true);

        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        setupTouchHandling();

        rootLayout.setOnClickListener(v -> closeSheet());

        // The touch listener already returns true on ACTION_DOWN, so taps inside the sheet are
        // consumed there and never reach rootLayout's close listener.
        bottomSheetContainer.setOnClickListener(v -> {
        });

        animateIn();
    }

    private void animateIn() {
        // Deferred with post so getHeight() reports the laid-out height; the sheet starts one full
        // height below its resting place and decelerates up to translation 0.
        bottomSheetContainer.post(() -> {
            bottomSheetContainer.setTranslationY(bottomSheetContainer.getHeight());
            bottomSheetContainer.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(ANIMATION_DURATION)
                    .start();
        });
    }

    private void setupTouchHandling() {
        bottomSheetContainer.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialY = bottomSheetContainer.getTranslationY();
                    initialTouchY = event.getRawY();
                    isDragging = false;
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float deltaY = event.getRawY() - initialTouchY;
                    // Movement within touchSlop counts as tap jitter; only past it does the drag
                    // begin, and only downward deltas move the sheet, so it cannot be pulled above
                    // its rest position.
                    if (!isDragging && Math.abs(deltaY) > touchSlop) {
                        isDragging = true;
                    }
                    if (isDragging && deltaY > 0) {
                        bottomSheetContainer.setTranslationY(initialY + deltaY);
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    if (isDragging) {
                        float finalDeltaY = event.getRawY() - initialTouchY;
                        // The dismiss threshold is a third of the sheet height: for a 900 px
                        // sheet, a release more than 300 px below the touch-down point closes it,
                        // anything less snaps back.
                        if (finalDeltaY > bottomSheetContainer.getHeight() / 3.0) {
                            closeSheet();
                        } else {
                            snapBack();
                        }
                    }
                    return true;
            }
            return false;
        });
    }

    private void snapBack() {
        bottomSheetContainer.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(150)
                .start();
    }

    private void closeSheet() {
        bottomSheetContainer.animate()
                .translationY(bottomSheetContainer.getHeight())
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                })
                .start();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations suppress the system exit transition, since closeSheet() has already slid
        // the sheet out of view.
        overridePendingTransition(0, 0);
    }
}
