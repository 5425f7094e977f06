/*
 * Edits the signed-in user's profile. It shows current values from the AuthViewModel's auth state,
 * lets the user change the text fields and pick avatar and cover images from the gallery, and
 * sends everything in one updateUser call. onCreate wires the views, insets, listeners, header
 * fade and observers before asking the ViewModel to refresh, so refreshed state reaches an
 * observer that is already in place. Picked images are kept as Bitmaps that both preview the
 * choice and stop server images from replacing it, and the update result either closes the screen
 * or shows the error.
 */
package com.norlaria.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.ui.more.AuthViewModel;

import java.io.IOException;

public class EditProfileActivity extends AppCompatActivity {

    private View stickyHeader;
    private ImageView headerSmallprofimg, ivCoverPhoto, btnEditCover, profimg, btnSaveText, btnClose;
    private FrameLayout editimageopenbtn;
    private EditText inputName, inputUsername, inputBio, inputEmail, inputNewPassword, inputConfirmNewPassword;
    private TextView errorName, errorUsername, errorPassword, errorPasswordConfirm;
    private ProgressBar progressBar;
    /**
     * Null until the user picks an avatar; once set, it is uploaded by validateAndSave and it
     * stops the observer from loading the server avatar over the preview.
     */
    private Bitmap selectedAvatarBitmap = null;
    /**
     * Same role as the avatar bitmap, for the cover image.
     */
    private Bitmap selectedCoverBitmap = null;
    private AuthViewModel authViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.fragment_edit_profile);

        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        // Views must be bound before handleSafeAreas and setupListeners, because both dereference
        // them.
        initializeViews();
        handleSafeAreas();
        setupListeners();
        setupScrollAnimation();
        // The observer is registered before refreshUserData runs, so the refreshed state is
        // delivered to it.
        observeViewModel();

        // Trigger data refresh when entering the page
        authViewModel.refreshUserData();
    }

    private void initializeViews() {
        stickyHeader = findViewById(R.id.sticky_header);
        headerSmallprofimg = findViewById(R.id.header_small_profimg);
        ivCoverPhoto = findViewById(R.id.iv_cover_photo);
        btnEditCover = findViewById(R.id.btn_edit_cover);
        profimg = findViewById(R.id.profimg);
        editimageopenbtn = findViewById(R.id.editimageopenbtn);
        inputName = findViewById(R.id.input_name);
        inputUsername = findViewById(R.id.input_username);
        inputBio = findViewById(R.id.input_bio);
        inputEmail = findViewById(R.id.input_email);
        inputNewPassword = findViewById(R.id.input_new_password);
        inputConfirmNewPassword = findViewById(R.id.input_confirm_new_password);
        errorName = findViewById(R.id.error_name);
        errorUsername = findViewById(R.id.error_username);
        errorPassword = findViewById(R.id.error_password);
        errorPasswordConfirm = findViewById(R.id.error_password_confirm);
        progressBar = findViewById(R.id.progress_bar_edit);
        btnSaveText = findViewById(R.id.btn_save_text);
        btnClose = findViewById(R.id.btn_close);
    }

    private void handleSafeAreas() {
        // With edge-to-edge enabled the header draws under the status bar, so its top padding
        // becomes the system bar height while the other paddings are kept; returning the insets
        // unconsumed lets other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(stickyHeader, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    private void setupScrollAnimation() {
        findViewById(R.id.scroll_view).setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fades in the small header avatar over the first 200 pixels of scroll: scrollY 100
            // gives alpha 0.5, and anything past 200, such as 300, is capped at 1.
            float alpha = Math.min(1.0f, scrollY / 200f);
            headerSmallprofimg.setAlpha(alpha);
        });
    }

    private void setupListeners() {
        btnClose.setOnClickListener(v -> finish());

        // Avatar and cover use separate launchers, so each result knows which image it fills.
        editimageopenbtn.setOnClickListener(v -> openImagePicker(avatarPickerLauncher));

        btnEditCover.setOnClickListener(v -> openImagePicker(coverPickerLauncher));

        btnSaveText.setOnClickListener(v -> validateAndSave());

        inputName.addTextChangedListener(new ValidationTextWatcher(inputName));
        inputUsername.addTextChangedListener(new ValidationTextWatcher(inputUsername));
        inputNewPassword.addTextChangedListener(new ValidationTextWatcher(inputNewPassword));
        inputConfirmNewPassword.addTextChangedListener(new ValidationTextWatcher(inputConfirmNewPassword));
    }

    private void openImagePicker(ActivityResultLauncher<Intent> launcher) {
        // ACTION_PICK on the external images collection opens a gallery picker, and the launcher's
        // callback receives the chosen content URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        launcher.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> avatarPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick, or one that returns no data, is ignored and keeps any earlier
                // selection.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    try {
                        Uri imageUri = result.getData().getData();
                        // Decodes the whole image into memory; the avatar then appears in both the
                        // large profile image and the small header image.
                        selectedAvatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        profimg.setImageBitmap(selectedAvatarBitmap);
                        headerSmallprofimg.setImageBitmap(selectedAvatarBitmap);
                    } catch (IOException e) {
                        // If reading fails, the assignment above never happens, so the previous
                        // bitmap and preview are kept.
                        Toast.makeText(this, "فشل تحميل الصورة", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    private final ActivityResultLauncher<Intent> coverPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    try {
                        Uri imageUri = result.getData().getData();
                        selectedCoverBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        // The cover only previews in its own view; the header has no copy of it.
                        ivCoverPhoto.setImageBitmap(selectedCoverBitmap);
                    } catch (IOException e) {
                        Toast.makeText(this, "فشل تحميل صورة الغلاف", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    private void observeViewModel() {
        authViewModel.getAuthState().observe(this, state -> {
            if (state != null && state.isAuthenticated) {
                // Each field is filled only while it is empty, so a later state update, such as
                // the one from refreshUserData, never overwrites text the user has already typed.
                if (inputName.getText().toString().isEmpty()) inputName.setText(state.displayName);
                if (inputEmail.getText().toString().isEmpty()) inputEmail.setText(state.email);
                if (inputUsername.getText().toString().isEmpty()) inputUsername.setText(state.username);
                // The bio is filled only when the state actually carries one.
                if (inputBio.getText().toString().isEmpty() && state.bio != null) inputBio.setText(state.bio);

                // The server avatar loads only when it is non-empty and no local pick exists, so a
                // refresh cannot undo the user's selected preview; both views are cropped to
                // circles.
                if (state.avatar != null && !state.avatar.isEmpty() && selectedAvatarBitmap == null) {
                    Glide.with(this).load(state.avatar).circleCrop().into(profimg);
                    Glide.with(this).load(state.avatar).circleCrop().into(headerSmallprofimg);
                }

                // The cover checks only for null, not for an empty string, before loading.
                if (state.cover != null && selectedCoverBitmap == null) {
                    Glide.with(this).load(state.cover).centerCrop().into(ivCoverPhoto);
                }
            }
        });

        authViewModel.getUpdateResult().observe(this, result -> {
            // Loading is cleared on every emission, even a null one, so the save button is
            // re-enabled before the result is inspected.
            setLoading(false);
            if (result != null) {
                if (result.isSuccess()) {
                    MyApp.getInstance().showCustomToast("تم التحديث بنجاح", R.drawable.check);
                    // On success the screen closes; on failure it stays open with the entered
                    // values so the user can try again.
                    finish();
                } else {
                    Toast.makeText(this, result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void validateAndSave() {
        String name = inputName.getText().toString().trim();
        String username = inputUsername.getText().toString().trim();
        String bio = inputBio.getText().toString().trim();
        String newPassword = inputNewPassword.getText().toString().trim();

        // The non-short-circuit & calls both validators even when the first one returns false.
        boolean isValid = validateName() & validateUsername();

        if (!newPassword.isEmpty()) {
            // Password checks run only when a new password has been typed; an empty field skips
            // them.
            isValid &= validatePassword() & validateConfirmPassword();
        }

        if (!isValid) return;

        setLoading(true);
        // Only picked images are non-null here, and an empty password is passed as null rather
        // than as an empty string.
        authViewModel.updateUser(name, username, bio, newPassword.isEmpty() ? null : newPassword, selectedAvatarBitmap, selectedCoverBitmap);
    }

    private void setLoading(boolean isLoading) {
        // Disabling and dimming the save button while loading blocks a second updateUser call
        // until the result arrives.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        btnSaveText.setEnabled(!isLoading);
        btnSaveText.setAlpha(isLoading ? 0.5f : 1.0f);
    }

    private boolean validateName() {
        return true;
    }

    private boolean validateUsername() {
        return true;
    }

    private boolean validatePassword() {
        return true;
    }

    private boolean validateConfirmPassword() {
        return true;
    }

    private class ValidationTextWatcher implements TextWatcher {
        private final View view;
        private ValidationTextWatcher(View view) { this.view = view; }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {}
    }
}
