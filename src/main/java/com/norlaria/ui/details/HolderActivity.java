package com.norlaria.ui.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaria.R;
import com.norlaria.databinding.ActivityHolderBinding;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.details.fragments.DetailsFragment;
import com.norlaria.ui.details.fragments.EpisodesFragment;
import com.norlaria.ui.details.fragments.ReviewsFragment;

/**
 * The content page: details, episodes and reviews of one title as three pages, switched by the
 * bottom toggle or by swiping. The pages of one title share the activity-scoped ContentViewModel
 * kept under its id.
 */
public class HolderActivity extends BaseActivity {

    public static final String ARG_CONTENT_ID = "content_id";

    private static final int PAGE_DETAILS = 0;
    private static final int PAGE_EPISODES = 1;
    private static final int PAGE_REVIEWS = 2;

    private ActivityHolderBinding binding;
    private PagesAdapter pagesAdapter;
    private int contentId;
    private boolean isToggleVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding = ActivityHolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!getIntent().hasExtra(ARG_CONTENT_ID)) {
            Toast.makeText(this, "Content ID is missing.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        contentId = getIntent().getIntExtra(ARG_CONTENT_ID, -1);

        pagesAdapter = new PagesAdapter(this);
        binding.viewPager.setAdapter(pagesAdapter);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateToggle(position);
                setBottomToggleVisible(true);
            }
        });

        binding.btnDetails.setOnClickListener(v -> binding.viewPager.setCurrentItem(PAGE_DETAILS));
        binding.btnEpe.setOnClickListener(v -> binding.viewPager.setCurrentItem(PAGE_EPISODES));
        binding.btnReview.setOnClickListener(v -> binding.viewPager.setCurrentItem(PAGE_REVIEWS));
        updateToggle(PAGE_DETAILS);
    }

    /**
     * A content page opened from this one (a recommendation, a notification) arrives here because of
     * CLEAR_TOP | SINGLE_TOP; the pages are rebuilt for the new id, with that id's ContentViewModel,
     * so the old title's data and late replies don't reach them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int newId = intent.getIntExtra(ARG_CONTENT_ID, contentId);
        if (newId == contentId || pagesAdapter == null) return;
        contentId = newId;
        pagesAdapter.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(PAGE_DETAILS, false);
    }

    /**
     * Called by the pages while they scroll: hidden when scrolling down, shown again on scrolling up.
     */
    public void setBottomToggleVisible(boolean visible) {
        if (binding == null || visible == isToggleVisible) return;
        isToggleVisible = visible;
        float offset = visible ? 0 : binding.toggleContainer.getHeight() + 100;
        binding.toggleContainer.animate().translationY(offset).setDuration(250).start();
    }

    private void updateToggle(int position) {
        // The selector covers a third of the bar; the app is right-to-left, so later pages lie
        // toward negative X.
        binding.toggleContainer.post(() -> {
            if (binding == null) return;
            float tabWidth = binding.toggleContainer.getWidth() / 3f;
            binding.toggleSelector.animate().translationX(-tabWidth * position).setDuration(250).start();
        });

        TextView[] buttons = {binding.btnDetails, binding.btnEpe, binding.btnReview};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.black : R.color.white));
        }
    }

    @Override
    protected int getVideoId() {
        return contentId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Item ids include the content id, so a new id replaces all three fragments.
     */
    private class PagesAdapter extends FragmentStateAdapter {

        PagesAdapter(@NonNull HolderActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == PAGE_EPISODES) return EpisodesFragment.newInstance(contentId);
            if (position == PAGE_REVIEWS) return ReviewsFragment.newInstance(contentId);
            return DetailsFragment.newInstance(contentId);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public long getItemId(int position) {
            return contentId * 3L + position;
        }

        @Override
        public boolean containsItem(long itemId) {
            return itemId >= contentId * 3L && itemId < contentId * 3L + 3;
        }
    }
}
