/*
 * Binds the views of the activity_preview_goods_position layout to final, typed fields: two
 * buttons, a SelectView, a TitleBar and the root layout. inflate builds the view tree and calls
 * bind on its root. bind resolves each required child by id and throws a NullPointerException
 * naming the first one missing. The root itself is exposed twice, as getRoot and as the main
 * field.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityPreviewGoodsPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button clearBtn;

  /**
   * Same object as rootView. It is set from the root passed to bind, not found by a lookup, so it
   * can never be missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SelectView selectView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPreviewGoodsPositionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull Button clearBtn, @NonNull LinearLayout main,
      @NonNull SelectView selectView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clearBtn = clearBtn;
    this.main = main;
    this.selectView = selectView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewGoodsPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewGoodsPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching is done afterwards, so bind sees this
    // layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_goods_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewGoodsPositionBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Each null lookup exits this block early and skips construction. If btnOk is found but
    // clearBtn is not, clearBtn is the id reported.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because a lookup under rootView would
      // not return rootView itself. No id is set and no null check is needed. The cast fails if
      // the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.selectView;
      SelectView selectView = (SelectView) ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is passed twice, once as rootView and
      // once as main.
      return new ActivityPreviewGoodsPositionBinding((LinearLayout) rootView, btnOk, clearBtn, main,
          selectView, titleBar);
    }
    // Produces the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
