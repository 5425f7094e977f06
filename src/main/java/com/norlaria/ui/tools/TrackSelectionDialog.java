/*
 * Shows the player's current tracks of one type as rows in a bottom sheet and applies the picked
 * row to the player's track selection parameters. The constructor inflates the layout, sets the
 * title from the track type and calls loadOptions once, so the rows are a snapshot of
 * player.getCurrentTracks() at that moment. TrackAdapter reads the shared options list directly. A
 * click calls select, which either disables the type or enables it with an override for the chosen
 * group and track, and then dismisses the sheet.
 */
package com.norlaria.ui.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.R;
import com.norlaria.databinding.DialogTrackSelectionBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet listing the player's audio or subtitle tracks (trackType is C.TRACK_TYPE_AUDIO or
 * C.TRACK_TYPE_TEXT). Picking one overrides the player's choice for that type and closes the
 * sheet; the subtitle list starts with an entry that turns subtitles off.
 */
public class TrackSelectionDialog extends BottomSheetDialog {

    /**
     * Read in loadOptions and written in select.
     */
    private final Player player;
    /**
     * Filters groups in loadOptions and is the type that select disables, enables or overrides.
     */
    private final int trackType;
    /**
     * Filled only by loadOptions in the constructor and not changed afterwards, which is why the
     * adapter never needs change notifications.
     */
    private final List<Option> options = new ArrayList<>();

    /** One row: a track of a group, or the "off" row when group is null. */
    private static class Option {
        final Tracks.Group group;
        /**
         * Track index inside group, passed to TrackSelectionOverride; it is 0 and unused on the
         * off row.
         */
        final int index;
        final String name;
        /**
         * Fixed when the row is built, so the check mark shows the state at opening and does not
         * follow later changes.
         */
        final boolean selected;

        Option(Tracks.Group group, int index, String name, boolean selected) {
            this.group = group;
            this.index = index;
            this.name = name;
            this.selected = selected;
        }
    }

    public TrackSelectionDialog(Context context, Player player, int trackType) {
        super(context, R.style.iOSBottomSheetDialog);
        this.player = player;
        this.trackType = trackType;

        DialogTrackSelectionBinding binding = DialogTrackSelectionBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Any type other than audio gets the subtitle title.
        binding.tvTitle.setText(trackType == C.TRACK_TYPE_AUDIO ? "الصوت" : "الترجمة");

        // Runs before the adapter is attached, so the first layout already sees every row.
        loadOptions();
        binding.rvTracks.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTracks.setAdapter(new TrackAdapter());
    }

    private void loadOptions() {
        boolean anySelected = false;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != trackType) continue;
            for (int i = 0; i < group.length; i++) {
                // Unsupported tracks are left out and take no number; e.g. a group whose track 0
                // is unsupported and whose track 1 has no label or language gives one row, "Track
                // 1".
                if (!group.isTrackSupported(i)) continue;
                boolean selected = group.isTrackSelected(i);
                // Remembers whether any listed track is selected, for the off row's check mark.
                anySelected |= selected;
                // The number is the row count so far plus one, counted across all groups and
                // before the off row is inserted; e.g. the third listed track with no label or
                // language becomes "Track 3".
                options.add(new Option(group, i, trackName(group.getTrackFormat(i), options.size() + 1), selected));
            }
        }
        if (trackType == C.TRACK_TYPE_TEXT) {
            // Inserted at position 0 after the loop so it does not shift the track numbers; it is
            // checked when no listed track is selected, as when subtitles are disabled.
            options.add(0, new Option(null, 0, "بدون ترجمة", !anySelected));
        }
    }

    /** The track's label, else its language's name, else a number, e.g. "Track 2". */
    private static String trackName(Format format, int number) {
        // An empty label falls through to the language, and an empty or undetermined language code
        // falls through to the number.
        if (format.label != null && !format.label.isEmpty()) return format.label;
        if (format.language != null && !format.language.isEmpty() && !C.LANGUAGE_UNDETERMINED.equals(format.language)) {
            // The name is given in the device's default locale, e.g. code "en" in an English
            // locale gives "English".
            return new Locale(format.language).getDisplayLanguage();
        }
        return "Track " + number;
    }

    private void select(Option option) {
        // The off row has no group: the whole type is disabled, and any override already set for
        // it is carried over by buildUpon.
        if (option.group == null) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(trackType, true)
                    .build());
        } else {
            // Re-enables the type, since it may have been disabled from the off row;
            // setOverrideForType replaces any earlier override for this type with the chosen
            // track.
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(trackType, false)
                    .setOverrideForType(new TrackSelectionOverride(option.group.getMediaTrackGroup(), option.index))
                    .build());
        }
        // The sheet closes once the new parameters are handed to the player.
        dismiss();
    }

    private class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_selection, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int position) {
            Option option = options.get(position);
            h.name.setText(option.name);
            // The current track carries a check mark at the end of its row.
            h.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, option.selected ? R.drawable.ic_check_circle : 0, 0);
            // The listener captures this position's own Option, so rebinding a recycled row
            // replaces it.
            h.itemView.setOnClickListener(v -> select(option));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class VH extends RecyclerView.ViewHolder {
            final TextView name;

            VH(@NonNull View v) {
                super(v);
                name = v.findViewById(R.id.tv_track_name);
            }
        }
    }
}
