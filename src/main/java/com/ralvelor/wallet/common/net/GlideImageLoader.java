/*
 * Loads a card image from its URL into a view with Glide.
 */
package com.ralvelor.wallet.common.net;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {

    public static void loadImageFromUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
