package com.norlaria.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.norlaria.managers.TraceManager;

/**
 * Base for screens that report page views; each visible activity is tracked by its simple class
 * name.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // 1. إبلاغ المدير بفتح صفحة جديدة فوراً
        String screenName = this.getClass().getSimpleName();
        // Runs on every resume, so returning to a screen counts as a fresh page visit.
        TraceManager.getInstance().trackPage(screenName, getVideoId(), getEpisodeId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 2. عند الخروج، نرسل أمر: "إذا كنت تقفز فوق صفحتي، أرسل ما تبقى فوراً"
        TraceManager.getInstance().flushIfMatch(this.getClass().getSimpleName());
    }

    // ملاحظة: الأنشطة التي تعتمد على التفاصيل يجب أن تقوم بتصعيد (Override)
    // هذه الدوال لإرجاع الأرقام الصحيحة.
    protected int getVideoId() { return 0; }
    /**
     * Zero means no video or episode; detail screens override both to report real ids.
     */
    protected int getEpisodeId() { return 0; }
}
