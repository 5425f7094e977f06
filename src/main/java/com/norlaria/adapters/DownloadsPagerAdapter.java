/*
 * Supplies a two-page pager for downloads: the first page holds series downloads and the second
 * holds movie downloads, each created through its fragment's newInstance.
 */
package com.norlaria.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norlaria.ui.more.downlaod.MoviesDownlaodsfragment;
import com.norlaria.ui.more.downlaod.SeriesDownloadsFragment;

public class DownloadsPagerAdapter extends FragmentStateAdapter {

    public DownloadsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the series page, and any other position gives the movies page.
        return position == 0 ?
                SeriesDownloadsFragment.newInstance() :
                MoviesDownlaodsfragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 2; // عدد التابات
    }
}
