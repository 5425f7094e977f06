/*
 * Shows subscription plans split into three duration tabs, with at most one card selected and
 * expanded. The full list is kept, and filterByDuration rebuilds the displayed subset for a tab
 * and clears the selection. Each bind draws the name, the price, the period label and the badge,
 * plus selected or default styling. A tap moves the selection, animates the expand and collapse,
 * rebinds the old and new rows, and reports the plan to the listener.
 */
package com.norlaria.adapters;

import android.graphics.Color;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.models.Plan;

import java.util.ArrayList;
import java.util.List;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlanViewHolder> {

    /**
     * Never changed here; displayedPlans is rebuilt from it for each tab.
     */
    private List<Plan> allPlans;
    private List<Plan> displayedPlans;
    /**
     * -1 means nothing is selected. The value indexes displayedPlans, not allPlans, so it is reset
     * on every filter.
     */
    private int selectedPosition = -1;
    private OnPlanClickListener listener;

    public interface OnPlanClickListener {
        void onPlanSelect(Plan plan);
    }

    public PlansAdapter(List<Plan> plans, OnPlanClickListener listener) {
        this.allPlans = plans;
        this.displayedPlans = new ArrayList<>();
        this.listener = listener;
        // allPlans must be non-null here because the filter loops over it at once.
        filterByDuration(0); // عرض الخطط الشهرية افتراضياً
    }

    /**
     * Buckets by days: tab 0 takes 31 or fewer, tab 1 takes 32 to 95, tab 2 takes more than 95.
     * For example, 30 goes to tab 0, 90 to tab 1 and 365 to tab 2. Any other index gives an empty
     * list.
     */
    public void filterByDuration(int tabIndex) {
        displayedPlans.clear();
        selectedPosition = -1; // تصفير الاختيار عند تغيير التاب
        
        for (Plan plan : allPlans) {
            int dur = plan.getDuration();
            if (tabIndex == 0 && dur <= 31) {
                displayedPlans.add(plan); // تاب الأشهر
            } else if (tabIndex == 1 && dur > 31 && dur <= 95) {
                displayedPlans.add(plan); // تاب الثلاثة الأشهر
            } else if (tabIndex == 2 && dur > 95) {
                displayedPlans.add(plan); // تاب السنة
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_plan_staggered, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        Plan plan = displayedPlans.get(position);
        boolean isSelected = (position == selectedPosition);

        holder.name.setText(plan.getName());
        holder.price.setText(plan.getPrice() + "$");
        holder.desc.setText(plan.getDescription());
        
        // تحديد نص المدة الزمنية بالعربية بناءً على عدد الأيام
        int duration = plan.getDuration();
        // Uses the same thresholds as filterByDuration, so the label matches the tab the plan
        // appears under.
        if (duration <= 31) {
            holder.period.setText("/ شهري");
        } else if (duration > 31 && duration <= 95) {
            holder.period.setText("/ 3 أشهر");
        } else {
            holder.period.setText("/ سنوي");
        }

        // إظهار شارة "الأكثر طلباً" للأسعار المتوسطة
        try {
            // The price is parsed from a string and the test is strict. "19.99" shows the badge,
            // "15" and "50" do not, and text that cannot be parsed hides it.
            double priceVal = Double.parseDouble(plan.getPrice());
            holder.badge.setVisibility((priceVal > 15 && priceVal < 50) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            holder.badge.setVisibility(View.GONE);
        }

        // Both branches set the background, icon, tint and expand state, so a recycled card never
        // keeps another card's selection look.
        if (isSelected) {
            holder.rootCard.setBackgroundResource(R.drawable.bg_plan_card_selected);
            holder.imgCheck.setImageResource(R.drawable.ic_check_circle);
            holder.imgCheck.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.brand_red));
            holder.expandableSection.setVisibility(View.VISIBLE);
        } else {
            holder.rootCard.setBackgroundResource(R.drawable.bg_plan_card_default);
            holder.imgCheck.setImageResource(R.drawable.ic_radio_button_unchecked);
            holder.imgCheck.setColorFilter(Color.parseColor("#555555"));
            holder.expandableSection.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder at tap time, so it reflects the row's current
            // index; tapping the selected card does nothing.
            if (selectedPosition == holder.getAdapterPosition()) return;

            // Starting the transition before the two rebinds below animates the collapse of the
            // old card and the expansion of the new one.
            TransitionManager.beginDelayedTransition((ViewGroup) holder.itemView.getRootView(), new AutoTransition());
            
            int oldPos = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            
            // The old row rebinds as unselected and the new row as selected.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);

            // Reports the plan captured at bind, which is the one drawn on this card.
            listener.onPlanSelect(plan);
        });
    }

    @Override
    public int getItemCount() {
        return displayedPlans.size();
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
        View rootCard;
        TextView name, price, period, desc, badge;
        ImageView imgCheck;
        LinearLayout expandableSection;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            rootCard = itemView.findViewById(R.id.root_card);
            expandableSection = itemView.findViewById(R.id.expandable_section);
            name = itemView.findViewById(R.id.plan_name);
            price = itemView.findViewById(R.id.plan_price);
            period = itemView.findViewById(R.id.lbl_period);
            desc = itemView.findViewById(R.id.plan_desc);
            badge = itemView.findViewById(R.id.badge_popular);
            imgCheck = itemView.findViewById(R.id.img_check);
        }
    }
}
