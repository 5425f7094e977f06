// Stand-in for com.vanniktech.emoji.ios.IosEmojiProvider (emoji-ios 0.21.0, not served here). It hands
// every call on to the served GoogleEmojiProvider (com.vanniktech:emoji-google-android:0.21.0), which
// is final and so is wrapped rather than extended: the emoji set and its images are Google's.
package com.vanniktech.emoji.ios;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.EmojiAndroidProvider;
import com.vanniktech.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public final class IosEmojiProvider implements EmojiAndroidProvider {

    private final GoogleEmojiProvider delegate = new GoogleEmojiProvider();

    @Override
    public EmojiCategory[] getCategories() {
        return delegate.getCategories();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public int getIcon(EmojiCategory category) {
        return delegate.getIcon(category);
    }

    @Override
    public Drawable getDrawable(Emoji emoji, Context context) {
        return delegate.getDrawable(emoji, context);
    }
}
