/*
 * Binds the R.layout.fragment_device layout to 32 non-null child fields plus a private
 * LinearLayout root. The children include buttons, images, a RecyclerView, a SwipeRefreshLayout,
 * an input field, a RadioGroup and fifteen RadioButtons. inflate builds the layout from XML and
 * passes the root to bind, and bind may also be used on a root built elsewhere. bind resolves each
 * child by ID in a fixed order and either returns a fully populated instance or throws, so callers
 * never get a partly bound object. All fields are final and set once in the private constructor.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavoto.smartlight.R;


public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only field that is not public, and the only view not found by
   * ID, since it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addDeviceBtn;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * A nested LinearLayout that bind finds by R.id.emptyView among the root's children and their
   * descendants.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Bound to R.id.iv_sort. Like llRight, rlDeviceTop and tvTip, its Java name is the camel-case
   * form of an underscored ID.
   */
  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView meshNameTv;

  /**
   * The group and each of the fifteen rb buttons below are separate lookups; bind does not check
   * which buttons the group contains.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAirCondition;

  @NonNull
  public final RadioButton rbController;

  @NonNull
  public final RadioButton rbCurtain;

  @NonNull
  public final RadioButton rbDeskLamp;

  @NonNull
  public final RadioButton rbHotMap;

  @NonNull
  public final RadioButton rbLamp;

  @NonNull
  public final RadioButton rbLineLamp;

  @NonNull
  public final RadioButton rbMattress;

  @NonNull
  public final RadioButton rbMusic;

  @NonNull
  public final RadioButton rbPanel;

  @NonNull
  public final RadioButton rbPassengerFlowStatistic;

  @NonNull
  public final RadioButton rbRelay;

  @NonNull
  public final RadioButton rbSceneRecognition;

  @NonNull
  public final RadioButton rbSensor;

  @NonNull
  public final RadioButton rbSmartSocket;

  @NonNull
  public final RelativeLayout rlDeviceTop;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView showTv;

  /**
   * bind casts the found view to this type, so the XML element must be SwipeRefreshLayout or a
   * subclass, or a ClassCastException follows.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout testLi;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes the root and all 32 children in the order bind passes them. Each public field is paired
   * with one parameter here and one lookup in bind.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button addDeviceBtn,
      @NonNull ImageView addImage, @NonNull Button confirmBtn,
      @NonNull RecyclerView deviceRecyclerView, @NonNull LinearLayout emptyView,
      @NonNull TextView groupTv, @NonNull EditText inputEt, @NonNull ImageView ivSort,
      @NonNull LinearLayout llRight, @NonNull TextView meshNameTv, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbAirCondition, @NonNull RadioButton rbController,
      @NonNull RadioButton rbCurtain, @NonNull RadioButton rbDeskLamp,
      @NonNull RadioButton rbHotMap, @NonNull RadioButton rbLamp,
      @NonNull RadioButton rbLineLamp, @NonNull RadioButton rbMattress,
      @NonNull RadioButton rbMusic, @NonNull RadioButton rbPanel,
      @NonNull RadioButton rbPassengerFlowStatistic, @NonNull RadioButton rbRelay,
      @NonNull RadioButton rbSceneRecognition, @NonNull RadioButton rbSensor,
      @NonNull RadioButton rbSmartSocket, @NonNull RelativeLayout rlDeviceTop,
      @NonNull TextView searchTv, @NonNull TextView showTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout testLi,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.addImage = addImage;
    this.confirmBtn = confirmBtn;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.groupTv = groupTv;
    this.inputEt = inputEt;
    this.ivSort = ivSort;
    this.llRight = llRight;
    this.meshNameTv = meshNameTv;
    this.radioGroup = radioGroup;
    this.rbAirCondition = rbAirCondition;
    this.rbController = rbController;
    this.rbCurtain = rbCurtain;
    this.rbDeskLamp = rbDeskLamp;
    this.rbHotMap = rbHotMap;
    this.rbLamp = rbLamp;
    this.rbLineLamp = rbLineLamp;
    this.rbMattress = rbMattress;
    this.rbMusic = rbMusic;
    this.rbPanel = rbPanel;
    this.rbPassengerFlowStatistic = rbPassengerFlowStatistic;
    this.rbRelay = rbRelay;
    this.rbSceneRecognition = rbSceneRecognition;
    this.rbSensor = rbSensor;
    this.rbSmartSocket = rbSmartSocket;
    this.rlDeviceTop = rlDeviceTop;
    this.searchTv = searchTv;
    this.showTv = showTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.testLi = testLi;
    this.tvTip = tvTip;
  }

  /**
   * Returns the same LinearLayout that bind received, so it is the outermost view of the layout
   * only when bind was given the layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; passing parent
    // lets the inflater build layout params for it. If attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block ends early on the first null lookup. Falling out of it reaches the throw
    // below, while success returns from inside. Example: if addImage and tv_tip both lack a view,
    // addImage is checked second and reported, and tv_tip is never tried.
    missingId: {
      id = R.id.addDeviceBtn;
      Button addDeviceBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.addImage;
      ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      // A view with this ID that is not a RecyclerView makes the cast throw ClassCastException
      // instead of reaching the null check.
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.groupTv;
      TextView groupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.meshNameTv;
      TextView meshNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meshNameTv == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Fifteen RadioButton lookups follow in sequence, and any missing button stops binding. The
      // lookup goes by ID alone, so a button hidden with GONE still counts as present.
      id = R.id.rbAirCondition;
      RadioButton rbAirCondition = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAirCondition == null) {
        break missingId;
      }

      id = R.id.rbController;
      RadioButton rbController = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbController == null) {
        break missingId;
      }

      id = R.id.rbCurtain;
      RadioButton rbCurtain = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCurtain == null) {
        break missingId;
      }

      id = R.id.rbDeskLamp;
      RadioButton rbDeskLamp = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDeskLamp == null) {
        break missingId;
      }

      id = R.id.rbHotMap;
      RadioButton rbHotMap = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHotMap == null) {
        break missingId;
      }

      id = R.id.rbLamp;
      RadioButton rbLamp = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLamp == null) {
        break missingId;
      }

      id = R.id.rbLineLamp;
      RadioButton rbLineLamp = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLineLamp == null) {
        break missingId;
      }

      id = R.id.rbMattress;
      RadioButton rbMattress = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMattress == null) {
        break missingId;
      }

      id = R.id.rbMusic;
      RadioButton rbMusic = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMusic == null) {
        break missingId;
      }

      id = R.id.rbPanel;
      RadioButton rbPanel = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPanel == null) {
        break missingId;
      }

      id = R.id.rbPassengerFlowStatistic;
      RadioButton rbPassengerFlowStatistic =
          (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPassengerFlowStatistic == null) {
        break missingId;
      }

      id = R.id.rbRelay;
      RadioButton rbRelay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRelay == null) {
        break missingId;
      }

      id = R.id.rbSceneRecognition;
      RadioButton rbSceneRecognition = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSceneRecognition == null) {
        break missingId;
      }

      id = R.id.rbSensor;
      RadioButton rbSensor = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSensor == null) {
        break missingId;
      }

      id = R.id.rbSmartSocket;
      RadioButton rbSmartSocket = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSmartSocket == null) {
        break missingId;
      }

      // Bound to R.id.rl_device_top, stored under its camel-case name.
      id = R.id.rl_device_top;
      RelativeLayout rlDeviceTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceTop == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.showTv;
      TextView showTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Found by ID like every other child, so this LinearLayout must exist in the XML for bind to
      // succeed.
      id = R.id.testLi;
      LinearLayout testLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testLi == null) {
        break missingId;
      }

      // Last lookup; when it fails, id is R.id.tv_tip and the message names it.
      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The root is cast here, so a root other
      // than a LinearLayout fails only after every child check.
      return new FragmentDeviceBinding((LinearLayout) rootView, addDeviceBtn, addImage, confirmBtn,
          deviceRecyclerView, emptyView, groupTv, inputEt, ivSort, llRight, meshNameTv, radioGroup,
          rbAirCondition, rbController, rbCurtain, rbDeskLamp, rbHotMap, rbLamp, rbLineLamp,
          rbMattress, rbMusic, rbPanel, rbPassengerFlowStatistic, rbRelay, rbSceneRecognition,
          rbSensor, rbSmartSocket, rlDeviceTop, searchTv, showTv, swipeRefreshLayout, testLi,
          tvTip);
    }
    // Converts id, which holds the failed lookup, into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name rather than leaving a null field, so a
    // layout missing any of these views fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
