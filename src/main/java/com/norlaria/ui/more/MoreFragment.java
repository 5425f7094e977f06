package com.norlaria.ui.more;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.norlaria.MyApp;
import com.norlaria.R;
import com.norlaria.adapters.BadgeAdapter;
import com.norlaria.adapters.QuestAdapter;
import com.norlaria.adapters.RedeemAdapter;
import com.norlaria.databinding.DialogDilingoOptionsBinding;
import com.norlaria.databinding.FragmentNotificationsBinding;
import com.norlaria.managers.FirebaseAuthManager;
import com.norlaria.managers.GamificationManager;
import com.norlaria.managers.QuestManager;
import com.norlaria.models.QuestItem;
import com.norlaria.models.RedeemOptionsResponse;
import com.norlaria.repository.GamificationRepository;
import com.norlaria.response.RedeemResponse;
import com.norlaria.response.UserStatsResponse;
import com.norlaria.ui.auth.DialogAuth;
import com.norlaria.ui.auth.EditProfileActivity;
import com.norlaria.ui.subscription.ManageSubscriptionActivity;
import com.norlaria.ui.subscription.SubscriptionActivity;
import com.norlaria.ui.tools.IOSDialog;
import com.norlaria.ui.watchparty.MyRoomsActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile tab (bottom-nav "profi"): account, subscription, stats, badges, daily quests, the
 * coin shop, my rooms, edit profile, logout and the app version. A guest sees only the login row.
 */
public class MoreFragment extends Fragment {

    private FragmentNotificationsBinding binding;
    private AuthViewModel authViewModel;
    private BadgeAdapter badgeAdapter;
    private QuestAdapter questAdapter;
    private boolean isSubscribed = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with MainActivity, which shows the same account in the bottom-nav avatar.
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

        badgeAdapter = new BadgeAdapter();
        binding.rvBadges.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvBadges.setAdapter(badgeAdapter);

        questAdapter = new QuestAdapter(this::claimQuest);
        binding.rvQuests.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvQuests.setAdapter(questAdapter);

        setupClicks();
        showAppInfo();

