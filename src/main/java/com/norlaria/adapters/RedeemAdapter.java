/*
 * Lists redeem options from a map of option key to details. Each row shows the option's label and
 * its coin price. The buy button reports the key and the price to the listener. While the button
 * is held, a separate surface view is pushed down a few pixels to give a press effect. Row order
 * is fixed at construction from the map's iteration order.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.models.RedeemOptionsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {

    private final List<Map.Entry<String, RedeemOptionsResponse.OptionDetails>> options;
    private final OnOptionClickListener listener;

    public interface OnOptionClickListener {
        void onClick(String key, int price);
    }

    public RedeemAdapter(Map<String, RedeemOptionsResponse.OptionDetails> options, OnOptionClickListener listener) {
        // The entries are copied into a list once so that positions are stable indices. Changes to
        // the map after construction are not reflected, and the row order is whatever the map's
        // entry iteration yields.
        this.options = new ArrayList<>(options.entrySet());
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map.Entry<String, RedeemOptionsResponse.OptionDetails> entry = options.get(position);

        holder.label.setText(entry.getValue().label);
        holder.price.setText(String.valueOf(entry.getValue().coins));

        holder.btnBuy.setOnClickListener(v -> {
            // The map key is sent, not the label, together with the coin price shown on the row.
            listener.onClick(entry.getKey(), entry.getValue().coins);
        });

        // Tactile Press Effect
        holder.btnBuy.setOnTouchListener((v, event) -> {
            // Pressing moves the surface down by 4 pixels. Both UP and CANCEL restore it, so a
            // gesture that slides off the button does not leave the surface pushed down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                holder.surface.setTranslationY(4f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                holder.surface.setTranslationY(0f);
            }
            // Returning false leaves the event unconsumed, so the click listener above still fires
            // on release.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label, price;
        View btnBuy, surface;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_option_label);
            price = itemView.findViewById(R.id.tv_option_price);
            btnBuy = itemView.findViewById(R.id.btn_buy_option);
            surface = itemView.findViewById(R.id.btn_buy_surface);
        }
    }
}
