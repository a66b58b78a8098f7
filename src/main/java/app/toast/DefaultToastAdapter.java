/*
 * Builds the default toast view: a centred TextView with white 14sp text, padding and a rounded,
 * translucent dark background, with all sizes converted from dp to pixels using the screen
 * density.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Default style: white text on a dark rounded box.
 */
public class DefaultToastAdapter implements ToastAdapter<TextView> {

    @Override
    public TextView createView(Context context) {
        // density converts dp to pixels; at density 2.0 the padding becomes 48 by 24 px and the
        // corner radius 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The cast truncates, so at density 1.33 the 24dp padding gives 31 px rather than 31.92.
        int horizontalPadding = (int) (24 * density);
        int verticalPadding = (int) (12 * density);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        GradientDrawable background = new GradientDrawable();
        // An ARGB colour: the top byte B3 gives alpha 179 of 255, so the black is about 70%
        // opaque.
        background.setColor(0xB3000000);
        background.setCornerRadius(10 * density);
        textView.setBackground(background);
        return textView;
    }
}
