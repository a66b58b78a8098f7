/*
 * Shows the mesh network, exported as JSON through the shared BleMeshManagerImpl, in a single text
 * view.
 */
package com.quavoto.smartlight;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quavoto.lightblesdk.ble.BleMeshManagerImpl;
import com.quavoto.smartlight.base.view.BaseActivity;

public class TestActivity extends BaseActivity {
    /**
     * Starts the activity directly from the given context rather than returning an Intent.
     */
    public static void getCallIntent(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        TextView localTest = findViewById(R.id.localTest);
        // The export is read once here; nothing in this class refreshes the text afterwards.
        String json = BleMeshManagerImpl.INSTANCE.getMMeshManagerApi().exportMeshNetwork();
        localTest.setText(json);

    }
}
