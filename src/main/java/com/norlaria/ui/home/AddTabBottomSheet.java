/*
 * A Material bottom sheet that lets the user pick tabs from a four-column grid and change two tab
 * display settings. onCreateView wires the views, then loadData asks HomeViewModel for home data
 * to fill the tabsList the adapter renders, while TabRepository fills userTabsList with the tabs
 * the user already has. Pressing add compares the adapter's selection with userTabsList by title
 * and passes only new tabs to the listener. Setting changes are saved to SharedPreferences and
 * reported through onSettingsChanged, and onStart gives the sheet a rounded, inset background.
 */
package com.norlaria.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norlaria.R;
import com.norlaria.adapters.TabsAdapter;
import com.norlaria.models.Tab;
import com.norlaria.repository.TabRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AddTabBottomSheet extends BottomSheetDialogFragment {

    private TabsAdapter tabsAdapter;
    /**
     * This same list instance is handed to TabsAdapter in setupRecyclerView; loadData clears and
     * refills it in place rather than replacing it, so the adapter keeps rendering current data.
     */
    private List<Tab> tabsList = new ArrayList<>();
    /**
     * Filled by the TabRepository callback in loadData; handleAddTabs reads only each tab's title
     * from it.
     */
    private List<Tab> userTabsList = new ArrayList<>(); // ✅ قائمة تبويبات المستخدم
    private RecyclerView recyclerView;
    private HomeViewModel homeViewModel;
    private ProgressBar progressBar;
    private TabRepository tabRepository;
    private OnTabAddedListener onTabAddedListener;
    private SwitchMaterial switchShowTabs;
    private LinearLayout optionPosTop;
    private LinearLayout optionPosBottom;
    private static final String PREFS_NAME = "app_prefs";
    private static final String PREF_SHOW_TABS = "pref_show_tabs";
    /**
     * Holds "TOP" or "BOTTOM"; updatePositionUI highlights the bottom option for any value other
     * than "TOP".
     */
    private static final String PREF_TABS_POSITION = "pref_tabs_pos";

    /**
     * onTabsAdded receives only tabs not already owned by title and without repeats;
     * onSettingsChanged fires after each preference write.
     */
    public interface OnTabAddedListener {
        void onTabsAdded(List<Tab> tabs);
        void onSettingsChanged();
    }

    /**
     * Optional: every call site null-checks it, so without a listener the sheet still saves
     * settings and dismisses.
     */
    public void setOnTabAddedListener(OnTabAddedListener listener) {
        this.onTabAddedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs on each show; the InsetDrawable check stops this from overwriting the background
        // onStart has already installed.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null && !(bottomSheet.getBackground() instanceof InsetDrawable)) {
                // Cleared on show only while the sheet still has its own background, so the
                // rounded, inset drawable set in onStart is kept.
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_tab, container, false);

        recyclerView = view.findViewById(R.id.tabsRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        View btnClose = view.findViewById(R.id.btn_close);
        View btnAddTabs = view.findViewById(R.id.btn_addtabs);

        // Settings Views
        switchShowTabs = view.findViewById(R.id.switch_show_tabs);
        optionPosTop = view.findViewById(R.id.option_pos_top);
        optionPosBottom = view.findViewById(R.id.option_pos_bottom);

        // Scoped to this fragment, so the view model instance lives with the sheet rather than
        // with the host screen.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        tabRepository = new TabRepository(requireContext());

        // Must run before loadData, because the data observer calls notifyDataSetChanged on
        // tabsAdapter.
        setupRecyclerView();
        setupSettingsLogic(); // ✅ تفعيل الإعدادات
        loadData(); // ✅ دالة موحدة لتحميل التبويبات والبيانات

        btnClose.setOnClickListener(v -> dismiss());
        btnAddTabs.setOnClickListener(v -> handleAddTabs());

        return view;
    }

    private void setupRecyclerView() {
        // adjustRecyclerViewHeight reads this span count back to work out the number of rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        tabsAdapter = new TabsAdapter(tabsList);
        recyclerView.setAdapter(tabsAdapter);
    }

    private void loadData() {
        // 1. تحميل التبويبات العامة
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        homeViewModel.fetchHomeData(true);

        // Tied to the view lifecycle, so updates stop once the sheet's view is destroyed; a null
        // response or tab list hides the spinner but keeps the old items.
        homeViewModel.getHomeData().observe(getViewLifecycleOwner(), response -> {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (response != null && response.getTabs() != null) {
                tabsList.clear();
                tabsList.addAll(response.getTabs());
                tabsAdapter.notifyDataSetChanged();
                adjustRecyclerViewHeight();
            }
        });

        // 2. تحميل تبويبات المستخدم لمعرفة أيها مضاف
        tabRepository.getAllTabs(tabs -> {
            userTabsList.clear();
            userTabsList.addAll(tabs);
        });
    }

    private void setupSettingsLogic() {
        SharedPreferences prefs = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        boolean showTabs = prefs.getBoolean(PREF_SHOW_TABS, true);
        switchShowTabs.setChecked(showTabs);
        switchShowTabs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a listener reading them right after sees the new value.
            prefs.edit().putBoolean(PREF_SHOW_TABS, isChecked).apply();
            if (onTabAddedListener != null) onTabAddedListener.onSettingsChanged();
        });

        // Defaults to "TOP" when nothing has been saved yet.
        String currentPos = prefs.getString(PREF_TABS_POSITION, "TOP");
        updatePositionUI(currentPos);

        optionPosTop.setOnClickListener(v -> {
            prefs.edit().putString(PREF_TABS_POSITION, "TOP").apply();
            updatePositionUI("TOP");
            if (onTabAddedListener != null) onTabAddedListener.onSettingsChanged();
        });

        optionPosBottom.setOnClickListener(v -> {
            prefs.edit().putString(PREF_TABS_POSITION, "BOTTOM").apply();
            updatePositionUI("BOTTOM");
            if (onTabAddedListener != null) onTabAddedListener.onSettingsChanged();
        });
    }

    private void updatePositionUI(String pos) {
        // Only the tints swap; both options stay clickable whichever is selected.
        int colorSelected = Color.parseColor("#272728");
        int colorDefault = Color.parseColor("#1AFFFFFF");
        if ("TOP".equals(pos)) {
            optionPosTop.setBackgroundTintList(ColorStateList.valueOf(colorSelected));
            optionPosBottom.setBackgroundTintList(ColorStateList.valueOf(colorDefault));
        } else {
            optionPosTop.setBackgroundTintList(ColorStateList.valueOf(colorDefault));
            optionPosBottom.setBackgroundTintList(ColorStateList.valueOf(colorSelected));
        }
    }

    // ✅ منع تكرار التبويبات
    private void handleAddTabs() {
        // An empty selection shows a message and returns without dismissing, so the user can still
        // choose.
        List<Tab> selectedTabs = tabsAdapter.getSelectedTabs();
        if (selectedTabs.isEmpty()) {
            Toast.makeText(getContext(), "لم يتم اختيار أي تبويب", Toast.LENGTH_SHORT).show();
            return;
        }

        // تحويل قائمة تبويبات المستخدم إلى Set لمقارنة سريعة
        Set<String> userTitles = new HashSet<>();
        for (Tab t : userTabsList) {
            userTitles.add(t.getTitle());
        }

        // استخدام LinkedHashSet لضمان عدم وجود تكرار داخل التبويبات المختارة نفسها
        Set<Tab> uniqueSelectedTabs = new LinkedHashSet<>(selectedTabs);
        List<Tab> finalTabsToAdd = new ArrayList<>();

        for (Tab tab : uniqueSelectedTabs) {
            if (!userTitles.contains(tab.getTitle())) {
                finalTabsToAdd.add(tab);
            }
        }

        // Example: selecting A and B while the user has B sends only A; selecting only B sends
        // nothing and shows the already-present message. The sheet closes in both cases.
        if (finalTabsToAdd.isEmpty()) {
            Toast.makeText(getContext(), "التبويبات موجودة بالفعل", Toast.LENGTH_SHORT).show();
        } else {
            if (onTabAddedListener != null) {
                onTabAddedListener.onTabsAdded(finalTabsToAdd);
            }
            Toast.makeText(getContext(), "تمت الإضافة", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    private void adjustRecyclerViewHeight() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement runs once per data update instead of on every
                // later layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                int spanCount = lm.getSpanCount();
                // Example: 10 tabs over 4 spans gives ceil(2.5) = 3 rows.
                int rowCount = (int) Math.ceil((double) recyclerView.getAdapter().getItemCount() / spanCount);
                // The first item's height stands for every row; if that item is not laid out yet,
                // the height is left unchanged.
                View child = recyclerView.getLayoutManager().findViewByPosition(0);
                if (child != null) {
                    int rowHeight = child.getHeight();
                    int totalContentHeight = rowHeight * rowCount;
                    // A 220dp cap in pixels: at density 2.0 that is 440px, so three 100px rows
                    // give 300px, while six would be capped at 440px.
                    int maxHeight = (int) (220 * getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.height = Math.min(totalContentHeight, maxHeight);
                    recyclerView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The background is inset by this margin on the left, right and bottom, and not at
                // the top.
                int margin = getResources().getDimensionPixelSize(R.dimen.dialog_margin_ios);
                GradientDrawable backgroundDrawable = new GradientDrawable();
                int bgColor = getResources().getColor(R.color.bg_dark);
                backgroundDrawable.setColor(bgColor);
                // Raw pixels, not dp, so the visible rounding varies with screen density.
                float radiusPx = 40f;
                backgroundDrawable.setCornerRadius(radiusPx);
                InsetDrawable insetDrawable = new InsetDrawable(backgroundDrawable, margin, 0, margin, margin);
                bottomSheet.setBackground(insetDrawable);
                bottomSheet.setElevation(12f);
            }
            setStyle(STYLE_NORMAL, R.style.BottomDialogTheme);
            // Full width with wrap-content height; the horizontal gap comes from the inset
            // drawable, not the window size.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
