package com.norlaria.ui.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlaria.databinding.IosDialogBinding;

/**
 * iOS-style alert: a rounded card with a centred bold title, the message, and up to three buttons
 * in one row separated by hairlines. A tap on a button calls its listener with this dialog and
 * the matching DialogInterface.BUTTON_* constant, then dismisses the dialog, so a listener does
 * not have to dismiss it. A button whose text was never set is not shown.
 */
public class IOSDialog extends Dialog {

    private final Builder builder;

    private IOSDialog(@NonNull Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated against a parent so the card keeps the layout's fixed width, which the window
        // then wraps.
        IosDialogBinding binding = IosDialogBinding.inflate(LayoutInflater.from(getContext()), new FrameLayout(getContext()), false);
        setContentView(binding.getRoot(), binding.getRoot().getLayoutParams());
        // The card draws its own rounded background; the window behind it stays transparent.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        showText(binding.title, builder.title);
        showText(binding.message, builder.message);

        boolean cancel = bindButton(binding.cancelBtn, builder.negativeText, builder.negativeListener, BUTTON_NEGATIVE);
        boolean neutral = bindButton(binding.neutralBtn, builder.neutralText, builder.neutralListener, BUTTON_NEUTRAL);
        boolean confirm = bindButton(binding.confirmBtn, builder.positiveText, builder.positiveListener, BUTTON_POSITIVE);

        // A hairline sits only between two shown buttons.
        binding.verticalLine1.setVisibility(cancel && (neutral || confirm) ? View.VISIBLE : View.GONE);
        binding.verticalLine2.setVisibility(neutral && confirm ? View.VISIBLE : View.GONE);
        boolean anyButton = cancel || neutral || confirm;
        binding.horizontalLine.setVisibility(anyButton ? View.VISIBLE : View.GONE);
        binding.btnsPanel.setVisibility(anyButton ? View.VISIBLE : View.GONE);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private boolean bindButton(TextView button, String text, DialogInterface.OnClickListener listener, int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
            dismiss();
        });
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean cancelable = true;
        private String positiveText, negativeText, neutralText;
        private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** False keeps the dialog open on back presses and taps outside the card. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** A null listener makes the button only close the dialog. */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public IOSDialog show() {
            IOSDialog dialog = new IOSDialog(this);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
