/*
 * A custom title bar that inflates its layout into itself and reads XML styled attributes for the
 * title, colors, icons, right text and icon visibility, then applies them through its own public
 * setters. Clicks on the back, close, right text and right image views are forwarded to optional
 * callbacks kept in fields, and a click does nothing while its callback is null. The setters act
 * directly on the child views looked up in init, so those lookups must happen before any setter
 * runs. Hidden parts use INVISIBLE, so they keep their space in the layout.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import androidx.core.content.ContextCompat;

public class TitleBar extends RelativeLayout {
    private View mView;
    private TextView titleText;
    private ImageView backImageView, closeImageView;
    private TextView rightText;
    private ImageView rightImageView;
    private BackImageClickListener backImageClickListener;
    private CloseImageClickListener closeImageClickListener;
    private RightTextClickListener rightTextClickListener;
    private RightImageClickListener rightImageClickListener;
    private Context mContext;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, passing null attrs and a zero default style, so init
     * runs exactly once per instance.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // With attachToRoot true, inflate returns the root it was given, so mView is this TitleBar
        // and not the inflated child.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);

        titleText = mView.findViewById(R.id.titleText);
        backImageView = mView.findViewById(R.id.backImage);
        closeImageView = mView.findViewById(R.id.closeImage);
        rightText = mView.findViewById(R.id.rightText);
        rightImageView = mView.findViewById(R.id.rightImageView);
        // From the one-argument constructor attrs is null, so every read below falls back to its
        // default: no title, back icon shown, close and right icons hidden, transparent
        // background.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String title = typedArray.getString(R.styleable.TitleBar_title);
        int titleColor = typedArray.getColor(R.styleable.TitleBar_titleColor, context.getResources().getColor(R.color.color_text_one_ex));
        int backImage = typedArray.getResourceId(R.styleable.TitleBar_backImage, R.drawable.ic_back_img);
        int rightImageResId = typedArray.getResourceId(R.styleable.TitleBar_rightImage, R.drawable.ic_add_img);
        boolean rightImageViewVisible = typedArray.getBoolean(R.styleable.TitleBar_rightImageVisible, false);
        boolean closeImageViewVisible = typedArray.getBoolean(R.styleable.TitleBar_closeImageVisible, false);
        // The back icon's visibility comes from the leftImageVisible attribute.
        boolean backImageViewVisible = typedArray.getBoolean(R.styleable.TitleBar_leftImageVisible, true);
        int backgroundColor = typedArray.getColor(R.styleable.TitleBar_backgroundColor, getResources().getColor(android.R.color.transparent));
        int rightColor = typedArray.getColor(R.styleable.TitleBar_rightTextColor, context.getResources().getColor(R.color.color_text_one_ex));
        String rightTextValue = typedArray.getString(R.styleable.TitleBar_rightText);
        setTitle(title);
        setTitleColor(titleColor);
        setBackImage(backImage);
        setRightText(rightTextValue);
        setRightColor(rightColor);
        setTitleBarBackgroundColor(backgroundColor);
        setRightImage(rightImageResId);
        // All values were copied into locals above, so the array is not used after it is recycled.
        typedArray.recycle();


        // Each handler reads its callback field at click time, so a callback set after
        // construction takes effect without rewiring the view.
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backImageClickListener != null) {
                    backImageClickListener.onClick();
                }
            }
        });
        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeImageClickListener != null) {
                    closeImageClickListener.onClick();
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextClickListener != null) {
                    rightTextClickListener.onClick();
                }
            }
        });

        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightImageClickListener != null) {
                    rightImageClickListener.onClick();
                }
            }
        });


        // These attribute-driven visibility changes leave clickability untouched, unlike
        // setCloseImageViewVisible and setRightTextVisible.
        if (rightImageViewVisible) {
            rightImageView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(INVISIBLE);
        }

        if (backImageViewVisible) {
            backImageView.setVisibility(VISIBLE);
        } else {
            backImageView.setVisibility(INVISIBLE);
        }

        if (closeImageViewVisible) {
            closeImageView.setVisibility(VISIBLE);
        } else {
            closeImageView.setVisibility(INVISIBLE);
        }

    }

    /**
     * Returns the right image view itself, so anything a caller changes on it shows in the bar.
     */
    public View getRightAction() {
        return rightImageView;
    }

    /**
     * A TextView stores null text as empty, so this returns an empty string rather than null when
     * no right text was set.
     */
    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setBackImage(int resId) {
        backImageView.setImageResource(resId);
    }

    public void setBackImageClickListener(BackImageClickListener backImageClickListener) {
        this.backImageClickListener = backImageClickListener;
    }

    /**
     * Takes a raw View visibility constant, unlike the boolean setters, so GONE can be passed
     * here.
     */
    public void setBackImageViewVisible(int visibility) {
        backImageView.setVisibility(visibility);
    }

    public void setCloseImageClickListener(CloseImageClickListener closeImageClickListener) {
        this.closeImageClickListener = closeImageClickListener;
    }

    /**
     * Visibility and clickability are switched together.
     */
    public void setCloseImageViewVisible(boolean isVisible) {
        if (isVisible) {
            closeImageView.setVisibility(VISIBLE);
            closeImageView.setClickable(true);
        } else {
            closeImageView.setVisibility(INVISIBLE);
            closeImageView.setClickable(false);
        }
    }

    public void setRightColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightImage(int resId) {
        rightImageView.setImageResource(resId);
    }

    public void setRightImageClickListener(RightImageClickListener rightImageClickListener) {
        this.rightImageClickListener = rightImageClickListener;
    }

    /**
     * Sets the same drawable as setRightImage.
     */
    public void setRightImageView(int drawableRes) {
        rightImageView.setImageResource(drawableRes);
    }

    /**
     * A disabled view does not call its click listener, so this stops rightImageClickListener from
     * firing while the icon stays visible.
     */
    public void setRightImageViewEnable(boolean enable) {
        rightImageView.setEnabled(enable);
    }

    /**
     * Only visibility changes here; clickability is left as it was.
     */
    public void setRightImageViewVisible(boolean isVisible) {
        if (isVisible) {
            rightImageView.setVisibility(VISIBLE);
        } else {
            rightImageView.setVisibility(INVISIBLE);
        }
    }

    public void setRightText(String rightTextString) {
        rightText.setText(rightTextString);
    }

    public void setRightTextClickListener(RightTextClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }

    public void setRightTextVisible(boolean isVisible) {
        if (isVisible) {
            rightText.setVisibility(VISIBLE);
            rightText.setClickable(true);
        } else {
            rightText.setVisibility(INVISIBLE);
            rightText.setClickable(false);
        }
    }

    /**
     * Independent of visibility; a later setRightTextVisible call overwrites this setting.
     */
    public void setRightTxtClickable(boolean isClickable) {
        rightText.setClickable(isClickable);
    }

    /**
     * TextView interprets this single-argument size in scaled pixels (sp).
     */
    public void setRightTxtSize(float size) {
        rightText.setTextSize(size);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setTitle(String titleString) {
        titleText.setText(titleString);
    }

    /**
     * Because mView is this bar, the color fills the whole title bar.
     */
    public void setTitleBarBackgroundColor(int backgroundColor) {
        mView.setBackgroundColor(backgroundColor);
    }

    public void setTitleColor(int titleColor) {
        titleText.setTextColor(titleColor);
    }

    /**
     * Takes a color resource id and resolves it with ContextCompat; setTitleColor instead expects
     * an already resolved color int.
     */
    public void setTitleColorRes(int colorResId) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * Like the other three callbacks, onClick takes no arguments, so a handler is not given the
     * view that was clicked.
     */
    public interface BackImageClickListener {
        void onClick();
    }

    public interface CloseImageClickListener {
        void onClick();
    }

    public interface RightTextClickListener {
        void onClick();
    }

    public interface RightImageClickListener {
        void onClick();
    }

}
