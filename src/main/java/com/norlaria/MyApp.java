package com.norlaria;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.norlaria.db.AppDatabase;
import com.norlaria.managers.AdsManager;
import com.norlaria.managers.DownloadManage;
import com.norlaria.ui.tools.NotificationActionHelper;
import com.onesignal.OneSignal;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import unnamed.TheInvisibleMaan;

public class MyApp extends TheInvisibleMaan {

    private static final String TAG = "MyApp";

    private static MyApp instance;  

    private AppDatabase appDatabase;  

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public MyApp() {
        super(0);
    }

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (instance == null) instance = this;

        AdsManager.getInstance().init(this);


        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        OneSignal.setNotificationOpenedHandler(new NotificationActionHelper(this));


        EmojiManager.install(new IosEmojiProvider());

        // تمهيد مدير التحميل
        DownloadManage.getInstance(this);
        Log.d(TAG, "DownloadManage singleton initialized.");

        // تهيئة قاعدة البيانات
        appDatabase = new AppDatabase(this);
        Log.d(TAG, "Room database initialized.");
    }


    public void showCustomToast(String message , int lottieResId) {
        View layout = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.custom_toast, null);

        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(message);



        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        // عرض التوست في وسط الشاشة
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
