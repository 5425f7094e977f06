/*
 * Lists users as items with an avatar and a name. updateList swaps in a new list and redraws every
 * item, onCreateViewHolder inflates item_user_circle_small, and onBindViewHolder sets the name and
 * loads the avatar with Glide. The list starts empty.
 */
package com.norlaria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlaria.R;
import com.norlaria.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Small round avatars of the users present in a watch party room, each with the user's name.
 */
public class OnlineUsersAdapter extends RecyclerView.Adapter<OnlineUsersAdapter.VH> {

    private List<User> users = new ArrayList<>();

    /** Replaces the whole list with the room's current users. */
    public void updateList(List<User> newUsers) {
        // Holds the given list object itself; it must not be null, since getItemCount calls size
        // on it.
        users = newUsers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_circle_small, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        User user = users.get(pos);
        h.name.setText(user.getName());
        // The load is tied to the item view, and Glide shows the profile drawable until the image
        // arrives. When a holder is recycled, its new load replaces the previous one into the same
        // ImageView.
        Glide.with(h.itemView)
                .load(user.getAvatar())
                .placeholder(R.drawable.profile)
                .into(h.avatar);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;

        VH(@NonNull View v) {
            super(v);
            avatar = v.findViewById(R.id.user_avatar);
            name = v.findViewById(R.id.user_name);
        }
    }
}
