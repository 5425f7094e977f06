/*
 * Shows users as tappable rows and tracks which of them are picked, by user id. setData swaps in
 * the rows. Each bind draws the name, the handle and the avatar, then shows either the empty ring
 * or the check badge, depending on whether the shared id set holds that user. A tap toggles the id
 * and redraws the row. getSelectedIds returns a copy of the set, so callers can read the picks
 * without changing them; the list order is not defined because it comes from a HashSet.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InviteUsersAdapter extends RecyclerView.Adapter<InviteUsersAdapter.VH> {

    private List<User> list = new ArrayList<>();
    /**
     * Picks are keyed by user id, not by row position, so they survive a setData that reorders or
     * filters the rows as long as the ids stay the same.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    /**
     * The given list is kept by reference, not copied.
     */
    public void setData(List<User> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_invite, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH h, int pos) {
        User user = list.get(pos);

        h.name.setText(user.getName());
        // Falls back to the id when the username is null, e.g. id 42 with no username shows
        // "@user42".
        h.handle.setText("@" + (user.getUsername() != null ? user.getUsername() : "user" + user.getId()));

        Glide.with(h.itemView)
                .load(user.getAvatar())
                .placeholder(R.drawable.profile)
                .into(h.avatar);

        boolean isSelected = selectedIds.contains(user.getId());
        // The ring and the badge always take opposite visibilities, so a recycled row never shows
        // both.
        h.unselectedRing.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        h.checkBadge.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // The toggle uses isSelected as computed at this bind; notifyItemChanged rebinds the row,
        // which installs a new listener with the updated state.
        h.itemView.setOnClickListener(v -> {
            if (isSelected) {
                selectedIds.remove(user.getId());
            } else {
                selectedIds.add(user.getId());
            }
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView avatar, checkBadge;
        View unselectedRing;
        TextView name, handle;

        VH(@NonNull View v) {
            super(v);
            avatar = v.findViewById(R.id.user_avatar);
            checkBadge = v.findViewById(R.id.check_badge);
            unselectedRing = v.findViewById(R.id.unselected_ring);
            name = v.findViewById(R.id.user_name);
            handle = v.findViewById(R.id.user_handle);
        }
    }
}