        authViewModel.getAuthState().observe(getViewLifecycleOwner(), state -> {
            if (binding == null || state == null) return;
            if (state.isAuthenticated) showAccount(state);
            else showGuest();
        });
        authViewModel.getIsSubscribed().observe(getViewLifecycleOwner(), subscribed -> isSubscribed = Boolean.TRUE.equals(subscribed));
        authViewModel.getStatusSubscribed().observe(getViewLifecycleOwner(), status -> {
            if (binding != null) binding.subscripstatutte.setText(status == null ? "free" : status);
        });
    }

    private void setupClicks() {
        binding.loginshow.setOnClickListener(v -> new DialogAuth().show(getChildFragmentManager(), "auth"));
        binding.btnEditProfile.setOnClickListener(v -> startActivity(new Intent(requireContext(), EditProfileActivity.class)));
        binding.btnMyRooms.setOnClickListener(v -> startActivity(new Intent(requireContext(), MyRoomsActivity.class)));
        // The subscription row leads to the subscription's details for subscribers and to the
        // plans for everyone else.
        binding.accountsub.setOnClickListener(v -> startActivity(new Intent(requireContext(),
                isSubscribed ? ManageSubscriptionActivity.class : SubscriptionActivity.class)));
        binding.btnOpenShop.setOnClickListener(v -> showShop());
        binding.logoutButton.setOnClickListener(v -> new IOSDialog.Builder(requireContext())
                .setTitle("تسجيل الخروج")
                .setMessage("هل تريد تسجيل الخروج من حسابك؟")
                .setCancelable(true)
                .setPositiveButton("خروج", (dialog, which) -> {
                    dialog.dismiss();
                    authViewModel.logout();
                })
                .setNegativeButton("إلغاء", (dialog, which) -> dialog.dismiss())
                .show());
    }

    private void showAccount(AuthViewModel.AuthviewState state) {
        binding.loginshow.setVisibility(View.GONE);
        setAccountViewsVisible(View.VISIBLE);
        binding.nameTextView.setText(state.displayName);
        binding.nameTextSmall.setText(state.displayName);
        binding.usernameHandleText.setText(state.username == null || state.username.isEmpty() ? "" : "@" + state.username);
        binding.tvBio.setText(state.bio);
        Glide.with(this).load(state.avatar).placeholder(R.drawable.profileimg).into(binding.profimg);
        Glide.with(this).load(state.avatar).placeholder(R.drawable.profileimg).into(binding.profimgSmall);
        if (state.cover != null && !state.cover.isEmpty()) {
            Glide.with(this).load(state.cover).centerCrop().into(binding.ivCoverPhoto);
        }
        loadStats();
        loadQuests();
    }

    private void showGuest() {
        binding.loginshow.setVisibility(View.VISIBLE);
        setAccountViewsVisible(View.GONE);
        binding.nameTextView.setText("زائر");
        binding.nameTextSmall.setText("زائر");
        binding.usernameHandleText.setText("");
        binding.tvBio.setText("");
        binding.profimg.setImageResource(R.drawable.profileimg);
        binding.profimgSmall.setImageResource(R.drawable.profileimg);
        binding.icVerified.setVisibility(View.GONE);
        binding.icPremiumBadge.setVisibility(View.GONE);
    }

    private void setAccountViewsVisible(int visibility) {
        binding.accountshow.setVisibility(visibility);
        binding.btnEditProfile.setVisibility(visibility);
        binding.statsContainer.setVisibility(visibility);
        binding.gamistat.setVisibility(visibility);
        binding.rvBadges.setVisibility(visibility);
        binding.rvQuests.setVisibility(visibility);
        binding.cardShop.setVisibility(visibility);
        binding.btnMyRooms.setVisibility(visibility);
        binding.logoutButton.setVisibility(visibility);
    }

    /* ===================== STATS AND BADGES ===================== */

    private void loadStats() {
        String token = getUserToken();
        if (token == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        GamificationManager.getInstance(requireContext()).refreshStats(token, new GamificationManager.StatsCallback() {
            @Override
            public void onStatsUpdated(UserStatsResponse stats) {
                if (binding == null) return;
                binding.progressBar.setVisibility(View.GONE);
                binding.tvCoinsVal.setText(String.valueOf(stats.coins));
                binding.tvXpVal.setText(String.valueOf(stats.xp));
                binding.tvStreakVal.setText(String.valueOf(stats.streak != null ? stats.streak.count : 0));
                binding.countComments.setText(String.valueOf(stats.commentsCount));
                binding.countLibrary.setText(String.valueOf(stats.libraryCount));
                binding.countWatching.setText(String.valueOf(stats.watchingCount));
                binding.icVerified.setVisibility(stats.isVerified ? View.VISIBLE : View.GONE);
                binding.icPremiumBadge.setVisibility(stats.isPremium ? View.VISIBLE : View.GONE);
                if (stats.joinedYear != null) binding.jointxt.setText("انضم في " + stats.joinedYear);
                badgeAdapter.submitList(stats.badges);
            }

            @Override
            public void onError(String error) {
                if (binding != null) binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /* ===================== QUESTS ===================== */

    private void loadQuests() {
        String token = getUserToken();
        if (token == null) return;
        QuestManager.getInstance(requireContext()).loadQuests(token, questCallback);
    }

    private void claimQuest(QuestItem quest) {
        String token = getUserToken();
        if (token == null) return;
        QuestManager.getInstance(requireContext()).claimReward(token, quest, questCallback);
    }

    private final QuestManager.QuestCallback questCallback = new QuestManager.QuestCallback() {
        @Override
        public void onQuestsLoaded(List<QuestItem> quests) {
            if (binding != null) questAdapter.submitList(quests);
        }

        @Override
        public void onRewardClaimed(int progressId, int newCoins) {
            if (binding == null) return;
            binding.tvCoinsVal.setText(String.valueOf(newCoins));
            MyApp.getInstance().showCustomToast("تم استلام المكافأة", R.drawable.ic_success);
            loadQuests();
        }

        @Override
        public void onError(String message) {
            if (isAdded()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    /* ===================== SHOP ===================== */

    private void showShop() {
        String token = getUserToken();
        if (token == null) return;
        Dialog dialog = new Dialog(requireContext());
        DialogDilingoOptionsBinding shop = DialogDilingoOptionsBinding.inflate(getLayoutInflater());
        dialog.setContentView(shop.getRoot());
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shop.tvUserBalance.setText(String.valueOf(GamificationManager.getInstance(requireContext()).getLocalCoins()));
        shop.rvRedeemOptions.setLayoutManager(new LinearLayoutManager(requireContext()));

        GamificationRepository repository = new GamificationRepository(requireContext());
        repository.getRedeemOptions(token).enqueue(new Callback<RedeemOptionsResponse>() {
            @Override
            public void onResponse(Call<RedeemOptionsResponse> call, Response<RedeemOptionsResponse> response) {
                if (!isAdded() || !response.isSuccessful() || response.body() == null || response.body().options == null) return;
                shop.rvRedeemOptions.setAdapter(new RedeemAdapter(response.body().options, (key, price) ->
                        redeem(repository, token, key, dialog)));
            }

            @Override
            public void onFailure(Call<RedeemOptionsResponse> call, Throwable t) {
                if (isAdded()) Toast.makeText(requireContext(), "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void redeem(GamificationRepository repository, String token, String key, Dialog dialog) {
        repository.redeemCoins(token, key).enqueue(new Callback<RedeemResponse>() {
            @Override
            public void onResponse(Call<RedeemResponse> call, Response<RedeemResponse> response) {
                if (!isAdded()) return;
                RedeemResponse body = response.body();
                if (response.isSuccessful() && body != null && body.success) {
                    MyApp.getInstance().showCustomToast(body.message, R.drawable.ic_success);
                    dialog.dismiss();
                    // Redeeming may grant subscription days, so the subscription state is re-read
                    // along with the coins.
                    authViewModel.fetchSubscriptionStatus();
                    loadStats();
                } else {
                    Toast.makeText(requireContext(), body != null && body.message != null ? body.message : "فشل الاستبدال", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RedeemResponse> call, Throwable t) {
                if (isAdded()) Toast.makeText(requireContext(), "خطأ في الاتصال", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* ===================== APP INFO ===================== */

    private void showAppInfo() {
        binding.tvAppName.setText(R.string.app_name);
        try {
            String version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            binding.tvAppVersion.setText(version);
        } catch (Exception ignored) {}
    }

    /**
     * Coming back from editing the profile or from a purchase re-reads the stored account.
     */
    @Override
    public void onResume() {
        super.onResume();
        authViewModel.refreshUserData();
    }

    private String getUserToken() {
        return FirebaseAuthManager.getUserToken(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
