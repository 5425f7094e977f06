package com.norlaria.ui.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.adapters.DownloadsPagerAdapter;

public class DownloadFragment extends Fragment {

    private ViewPager2 viewPager;
    private TextView tabSeries, tabMovies;
    private View toggleSelector, toggleContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).showStatusBar();
        }

        viewPager = view.findViewById(R.id.view_pager);
        toggleContainer = view.findViewById(R.id.toggle_container);
        toggleSelector = view.findViewById(R.id.toggle_selector);
        tabSeries = view.findViewById(R.id.tab_series);
        tabMovies = view.findViewById(R.id.tab_movies);

        DownloadsPagerAdapter adapter = new DownloadsPagerAdapter(requireActivity());
        viewPager.setAdapter(adapter);

        tabSeries.setOnClickListener(v -> viewPager.setCurrentItem(0, true));
        tabMovies.setOnClickListener(v -> viewPager.setCurrentItem(1, true));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (toggleContainer.getWidth() > 0 && toggleSelector.getWidth() > 0) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toggleSelector.getLayoutParams();

                    int marginOffset = lp.getMarginStart() + lp.getMarginEnd();
                    float slideWidth = toggleContainer.getWidth() - toggleSelector.getWidth() - marginOffset;
                    float translation = (position + positionOffset) * slideWidth;

                    if (toggleContainer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        toggleSelector.setTranslationX(-translation);
                    } else {
                        toggleSelector.setTranslationX(translation);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabColors(position);
            }
        });

        return view;
    }

    private void updateTabColors(int position) {
        if (position == 0) {
            tabSeries.setTextColor(Color.BLACK);
            tabMovies.setTextColor(Color.WHITE);
        } else {
            tabSeries.setTextColor(Color.WHITE);
            tabMovies.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
