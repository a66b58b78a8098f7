/*
 * Bottom tab bar that inflates radio buttons, drops some of them depending on which DeviceType
 * constant reports the type "App", and turns each checked button id into a zero-based tab position
 * for TabSelectListener. When SEVEN matches, only device, group and more remain (positions 0-2).
 * When ELEVEN matches, scene is added (0-3). Otherwise all five buttons are used (0-4).
 * setCurrentIndex checks a button by its child position, and the resulting check change reaches
 * the same listener.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.constant.DeviceType;

public class HomeBar extends FrameLayout {
    public String TAG = "HomeBar";
    private View mView;
    private RadioGroup radioGroup;
    private RadioButton deviceBtn, goodHeartBtn, sceneBtn, moreBtn, groupBtn;
    private int currentCheckedId;
    private HomeBar.TabSelectListener tabSelectListener;

    public HomeBar(Context context) {
        this(context, null);
    }

    public HomeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        mView = LayoutInflater.from(context).inflate(R.layout.home_bar, this);
        radioGroup = mView.findViewById(R.id.radioGroup);
        deviceBtn = mView.findViewById(R.id.deviceBtn);
        goodHeartBtn = mView.findViewById(R.id.goodHearts);
        groupBtn = mView.findViewById(R.id.groupBtn);
        sceneBtn = mView.findViewById(R.id.sceneBtn);
        moreBtn = mView.findViewById(R.id.moreBtn);

        // SEVEN is tested before ELEVEN, so SEVEN's layout wins if both match; the listener below
        // keeps the same order so positions match the buttons on screen.
        if (DeviceType.SEVEN.getType().equals("App")) {
            sceneBtn.setVisibility(GONE);
            // Removing the button from radioGroup as well as hiding it takes it out of the child
            // indices that setCurrentIndex uses.
            radioGroup.removeView(sceneBtn);
            goodHeartBtn.setVisibility(GONE);
            radioGroup.removeView(goodHeartBtn);
        } else if (DeviceType.ELEVEN.getType().equals("App")) {
            goodHeartBtn.setVisibility(GONE);
            radioGroup.removeView(goodHeartBtn);
        } else {
            sceneBtn.setVisibility(VISIBLE);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recorded before dispatch, including for ids that map to no position in the
                // current layout.
                currentCheckedId = checkedId;

                if (DeviceType.SEVEN.getType().equals("App")) {
                    if (checkedId == R.id.deviceBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(0);
                        }
                    } else if (checkedId == R.id.groupBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(1);
                        }
                    } else if (checkedId == R.id.moreBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(2);
                        }
                    }

                } else if (DeviceType.ELEVEN.getType().equals("App")) {
                    if (checkedId == R.id.deviceBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(0);
                        }
                    } else if (checkedId == R.id.groupBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(1);
                        }
                    } else if (checkedId == R.id.sceneBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(2);
                        }
                    } else if (checkedId == R.id.moreBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(3);
                        }
                    }
                } else {
                    if (checkedId == R.id.deviceBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(0);
                        }
                    } else if (checkedId == R.id.groupBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(1);
                        }
                    } else if (checkedId == R.id.goodHearts) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(2);
                        }
                    } else if (checkedId == R.id.sceneBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(3);
                        }
                    } else if (checkedId == R.id.moreBtn) {
                        if (tabSelectListener != null) {
                            tabSelectListener.tabSelect(4);
                        }
                    }
                }
            }
        });
    }

    public void refreshLanguage() {
        // The buttons removed in initData are still referenced, so their text is reset as well
        // even though they are no longer in the bar.
        deviceBtn.setText(R.string.devices);
        groupBtn.setText(R.string.group);
        goodHeartBtn.setText(R.string.goods_heat);
        sceneBtn.setText(R.string.scene);
        moreBtn.setText(R.string.more);
    }

    public void setCurrentIndex(int index) {
        // Uses the child position among the remaining buttons; an index past the child count makes
        // getChildAt return null, and getId then throws.
        radioGroup.check(radioGroup.getChildAt(index).getId());
    }

    public void setTabSelectListener(HomeBar.TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }


    public interface TabSelectListener {
        void tabSelect(int pos);
    }
}
