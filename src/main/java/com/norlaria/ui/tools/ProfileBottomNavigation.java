/*
 * Replaces one bottom-navigation icon with a circle-cropped profile photo loaded by Glide.
 * setupProfileMenuItem finds the menu item and starts the load. When the bitmap arrives, the icon
 * is swapped and icon tint is cleared on both the menu item and its item view. That way the photo
 * shows in its own colours instead of as a single tinted shape.
 */
package com.norlaria.ui.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.norlaria.R;

public class ProfileBottomNavigation {

    public static void setupProfileMenuItem(Context context, BottomNavigationView navigationView, String profileImageUrl, int profileMenuItemId) {
        MenuItem profileItem = navigationView.getMenu().findItem(profileMenuItemId);
        // An id with no matching menu item is ignored and nothing is loaded.
        if (profileItem != null) {
            loadProfileImage(context, profileImageUrl, profileItem, navigationView);
        }
    }

    private static void loadProfileImage(Context context, String imageUrl, MenuItem menuItem, BottomNavigationView navigationView) {
        // Glide.with(context) ties the request to that context's lifecycle, and the callbacks
        // below update the MenuItem captured here.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 1. تعيين الصورة كأيقونة
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        menuItem.setIcon(drawable);

                        // 2. إزالة Tint وتوحيد Tint Mode لضمان عدم التداخل
                        menuItem.setIconTintList(null);
                        menuItem.setIconTintMode(null);  // مهم لتفادي تأثير ColorFilter

                        // 3. إزالة الـ Tint من العنصر في BottomNavigationView
                        removeTintFromSingleItem(navigationView, menuItem.getItemId());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Called when Glide clears the request, for instance when its lifecycle
                        // ends. The loaded bitmap must no longer be shown then, so the icon falls
                        // back to a bundled drawable.
                        menuItem.setIcon(R.drawable.morev);
                    }
                });
    }

    /**
     * إزالة الـ Tint من عنصر واحد باستخدام itemId
     */
    private static void removeTintFromSingleItem(BottomNavigationView bottomNavigationView, int itemId) {
        // Acts only when the navigation view's first child is the NavigationBarMenuView holding
        // the item views. Otherwise the item view's tint is left as it is.
        if (bottomNavigationView.getChildCount() > 0 && bottomNavigationView.getChildAt(0) instanceof NavigationBarMenuView) {
            NavigationBarMenuView menuView = (NavigationBarMenuView) bottomNavigationView.getChildAt(0);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                // Each child is cast directly, so every child of the menu view is expected to be
                // an item view. The loop stops at the first id match.
                NavigationBarItemView itemView = (NavigationBarItemView) menuView.getChildAt(i);
                if (itemView.getItemData().getItemId() == itemId) {
                    itemView.setIconTintList(null); // إزالة الـ Tint
                    return; // وجدنا العنصر، نخرج من الحلقة
                }
            }
        }
    }
}
