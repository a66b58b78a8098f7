/*
 * Inflates a layout holding a progress bar and a text label into this ConstraintLayout, and
 * exposes setters for the label text and colour, the progress value and the enabled states. XML
 * attributes set the starting text and, unless isProgress is true, set the bar's progress to 100.
 * The isInProgress flag is written by setProgress, setInProgress and setTextEnable, and
 * setProgressEnable goes through setTextEnable, so it updates the flag too.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavoto.smartlight.R;

public class DownloadButtonView extends ConstraintLayout {

    private ProgressBar progress;

    private TextView tips;
    private View view;
    private boolean isInProgress;

    public DownloadButtonView(Context context) {
        this(context, null);
    }

    public DownloadButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why findViewById below can find them.
        view = LayoutInflater.from(context).inflate(R.layout.view_download_btn, this);
        progress = (ProgressBar) findViewById(R.id.progress);
        tips = (TextView) findViewById(R.id.tips);
        // With the one-argument constructor attrs is null, so the label keeps the layout's text
        // and the progress is left untouched.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadButtonView, 0, 0);

            String text = typedArray.getString(R.styleable.DownloadButtonView_text);
            tips.setText(text);

            boolean isProgress = typedArray.getBoolean(R.styleable.DownloadButtonView_isProgress, false);
            if (!isProgress) progress.setProgress(100);

            // Must come after the last read from typedArray, since a recycled array can no longer
            // be read.
            typedArray.recycle();


        }
    }

    public String getText() {
        return tips.getText().toString();
    }

    public void setText(String text) {
        tips.setText(text);
    }

    public void setText(int res) {
        tips.setText(res);
    }

    public boolean isInProgress() {
        return isInProgress;
    }

    public void setInProgress(boolean inProgress) {
        isInProgress = inProgress;
    }

    /**
     * Marks the view as in progress and disables the label; nothing here re-enables the label, so
     * callers use setTextEnable(true) or setProgressEnable for that.
     */
    public void setProgress(int proCent) {
        this.isInProgress = true;
        progress.setProgress(proCent);
        tips.setEnabled(false);
    }

    public void setProgressEnable(boolean enable) {
        setTextEnable(enable);
        // The container's enabled state is set to the opposite of the label's:
        // setProgressEnable(true) enables the label, disables this view and shows the bar.
        setEnabled(!enable);
        if (enable)
            progress.setVisibility(View.VISIBLE);
        else progress.setVisibility(View.INVISIBLE);
    }

    public void setTextEnable(boolean enable) {
        tips.setEnabled(enable);
        // After this call isInProgress mirrors the label's enabled flag.
        isInProgress = enable;


    }

    public void setTipsTxtColor(int color) {
        tips.setTextColor(color);
    }
}
