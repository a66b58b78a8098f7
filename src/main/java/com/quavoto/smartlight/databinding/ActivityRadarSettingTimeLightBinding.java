/*
 * Binds the views of the activity_radar_setting_time_light layout to typed fields on a
 * LinearLayout root. A caller gets an instance from inflate, which inflates the layout and passes
 * the root to bind, or calls bind directly on a root it already has. bind walks sixteen child IDs
 * in a fixed order and takes the root itself as main. It calls the constructor only if every
 * lookup returned a view, so all seventeen public fields of an instance are non-null. The first
 * missing ID ends the walk and is reported by resource name in a NullPointerException.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


/**
 * Holds final references only and sets no state on the views. Instances come only from bind, since
 * the constructor is private.
 */
public final class ActivityRadarSettingTimeLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHasPersonLight;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llNoPersonLight;

  @NonNull
  public final LinearLayout llRepeat;

  /**
   * Typed as RelativeLayout because bind casts the view with ID ll_time_definition to that type. A
   * change of that view's type must be matched here, in the constructor and in bind.
   */
  @NonNull
  public final RelativeLayout llTimeDefinition;

  @NonNull
  public final LinearLayout main;

  /**
   * Only the reference is held. This class sets no checked state, listener or grouping on rbAllDay
   * or rbDefinition.
   */
  @NonNull
  public final RadioButton rbAllDay;

  @NonNull
  public final RadioButton rbDefinition;

  @NonNull
  public final RelativeLayout rlAllDay;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvDefinitionTime;

  @NonNull
  public final TextView tvHasPersonLight;

  @NonNull
  public final TextView tvHoursDes;

  @NonNull
  public final TextView tvNoPersonLight;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSelfDefinition;

  /**
   * Takes the root plus all seventeen public views in the order bind passes them. Because many
   * parameters share a type, swapping two arguments would compile and silently bind the wrong
   * views.
   */
  private ActivityRadarSettingTimeLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHasPersonLight, @NonNull LinearLayout llLight,
      @NonNull LinearLayout llNoPersonLight, @NonNull LinearLayout llRepeat,
      @NonNull RelativeLayout llTimeDefinition, @NonNull LinearLayout main,
      @NonNull RadioButton rbAllDay, @NonNull RadioButton rbDefinition,
      @NonNull RelativeLayout rlAllDay, @NonNull TitleBar titleBar, @NonNull TextView tvAllDay,
      @NonNull TextView tvDefinitionTime, @NonNull TextView tvHasPersonLight,
      @NonNull TextView tvHoursDes, @NonNull TextView tvNoPersonLight, @NonNull TextView tvRepeat,
      @NonNull TextView tvSelfDefinition) {
    this.rootView = rootView;
    this.llHasPersonLight = llHasPersonLight;
    this.llLight = llLight;
    this.llNoPersonLight = llNoPersonLight;
    this.llRepeat = llRepeat;
    this.llTimeDefinition = llTimeDefinition;
    this.main = main;
    this.rbAllDay = rbAllDay;
    this.rbDefinition = rbDefinition;
    this.rlAllDay = rlAllDay;
    this.titleBar = titleBar;
    this.tvAllDay = tvAllDay;
    this.tvDefinitionTime = tvDefinitionTime;
    this.tvHasPersonLight = tvHasPersonLight;
    this.tvHoursDes = tvHoursDes;
    this.tvNoPersonLight = tvNoPersonLight;
    this.tvRepeat = tvRepeat;
    this.tvSelfDefinition = tvSelfDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadarSettingTimeLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarSettingTimeLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root, which bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_radar_setting_time_light, parent, false);
    if (attachToParent) {
      // This path calls addView on parent, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarSettingTimeLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing ID. For example, if
      // the first four LinearLayouts are found but ll_time_definition is not, the break happens
      // with id equal to R.id.ll_time_definition. No later view is searched, and that name appears
      // in the message.
      id = R.id.ll_has_person_light;
      LinearLayout llHasPersonLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHasPersonLight == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_no_person_light;
      LinearLayout llNoPersonLight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoPersonLight == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_time_definition;
      RelativeLayout llTimeDefinition = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeDefinition == null) {
        break missingId;
      }

      // main is the root view, obtained by cast rather than lookup, so it needs no null check. It
      // is taken only after the first five lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      // The lookups resume here with the two radio buttons. Each cast requires the view with that
      // ID to be a RadioButton.
      id = R.id.rb_all_day;
      RadioButton rbAllDay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAllDay == null) {
        break missingId;
      }

      id = R.id.rb_definition;
      RadioButton rbDefinition = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDefinition == null) {
        break missingId;
      }

      id = R.id.rl_all_day;
      RelativeLayout rlAllDay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAllDay == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_day;
      TextView tvAllDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_definition_time;
      TextView tvDefinitionTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionTime == null) {
        break missingId;
      }

      id = R.id.tv_has_person_light;
      TextView tvHasPersonLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasPersonLight == null) {
        break missingId;
      }

      id = R.id.tv_hours_des;
      TextView tvHoursDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoursDes == null) {
        break missingId;
      }

      id = R.id.tv_no_person_light;
      TextView tvNoPersonLight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPersonLight == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_self_definition;
      TextView tvSelfDefinition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDefinition == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. rootView and main end up as the same
      // LinearLayout.
      return new ActivityRadarSettingTimeLightBinding((LinearLayout) rootView, llHasPersonLight,
          llLight, llNoPersonLight, llRepeat, llTimeDefinition, main, rbAllDay, rbDefinition,
          rlAllDay, titleBar, tvAllDay, tvDefinitionTime, tvHasPersonLight, tvHoursDes,
          tvNoPersonLight, tvRepeat, tvSelfDefinition);
    }
    // Reached only by a break. The resource name of the ID left in id goes into the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
