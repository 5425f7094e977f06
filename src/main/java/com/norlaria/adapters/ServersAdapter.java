/*
 * A RecyclerView adapter that lists playback servers. It sorts them into groups and gives each row
 * a display name and a quality line based on its label. Every row reports one of three actions to
 * OnServerClickListener: watch, download, or watch party from the icon. The download button
 * appears only for servers that ServerUtils accepts. Each clickable view shrinks slightly while
 * pressed. openDirectWatch changes only the name shown for backup servers.
 */
package com.norlaria.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.R;
import com.norlaria.extractor.util.ServerUtils;
import com.norlaria.models.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The touch listeners below never call performClick, but they return false, so the normal click
 * handling still runs.
 */
@SuppressLint("ClickableViewAccessibility")
public class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ServerViewHolder> {

    /**
     * Action codes passed to the listener together with the server, to say which control was
     * tapped.
     */
    public static final int ACTION_WATCH = 0;
    public static final int ACTION_DOWNLOAD = 1;
    public static final int ACTION_WATCH_PARTY = 2;

    private final List<Server> servers = new ArrayList<>();
    private final OnServerClickListener listener;
    private boolean openDirectWatch = false;

    public ServersAdapter(OnServerClickListener listener) {
        this.listener = listener;
    }

    public ServersAdapter(OnServerClickListener listener, boolean openDirectWatch) {
        this.listener = listener;
        this.openDirectWatch = openDirectWatch;
    }

    public interface OnServerClickListener {
        void onServerClick(Server server, int action);
    }

    public void setData(List<Server> newData) {
        // Servers are copied into the adapter's own list. A null argument simply leaves the list
        // empty.
        servers.clear();
        if (newData != null) {
            servers.addAll(newData);
            sortServers();
        }
        notifyDataSetChanged();
    }

    private void sortServers() {
        // Labels are trimmed and upper-cased, and null counts as empty. Labels containing BACKUP
        // come first, then those starting with VI or GO, then the rest. Collections.sort is
        // stable, so ties keep their input order. For example, "Streamtape", "VidCloud", "Backup
        // 1" becomes "Backup 1", "VidCloud", "Streamtape".
        Collections.sort(servers, (s1, s2) -> {
            String l1 = s1.getLabel() != null ? s1.getLabel().trim().toUpperCase() : "";
            String l2 = s2.getLabel() != null ? s2.getLabel().trim().toUpperCase() : "";
            boolean b1 = l1.contains("BACKUP");
            boolean b2 = l2.contains("BACKUP");
            if (b1 && !b2) return -1;
            if (!b1 && b2) return 1;
            boolean isV1 = l1.startsWith("VI") || l1.startsWith("GO");
            boolean isV2 = l2.startsWith("VI") || l2.startsWith("GO");
            if (isV1 && !isV2) return -1;
            if (!isV1 && isV2) return 1;
            return 0;
        });
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        // The listener and the flag are passed in because the static holder has no access to the
        // adapter's fields.
        holder.bind(servers.get(position), listener, openDirectWatch);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {
        private final TextView name, desc;
        private final LinearLayout btnWatch, btnDownload;
        private final FrameLayout icon_container;

        ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.server_name);
            desc = itemView.findViewById(R.id.server_quality);
            btnWatch = itemView.findViewById(R.id.btn_watch);
            btnDownload = itemView.findViewById(R.id.btn_download);
            icon_container = itemView.findViewById(R.id.icon_container);
        }

        /**
         * Uses the same label normalisation and the same branch order as sortServers, so the
         * displayed groups match the sort order. A label that contains BACKUP and also starts with
         * VI is treated as backup in both places.
         */
        void bind(Server s, OnServerClickListener listener, boolean openDirectWatch) {
            String label = s.getLabel() != null ? s.getLabel().trim().toUpperCase() : "";

            // Set Name and Desc based on label logic
            if (label.contains("BACKUP")) {
                // openDirectWatch changes only this branch's name; the description is the same
                // either way.
                name.setText(openDirectWatch ? "سيرفر مجاني" : "VIP سيرفر");
                desc.setText("جودة عالية • سريع جداً");
            } else if (label.startsWith("VI") || label.startsWith("GO")) {
                name.setText("سيرفر متعدد");
                desc.setText("1080p • 720p • 480p");
            } else {
                // Any other label is shown upper-cased, or as a generic name when it is empty.
                name.setText(label.isEmpty()? "سيرفر مشاهدة" : label);
                desc.setText("جودة قياسية");
            }

            // Download Button logic
            if (ServerUtils.isSupportedForDownload(s)) {
                btnDownload.setVisibility(View.VISIBLE);
                setBounceAnimation(btnDownload);
                btnDownload.setOnClickListener(v -> listener.onServerClick(s, ACTION_DOWNLOAD));
            } else {
                // A hidden button keeps any listeners from an earlier bind, but a GONE view cannot
                // receive taps.
                btnDownload.setVisibility(View.GONE);
            }

            // Watch Button logic
            setBounceAnimation(btnWatch);
            // Listeners are set again on every bind and replace the previous ones, so each tap
            // reports the server now in this row.
            btnWatch.setOnClickListener(v -> listener.onServerClick(s, ACTION_WATCH));

            // Watch Party logic
            setBounceAnimation(icon_container);
            icon_container.setOnClickListener(v -> listener.onServerClick(s, ACTION_WATCH_PARTY));
        }

        /**
         * On press the view scales to 92% over 100 ms and returns to full size on release or
         * cancel. Returning false lets the view's click listener still fire.
         */
        private void setBounceAnimation(final View view) {
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.92f).scaleY(0.92f).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                        break;
                }
                return false;
            });
        }
    }
}
