/*
 * Binds the activity_group_set layout to a holder of 43 public view fields plus the root. inflate
 * builds the tree and calls bind, which fetches each required child in a fixed sequence; on the
 * first absent one it abandons the rest and throws with that child's resource name. The private
 * constructor is called only from bind after every lookup returned non-null, so no field of a
 * returned binding is null. The root must be a LinearLayout, since bind casts it and getRoot
 * returns that type.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityGroupSetBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the child fields, which callers read
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView autoModeIv;

  @NonNull
  public final TextView autoModeTv;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button closeBtnCurtain;

  @NonNull
  public final TextView colorTemperatureRange;

  /**
   * A TextView found under the app's own R.id.content, not the platform android.R.id.content that
   * holds an activity's content.
   */
  @NonNull
  public final TextView content;

  /**
   * Typed RelativeLayout like the other layout and Rl fields; the cast in bind accepts that class
   * or a subclass.
   */
  @NonNull
  public final RelativeLayout energySetLayout;

  @NonNull
  public final TextView energySetStatusTv;

  @NonNull
  public final TextView energySetTv;

  @NonNull
  public final RelativeLayout fullAutomaticModeRl;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final TextView groupNumberTv;

  /**
   * img, img1 and iv are three distinct ImageView lookups, each of which must exist under its own
   * id.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivDetect;

  @NonNull
  public final RelativeLayout layoutMember;

  @NonNull
  public final RelativeLayout layoutRename;

  @NonNull
  public final RelativeLayout lightRl;

  @NonNull
  public final TextView lightSetTv;

  /**
   * The only child typed as LinearLayout; bind casts the ll_curtain view to it.
   */
  @NonNull
  public final LinearLayout llCurtain;

  @NonNull
  public final TextView masterSlaveLeftTv;

  @NonNull
  public final RelativeLayout masterSlaveRl;

  @NonNull
  public final TextView masterSlaveTv;

  @NonNull
  public final TextView moreFirmwareUpdate;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final Button openBtnCurtain;

  @NonNull
  public final Button powerOffCloseBtn;

  @NonNull
  public final Button powerOffOpenBtn;

  @NonNull
  public final RelativeLayout powerOffRl;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout rlDetectMode;

  @NonNull
  public final Button sceneCloseBtn;

  @NonNull
  public final Button sceneOpenBtn;

  @NonNull
  public final RelativeLayout sceneSettingRl;

  @NonNull
  public final TextView setLightLimitTv;

  @NonNull
  public final Button stopCurtain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAirCondition;

  @NonNull
  public final TextView tvDetectMode;

  @NonNull
  public final TextView tvDetectModeTitle;

  @NonNull
  public final TextView tvGradientTime;

  /**
   * Only bind calls this, after every argument was checked non-null; many parameters share a type,
   * so a change in order here or at the call in bind still compiles but puts views in the wrong
   * fields.
   */
  private ActivityGroupSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView autoModeIv,
      @NonNull TextView autoModeTv, @NonNull Button closeBtn, @NonNull Button closeBtnCurtain,
      @NonNull TextView colorTemperatureRange, @NonNull TextView content,
      @NonNull RelativeLayout energySetLayout, @NonNull TextView energySetStatusTv,
      @NonNull TextView energySetTv, @NonNull RelativeLayout fullAutomaticModeRl,
      @NonNull TextView groupNameTv, @NonNull TextView groupNumberTv, @NonNull ImageView img,
      @NonNull ImageView img1, @NonNull ImageView iv, @NonNull ImageView ivDetect,
      @NonNull RelativeLayout layoutMember, @NonNull RelativeLayout layoutRename,
      @NonNull RelativeLayout lightRl, @NonNull TextView lightSetTv,
      @NonNull LinearLayout llCurtain, @NonNull TextView masterSlaveLeftTv,
      @NonNull RelativeLayout masterSlaveRl, @NonNull TextView masterSlaveTv,
      @NonNull TextView moreFirmwareUpdate, @NonNull Button openBtn,
      @NonNull Button openBtnCurtain, @NonNull Button powerOffCloseBtn,
      @NonNull Button powerOffOpenBtn, @NonNull RelativeLayout powerOffRl,
      @NonNull ImageView rightImg, @NonNull ImageView rightIv, @NonNull RelativeLayout rlDetectMode,
      @NonNull Button sceneCloseBtn, @NonNull Button sceneOpenBtn,
      @NonNull RelativeLayout sceneSettingRl, @NonNull TextView setLightLimitTv,
      @NonNull Button stopCurtain, @NonNull TitleBar titleBar, @NonNull TextView tvAirCondition,
      @NonNull TextView tvDetectMode, @NonNull TextView tvDetectModeTitle,
      @NonNull TextView tvGradientTime) {
    // Each field is final and assigned once here, so pointing the binding at another tree requires
    // a new instance from bind.
    this.rootView = rootView;
    this.autoModeIv = autoModeIv;
    this.autoModeTv = autoModeTv;
    this.closeBtn = closeBtn;
    this.closeBtnCurtain = closeBtnCurtain;
    this.colorTemperatureRange = colorTemperatureRange;
    this.content = content;
    this.energySetLayout = energySetLayout;
    this.energySetStatusTv = energySetStatusTv;
    this.energySetTv = energySetTv;
    this.fullAutomaticModeRl = fullAutomaticModeRl;
    this.groupNameTv = groupNameTv;
    this.groupNumberTv = groupNumberTv;
    this.img = img;
    this.img1 = img1;
    this.iv = iv;
    this.ivDetect = ivDetect;
    this.layoutMember = layoutMember;
    this.layoutRename = layoutRename;
    this.lightRl = lightRl;
    this.lightSetTv = lightSetTv;
    this.llCurtain = llCurtain;
    this.masterSlaveLeftTv = masterSlaveLeftTv;
    this.masterSlaveRl = masterSlaveRl;
    this.masterSlaveTv = masterSlaveTv;
    this.moreFirmwareUpdate = moreFirmwareUpdate;
    this.openBtn = openBtn;
    this.openBtnCurtain = openBtnCurtain;
    this.powerOffCloseBtn = powerOffCloseBtn;
    this.powerOffOpenBtn = powerOffOpenBtn;
    this.powerOffRl = powerOffRl;
    this.rightImg = rightImg;
    this.rightIv = rightIv;
    this.rlDetectMode = rlDetectMode;
    this.sceneCloseBtn = sceneCloseBtn;
    this.sceneOpenBtn = sceneOpenBtn;
    this.sceneSettingRl = sceneSettingRl;
    this.setLightLimitTv = setLightLimitTv;
    this.stopCurtain = stopCurtain;
    this.titleBar = titleBar;
    this.tvAirCondition = tvAirCondition;
    this.tvDetectMode = tvDetectMode;
    this.tvDetectModeTitle = tvDetectModeTitle;
    this.tvGradientTime = tvGradientTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the tree inflate built when this
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attaching is left to addView below;
    // that needs parent non-null whenever attachToParent is true, else it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_group_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child surfaces as an exception after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both autoModeIv and
      // tv_gradient_time are absent, only autoModeIv is reported.
      id = R.id.autoModeIv;
      // A found view of the wrong class, such as a TextView under autoModeIv, fails this cast with
      // ClassCastException instead of the missing-view message.
      ImageView autoModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoModeIv == null) {
        break missingId;
      }

      id = R.id.autoModeTv;
      TextView autoModeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoModeTv == null) {
        break missingId;
      }

      // closeBtn and closeBtn_curtain are two separate ids; the second is read into
      // closeBtnCurtain, so the field names drop the underscore while the ids keep it.
      id = R.id.closeBtn;
      Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn_curtain;
      Button closeBtnCurtain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeBtnCurtain == null) {
        break missingId;
      }

      id = R.id.colorTemperatureRange;
      TextView colorTemperatureRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureRange == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.energySetLayout;
      RelativeLayout energySetLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (energySetLayout == null) {
        break missingId;
      }

      id = R.id.energySetStatusTv;
      TextView energySetStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (energySetStatusTv == null) {
        break missingId;
      }

      id = R.id.energySetTv;
      TextView energySetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (energySetTv == null) {
        break missingId;
      }

      id = R.id.fullAutomaticModeRl;
      RelativeLayout fullAutomaticModeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullAutomaticModeRl == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      TextView groupNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.groupNumberTv;
      TextView groupNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupNumberTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Ids with underscores, such as iv_detect, map to camel-case fields like ivDetect; renaming
      // an id in the layout means changing both this constant and the matching field.
      id = R.id.iv_detect;
      ImageView ivDetect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDetect == null) {
        break missingId;
      }

      id = R.id.layoutMember;
      RelativeLayout layoutMember = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.layoutRename;
      RelativeLayout layoutRename = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRename == null) {
        break missingId;
      }

      id = R.id.lightRl;
      RelativeLayout lightRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lightRl == null) {
        break missingId;
      }

      id = R.id.lightSetTv;
      TextView lightSetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lightSetTv == null) {
        break missingId;
      }

      id = R.id.ll_curtain;
      LinearLayout llCurtain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurtain == null) {
        break missingId;
      }

      id = R.id.masterSlaveLeftTv;
      TextView masterSlaveLeftTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masterSlaveLeftTv == null) {
        break missingId;
      }

      id = R.id.masterSlaveRl;
      RelativeLayout masterSlaveRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (masterSlaveRl == null) {
        break missingId;
      }

      id = R.id.masterSlaveTv;
      TextView masterSlaveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (masterSlaveTv == null) {
        break missingId;
      }

      // Read as a TextView, so the view with this id must stay a TextView or a subclass, such as
      // Button, for the cast to pass.
      id = R.id.more_firmware_update;
      TextView moreFirmwareUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreFirmwareUpdate == null) {
        break missingId;
      }

      // openBtn and openBtn_curtain, like the close pair, are separate ids; removing either from
      // the layout makes every bind of this class throw.
      id = R.id.openBtn;
      Button openBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.openBtn_curtain;
      Button openBtnCurtain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openBtnCurtain == null) {
        break missingId;
      }

      id = R.id.powerOffCloseBtn;
      Button powerOffCloseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (powerOffCloseBtn == null) {
        break missingId;
      }

      id = R.id.powerOffOpenBtn;
      Button powerOffOpenBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (powerOffOpenBtn == null) {
        break missingId;
      }

      id = R.id.powerOffRl;
      RelativeLayout powerOffRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (powerOffRl == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.rl_detect_mode;
      RelativeLayout rlDetectMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDetectMode == null) {
        break missingId;
      }

      // sceneCloseBtn and sceneOpenBtn are checked before sceneSettingRl, so with all three
      // missing the message names sceneCloseBtn.
      id = R.id.sceneCloseBtn;
      Button sceneCloseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sceneCloseBtn == null) {
        break missingId;
      }

      id = R.id.sceneOpenBtn;
      Button sceneOpenBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sceneOpenBtn == null) {
        break missingId;
      }

      id = R.id.sceneSettingRl;
      RelativeLayout sceneSettingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sceneSettingRl == null) {
        break missingId;
      }

      id = R.id.setLightLimitTv;
      TextView setLightLimitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setLightLimitTv == null) {
        break missingId;
      }

      id = R.id.stop_curtain;
      Button stopCurtain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (stopCurtain == null) {
        break missingId;
      }

      // The search runs only inside this rootView, so other bindings that also use a titleBar id
      // in their own trees do not clash with this one.
      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_airCondition;
      TextView tvAirCondition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAirCondition == null) {
        break missingId;
      }

      id = R.id.tv_detect_mode;
      TextView tvDetectMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectMode == null) {
        break missingId;
      }

      id = R.id.tv_detect_mode_title;
      TextView tvDetectModeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetectModeTitle == null) {
        break missingId;
      }

      // The last lookup; once it passes, no break is left and the constructor call below runs.
      id = R.id.tv_gradient_time;
      TextView tvGradientTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradientTime == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException even though every child was found.
      return new ActivityGroupSetBinding((LinearLayout) rootView, autoModeIv, autoModeTv, closeBtn,
          closeBtnCurtain, colorTemperatureRange, content, energySetLayout, energySetStatusTv,
          energySetTv, fullAutomaticModeRl, groupNameTv, groupNumberTv, img, img1, iv, ivDetect,
          layoutMember, layoutRename, lightRl, lightSetTv, llCurtain, masterSlaveLeftTv,
          masterSlaveRl, masterSlaveTv, moreFirmwareUpdate, openBtn, openBtnCurtain,
          powerOffCloseBtn, powerOffOpenBtn, powerOffRl, rightImg, rightIv, rlDetectMode,
          sceneCloseBtn, sceneOpenBtn, sceneSettingRl, setLightLimitTv, stopCurtain, titleBar,
          tvAirCondition, tvDetectMode, tvDetectModeTitle, tvGradientTime);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName gives a
    // name of the form package:id/entry, so a missing rl_detect_mode yields a message ending in
    // id/rl_detect_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
