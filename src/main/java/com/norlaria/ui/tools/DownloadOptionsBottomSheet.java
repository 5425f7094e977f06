/*
 * Builds and shows a bottom-sheet dialog that lets the user download either the current episode or
 * a hand-picked set of a season's episodes, and reports the choice through a
 * DownloadDecisionListener. The single-episode path picks a default quality at once; the season
 * path swaps the sheet into a quality-chip and multi-select list view where a chip tap stores
 * selectedQuality and the adapter keeps the chosen episodes. Both paths pass through
 * checkDownloadLimit, which lets subscribers through and otherwise compares the request with a
 * per-day counter in the "downloads_pref" preferences, showing a dialog and refusing when the
 * request is too large.
 */
package com.norlaria.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.norlaria.R;
import com.norlaria.SplashScreen;
import com.norlaria.models.Episode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DownloadOptionsBottomSheet {

    /**
     * Set only by a quality chip tap; stays null until then, which the Download Selected button
     * treats as no choice made.
     */
    private String selectedQuality = null;
    private boolean isDownloadingSingleEpisode = false;

    private final Context context;
    private final Episode selectedEpisode;
    private final List<Episode> allSeasonEpisodes;
    private final Set<String> availableQualities;
    private final String videoType;
    /**
     * A null token hides the season button, leaving only the single-episode download.
     */
    private String usertoken;


    /**
     * مستمع لاستقبال قرارات التحميل من الواجهة.
     */
    public interface DownloadDecisionListener {
        void onDownloadSingleEpisode(Episode episode, String quality);
        void onDownloadMultipleEpisodes(List<Episode> episodes, String quality);
    }

    /**
     * Stores the references as given; availableQualities is read again each time a chip list is
     * built or a default quality is picked.
     */
    public DownloadOptionsBottomSheet(Context context, Episode episode, List<Episode> allSeasonEpisodes, Set<String> availableQualities, String usertoken, String videotype) {
        this.context = context;
        this.selectedEpisode = episode;
        this.allSeasonEpisodes = allSeasonEpisodes;
        this.availableQualities = availableQualities;
        this.usertoken = usertoken;
        this.videoType = videotype;
    }

    /**
     * Each call creates a new dialog and wires its listeners; both download paths dismiss the
     * dialog right after calling listener.
     */
    public void show(DownloadDecisionListener listener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);

        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_download_options_v2, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        LinearLayout initialOptionsLayout = bottomSheetView.findViewById(R.id.initial_options_layout);
        LinearLayout qualitySelectionLayout = bottomSheetView.findViewById(R.id.quality_selection_layout);
        LinearLayout seasonSelectionLayout = bottomSheetView.findViewById(R.id.season_selection_layout);
        MaterialCardView btnDownloadEpisode = bottomSheetView.findViewById(R.id.btn_download_episode);
        TextView sever_name = bottomSheetView.findViewById(R.id.server_name);
        MaterialCardView btnDownloadSeason = bottomSheetView.findViewById(R.id.btn_download_season);
        if (usertoken!= null){
            btnDownloadSeason.setVisibility(View.VISIBLE);
        }else {
            btnDownloadSeason.setVisibility(View.GONE);
        }
        ChipGroup qualityChipGroup = bottomSheetView.findViewById(R.id.quality_chip_group);
        RecyclerView seasonRecyclerView = bottomSheetView.findViewById(R.id.season_episodes_recycler_view);
        Button btnDownloadSelected = bottomSheetView.findViewById(R.id.btn_download_selected);
        CheckBox selectAllCheckbox = bottomSheetView.findViewById(R.id.checkbox_select_all);

        // Movies never offer the season option regardless of the token; for series the header
        // shows season and episode numbers from the selected episode.
        if ("movie".equalsIgnoreCase(videoType)){
            sever_name.setText("تحميل الفيلم");
            btnDownloadSeason.setVisibility(View.GONE);
        }else {
            sever_name.setText(String.format(Locale.getDefault(), "تحميل: م%s - ح%d", selectedEpisode.getSeason_number(), selectedEpisode.getEpisodeNumber()));
            if (usertoken!= null){
                btnDownloadSeason.setVisibility(View.VISIBLE);
            }else {
                btnDownloadSeason.setVisibility(View.GONE);
            }

        }


        // تحميل حلقة واحدة (تختار أول جودة متاحة بشكل افتراضي)
        btnDownloadEpisode.setOnClickListener(v -> {
            if (checkDownloadLimit(1)) {
                // يتم اختيار أول جودة متاحة، أو "backup" إذا لم توجد أي جودات محفوظة بعد
                String defaultQuality = availableQualities.stream().findFirst().orElse("backup");
                listener.onDownloadSingleEpisode(selectedEpisode, defaultQuality);
                bottomSheetDialog.dismiss();
            }
        });

        // إظهار قسم تحميل المواسم/حلقات متعددة
        btnDownloadSeason.setOnClickListener(v -> {
            isDownloadingSingleEpisode = false; // ضبط الحالة
            initialOptionsLayout.setVisibility(View.GONE);
            qualitySelectionLayout.setVisibility(View.VISIBLE);
            seasonSelectionLayout.setVisibility(View.VISIBLE);

            MultiSelectEpisodeAdapter adapter = new MultiSelectEpisodeAdapter(allSeasonEpisodes);
            seasonRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            seasonRecyclerView.setAdapter(adapter);

            // Toggling the master checkbox replaces the whole selection, either all episodes or
            // none, and rebinds every row.
            selectAllCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                adapter.selectAll(isChecked);
            });

            setupQualityChips(qualityChipGroup); // تحميل الجودات المتاحة فقط في قائمة الاختيار

            // Checks run in order: quality chosen, at least one episode, then the daily limit with
            // the selection size; a failed check leaves the dialog open.
            btnDownloadSelected.setOnClickListener(v1 -> {
                List<Episode> selectedEpisodes = adapter.getSelectedEpisodes();
                if (selectedQuality == null) {
                    Toast.makeText(context, "الرجاء اختيار جودة التحميل أولاً", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedEpisodes.isEmpty()) {
                    Toast.makeText(context, "الرجاء تحديد حلقة واحدة على الأقل", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (checkDownloadLimit(selectedEpisodes.size())) {
                    listener.onDownloadMultipleEpisodes(selectedEpisodes, selectedQuality);
                    bottomSheetDialog.dismiss();
                }
            });
        });

        bottomSheetDialog.show();
    }

    /**
     * تحميل قائمة الجودات الديناميكية في ChipGroup.
     */
    private void setupQualityChips(ChipGroup chipGroup) {
        // With no qualities no chips are added, so selectedQuality stays null and the Download
        // Selected button keeps showing its choose-quality toast.
        if (availableQualities.isEmpty()) {
            Toast.makeText(context, "لا توجد جودات متاحة للتحميل", Toast.LENGTH_SHORT).show();
            return;
        }

        // Clears the group so each build starts with only the chips added below.
        chipGroup.removeAllViews();

        for (String quality : availableQualities) {
            Chip chip = (Chip) LayoutInflater.from(context).inflate(R.layout.item_chip_choice, chipGroup, false);
            chip.setText(quality);
            chip.setOnClickListener(v -> {
                // The loop variable is captured per chip, so each chip records its own label.
                selectedQuality = quality;
                Toast.makeText(context, "الجودة المحددة: " + quality, Toast.LENGTH_SHORT).show();
            });
            chipGroup.addView(chip);
        }
    }

    /**
     * Returns true when the requested count fits. Subscribers always pass. Otherwise the counter
     * resets when the stored yyyyMMdd date differs from today, and remaining is limit minus count:
     * with the default limit 30 and a count of 28, remaining is 2, so requesting 3 shows the
     * dialog and returns false while requesting 2 returns true.
     */
    private boolean checkDownloadLimit(int requestedDownloads) {
        boolean isSubscribed = SplashScreen.isUserSubscribed(context);

        if (isSubscribed) return true;

        SharedPreferences prefs = context.getSharedPreferences("downloads_pref", Context.MODE_PRIVATE);
        // The date is formatted in the device's default time zone, so the day boundary follows
        // local midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String lastDate = prefs.getString("last_date", "");

        if (!today.equals(lastDate)) {
            // On the first check of a new day the date is stored and the count set to 0; apply()
            // updates the in-memory preferences at once, so the getInt below already sees 0.
            prefs.edit().putString("last_date", today).putInt("download_count", 0).apply();
        }

        int currentCount = prefs.getInt("download_count", 0);
        int dailyLimit = getDailyDownloadLimit();
        int remaining = dailyLimit - currentCount;

        if (requestedDownloads > remaining) { // التحقق إذا تجاوزنا الحد
            String message = "لقد طلبت تحميل " + requestedDownloads + " ملف.\n"
                    + "الحد المتبقي لك اليوم هو " + remaining + " فقط.\n\n"
                    + "الرجاء تحديد عدد أقل أو المحاولة غداً.";

            if (isSubscribed) { // ملاحظة: هذا الشرط لن يتحقق أبداً هنا بسبب return true
                // هذا الكود لن يتم تنفيذه
                new IOSDialog.Builder(context)
                        .setTitle("حد التحميل اليومي")
                        .setMessage("حدث خطأ في التحقق من اشتراكك.")
                        .setPositiveButton("موافق", (d, w) -> d.dismiss())
                        .show();
            } else {
                // هذه الرسالة التي تظهر عند تحديد أكثر من المتبقي وغير مشترك
                new IOSDialog.Builder(context)
                        .setTitle("حد التحميل اليومي")
                        .setMessage(message)
                        .setNegativeButton("إلغاء", (d, w) -> {})
                        .setPositiveButton("اشترك الآن", (d, w) -> {
                            d.dismiss();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-host.example/membership"));
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK; an Activity context can start it directly.
                            if (context instanceof Activity) {
                                Toast.makeText(context, "جاري الانتقال لصفحة الاشتراك...", Toast.LENGTH_SHORT).show();
                                context.startActivity(intent);
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        })
                        .show();
            }
            return false;
        }

        return true;
    }

    /**
     * Read on every check, so a new value stored under daily_download_limit applies to the next
     * request.
     */
    private int getDailyDownloadLimit() {
        // الحد اليومي المحفوظ في الإعدادات، 30 افتراضياً
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getInt("daily_download_limit", 30);
    }


    /**
     * Backs the multi-select list: rows are checkboxes bound to episodes, and selectedEpisodes is
     * the single source of truth for which are checked, pushed into the UI on every bind.
     */
    private static class MultiSelectEpisodeAdapter extends RecyclerView.Adapter<MultiSelectEpisodeAdapter.ViewHolder> {
        private final List<Episode> episodes;
        /**
         * Membership uses Episode.equals through contains and remove; the add path checks contains
         * first so an episode is never listed twice.
         */
        private final List<Episode> selectedEpisodes = new ArrayList<>();
        /**
         * Null unless setSelectAllCheckbox is called; row toggles only update the master checkbox
         * when it is set.
         */
        private CheckBox selectAllCheckbox;

        MultiSelectEpisodeAdapter(List<Episode> episodes) {
            this.episodes = episodes;
        }

        public void setSelectAllCheckbox(CheckBox selectAllCheckbox) {
            this.selectAllCheckbox = selectAllCheckbox;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_multiselect, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Episode episode = episodes.get(position);
            String episodeDetails = "الموسم " + episode.getSeason_number() + " - الحلقة " + episode.getEpisodeNumber();
            holder.episodeCheckBox.setText(episodeDetails);
            holder.episodeCheckBox.setOnCheckedChangeListener(null); // إزالة المستمع لتجنب الاستدعاء المتكرر
            // Checked state comes from the selection list, not the recycled view, so scrolling
            // does not carry a check to another episode.
            holder.episodeCheckBox.setChecked(selectedEpisodes.contains(episode));
            holder.episodeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (!selectedEpisodes.contains(episode)) {
                        selectedEpisodes.add(episode);
                    }
                } else {
                    selectedEpisodes.remove(episode);
                }
                if (selectAllCheckbox != null) {
                    boolean allSelected = selectedEpisodes.size() == episodes.size();
                    boolean noneSelected = selectedEpisodes.isEmpty();
                    // The master listener is detached while its state is set, so matching it to
                    // the rows does not trigger selectAll and wipe the selection, then reattached.
                    selectAllCheckbox.setOnCheckedChangeListener(null);
                    selectAllCheckbox.setChecked(allSelected);
                    selectAllCheckbox.setOnCheckedChangeListener((b, isChecked1) -> {
                        selectAll(isChecked1);
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }

        /**
         * Returns the adapter's own list, not a copy, so later toggles change what a caller
         * already holds.
         */
        public List<Episode> getSelectedEpisodes() {
            return selectedEpisodes;
        }

        public void selectAll(boolean select) {
            selectedEpisodes.clear();
            if (select) {
                selectedEpisodes.addAll(episodes);
            }
            // Rebinding every row is what refreshes the visible checkboxes after a bulk change.
            notifyDataSetChanged();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox episodeCheckBox;
            ViewHolder(View itemView) {
                super(itemView);
                episodeCheckBox = itemView.findViewById(R.id.episode_checkbox);
            }
        }
    }


}
