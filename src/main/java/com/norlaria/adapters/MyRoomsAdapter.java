/*
 * Lists watch-party rooms and draws each one either as hosted by the current user or as joined as
 * a guest. The choice comes from comparing the room's host id with the current user id. Host cards
 * get the host label, the pill background, a hidden host avatar and a trash icon. Guest cards show
 * the host's name and avatar and a close icon. The join button and the whole card both call
 * onJoin. The action button calls onExit with the host flag, so the listener can tell deleting a
 * room from leaving it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norlaria.R;
import com.norlaria.response.WatchPartyResponses;

import java.util.ArrayList;
import java.util.List;

public class MyRoomsAdapter extends RecyclerView.Adapter<MyRoomsAdapter.RoomVH> {

    private List<WatchPartyResponses.CreateResponse.RoomData> list = new ArrayList<>();
    /**
     * Compared as a string with String.valueOf(host id), so e.g. host id 7 matches "7" but not
     * "07".
     */
    private final String currentUserId;
    private final RoomActionListener listener;

    public interface RoomActionListener {
        void onJoin(WatchPartyResponses.CreateResponse.RoomData room);
        void onExit(WatchPartyResponses.CreateResponse.RoomData room, boolean isHost);
    }

    public MyRoomsAdapter(String currentUserId, RoomActionListener listener) {
        this.currentUserId = currentUserId;
        this.listener = listener;
    }

    /**
     * The given list is kept by reference, not copied.
     */
    public void setData(List<WatchPartyResponses.CreateResponse.RoomData> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoomVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_room_card, parent, false);
        return new RoomVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomVH h, int pos) {
        WatchPartyResponses.CreateResponse.RoomData room = list.get(pos);

        // Worked out once per bind and reused for the badge, the icon and the exit callback, so
        // they always agree.
        boolean isHost = String.valueOf(room.host.id).equals(currentUserId);

        h.title.setText(room.videoTitle);
        h.subtitle.setText(room.videoSubtitle);

        Glide.with(h.itemView)
                .load(room.videoCover)
                .transform(new CenterCrop())
                .placeholder(R.color.bg_dark)
                .into(h.cover);

        // تطبيق الحالة (مضيف / زائر)
        if (isHost) {
            h.badgeText.setText("مضيف");
            h.badgeLayout.setBackgroundResource(R.drawable.bg_speed_pill);
            // Every branch sets the text, the background and the avatar visibility, so a recycled
            // card from the other kind is fully overwritten.
            h.hostAvatar.setVisibility(View.GONE);
        } else {
            h.badgeText.setText(room.host.name);
            h.badgeLayout.setBackgroundResource(R.drawable.bg_circle_glass);
            h.hostAvatar.setVisibility(View.VISIBLE);
            // The avatar loads only for guests; on host cards it stays hidden.
            Glide.with(h.itemView).load(room.host.avatar).into(h.hostAvatar);
        }

        // زر الحذف/الخروج
        h.btnAction.setImageResource(isHost ? R.drawable.trash : R.drawable.ic_close);
        // isHost is captured at bind time and passed through unchanged.
        h.btnAction.setOnClickListener(v -> listener.onExit(room, isHost));

        h.btnJoin.setOnClickListener(v -> listener.onJoin(room));
        // Tapping the card does the same as the join button.
        h.itemView.setOnClickListener(v -> listener.onJoin(room));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RoomVH extends RecyclerView.ViewHolder {
        ImageView cover, hostAvatar, btnJoin, btnAction;
        TextView title, subtitle, badgeText;
        LinearLayout badgeLayout;

        RoomVH(@NonNull View v) {
            super(v);
            cover = v.findViewById(R.id.img_room_cover);
            hostAvatar = v.findViewById(R.id.img_host_avatar);
            btnJoin = v.findViewById(R.id.btn_join);
            btnAction = v.findViewById(R.id.btn_action);
            title = v.findViewById(R.id.tv_room_title);
            subtitle = v.findViewById(R.id.tv_room_subtitle);
            badgeText = v.findViewById(R.id.tv_badge_text);
            badgeLayout = v.findViewById(R.id.badge_host);
        }
    }
}
