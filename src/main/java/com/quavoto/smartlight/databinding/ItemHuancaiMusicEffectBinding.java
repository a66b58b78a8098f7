package com.quavoto.smartlight.databinding;

import a8.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import o2.FunctionErrorConsumer;

/**
 * Binding for item_huancai_music_effect: an icon and a name text in a LinearLayout root.
 */
public final class ItemHuancaiMusicEffectBinding implements FunctionErrorConsumer {
    public final ImageView ivEffectIcon;
    private final LinearLayout rootView;
    public final TextView tvEffectName;

    private ItemHuancaiMusicEffectBinding(LinearLayout linearLayout, ImageView ivEffectIcon2, TextView tvEffectName2) {
        this.rootView = linearLayout;
        this.ivEffectIcon = ivEffectIcon2;
        this.tvEffectName = tvEffectName2;
    }

    @Override // o2.FunctionErrorConsumer
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemHuancaiMusicEffectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Calling this with z true and a null viewGroup throws at addView, after inflation has already
     * happened.
     */
    public static ItemHuancaiMusicEffectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_huancai_music_effect, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * ivEffectIcon is checked before tvEffectName. i tracks the current ID, so the message names
     * whichever lookup returned null first.
     */
    public static ItemHuancaiMusicEffectBinding bind(View view) {
        int i = R.id.ivEffectIcon;
        ImageView imageView = (ImageView) ViewFinder.findViewById(i, view);
        if (imageView != null) {
            i = R.id.tvEffectName;
            TextView textView = (TextView) ViewFinder.findViewById(i, view);
            if (textView != null) {
                return new ItemHuancaiMusicEffectBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
