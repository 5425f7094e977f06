package com.norlaria.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows chat messages in the order they were added, with one layout for messages whose sender id
 * equals currentUserId and another for everyone else. Messages enter only through addMessage.
 * Binding fills whichever text, time, avatar and sender-name views the chosen layout contains,
 * fades the row in and lets a long press copy the message text.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatVH> {
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Formats 12-hour time with an AM/PM marker in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    private final String currentUserId;

    public ChatAdapter(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void addMessage(ChatMessage msg) {
        messages.add(msg);
        // Notifies only the new last row, so rows already shown are not rebound.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        String senderId = messages.get(position).getSenderId();

        // 1 selects the own-message layout and 0 the other one; onCreateViewHolder depends on
        // these two values.
        return senderId.equals(currentUserId) ? 1 : 0;
    }

    @NonNull
    @Override
    public ChatVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Use separate layouts for own messages and others' messages
        int layoutRes = viewType == 1 ? R.layout.item_chat_me : R.layout.item_chat_msg;
        return new ChatVH(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatVH holder, int position) {
        ChatMessage msg = messages.get(position);
        holder.text.setText(msg.getMessage());
        // findViewById returns null when the inflated layout lacks a view, so these optional
        // fields are checked before use.
        if (holder.time != null) {
            // Date reads the timestamp as milliseconds since the epoch.
            holder.time.setText(timeFormat.format(new Date(msg.getTimestamp())));
        }

        if (holder.avatar != null) {
            Glide.with(holder.itemView).load(msg.getAvatar()).placeholder(R.drawable.profile).into(holder.avatar);
        }
        if (holder.senderName != null) holder.senderName.setText(msg.getSenderName());

        holder.itemView.setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("chat_msg", msg.getMessage());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(v.getContext(), "تم نسخ النص", Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press so it does not also count as a click.
            return true;
        });

        // Runs on every bind, so rows fade in again whenever they scroll back into view.
        setAnimation(holder.itemView);
    }

    private void setAnimation(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.fade_in);
        // Replaces the stock fade-in length with 400 ms.
        animation.setDuration(400);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() { return messages.size(); }

    static class ChatVH extends RecyclerView.ViewHolder {
        TextView text, time, senderName;
        ImageView avatar;
        ChatVH(View v) {
            super(v);
            text = v.findViewById(R.id.chat_text);
            time = v.findViewById(R.id.chat_time);
            avatar = v.findViewById(R.id.chat_avatar);
            senderName = v.findViewById(R.id.chat_user_name);
        }
    }
}
