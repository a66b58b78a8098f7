/*
 * Two-tab header with an indicator under each label and a right-hand slot that shows either a text
 * or an image. Tapping a tab calls setSelected and moves the attached ViewPager, and the page
 * listener added in setViewPager calls setSelected when the user swipes. setViewPager must be
 * called before a tab is tapped, because onClick uses viewPager directly.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavoto.smartlight.R;

/**
 * 标签指示器View
 *
 */

public class IndicatorView extends LinearLayout implements View.OnClickListener {

    private View indicator1, indicator2;
    private TextView namedTv, unNamedTv, rightTextView;
    private ViewPager viewPager;
    private IndicatorView.SeachListener seachListener;
    private ImageView searchView;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_tab, this);
        namedTv = (TextView) findViewById(R.id.tv_named);
        unNamedTv = (TextView) findViewById(R.id.tv_unNamed);
        indicator1 = findViewById(R.id.indicator1);
        indicator2 = findViewById(R.id.indicator2);
        searchView = (ImageView) findViewById(R.id.searchImageView);
        rightTextView = (TextView) findViewById(R.id.rightTv);

        // Attribute defaults: text hidden, image shown, using ic_search as the image.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        setRightTextVisible(typedArray.getBoolean(R.styleable.IndicatorView_rightContentVisible, false));
        setRightText(typedArray.getString(R.styleable.IndicatorView_rightContent));
        // Runs after setRightTextVisible and sets both views again, so it decides what is shown;
        // e.g. rightContentVisible=true with the default rightImgVisible=true still shows the
        // image and hides the text.
        setRightImageVisible(typedArray.getBoolean(R.styleable.IndicatorView_rightImgVisible, true));
        setRightImageResource(typedArray.getResourceId(R.styleable.IndicatorView_rightImg, R.drawable.ic_search));
        typedArray.recycle();

        findViewById(R.id.ll_named).setOnClickListener(this);
        findViewById(R.id.ll_unNamed).setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    private void setRightImageResource(int resourceId) {
        searchView.setImageResource(resourceId);
    }

    /**
     * Mirror of setRightTextVisible: the text and the image are always set to opposite
     * visibilities.
     */
    private void setRightImageVisible(boolean visible) {
        if (visible) {
            rightTextView.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_named) {
            // The indicators are updated here directly, and the ViewPager's page callback sets the
            // same state again.
            setSelected(0);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_unNamed) {
            setSelected(1);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.rightTv) {
            setSelected(2);
            viewPager.setCurrentItem(2);
        } else if (id == R.id.searchImageView) {
            // Search taps do nothing until a listener is set.
            if (seachListener != null)
                seachListener.onSearchClick();
        }
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        if (visible) {
            rightTextView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.INVISIBLE);
        } else {
            rightTextView.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    public void setSeachListener(SeachListener seachListener) {
        this.seachListener = seachListener;
    }

    /**
     * Any position other than 0 selects the second tab, e.g. the 2 passed for the right text.
     */
    public void setSelected(int pos) {
        if (pos == 0) {
            namedTv.setSelected(true);
            unNamedTv.setSelected(false);
            indicator1.setVisibility(View.VISIBLE);
            indicator2.setVisibility(View.GONE);
        } else {
            namedTv.setSelected(false);
            unNamedTv.setSelected(true);
            indicator1.setVisibility(View.GONE);
            indicator2.setVisibility(View.VISIBLE);
        }
    }

    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the labels and indicators in step with swipes as well as with taps.
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // Adds rather than replaces, so calling setViewPager twice registers two listeners.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public interface SeachListener {
        void onSearchClick();
    }
}
