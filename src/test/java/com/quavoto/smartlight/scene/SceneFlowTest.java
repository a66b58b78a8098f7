/*
 * Runs scene jobs against the shared StubServer. setUp signs up a new account, logs it in, stores
 * its token, and creates and selects a new mesh, so each test starts with no scenes. Tests open
 * the scene pages from plain host activities and feed action, delay and schedule results in
 * through EventBus or callOnActivityResult. After saving, each test waits for the success toast
 * and reads the scene back with onlyScene. call subscribes to an Rx request and waits for its
 * answer.
 */
package com.quavoto.smartlight.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.quavoto.lightblesdk.Constant.SceneProcessSource;
import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.AppManagementDevice;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.base.api.model.HttpModel;
import com.quavoto.smartlight.base.api.model.LoginInfo;
import com.quavoto.smartlight.bean.EventAppBean;
import com.quavoto.smartlight.home.ModifyMeshManager;
import com.quavoto.smartlight.panel.PanelBench;
import com.quavoto.smartlight.scene.ui.SceneCurtainActivity;
import com.quavoto.smartlight.scene.ui.SceneProcessActivity;
import com.quavoto.smartlight.scene.ui.SceneRepeatActivity;
import com.quavoto.smartlight.scene.ui.SceneScheduleActivity;
import com.quavoto.smartlight.stub.server.StubServer;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * Scene jobs through the scene screens and the backend stand-in: a scene with two light actions
 * is saved, edited and deleted; a schedule gets a time and repeat days; a missing name gets the
 * app's message; a curtain action is stored as the curtain command.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneFlowTest {

    /**
     * The server is shared across tests; they stay apart through the new account and mesh made in
     * setUp.
     */
    private StubServer server;
    /**
     * Id of the mesh created in setUp; onlyScene and the delete check query scenes by it.
     */
    private int meshId;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
        // A 10-character number that is new on each run: a nanoTime ending in 123 gives
        // 5556000123, so each setUp registers a fresh account.
        String phone = "5556" + String.format("%06d", System.nanoTime() % 1000000);
        call(SmartHttp.INSTANCE.getPhoneCode(phone, true));
        // The verification code is read back from the server for the number just used.
        call(SmartHttp.INSTANCE.register(phone, "1", "Scene", "Secret123", server.lastCode(phone)));
        HttpModel<LoginInfo> login = call(SmartHttp.INSTANCE.loginAccount(phone, "Secret123"));
        // Saves the token in the app's preferences under KEY_TOKEN and flushes it before any
        // screen makes its own calls.
        SmartLightApplication.Companion.getInstance().getPreferences()
                .putString(ConstantModel.KEY_TOKEN, login.getData().getToken()).flush();
        HttpModel<Integer> mesh = call(SmartHttp.INSTANCE.addMesh("Shop", "{}", 0, Collections.emptyList()));
        meshId = mesh.getData();
        // The new mesh's information becomes ModifyMeshManager's selected mesh.
        ModifyMeshManager.INSTANCE.setSelectMesh(call(SmartHttp.INSTANCE.appQueryMallInformation(meshId)).getData());
    }

    @Test
    public void createSceneWithTwoLights_isStored_thenEditedAndDeleted() {
        Activity screen = openAddScene();
        // an empty name is refused with the app's message and nothing is stored
        screen.findViewById(R.id.finishBtn).performClick();
        // String.valueOf turns a missing toast into the text null, so the comparison never throws
        // while waiting.
        waitFor(() -> text(R.string.enter_scene_name).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the action screens hand their result over EventBus, one per light
        EventBus.getDefault().post(new EventAppBean.SceneDeviceResult(light("0002", "AABBCC000002", "0101")));
        // Action data is address, then 2C, then command, so this light is stored as 00032C0100 and
        // the first as 00022C0101.
        EventBus.getDefault().post(new EventAppBean.SceneDeviceResult(light("0003", "AABBCC000003", "0100")));
        ((EditText) screen.findViewById(R.id.sceneNameEt)).setText("Evening");
        screen.findViewById(R.id.finishBtn).performClick();
        waitFor(() -> text(R.string.str_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(screen::isFinishing); // the page sends its back command, then closes

        // onlyScene asserts that exactly one scene exists, which also shows that the refused
        // empty-name attempt stored nothing.
        AppManagementDevice.AppQueryPanelKeyMapResult stored = onlyScene();
        assertEquals("Evening", stored.getSceneName());
        assertEquals(2, stored.getSceneData().size());
        assertEquals("00022C0101", stored.getSceneData().get(0).getActionData());
        assertEquals("00032C0100", stored.getSceneData().get(1).getActionData());

        // edit: the stored scene opens on the modify page, gets a new name and is saved again
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The returned value is not kept; the page is opened from the intent that host was asked
        // to start.
        SceneProcessActivity.Companion.getCallIntent(host, SceneProcessSource.MODIFY_PAGE, stored, "", null, null, false, null);
        Activity edit = StartedScreen.open(SceneProcessActivity.class, shadowOf(host).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.sceneNameEt)).setText("Night");
        // Clears the toast left by the create step, which would otherwise satisfy the next wait at
        // once.
        ShadowToast.reset();
        edit.findViewById(R.id.finishBtn).performClick();
        waitFor(() -> text(R.string.str_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(edit::isFinishing); // the page sends its back command, then closes
        assertEquals("Night", onlyScene().getSceneName());

        // delete
        HashMap<String, Object> del = new HashMap<>();
        // Deletes by the id read before the edit; the empty list afterwards shows that the edit
        // kept the same scene.
        del.put("sceneId", stored.getId());
        assertTrue(call(SmartHttp.INSTANCE.appDeleteSingleSceneInformation(del)).isSuccess());
        assertTrue(call(SmartHttp.INSTANCE.appQueryMapList(meshId)).getData().isEmpty());
    }

    @Test
    public void scheduleWithTimeAndRepeatDays_isStoredWithTheScene() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No schedule is passed, so the page opens as a new one; the edit test below passes one.
        SceneScheduleActivity.Companion.callForResult(host, null, -1);
        Activity schedule = StartedScreen.open(SceneScheduleActivity.class, shadowOf(host).getNextStartedActivity());
        TimeWheelLayout wheel = schedule.findViewById(R.id.twl_time_wheel);
        wheel.setDefaultValue(TimeEntity.target(7, 30, 0));
        // the user lets the minute wheel come to rest
        wheel.getMinuteWheelView().smoothScrollTo(wheel.getMinuteWheelView().getCurrentPosition());

        // the repeat page: tap Monday and Wednesday, then back
        schedule.findViewById(R.id.rl_scene_repeat).performClick();
        // The repeat page's intent is kept so that its result can be delivered against this
        // request below.
        Intent repeatIntent = shadowOf(schedule).getNextStartedActivity();
        Activity repeat = StartedScreen.open(SceneRepeatActivity.class, repeatIntent);
        android.view.ViewGroup days = repeat.findViewById(R.id.ll_week_list_container);
        // Children 1 and 3 of the day list set positions 1 and 3 of the seven-entry week list
        // checked below.
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        repeat.findViewById(R.id.backImage).performClick();
        // Robolectric does not route a finished page's result to its caller, so the repeat result
        // is delivered by hand.
        shadowOf(schedule).receiveResult(repeatIntent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        assertEquals(text(R.string.monday) + "," + text(R.string.wednesday),
                ((android.widget.TextView) schedule.findViewById(R.id.tv_repeat_content)).getText().toString());

        // save hands the schedule back
        schedule.findViewById(R.id.rightText).performClick();
        // Save puts the schedule into the result intent under TAG_SELECTED_SCHEDULE, and it is
        // read back as the serialized object.
        AppManagementDevice.SceneSchedule s = (AppManagementDevice.SceneSchedule)
                shadowOf(schedule).getResultIntent().getSerializableExtra(SceneScheduleActivity.TAG_SELECTED_SCHEDULE);
        assertEquals(7, s.getHour());
        assertEquals(30, s.getMinute());
        assertEquals(Arrays.asList(0, 1, 0, 1, 0, 0, 0), s.getWeek());

        // the scene page gets it (as the automation page hands it over) and stores it with the scene
        Activity scene = openAddScene();
        // The scene page reads this answer from request code 1005, with a list holding the one
        // schedule.
        shadowOf(scene).callOnActivityResult(1005, Activity.RESULT_OK,
                new Intent().putExtra("tag_selected_schedule", new ArrayList<>(Collections.singletonList(s))));
        EventBus.getDefault().post(new EventAppBean.SceneDeviceResult(light("0002", "AABBCC000002", "0101")));
        ((EditText) scene.findViewById(R.id.sceneNameEt)).setText("Morning");
        scene.findViewById(R.id.finishBtn).performClick();
        waitFor(() -> text(R.string.str_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(scene::isFinishing); // the page sends its back command, then closes
        // The first stored schedule must carry the same time and days that left the schedule page.
        AppManagementDevice.SceneSchedule stored = onlyScene().getSceneSchedule().get(0);
        assertEquals(7, stored.getHour());
        assertEquals(30, stored.getMinute());
        assertEquals(Arrays.asList(0, 1, 0, 1, 0, 0, 0), stored.getWeek());
    }

    @Test
    public void editedSchedule_savedWithoutMovingTheWheel_keepsItsTime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the page on an existing 7:30 schedule with only week position 1 set; saving at
        // once must keep these values even though no wheel moved.
        SceneScheduleActivity.Companion.callForResult(host,
                new AppManagementDevice.SceneSchedule(7, 30, new ArrayList<>(Arrays.asList(0, 1, 0, 0, 0, 0, 0)), 1, null), 0);
        Activity schedule = StartedScreen.open(SceneScheduleActivity.class, shadowOf(host).getNextStartedActivity());
        schedule.findViewById(R.id.rightText).performClick();
        AppManagementDevice.SceneSchedule s = (AppManagementDevice.SceneSchedule)
                shadowOf(schedule).getResultIntent().getSerializableExtra(SceneScheduleActivity.TAG_SELECTED_SCHEDULE);
        assertEquals(7, s.getHour());
        assertEquals(30, s.getMinute());
        assertEquals(Arrays.asList(0, 1, 0, 0, 0, 0, 0), s.getWeek());
    }

    @Test
    public void editedDelay_replacesTheTappedDelay() {
        Activity screen = openAddScene();
        EventBus.getDefault().post(new EventAppBean.SceneDeviceResult(light("0002", "AABBCC000002", "0101")));
        // the delay picker hands back 1 min 5 s
        shadowOf(screen).callOnActivityResult(10, Activity.RESULT_OK, delay(1, 5));
        // the user taps that delay, and the picker opens at its time; 2 min is picked
        RecyclerView list = screen.findViewById(R.id.meshUserRecyclerView);
        // Row 0 is the light action and row 1 is the delay just added through request code 10.
        PanelBench.INSTANCE.tap(screen, PanelBench.INSTANCE.row(list, 1));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker opens preset to the tapped delay's 1 min 5 s.
        assertEquals(1, picker.getIntExtra("TAG_MINUTE", -1));
        assertEquals(5, picker.getIntExtra("TAG_SECOND", -1));
        // This second answer on request code 10 replaces the tapped delay rather than adding a
        // row, as the size of 2 below confirms.
        shadowOf(screen).callOnActivityResult(10, Activity.RESULT_OK, delay(2, 0));
        ((EditText) screen.findViewById(R.id.sceneNameEt)).setText("Pause");
        screen.findViewById(R.id.finishBtn).performClick();
        waitFor(() -> text(R.string.str_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<AppManagementDevice.SceneDataResult> stored = onlyScene().getSceneData();
        assertEquals(2, stored.size());
        // 120 is the number of seconds in the 2 min 0 s picked; the earlier 1 min 5 s (65) is
        // gone.
        assertEquals("120", stored.get(1).getActionData());
    }

    @Test
    public void curtainAction_isStoredAsCurtainCommand() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManagementDevice.SceneDataResult data = light("0004", "AABBCC000004", "");
        // The curtain action starts as its address plus 2C, with no command yet.
        data.setActionData("00042C");
        CurtainSubscriber subscriber = new CurtainSubscriber();
        // Keeps the subscriber's one-slot array so that the post can be checked after the clicks.
        Object[] posted = subscriber.posted;
        EventBus.getDefault().register(subscriber);
        try {
            SceneCurtainActivity.Companion.getCallIntent(host, data, "");
            Activity curtain = StartedScreen.open(SceneCurtainActivity.class, shadowOf(host).getNextStartedActivity());
            curtain.findViewById(R.id.ll_close).performClick();
            curtain.findViewById(R.id.rightText).performClick();
            // EventBus delivers on the posting thread by default, so the result is already in the
            // slot when the click returns.
            assertNotNull(posted[0]);
            // Choosing close appends its command to the 00042C the action started with.
            assertEquals("00042C24000102", ((AppManagementDevice.SceneDataResult) posted[0]).getActionData());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** EventBus only calls subscribers of a public class. */
    public static class CurtainSubscriber {
        final Object[] posted = new Object[1];

        @org.greenrobot.eventbus.Subscribe
        public void on(EventAppBean.SceneDeviceResult r) { posted[0] = r.sceneDataResult; }
    }

    /**
     * Each call builds a fresh host and opens the add page from the intent it started; ADD_PAGE
     * with no scene means there is nothing to edit.
     */
    private Activity openAddScene() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SceneProcessActivity.Companion.getCallIntent(host, SceneProcessSource.ADD_PAGE, null, "", null, null, false, null);
        return StartedScreen.open(SceneProcessActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static Intent delay(int minute, int second) {
        // Extras in the shape the delay picker is opened with and answers with: TAG_MINUTE and
        // TAG_SECOND.
        return new Intent().putExtra("TAG_MINUTE", minute).putExtra("TAG_SECOND", second);
    }

    private static AppManagementDevice.SceneDataResult light(String address, String mac, String command) {
        // The action data is address, then 2C, then command: light("0002", ..., "0101") gives
        // 00022C0101.
        AppManagementDevice.SceneDataResult r = new AppManagementDevice.SceneDataResult(
                1, mac, 1, address + "2C" + command, 0, "", "Light " + address, "", true);
        return r;
    }

    private AppManagementDevice.AppQueryPanelKeyMapResult onlyScene() {
        // Asserting a size of 1 makes each caller fail at once if a step stored a second scene or
        // none.
        List<AppManagementDevice.AppQueryPanelKeyMapResult> list = call(SmartHttp.INSTANCE.appQueryMapList(meshId)).getData();
        assertEquals(1, list.size());
        return list.get(0);
    }

    private static String text(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    /** Subscribes and runs the main looper until the answer (delivered on the main thread) arrives. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<? extends T> o) {
        // One slot holds whichever arrives first, the value or the error.
        Object[] answer = new Object[1];
        o.subscribe(t -> answer[0] = t, e -> answer[0] = e);
        // RxJava 2 forbids null items, so a non-null slot means the answer has arrived.
        waitFor(() -> answer[0] != null);
        // An error is wrapped in an AssertionError, so a failed request fails the test with its
        // cause.
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        return (T) answer[0];
    }
}
