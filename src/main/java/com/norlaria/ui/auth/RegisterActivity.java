/*
 * Registration screen that checks the form locally, then hands the data and any picked avatar to
 * AuthViewModel. The avatar picker fills selectedAvatarBitmap, validateAndRegister runs every
 * check and starts the request only when all pass, and the observer registered in onCreate ends
 * the loading state and either finishes with RESULT_OK or shows the error.
 */
package com.norlaria.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.databinding.FragmentRegisterBinding;
import com.norlaria.ui.BaseActivity;
import com.norlaria.ui.more.AuthViewModel;

import java.io.IOException;

/**
 * Email registration: name, email, password twice, sex and an optional avatar. Each field shows
 * its own error under it; nothing is sent until all are valid.
 */
public class RegisterActivity extends BaseActivity {

    private FragmentRegisterBinding binding;
    private AuthViewModel authViewModel;
    /**
     * Stays null until a picture loads, and null is passed on as no avatar.
     */
    private Bitmap selectedAvatarBitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        binding = FragmentRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnChooseAvatar.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            avatarPickerLauncher.launch(intent);
        });
        binding.btnRegister.setOnClickListener(v -> validateAndRegister());
        binding.tvToLogin.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        observeRegisterResult();
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> avatarPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    try {
                        Uri imageUri = result.getData().getData();
                        // Decodes the full image into memory; on IOException the assignment is
                        // skipped and any earlier avatar is kept.
                        selectedAvatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        binding.imgAvatarPreview.setImageBitmap(selectedAvatarBitmap);
                        hideError(binding.errorAvatar);
                    } catch (IOException e) {
                        showError(binding.errorAvatar, "فشل تحميل الصورة");
                    }
                }
            });

    /**
     * Every check runs even after one fails, so all field errors appear together and fixed fields
     * lose their old error.
     */
    private void validateAndRegister() {
        String name = binding.inputName.getText().toString().trim();
        String email = binding.inputEmail.getText().toString().trim();
        // Passwords are not trimmed, so spaces count toward the length and the match.
        String password = binding.inputPassword.getText().toString();
        String confirm = binding.inputPasswordConfirm.getText().toString();

        boolean isValid = true;
        if (name.isEmpty()) {
            showError(binding.errorName, "يرجى إدخال الاسم");
            isValid = false;
        } else hideError(binding.errorName);

        // Uses the platform email pattern; an empty string fails it.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(binding.errorEmail, "البريد الإلكتروني غير صالح");
            isValid = false;
        } else hideError(binding.errorEmail);

        // The account is also created on Firebase, which refuses passwords under 6 characters.
        if (password.length() < 6) {
            showError(binding.errorPassword, "كلمة المرور يجب أن تكون 6 أحرف على الأقل");
            isValid = false;
        } else hideError(binding.errorPassword);

        if (!password.equals(confirm)) {
            showError(binding.errorPasswordConfirm, "كلمتا المرور غير متطابقتين");
            isValid = false;
        } else hideError(binding.errorPasswordConfirm);

        String sex = null;
        // No selection gives -1, which matches neither id and leaves sex null.
        int checkedId = binding.radioSex.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_male) sex = "male";
        else if (checkedId == R.id.radio_female) sex = "female";
        if (sex == null) {
            showError(binding.errorSex, "يرجى اختيار الجنس");
            isValid = false;
        } else hideError(binding.errorSex);

        if (!isValid) return;

        setLoading(true);
        // The view model takes email and password first, not in the order of the form.
        authViewModel.registerUser(email, password, name, sex, selectedAvatarBitmap);
    }

    private void observeRegisterResult() {
        authViewModel.getAuthResult().observe(this, result -> {
            // Loading ends for every emission, including a null one that is then ignored.
            setLoading(false);
            if (result == null) return;
            if (result.isSuccess()) {
                MyApp.getInstance().showCustomToast("تم إنشاء الحساب بنجاح", R.drawable.ic_success);
                // Tells the caller the account was created before closing this screen.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Log.d("RegisterActivity", "Register Failed: " + result.getErrorMessage());
                MyApp.getInstance().showCustomToast("فشل إنشاء الحساب: " + result.getErrorMessage(), R.drawable.ic_error);
            }
        });
    }

    private void showError(TextView errorView, String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError(TextView errorView) {
        // GONE rather than INVISIBLE, so a hidden error takes no space in the layout.
        errorView.setVisibility(View.GONE);
    }

    /**
     * The button stays disabled while the request runs, so a double tap sends one registration.
     */
    private void setLoading(boolean isLoading) {
        binding.progressBarRegister.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.btnRegister.setEnabled(!isLoading);
        binding.btnRegister.setAlpha(isLoading ? 0.5f : 1.0f);
    }
}
