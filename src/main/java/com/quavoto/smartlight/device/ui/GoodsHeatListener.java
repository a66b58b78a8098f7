/*
 * Binds one GoodsHeatActivity to two callbacks. The option string chosen in a GoodsHeatDialog goes
 * to the handler in GoodsHeatActivity$wifiConfigurationDialog$2. The title bar back click calls
 * the activity's finish helper.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.dialog.GoodsHeatDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class GoodsHeatListener implements GoodsHeatDialog.ClickListener, TitleBar.BackImageClickListener {
    public final GoodsHeatActivity activity;

    public GoodsHeatListener(GoodsHeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(String param) {
        GoodsHeatActivity$wifiConfigurationDialog$2.handleConfigurationOptionSelected(activity, param);
    }

    @Override
    public void onClick() {
        GoodsHeatActivity.finishActivity(activity);
    }
}
