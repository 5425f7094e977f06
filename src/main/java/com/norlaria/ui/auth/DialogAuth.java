/*
 * Shows a bottom sheet that offers login, registration or closing; the first two start the
 * matching activity and then dismiss the sheet. onCreateDialog clears the sheet's default
 * background when it is shown. onStart replaces it with a rounded dark drawable inset from the
 * sides and bottom, so the sheet appears to float, and then stretches the window to full width.
 */
package com.norlaria.ui.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norlaria.R;

public class DialogAuth extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener clears the sheet's own background, so the default tinted container does
        // not paint over the custom rounded one; the rounded one, set in onStart, is kept.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // إجبار النافذة على عدم وضع أي tint يدوي
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // The InsetDrawable test keeps the floating background installed in onStart; any other
            // background, such as the library default, becomes transparent.
            if (bottomSheet != null && !(bottomSheet.getBackground() instanceof android.graphics.drawable.InsetDrawable)) {
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false lets the dialog fragment attach the view itself.
        View rootView = inflater.inflate(R.layout.dialog_auth, container, false);

        View btnLogin = rootView.findViewById(R.id.btn_login);
        View btnRegister = rootView.findViewById(R.id.btn_register);
        ImageView btnClose = rootView.findViewById(R.id.btn_close);

        btnLogin.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            startActivity(intent);
            // Dismissing after startActivity keeps the sheet from still covering the screen when
            // the user comes back.
            dismiss();
        });

        btnRegister.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), RegisterActivity.class);
            startActivity(intent);
            dismiss();
        });

        btnClose.setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is used only as an embedded view, and the window is
        // needed for setLayout below, so both are checked first.
        if (getDialog() != null && getDialog().getWindow() != null) {
            View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // إضافة مسافة جانبية لعمل التأثير العائم (iOS Floating Style)
                int margin = getResources().getDimensionPixelSize(R.dimen.dialog_margin_ios);

                // إنشاء خلفية مدورة الحواف يدوياً
                android.graphics.drawable.GradientDrawable backgroundDrawable = new android.graphics.drawable.GradientDrawable();
                backgroundDrawable.setColor(getResources().getColor(R.color.bg_dark));
                backgroundDrawable.setCornerRadius(40f); // زوايا مدورة بشكل كبير على كامل الجهات

                // The insets are margin on the left, right and bottom and zero on top, which gives
                // a rounded card with gaps at the sides and below while the top edge stays at the
                // sheet's top.
                android.graphics.drawable.InsetDrawable insetDrawable =
                        new android.graphics.drawable.InsetDrawable(backgroundDrawable,
                                margin, 0, margin, margin);

                bottomSheet.setBackground(insetDrawable);

                // إضافة ظل خفيف لإعطاء شعور بالعمق (iOS Look)
                bottomSheet.setElevation(12f);
            }

            setStyle(STYLE_NORMAL, R.style.BottomDialogTheme);
            // Full width with wrap-content height lets the inset margins, not the window, make the
            // side gaps, and keeps the sheet only as tall as its content.
            getDialog().getWindow().setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }
}
