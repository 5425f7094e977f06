package com.norlaria.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes String headers and NotificationItem rows in one list. The runtime type of each entry
 * chooses the view type.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<Object> groupedList;
    private OnNotificationClickListener listener;

    public interface OnNotificationClickListener {
        void onClick(NotificationItem notification);
    }

    public NotificationAdapter(Context context, OnNotificationClickListener listener) {
        this.context = context;
        this.groupedList = new ArrayList<>();
        this.listener = listener;
    }

    public void setData(List<NotificationItem> rawData) {
        groupedList = groupNotifications(rawData);
        notifyDataSetChanged();
    }

    /**
     * Each group header is added once, right before the first item that falls into that group.
     * Input ordered newest first therefore gives contiguous sections; any other order can place
     * items under the wrong header.
     */
    private List<Object> groupNotifications(List<NotificationItem> rawData) {
        List<Object> finalItems = new ArrayList<>();
        boolean hasToday = false, hasWeek = false, hasOld = false;

        for (NotificationItem item : rawData) {
            // Grouping depends only on English words inside the relative-time text. Other wording
            // falls into the older group.
            String time = item.getTimeAgo().toLowerCase();
            
            // منطق الفرز بناءً على نص timeago
            if (time.contains("second") || time.contains("minute") || time.contains("hour") || time.contains("now")) {
                if (!hasToday) { finalItems.add("اليوم"); hasToday = true; }
            } else if (time.contains("day") && getDays(time) < 7) {
                if (!hasWeek) { finalItems.add("هذا الأسبوع"); hasWeek = true; }
            } else {
                if (!hasOld) { finalItems.add("سابقاً"); hasOld = true; }
            }
            finalItems.add(item);
        }
        return finalItems;
    }

    /**
     * Strips every non-digit and parses the rest, so "3 days ago" becomes 3. Text with no digits
     * fails to parse and returns 10, which puts it in the older group.
     */
    private int getDays(String time) {
        try {
            String numStr = time.replaceAll("\\D+", "");
            return Integer.parseInt(numStr);
        } catch (Exception e) { return 10; }
    }

    @Override
    public int getItemViewType(int position) {
        return (groupedList.get(position) instanceof String) ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_notification_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_notification_row, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A header is a plain String, so it is cast directly to a title.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((HeaderViewHolder) holder).title.setText((String) groupedList.get(position));
        } else {
            ItemViewHolder h = (ItemViewHolder) holder;
            NotificationItem item = (NotificationItem) groupedList.get(position);

            // 1. Avatar Loading
            if (item.getActor() != null && item.getActor().avatar != null) {
                Glide.with(context).load(item.getActor().avatar).placeholder(R.drawable.logo).into(h.avatar);
            } else {
                h.avatar.setImageResource(R.drawable.logo);
            }

            // 2. Message Bolding Logic
            String actorName = (item.getActor() != null) ? item.getActor().name : "مستخدم";
            String message = item.getMessage();
            
            // دمج الاسم مع الرسالة إذا كانت الرسالة لا تبدأ به
            if (!message.startsWith(actorName)) {
                message = actorName + " " + message;
            }

            SpannableString ss = new SpannableString(message);
            // After the prefix step the message always contains the name, so the first
            // actorName.length() characters are bolded.
            if (message.contains(actorName)) {
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, actorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            h.message.setText(ss);

            // 3. Time & Icons
            h.time.setText(item.getTimeAgo());
            
            // معالجة الأيقونة الصغيرة (القلب، التعليق، إلخ)
            String type = item.getType() != null ? item.getType() : "";
            int iconRes = R.drawable.ic_notifications_black_24dp;
            
            // The checks run in order and use contains, so a type containing both "like" and
            // "comment" gets the heart icon.
            if (type.contains("like")) iconRes = R.drawable.heart_outline;
            else if (type.contains("comment")) iconRes = R.drawable.comment;
            else if (type.contains("watch_party_invite")) iconRes = R.drawable.ic_airplay_ios;

            h.typeIcon.setImageResource(iconRes);

            // 4. Video Cover Logic
            if (item.getVideo() != null && item.getVideo().cover != null) {
                h.videoCover.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getVideo().cover).into(h.videoCover);
            } else {
                h.videoCover.setVisibility(View.GONE);
            }

            // 5. Special Styling for Invites
            if (type.equals("watch_party_invite")) {
                h.itemView.setBackgroundColor(Color.parseColor("#1AEE1C24")); // شفافية خفيفة للإشعارات المهمة
            }

            // 6. Unread Dot
            h.unreadDot.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

            h.itemView.setOnClickListener(v -> listener.onClick(item));
        }
    }

    @Override
    public int getItemCount() { return groupedList.size(); }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        HeaderViewHolder(View v) { super(v); title = v.findViewById(R.id.header_title); }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, videoCover, typeIcon;
        TextView message, time;
        View unreadDot;

        ItemViewHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.img_actor_avatar);
            videoCover = v.findViewById(R.id.img_video_cover);
            typeIcon = v.findViewById(R.id.img_type_icon);
            message = v.findViewById(R.id.txt_message);
            time = v.findViewById(R.id.txt_time);
            unreadDot = v.findViewById(R.id.view_unread_dot);
        }
    }
}
