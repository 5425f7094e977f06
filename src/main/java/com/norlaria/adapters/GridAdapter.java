/*
 * Shows videos in a grid of poster cards, each with a title, an optional episode/season line and a
 * colour tint taken from the poster. Paging is driven from outside: addMore appends a page to the
 * current list and clearList empties it, both by submitting new lists to the ListAdapter diff.
 * Each bind clears the holder's previous Glide target and starts a bitmap load into a new target
 * stored on the holder. Palette then reads the loaded bitmap to tint the gradient overlay, and the
 * stored target lets late callbacks tell whether they still own the holder. Tapping a card passes
 * its video id to MainActivity.openContentPage. A bottom-sheet helper builds an episode options
 * dialog that forwards choices to the OnEpisodeActionListener given to the constructor.
 */
package com.norlaria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.models.video;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends ListAdapter<video, GridAdapter.GridViewHolder> {
    
    /**
     * Callbacks for the three buttons of the episode options dialog; each receives the video the
     * dialog was built for.
     */
    public interface OnEpisodeActionListener {
        void onWatchEpisode(video episode);
        void onDownloadEpisode(video episode);
        void onShowDetails(video episode);
    }
    
    /**
     * Used to inflate rows and the dialog and passed on when a card is tapped.
     */
    private final Context context;
    
    private final OnEpisodeActionListener actionListener;

    /**
     * Items match by video id and contents by the model's equals, so a row is rebound only when
     * equals reports a difference.
     */
    private static final DiffUtil.ItemCallback<video> DIFF_CALLBACK = new DiffUtil.ItemCallback<video>() {
        @Override
        public boolean areItemsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            return oldItem.getVideoId() == newItem.getVideoId();
        }
        
        @Override
        public boolean areContentsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            return oldItem.equals(newItem);
        }
    };

    public GridAdapter(Context context, OnEpisodeActionListener actionListener) {
        super(DIFF_CALLBACK);
        this.context = context;

        this.actionListener = actionListener;
    }
    
    /**
     * Copies the current list and appends the new page, e.g. 20 shown plus 10 loaded gives a
     * 30-item list. A new list instance is needed because ListAdapter ignores a submit of the
     * instance it already holds, and the diff then inserts only the 10 new rows. A null argument
     * throws from addAll.
     */
    public void addMore(List<video> data) {
        List<video> currentList = new ArrayList<>(getCurrentList());
        currentList.addAll(data);
        submitList(currentList);
    }
    
    public void clearList() {
        // Submitting an empty list makes the diff remove every row.
        submitList(new ArrayList<>());
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_video_grid, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        video item = getItem(position);
        
        // Set title
        holder.textTitle.setText(item.getVideoName());
        
        // Handle episode info visibility
        if (item.getEpisode_number() >= 0 && item.getSeason_number() != null && !item.getSeason_number().isEmpty()) {
            holder.epetitle.setVisibility(View.VISIBLE);
            holder.imagePlayIcon.setVisibility(View.VISIBLE);
            holder.epetitle.setText(" الحلقة " + item.getEpisode_number() + " الموسم " + item.getSeason_number());
        } else {
            holder.epetitle.setVisibility(View.GONE);
            holder.imagePlayIcon.setVisibility(View.GONE);
        }
        
        // Load poster image with Glide
        Glide.with(holder.imagePoster.getContext()).clear(holder.posterTarget);
        // The target is stored as soon as the load starts, so the Palette callback below can check
        // that it still belongs to this holder.
        holder.posterTarget = Glide.with(holder.imagePoster.getContext())
                .asBitmap()
                .load(item.getVideoCover())
                .placeholder(R.color.brand_red)
                .transition(BitmapTransitionOptions.withCrossFade())
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        holder.imagePoster.setImageBitmap(resource);
                        
                        // Palette runs in the background. The colour is only applied if the
                        // holder still belongs to this request.
                        Palette.from(resource).generate(palette -> {
                            if (palette != null && holder.posterTarget == this) {
                                // getDarkVibrantColor returns the black default when the palette
                                // has no dark vibrant swatch, so the overlay gets a tint either
                                // way.
                                int defaultColor = holder.itemView.getContext().getResources().getColor(R.color.black);
                                int dominantColor = palette.getDarkVibrantColor(defaultColor);
                                holder.gradientOverlay.setColorFilter(dominantColor);
                            }
                        });
                    }
                    
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Called when the request is cleared, e.g. by the next bind of this
                        // holder. The bitmap is dropped from the view here because Glide may reuse
                        // it afterwards.
                        holder.imagePoster.setImageDrawable(placeholder);
                    }
                });
        
        // Set click listener
        holder.itemView.setOnClickListener(v -> {
            // Only the video id and this adapter's context are passed on, whether or not the item
            // is an episode.
            MainActivity.openContentPage(item.getVideoId(), context);
        });
    }
    

    
    /**
     * Builds a new bottom sheet on each call, with a title made from the given video's episode and
     * season numbers. Each action button dismisses the sheet before calling the matching listener
     * method, and the call is skipped when no listener was given.
     */
    private void showEpisodeOptionsDialog(video episode) {
        // Create BottomSheetDialog with custom theme
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        
        // Inflate custom view for the dialog
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_episode_options, null);
        dialog.setContentView(dialogView);
        
        // Set rounded corners on bottom sheet and inset for spacing
        View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // The sheet's own background is made transparent so only the inset rounded drawable
            // shows. This leaves a gap of dialog_margin_ios on the left, right and bottom edges
            // and none on top.
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            
            // Get margin value for iOS-style inset
            int margin = context.getResources().getDimensionPixelSize(R.dimen.dialog_margin_ios);
            
            // Create rounded drawable with insets for floating effect
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.bg_dark));
            // The radius is in pixels, so the visible rounding varies with screen density.
            drawable.setCornerRadius(40f);
            
            // Apply margins for iOS-style floating card effect
            bottomSheet.setBackground(new InsetDrawable(drawable, margin, 0, margin, margin));
            bottomSheet.setElevation(12f);
        }
        
        // Set dialog properties
        dialog.setCancelable(true);
        
        // Get views from the custom layout
        ImageView btnClose = dialogView.findViewById(R.id.btn_close);
        TextView titleView = dialogView.findViewById(R.id.title_options);
        TextView subtitleView = dialogView.findViewById(R.id.subtitle_options);
        
        LinearLayout btnWatch = dialogView.findViewById(R.id.btn_watch);
        LinearLayout btnDownload = dialogView.findViewById(R.id.btn_download);
        LinearLayout btnDetails = dialogView.findViewById(R.id.btn_details);
        
        // Set dynamic texts
        titleView.setText("الحلقة " + episode.getEpisode_number() + " • الموسم " + episode.getSeason_number());
        subtitleView.setText("اختر ما ترغب بفعله مع هذه الحلقة");
        
        // Set click listeners
        btnClose.setOnClickListener(v -> dialog.dismiss());
        
        btnWatch.setOnClickListener(v -> {
            dialog.dismiss();
            if (actionListener != null) {
                actionListener.onWatchEpisode(episode);
            }
        });
        
        btnDownload.setOnClickListener(v -> {
            dialog.dismiss();
            if (actionListener != null) {
                actionListener.onDownloadEpisode(episode);
            }
        });
        
        btnDetails.setOnClickListener(v -> {
            dialog.dismiss();
            if (actionListener != null) {
                actionListener.onShowDetails(episode);
            }
        });
        
        dialog.show();
    }
    
    static class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePoster;
        ImageView gradientOverlay;
        TextView textTitle;
        TextView epetitle;
        ImageView imagePlayIcon;
        /**
         * Glide target of the request currently bound to this holder. It is replaced on every bind
         * and compared in the Palette callback to detect stale results.
         */
        CustomTarget<Bitmap> posterTarget;
        
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            gradientOverlay = itemView.findViewById(R.id.image_gradient_overlay);
            imagePoster = itemView.findViewById(R.id.imagePoster);
            textTitle = itemView.findViewById(R.id.textTitle);
            epetitle = itemView.findViewById(R.id.epetitle);
            imagePlayIcon = itemView.findViewById(R.id.imagePlayIcon);
        }
    }
}
