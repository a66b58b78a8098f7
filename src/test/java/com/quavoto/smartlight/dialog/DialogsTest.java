/*
 * Exercises the app's shared dialogs on a bare host Activity: most tests show a dialog, act on its
 * views by id, then check what its listener received and whether it is still showing. Values reach
 * the test through one-slot arrays, because a lambda can only write to effectively final locals.
 * The last test runs the privacy screen instead and checks the stored preference and the next
 * started screen.
 */
package com.quavoto.smartlight.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.model.AppManagementDevice;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.widgets.CustomOptionWheelLayout;
import com.quavoto.smartlight.widgets.PrivacyAgreementActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared dialogs as the screens use them: each shows its title and buttons and hands the value
 * entered or chosen to its listener; a missing choice gets the app's message; the privacy
 * agreement accepts and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Run through setup, so the dialog gets a created and resumed Activity as its context.
     */
    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper's due tasks without moving the clock, so work a click posts has run
     * before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inputDialog_handsEnteredTextToListener() {
        InputDialog dialog = new InputDialog(host());
        String[] got = new String[1];
        dialog.setTitle("Rename");
        dialog.setInputDataListener(content -> got[0] = content);
        dialog.show();
        assertEquals("Rename", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancelTv).getVisibility());
        ((EditText) dialog.findViewById(R.id.inputEt)).setText("Lamp 2");
        dialog.findViewById(R.id.confirmTv).performClick();
        idle();
        assertEquals("Lamp 2", got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialog_blankInputKeepsDialogOpen() {
        InputDialog dialog = new InputDialog(host());
        dialog.setInputDataListener(content -> { });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.inputEt)).setText("   ");
        dialog.findViewById(R.id.confirmTv).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void timeDialog_handsPickedTimeToListener() {
        TimeDialog dialog = new TimeDialog(host());
        // -1 marks a listener that was never called, as 0 is a valid hour and minute.
        int[] got = new int[]{-1, -1};
        dialog.setTitle("Start time");
        dialog.setDataListener((hour, minute) -> { got[0] = hour; got[1] = minute; });
        dialog.show();
        ((TimeWheelLayout) dialog.findViewById(R.id.timepicker)).setDefaultValue(TimeEntity.target(7, 45, 0));
        dialog.findViewById(R.id.confirmTv).performClick();
        assertEquals("Start time", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(7, got[0]);
        assertEquals(45, got[1]);
    }

    @Test
    public void selectDialog_handsChosenItemToListener() {
        SelectDialog dialog = new SelectDialog(host());
        Object[] got = new Object[1];
        dialog.setTitle("Mode");
        dialog.setPickData(new ArrayList<>(Arrays.asList("Cool", "Heat", "Fan")), "");
        dialog.setConfirmListener(value -> got[0] = value);
        dialog.show();
        // the user turns the wheel to the second option
        ((CustomOptionWheelLayout) dialog.findViewById(R.id.weel_option)).getWheelView().smoothScrollTo(1);
        dialog.findViewById(R.id.confirmTv).performClick();
        assertEquals("Heat", got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rangeSeekbarDialog_handsStepValueToListener() {
        RangeSeekbarDialog dialog = new RangeSeekbarDialog(host());
        int[] got = new int[]{-1};
        dialog.setTitle("Light");
        dialog.setProgressRange(0f, 1000f, 10, 0, "(lux)");
        // A range of 0 to 1000 in 10 steps makes a step of 100, so from 300 one plus press must
        // give 400.
        dialog.setProgress(300);
        dialog.setConfirmListener(progress -> got[0] = progress);
        dialog.show();
        // one press on plus moves one step of (1000 - 0) / 10
        dialog.findViewById(R.id.lightAddImg).performClick();
        dialog.findViewById(R.id.confirmTv).performClick();
        assertEquals(400, got[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hintDialog_confirmCallsListener() {
        HintDialog dialog = new HintDialog(host(), false);
        boolean[] confirmed = new boolean[1];
        dialog.setTitle("Delete");
        dialog.setContent("Delete this scene?");
        dialog.setConfirmListener(() -> confirmed[0] = true);
        dialog.show();
        assertEquals("Delete this scene?", dialog.getContent());
        dialog.findViewById(R.id.confirmTv).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sonosPickDialog_nothingChosenGetsMessage() {
        SceneSonosPickDialog dialog = new SceneSonosPickDialog(host());
        // An empty list leaves nothing to choose, so confirm shows a message instead of closing.
        dialog.setData(Collections.<AppManagementDevice.AppSonosScenePickItem>emptyList(), null, item -> null);
        dialog.show();
        // This dialog's confirm view id is tvConfirm, unlike the confirmTv the other dialogs use.
        dialog.findViewById(R.id.tvConfirm).performClick();
        // ToastUtils shows the text 200 ms after the call (debounce).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // String.valueOf turns the toast text into a String; with no toast it becomes "null" and
        // the check fails.
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.sonos_please_select),
                String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyAgreement_acceptsAndGoesToLogin() {
        // The privacy screen itself, not a dialog; its button accepts the agreement.
        Activity screen = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        screen.findViewById(R.id.btn).performClick();
        idle();
        SmartLightApplication app = ApplicationProvider.getApplicationContext();
        // The default of false means the check passes only if the click stored true.
        assertTrue(app.getPreferences().getBoolean(ConstantModel.PRIVACY_AGREEMENT_STATUS, false));
        // Read from Robolectric's record of started activities, so the login screen is never
        // actually launched.
        Intent next = StartedScreen.declared(shadowOf(screen).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
