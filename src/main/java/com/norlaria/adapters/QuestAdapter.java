/*
 * A RecyclerView adapter that shows quest rows, each with a description, a progress bar, a count
 * text and a coin reward. The state of each item picks one of three layouts: claimed, ready to
 * claim, or in progress. submitList replaces the backing list and redraws every row. Tapping a row
 * opens a details dialog for that item. The claim button hands the item to the OnClaimListener
 * supplied at construction.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norlaria.R;
import com.norlaria.models.QuestItem;
import com.norlaria.ui.tools.QuestDetailsDialog;

import java.util.ArrayList;
import java.util.List;

public class QuestAdapter extends RecyclerView.Adapter<QuestAdapter.ViewHolder> {
    private List<QuestItem> items = new ArrayList<>();
    private final OnClaimListener listener;

    public interface OnClaimListener {
        void onClaim(QuestItem item);
    }

    public QuestAdapter(OnClaimListener listener) {
        this.listener = listener;
    }

    public void submitList(List<QuestItem> newItems) {
        // The list passed in is stored by reference, not copied here. A null list is allowed:
        // getItemCount then reports zero rows.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestItem item = items.get(position);
        
        holder.desc.setText(item.description);
        
        // The bar takes the item's percentage, while the text shows the raw counts, for example "3
        // / 5".
        int progressPercent = item.getProgressPercent();
        holder.progressBar.setProgress(progressPercent);
        holder.progressText.setText(item.currentCount + " / " + item.targetCount);
        holder.rewardAmount.setText("+" + item.rewardCoins);

        // Being claimed is checked before reaching the target, so a claimed quest with 5 of 5
        // shows only the completed icon and a progress bar dimmed to half. Each branch sets all
        // four properties, including alpha, because holders are recycled and would otherwise keep
        // the previous row's state.
        if (item.isClaimed) {
            holder.btnClaim.setVisibility(View.GONE);
            holder.rewardLayout.setVisibility(View.GONE);
            holder.imgCompleted.setVisibility(View.VISIBLE);
            holder.progressBar.setAlpha(0.5f);
        } else if (item.currentCount >= item.targetCount) {
            holder.btnClaim.setVisibility(View.VISIBLE);
            holder.rewardLayout.setVisibility(View.GONE);
            holder.imgCompleted.setVisibility(View.GONE);
            holder.progressBar.setAlpha(1.0f);
        } else {
            holder.btnClaim.setVisibility(View.GONE);
            holder.rewardLayout.setVisibility(View.VISIBLE);
            holder.imgCompleted.setVisibility(View.GONE);
            holder.progressBar.setAlpha(1.0f);
        }

        holder.itemView.setOnClickListener(v -> {
            QuestDetailsDialog.showQuest(v.getContext(), item);
        });

        // The button is GONE in every state except "ready to claim", so a tap can only reach
        // onClaim in that state.
        holder.btnClaim.setOnClickListener(v -> listener.onClaim(item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the view lookups once per inflated row so that binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView desc, progressText, rewardAmount;
        LinearProgressIndicator progressBar;
        MaterialButton btnClaim;
        LinearLayout rewardLayout;
        ImageView imgCompleted;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_quest_desc);
            progressText = itemView.findViewById(R.id.tv_progress_text);
            progressBar = itemView.findViewById(R.id.quest_progress);
            rewardLayout = itemView.findViewById(R.id.layout_reward_info);
            rewardAmount = itemView.findViewById(R.id.tv_reward_amount);
            btnClaim = itemView.findViewById(R.id.btn_claim);
            imgCompleted = itemView.findViewById(R.id.img_completed);
        }
    }
}
