/*
 * Shows a screen with one Wi-Fi-only switch that is filled from the shared download manager's
 * current mode when created and written back to that manager when the save button is pressed,
 * after which the screen closes. Views must be looked up before the load step reads them, so
 * onCreate keeps the order: set layout, get manager, find views, load, then wire the button.
 */
package com.norlaria.ui.more.downlaod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.norlaria.R;
import com.norlaria.managers.DownloadManage;

public class DownloadSettingsActivity extends AppCompatActivity {

    private DownloadManage downloadManage;

    private SwitchCompat wifiOnlySwitch;
    private Button saveButton;

    /**
     * Builds an explicit intent with no extras, since the screen reads nothing from its intent.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, DownloadSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // استخدم نفس تخطيط النافذة السفلية
        setContentView(R.layout.bottom_sheet_download_settings);

        // The application context is passed rather than the activity, since it outlives this
        // screen.
        downloadManage = DownloadManage.getInstance(getApplicationContext());

        initializeViews();
        loadCurrentSettings();

        saveButton.setOnClickListener(v -> saveSettings());
    }

    private void initializeViews() {
        wifiOnlySwitch = findViewById(R.id.wifi_only_switch);
        saveButton = findViewById(R.id.save_button);
    }

    private void loadCurrentSettings() {
        wifiOnlySwitch.setChecked(downloadManage.isWifiOnlyMode());
    }

    /**
     * Writes the switch state, confirms with a toast and finishes; leaving by back never calls
     * this, so an unsaved switch change is dropped.
     */
    private void saveSettings() {
        // حفظ كل التفضيلات
        downloadManage.setWifiOnlyMode(wifiOnlySwitch.isChecked());
        // The screen has no storage choice, so the stored location is kept.
        downloadManage.setStorageLocation(downloadManage.getStorageLocation());

        Toast.makeText(this, "تم حفظ الإعدادات!", Toast.LENGTH_SHORT).show();

        // إغلاق النشاط بعد الحفظ (لأنه نشاط منفصل وليس BottomSheet)
        finish();
    }
}
