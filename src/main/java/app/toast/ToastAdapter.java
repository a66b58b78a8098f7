package app.toast;

import android.content.Context;
import android.view.View;

/**
 * Builds the view a toast shows; the text goes into the TextView the adapter returns.
 */
public interface ToastAdapter<V extends View> {

    V createView(Context context);
}
