package com.norlaria.ui.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import com.norlaria.databinding.ErrorLayoutTemplateBinding;

/**
 * Centred overlay with a picture and a short text, used both while something loads and when it
 * failed. A tap on it closes it and runs the reload listener, if one is set.
 */
public class ErrorDialog {

    private final Dialog dialog;
    private final ErrorLayoutTemplateBinding binding;
    private Runnable onReloadClickListener;

    public ErrorDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated against a parent so the card keeps its fixed width, which the window wraps.
        binding = ErrorLayoutTemplateBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        dialog.setContentView(binding.getRoot(), binding.getRoot().getLayoutParams());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.getRoot().setOnClickListener(v -> {
            hide();
            if (onReloadClickListener != null) onReloadClickListener.run();
        });
    }

    public void setOnReloadClickListener(Runnable listener) {
        this.onReloadClickListener = listener;
    }

    /** Shows the picture with the message; an empty message shows the picture alone. */
    public void show(String message, @DrawableRes int image) {
        binding.errorImage.setImageResource(image);
        binding.errorMessage.setText(message);
        binding.errorMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        if (!dialog.isShowing()) dialog.show();
    }

    /** Closes the overlay; does nothing when it is not showing. */
    public void hide() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
