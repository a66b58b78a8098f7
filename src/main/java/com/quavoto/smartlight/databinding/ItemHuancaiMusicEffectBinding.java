/*
 * Binds the item_huancai_music_effect layout: a LinearLayout root with ImageView ivEffectIcon and
 * TextView tvEffectName. Inflation and binding are split so bind can also wrap a view inflated
 * elsewhere. bind looks up the icon, then the name, and throws if either is not found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemHuancaiMusicEffectBinding implements ViewBinding {
    public final ImageView ivEffectIcon;
    private final LinearLayout rootView;
    public final TextView tvEffectName;

    private ItemHuancaiMusicEffectBinding(LinearLayout linearLayout, ImageView ivEffectIcon2, TextView tvEffectName2) {
        this.rootView = linearLayout;
        this.ivEffectIcon = ivEffectIcon2;
        this.tvEffectName = tvEffectName2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemHuancaiMusicEffectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemHuancaiMusicEffectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With the one-argument overload viewGroup is null and z is false, so the row is inflated
        // without parent layout params and left unattached.
        View inflate = layoutInflater.inflate(R.layout.item_huancai_music_effect, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemHuancaiMusicEffectBinding bind(View view) {
        // If ivEffectIcon is absent the check stops here and tvEffectName is never looked up; i
        // still holds the icon id for the message.
        int i = R.id.ivEffectIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tvEffectName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ItemHuancaiMusicEffectBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
