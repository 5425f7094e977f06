/*
 * An endless image carousel of videos. When there is more than one item, it reports
 * Integer.MAX_VALUE pages and maps each page back to a real item by modulo. Each page loads the
 * cover as a bitmap into a custom Glide target. The page then takes a dark vibrant colour from the
 * image with Palette and uses it to tint the gradient overlay. Tapping a page opens the video's
 * content page. The tag label appears only when the item has a non-empty parent value.
 */
package com.norlaria.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.norlaria.MainActivity;
import com.norlaria.R;
import com.norlaria.models.video;

public class SliderAdapter extends ListAdapter<video, SliderAdapter.SliderViewHolder> {
    
    private static final DiffUtil.ItemCallback<video> DIFF_CALLBACK = new DiffUtil.ItemCallback<video>() {
        @Override
        public boolean areItemsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            return oldItem.getVideoId() == newItem.getVideoId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull video oldItem, @NonNull video newItem) {
            // Uses video's own equals to decide whether a page must be redrawn.
            return oldItem.equals(newItem);
        }
    };

    public SliderAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false);
        return new SliderViewHolder(view);
    }

    /**
     * Maps an endless-scroll position to a list index, for example position 12 with 5 items gives
     * 2. An empty list returns 0 instead of dividing by zero.
     */
    public int getRealPosition(int position) {
        int count = super.getItemCount();
        if (count == 0) return 0;
        return position % count;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With 0 or 1 items the real count is returned, so a single slide does not loop.
        // super.getItemCount stays the real list size.
        return count > 1 ? Integer.MAX_VALUE : count;
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        int realPos = getRealPosition(position);
        // This is only reached when the real count is at least 1, so the modulo index is always
        // valid.
        video item = getCurrentList().get(realPos);

        // تحميل الصورة باستخدام Glide مع تأثير Fade-in ناعم
        if (holder.imageTarget != null) {
            // Cancels the previous load on a recycled holder so that an older image cannot arrive
            // after the new one.
            Glide.with(holder.imageThumbnail.getContext()).clear(holder.imageTarget);
        }
        // The brand colour shows while loading, and the cross-fade animates the change to the
        // cover.
        holder.imageTarget = Glide.with(holder.imageThumbnail.getContext())
                .asBitmap()
                .load(item.getVideoCover())
                .placeholder(R.color.brand_red)
                .transition(BitmapTransitionOptions.withCrossFade())
                .centerCrop() // For proportional scaling
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.imageThumbnail.setImageBitmap(resource);

                        // استخدام مكتبة Palette لاستخراج الألوان
                        Palette.from(resource).generate(palette -> {
                            // generate runs asynchronously. Comparing with the holder's current
                            // target drops the colour if the holder has since been rebound to
                            // another slide.
                            if (palette != null && holder.imageTarget == this) {
                                // اللون الداكن النابض من الصورة، والأسود افتراضياً
                                int vibrantColor = palette.getDarkVibrantColor(holder.itemView.getContext().getResources().getColor(R.color.black));

                                // The overlay image is tinted with the extracted colour, or with
                                // black when the palette finds no dark vibrant swatch.
                                holder.gradientOverlay.setColorFilter(vibrantColor);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Called when the request is cleared, for example by the clear call above.
                        // The view drops the bitmap and shows the placeholder instead, because
                        // Glide may reuse that bitmap.
                        holder.imageThumbnail.setImageDrawable(placeholder);
                    }
                });

        holder.title.setText(item.getVideoName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through a static MainActivity helper, keyed by the video id and
                // the row's context.
                MainActivity.openContentPage(item.getVideoId(),holder.itemView.getContext());
            }
        });

        String tag = item.getVideoParent();
        // Both null and empty tags hide the label, and every branch sets the visibility so a
        // recycled page does not keep a stale tag.
        if (tag != null && !tag.isEmpty()) {
            holder.tagText.setText(tag);
            holder.tagText.setVisibility(View.VISIBLE);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageThumbnail;
        ImageView gradientOverlay;
        /**
         * The target of this holder's latest load. It is used to cancel that load on rebind and to
         * discard stale palette results.
         */
        CustomTarget<Bitmap> imageTarget;
        TextView title, tagText;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
            gradientOverlay = itemView.findViewById(R.id.image_gradient_overlay);
            title = itemView.findViewById(R.id.title);
            tagText = itemView.findViewById(R.id.text_tag);
        }
    }
}
