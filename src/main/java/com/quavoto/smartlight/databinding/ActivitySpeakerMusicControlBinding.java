/*
 * Binds the activity_speaker_music_control layout: nineteen child views under a LinearLayout root.
 * They include nine ImageViews, a RangeSeekBar, a TitleBar, and List, Shuffle and Single mode
 * groups that each have a LinearLayout, an ImageView and a TextView field, plus labels for the
 * current mode and song. Both inflate overloads end in bind, which fetches the children one by one
 * in the order of its fields and stops at the first one missing. Only after every lookup succeeds
 * does the private constructor copy the views into public final fields, which callers read
 * directly.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySpeakerMusicControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine ImageView fields, like every view field here, are non-null in any instance, since
   * bind throws before the constructor runs if one is absent.
   */
  @NonNull
  public final ImageView ivModeList;

  @NonNull
  public final ImageView ivModeShuffle;

  @NonNull
  public final ImageView ivModeSingle;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivVinyl;

  @NonNull
  public final ImageView ivVolumeMax;

  @NonNull
  public final ImageView ivVolumeMute;

  @NonNull
  public final LinearLayout llModeList;

  @NonNull
  public final LinearLayout llModeShuffle;

  @NonNull
  public final LinearLayout llModeSingle;

  /**
   * RangeSeekBar comes from the com.jaygoo.widget library. It is handed over exactly as inflated,
   * with no range or listener set here.
   */
  @NonNull
  public final RangeSeekBar sbVolume;

  /**
   * Refers to the same LinearLayout as rootView and getRoot(); it is taken from the root itself,
   * not found among the children.
   */
  @NonNull
  public final LinearLayout speakerMusicRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvModeList;

  @NonNull
  public final TextView tvModeShuffle;

  @NonNull
  public final TextView tvModeSingle;

  @NonNull
  public final TextView tvSongName;

  /**
   * Parameters arrive in the same order as bind's lookups and the field declarations. With this
   * many views of repeated types, swapping two ImageView or TextView arguments would still
   * compile, so edits here must keep the order in step with the call in bind.
   */
  private ActivitySpeakerMusicControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivModeList, @NonNull ImageView ivModeShuffle,
      @NonNull ImageView ivModeSingle, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivVinyl, @NonNull ImageView ivVolumeMax,
      @NonNull ImageView ivVolumeMute, @NonNull LinearLayout llModeList,
      @NonNull LinearLayout llModeShuffle, @NonNull LinearLayout llModeSingle,
      @NonNull RangeSeekBar sbVolume, @NonNull LinearLayout speakerMusicRoot,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurrentMode, @NonNull TextView tvModeList,
      @NonNull TextView tvModeShuffle, @NonNull TextView tvModeSingle,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.ivModeList = ivModeList;
    this.ivModeShuffle = ivModeShuffle;
    this.ivModeSingle = ivModeSingle;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivVinyl = ivVinyl;
    this.ivVolumeMax = ivVolumeMax;
    this.ivVolumeMute = ivVolumeMute;
    this.llModeList = llModeList;
    this.llModeShuffle = llModeShuffle;
    this.llModeSingle = llModeSingle;
    this.sbVolume = sbVolume;
    this.speakerMusicRoot = speakerMusicRoot;
    this.titleBar = titleBar;
    this.tvCurrentMode = tvCurrentMode;
    this.tvModeList = tvModeList;
    this.tvModeShuffle = tvModeShuffle;
    this.tvModeSingle = tvModeSingle;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller sets or adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root for bind. The
    // optional attach below then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_speaker_music_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerMusicControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report its resource name.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break it still names the view that was not
      // found. For example, a layout lacking llModeShuffle and tvSongName stops at llModeShuffle,
      // and neither sbVolume nor any later view is searched.
      id = R.id.ivModeList;
      ImageView ivModeList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeList == null) {
        break missingId;
      }

      id = R.id.ivModeShuffle;
      ImageView ivModeShuffle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeShuffle == null) {
        break missingId;
      }

      id = R.id.ivModeSingle;
      ImageView ivModeSingle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeSingle == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivVinyl;
      ImageView ivVinyl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVinyl == null) {
        break missingId;
      }

      id = R.id.ivVolumeMax;
      ImageView ivVolumeMax = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMax == null) {
        break missingId;
      }

      id = R.id.ivVolumeMute;
      ImageView ivVolumeMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMute == null) {
        break missingId;
      }

      id = R.id.llModeList;
      LinearLayout llModeList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeList == null) {
        break missingId;
      }

      id = R.id.llModeShuffle;
      LinearLayout llModeShuffle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeShuffle == null) {
        break missingId;
      }

      id = R.id.llModeSingle;
      LinearLayout llModeSingle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llModeSingle == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      // The cast is checked only by Java itself: a view with this ID but of another type throws
      // ClassCastException rather than the missing-view exception.
      RangeSeekBar sbVolume = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // Not looked up and never null-checked: the root is cast directly, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout speakerMusicRoot = (LinearLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentMode;
      TextView tvCurrentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tvModeList;
      TextView tvModeList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeList == null) {
        break missingId;
      }

      id = R.id.tvModeShuffle;
      TextView tvModeShuffle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeShuffle == null) {
        break missingId;
      }

      id = R.id.tvModeSingle;
      TextView tvModeSingle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeSingle == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The root goes in twice, once cast
      // as rootView and once as speakerMusicRoot, both the same object.
      return new ActivitySpeakerMusicControlBinding((LinearLayout) rootView, ivModeList,
          ivModeShuffle, ivModeSingle, ivNext, ivPlayPause, ivPrevious, ivVinyl, ivVolumeMax,
          ivVolumeMute, llModeList, llModeShuffle, llModeSingle, sbVolume, speakerMusicRoot,
          titleBar, tvCurrentMode, tvModeList, tvModeShuffle, tvModeSingle, tvSongName);
    }
    // For a missing sbVolume, the message reads as the prefix followed by the full name in
    // package:id/sbVolume form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
