/*
 * Builds and shows a modal dialog for either an earned badge or a quest, both using one shared
 * layout. Each public entry point maps its model's fields onto openDialog's title, description,
 * optional icon URL and two reward numbers. openDialog then fills the views, wires the close
 * button and shows the dialog. No state is kept between calls, and every call creates a fresh
 * Dialog.
 */
package com.norlaria.ui.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.QuestItem;
import com.norlaria.response.UserStatsResponse;

public class QuestDetailsDialog {

    /**
     * For a badge, the description is badge.date appended to a fixed prefix, and the second reward
     * slot shows badge.goalValue rather than a coin amount.
     */
    public static void showBadge(Context context, UserStatsResponse.BadgeItem badge) {
        openDialog(context,
                badge.name,
                "لقد حصلت على هذا الوسام في: " + badge.date,
                badge.icon,
                badge.xp,
                badge.goalValue);
    }

    /**
     * Quests pass no icon URL, so the image view keeps whatever the layout itself supplies;
     * rewardCoins fills the coin slot.
     */
    public static void showQuest(Context context, QuestItem quest) {
        openDialog(context,
                "مهمة: " + quest.description,
                "أكمل هذه المهمة لترفع مستواك وتحصل على الجوائز!",
                null,
                quest.rewardXp,
                quest.rewardCoins);
    }

    private static void openDialog(Context context, String title, String desc, String iconUrl,
                                   int xp, int coins) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_quest_details);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame; getWindow can return null, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTitle = dialog.findViewById(R.id.tv_details_title);
        TextView tvDesc = dialog.findViewById(R.id.tv_details_desc);
        ImageView img = dialog.findViewById(R.id.img_details_icon);
        TextView tvXp = dialog.findViewById(R.id.tv_reward_xp);
        TextView tvCoins = dialog.findViewById(R.id.tv_reward_coins);

        tvTitle.setText(title);
        tvDesc.setText(desc);
        // With a null URL Glide is skipped entirely rather than being asked to load nothing.
        if (iconUrl != null) {
            Glide.with(context).load(iconUrl).into(img);
        }

        // XP gets a unit suffix, so 50 becomes "50 XP", while coins are shown as the bare number.
        tvXp.setText(xp + " XP");
        tvCoins.setText(String.valueOf(coins));

        View btnSurface = dialog.findViewById(R.id.btn_surface_details);
        View btnClose = dialog.findViewById(R.id.btn_close_details);

        // Pressing down shifts the button surface 8 pixels lower, and releasing restores it and
        // closes the dialog. Because the listener returns true for every event, it consumes the
        // whole gesture.
        btnClose.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnSurface.setTranslationY(8f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                btnSurface.setTranslationY(0f);
                dialog.dismiss();
            }
            return true;
        });

        dialog.show();
    }
}
