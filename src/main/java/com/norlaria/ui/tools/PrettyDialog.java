/*
 * Shows a full-screen dialog around a single image card. Glide loads the image URL into the card.
 * Tapping the image or the action button opens the click URL and closes the dialog, while the
 * close button only closes it. Instances must come from newInstance, because onViewCreated reads
 * both URLs back from the arguments bundle. The card scales in when shown, and the action button
 * pulses until the view is destroyed.
 */
package com.norlaria.ui.tools;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.norlaria.R;

public class PrettyDialog extends DialogFragment {
    private static final String ARG_IMG = "img_url";
    private static final String ARG_CLICK = "click_url";

    /**
     * Keeps the URLs in the arguments bundle, which the framework restores when the fragment is
     * recreated, so no fields are needed.
     */
    public static PrettyDialog newInstance(String imgUrl, String clickUrl) {
        PrettyDialog f = new PrettyDialog();
        Bundle b = new Bundle();
        b.putString(ARG_IMG, imgUrl);
        b.putString(ARG_CLICK, clickUrl);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String imgUrl = getArguments().getString(ARG_IMG);
        String clickUrl = getArguments().getString(ARG_CLICK);

        // dialog_container, adImage, btn_action and btn_close must all exist in dialog_layout,
        // since each is used without a null check.
        View card = view.findViewById(R.id.dialog_container);
        ImageView imageView = view.findViewById(R.id.adImage);
        View btnAction = view.findViewById(R.id.btn_action); // زر الإجراء
        View btnClose = view.findViewById(R.id.btn_close);

        // Glide Load Image
        Glide.with(this).load(imgUrl).centerInside().into(imageView);

        // القيام بأنيميشن دخول احترافي للكارت
        card.setAlpha(0f);
        // The card starts invisible at 70% size and grows to 100% in 500 ms. OvershootInterpolator
        // with tension 1.2 pushes it slightly past full size before it settles.
        card.setScaleX(0.7f);
        card.setScaleY(0.7f);
        card.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator(1.2f))
                .start();

        // أنيميشن نبض للزر لجذب الانتباه بلطف
        startPulseAnimation(btnAction);

        // معالج الضغط (عند الضغط على الزر أو الصورة)
        View.OnClickListener openLink = v -> {
            // أنيميشن ضغطة الزر
            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction(() -> {
                // Runs only after the 100 ms press shrink ends. With no click URL the tap just
                // closes the dialog. The tapped view is never scaled back because the dialog is
                // dismissed.
                if (clickUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                }
                dismiss();
            }).start();
        };

        btnAction.setOnClickListener(openLink);
        imageView.setOnClickListener(openLink);

        // وظيفة زر الإغلاق
        btnClose.setOnClickListener(v -> dismiss());
    }

    // دالة النبض (Pulse Animation) لزر الإجراء
    private void startPulseAnimation(View view) {
        // This loops by rescheduling itself from its own end action until the fragment's view is
        // destroyed; one cycle takes 1600 ms.
        view.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(800)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(() -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(800)
                            .withEndAction(() -> {
                                if (getView() != null) startPulseAnimation(view); // لتكرار النبض
                            })
                            .start();
                })
                .start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the window is sized and styled here
        // rather than in onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Matching the parent and clearing the window background leaves only the layout's own
            // card visible. The 0.85 dim darkens the screen behind it.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // تعتيم الخلفية خلف النافذة
            getDialog().getWindow().setDimAmount(0.85f);
        }
    }
}
