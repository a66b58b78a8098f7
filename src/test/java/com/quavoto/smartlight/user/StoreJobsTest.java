/*
 * Robolectric end-to-end tests for store and account jobs: each one starts from the launcher, logs
 * in through the real login screen and walks the "more" tab to the store, join and settings
 * screens, with SmartHttp pointed at the shared StubServer. Accounts are registered through
 * SmartHttp directly, so each test makes its own. Screen changes are followed by waiting for the
 * started intent and opening it with StartedScreen. Network answers are awaited with waitFor.
 * Server reads after the UI steps confirm that the clicks reached the backend.
 */
package com.quavoto.smartlight.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.StartedScreen;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.AllMeshInfo;
import com.quavoto.smartlight.base.api.model.AppManagementDevice;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.base.api.model.HttpModel;
import com.quavoto.smartlight.base.api.model.MeshUser;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.login.ui.LoginActivity;
import com.quavoto.smartlight.more.ui.PersonalInformationActivity;
import com.quavoto.smartlight.stub.server.StubServer;
import com.quavoto.smartlight.user.ui.ChangePwdActivity;
import com.quavoto.smartlight.user.ui.CreateStoreActivity;
import com.quavoto.smartlight.user.ui.JoinStoreActivity;
import com.quavoto.smartlight.user.ui.PermissionProcessActivity;
import com.quavoto.smartlight.user.ui.StoreManagerActivity;
import com.quavoto.smartlight.user.ui.StoreSetActivity;
import com.quavoto.smartlight.user.ui.UserSettingActivity;
import com.quavoto.smartlight.set.SettingsBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.quavoto.smartlight.home.HomeJobsTest.waitFor;

/**
 * Store and account jobs from the start (launcher, login, home, "more" tab), against the local
 * backend stand-in: an empty store name, creating a store and switching to it, inviting and
 * joining with a permission change, and changing the password.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * This is the same shared instance that SettingsBackend uses, so accounts and stores persist
     * on it across tests.
     */
    private StubServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        ctx = ApplicationProvider.getApplicationContext();
        // Writing the base URL before any screen or request runs lets SmartHttp and the screens
        // reach the stub server.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
    }

    /** Lets the requests the screens still have on the way come back in this test, not in the next one's app. */
    @After
    public void settle() {
        // Eighty rounds of 25 ms looper time plus 25 ms real sleep give answers on network threads
        // about two seconds to post back to the main thread.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void emptyStoreName_getsTheAppsMessage() {
        Activity create = openFromMore(loginToHome(registerDirectly("Right123")), CreateStoreActivity.class);
        // Three spaces, not an empty string, so the name is checked after trimming.
        type(create, R.id.storeNameEt, "   ");
        create.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // ToastUtils shows after 200 ms
        assertEquals(create.getString(R.string.input_store_name), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, so no store was accepted.
        assertTrue(!create.isFinishing());
    }

    @Test
    public void emptyJoinCode_getsTheAppsMessage() {
        Activity join = openFromMore(loginToHome(registerDirectly("Right123")), JoinStoreActivity.class);
        join.findViewById(R.id.joinBtn).performClick();
        // ToastUtils shows after 200 ms; the home screen's own requests may toast around it
        waitFor(() -> ShadowToast.showedToast(join.getString(R.string.invite_code_empty)));
        assertTrue(!join.isFinishing());
    }

    /** On a 1080x1920 phone the "more" tab's rows show with their word, and a tap where each shows opens its screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void moreTabRows_openByATapWhereTheyShow() {
        // The qualifiers give 360x640 dp at 3x density, which is 1080x1920 px, so the rectangle
        // checks below are in pixels.
        Activity home = loginToHome(registerDirectly("Right123"));
        home.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair holds a view id and an index into screens, which names the screen that row
        // must open.
        int[][] rows = {{R.id.layoutStore, 0}, {R.id.layoutUserSetting, 1}, {R.id.rlMessage, 2}};
        Class<?>[] screens = {StoreManagerActivity.class, UserSettingActivity.class, PersonalInformationActivity.class};
        for (int[] row : rows) {
            ViewGroup view = home.findViewById(row[0]);
            android.graphics.Rect shown = new android.graphics.Rect();
            // getGlobalVisibleRect returns false for a row that is wholly hidden, and the
            // containment check requires the row to lie fully on the 1080x1920 screen.
            assertTrue(view.getGlobalVisibleRect(shown) && new android.graphics.Rect(0, 0, 1080, 1920).contains(shown));
            // 144 px is 48 dp at 3x. Child 0 must be a TextView with non-empty text.
            assertTrue(shown.height() >= 144 && ((TextView) view.getChildAt(0)).getText().length() > 0);
            // The tap goes through the decor view at the row's visible centre, so it tests hit
            // testing rather than calling performClick.
            tap(home, shown.centerX(), shown.centerY());
            // getNextStartedActivity consumes the intent, so each loop pass sees only what its own
            // tap started.
            Intent started = shadowOf(home).getNextStartedActivity();
            // A non-null resolve means the target activity is declared in the manifest.
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
            assertEquals(screens[row[1]].getName(), started.getComponent().getClassName());
            // The target screen is built from the real intent and must not finish itself during
            // setup.
            assertTrue(!Robolectric.buildActivity((Class<Activity>) screens[row[1]], started).setup().get().isFinishing());
        }
    }

    @Test
    public void createStore_thenSwitchToIt() {
        Activity home = loginToHome(registerDirectly("Right123"));
        // Stores are created in order, North then South, each waiting for its create screen to
        // finish.
        for (String name : new String[] {"North", "South"}) {
            Activity create = openFromMore(home, CreateStoreActivity.class);
            type(create, R.id.storeNameEt, name);
            create.findViewById(R.id.confirmBtn).performClick();
            waitFor(create::isFinishing);
        }
        TextView meshName = home.findViewById(R.id.meshNameTv);
        // The header shows North until the switch, and it is filled in asynchronously, hence the
        // wait.
        waitFor(() -> "North".contentEquals(meshName.getText()));

        // the store name opens the list of the user's stores; picking the new one switches to it
        meshName.performClick();
        // The store list is the content of the latest popup window, and that content must be a
        // RecyclerView.
        clickRow((RecyclerView) shadowOf((Application) ctx).getLatestPopupWindow().getContentView(), R.id.contentTv, "South");
        waitFor(() -> "South".contentEquals(meshName.getText()));
        // The saved current store must equal the id the server lists for South among the user's
        // administered stores.
        assertEquals(adminStoreId("South"), prefs().getInteger(ConstantModel.CURRENT_MESH, -1));
    }

    @Test
    public void inviteAndJoin_thenPromotionShows() {
        String owner = registerDirectly("Right123");
        String member = registerDirectly("Right123");

        // the owner creates a store and asks for an invitation code on its settings screen
        Activity home = loginToHome(owner);
        Activity create = openFromMore(home, CreateStoreActivity.class);
        type(create, R.id.storeNameEt, "Shared shop");
        create.findViewById(R.id.confirmBtn).performClick();
        waitFor(create::isFinishing);
        // Only the owner is a member at this point, so the member count is 1.
        Activity set = storeSettings(home, "Shared shop", 1).get();
        set.findViewById(R.id.addMemberCodeTv).performClick();
        String hint = set.getString(R.string.str_invite_hint);
        // The hint text arrives with the code from the server, so the test waits until it starts
        // with the hint string.
        waitFor(() -> shownHint().startsWith(hint));
        // the hint and code stand on the dialog's panel, not on the store page below
        View panel = (View) ShadowDialog.getLatestDialog().findViewById(R.id.contentTv).getParent();
        // The panel's background must come from the dialog-panel drawable resource.
        assertEquals(R.drawable.bg_dialog_panel, shadowOf(panel.getBackground()).getCreatedFromResId());
        // The shown text is the hint, one separator character, then the code, so the code starts
        // at hint length plus one.
        String code = shownHint().substring(hint.length() + 1);

        // the member types it on the join screen
        Activity join = openFromMore(loginToHome(member), JoinStoreActivity.class);
        // loginToHome closed the owner's screens before the member logged in.
        type(join, R.id.joinCodeEt, code);
        join.findViewById(R.id.joinBtn).performClick();
        // The join screen finishes only once the code is accepted.
        waitFor(join::isFinishing);

        // the owner opens the member from the store's member list and promotes them
        ActivityController<StoreSetActivity> owners = storeSettings(loginToHome(owner), "Shared shop", 2);
        RecyclerView users = owners.get().findViewById(R.id.meshUserRecyclerView);
        // Rows are matched by the account text, which is the member's phone number.
        clickRow(users, R.id.userAccountTv, member);
        Activity permission = next(owners.get(), PermissionProcessActivity.class);
        permission.findViewById(R.id.promotAdminTv).performClick();
        // The first confirm answers the promotion question. The one at 406 dismisses the
        // granted-privileges hint, and only then does the screen finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        waitFor(() -> shownHint().equals(permission.getString(R.string.user_already_granted_admin_privileges)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        assertTrue(permission.isFinishing());

        // back on the list, the member's row shows the sub-administrator's icon
        owners.pause().resume();
        waitFor(() -> {
            // The row is looked up again on every pass, because the list's children can be rebound
            // after a reload.
            ImageView icon = rowOf(users, R.id.userAccountTv, member).findViewById(R.id.twoIv);
            return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.master_administrator_setting_icon;
        });
        // The server must now report role type 1003 for the member.
        assertEquals(1003, memberNamed(adminStoreId("Shared shop"), member).getRoleType());
    }

    @Test
    public void changePassword_thenLoginWithTheNewOne() {
        String account = registerDirectly("Right123");
        Activity home = loginToHome(account);
        Activity settings = openFromMore(home, UserSettingActivity.class);
        settings.findViewById(R.id.changePwdTv).performClick();
        Activity change = next(settings, ChangePwdActivity.class);
        type(change, R.id.oldPwdTv, "Right123");
        type(change, R.id.newPwdTv, "Better456");
        type(change, R.id.newPwd1Tv, "Better456");
        change.findViewById(R.id.updateBtn).performClick();
        waitFor(change::isFinishing);

        // The login screen is built directly; the token it stores must be one the server accepts,
        // which proves the new password worked.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.accountTv, account);
        type(login, R.id.passTv, "Better456");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertTrue(server.isTokenValid(prefs().getString(ConstantModel.KEY_TOKEN, "")));
    }

    /** The id of the store the logged-in user administers under that name, read from the server. */
    private int adminStoreId(String name) {
        // A one-element array serves as a mutable box for the lambda. Only onNext is subscribed,
        // so an error never fills the box.
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.queryAllMeshInfo().subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        AllMeshInfo info = ((HttpModel<AllMeshInfo>) answer[0]).getData();
        // Only the administered list is searched; the first name match wins, and -1 is returned if
        // there is none.
        for (AppManagementDevice.AppQueryMallInformationResult m : info.getAdmin()) {
            if (name.equals(m.getMeshName())) return m.getId();
        }
        return -1;
    }

    /** The store member with that account, as the server lists it to the logged-in user. */
    private MeshUser memberNamed(int meshId, String account) {
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.queryNewMeshUser(meshId).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        for (MeshUser u : ((HttpModel<java.util.List<MeshUser>>) answer[0]).getData()) {
            // A member matches by either username or email.
            if (account.equals(u.getUsername()) || account.equals(u.getEmail())) return u;
        }
        throw new AssertionError("no member " + account);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the settings screen of a store from the store list of the "more" tab, once it shows the members. */
    private ActivityController<StoreSetActivity> storeSettings(Activity home, String store, int members) {
        home.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above attaches the tab's views before its row is clicked.
        home.findViewById(R.id.layoutStore).performClick();
        Activity manager = next(home, StoreManagerActivity.class);
        RecyclerView stores = manager.findViewById(R.id.storeRecyclerView);
        // The store list loads from the server, so an empty adapter means it has not loaded yet.
        waitFor(() -> stores.getAdapter().getItemCount() > 0);
        clickRow(stores, R.id.meshNameTv, store);
        waitFor(() -> shadowOf(manager).peekNextStartedActivity() != null);
        // The settings screen is built here from the started intent, instead of through next, so
        // its controller can be returned for lifecycle calls.
        ActivityController<StoreSetActivity> set =
                Robolectric.buildActivity(StoreSetActivity.class, StartedScreen.declared(shadowOf(manager).getNextStartedActivity())).setup();
        // loaded: the store's name and its member list came from the server
        RecyclerView users = set.get().findViewById(R.id.meshUserRecyclerView);
        // Both the name and the exact member count must match, so a list from before a join or
        // promotion does not pass.
        waitFor(() -> store.contentEquals(((TextView) set.get().findViewById(R.id.storeNameEt)).getText())
                && users.getAdapter().getItemCount() == members);
        return set;
    }

    /** The text of the hint dialog on screen, or "". */
    private static String shownHint() {
        // A null or dismissed dialog both give "", so callers waiting on the text keep waiting.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.contentTv);
        return content == null ? "" : content.getText().toString();
    }

    /** Lays a list out on a phone-sized screen and returns the row whose text view shows the text. */
    private static View rowOf(RecyclerView list, int textId, String text) {
        // An exact 480x800 px measure and layout makes the list create its row views. Only rows
        // that fit in 800 px exist, so a row further down is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // contentEquals compares the CharSequence from getText without converting it.
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(RecyclerView list, int textId, String text) {
        rowOf(list, textId, text).performClick();
        // Idling runs whatever the row's click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen reached from the launcher, and opens the home screen it starts. */
    private Activity loginToHome(String account) {
        SettingsBackend.INSTANCE.closeScreens();
        // Clearing the token makes the launcher go to the login screen, which the next line waits
        // for.
        prefs().putString(ConstantModel.KEY_TOKEN, "").flush();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity launcher = Robolectric.buildActivity(com.quavoto.smartlight.LauncherActivity.class, launch).setup().get();
        Activity login = next(launcher, LoginActivity.class);
        type(login, R.id.accountTv, account);
        // Every account here is registered with Right123, so this helper only works for those
        // accounts.
        type(login, R.id.passTv, "Right123");
        login.findViewById(R.id.loginBtn).performClick();
        // The test waits for login to finish before reading the next started intent.
        waitFor(login::isFinishing);
        return next(login, HomeActivity.class);
    }

    /** Opens the "more" tab of the home screen and follows the row that leads to the screen. */
    private Activity openFromMore(Activity home, Class<? extends Activity> target) {
        home.findViewById(R.id.moreBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the user-settings target has its own row. Any other target goes through the store
        // manager, where anything but CreateStoreActivity clicks the join row.
        if (target == UserSettingActivity.class) {
            home.findViewById(R.id.layoutUserSetting).performClick();
            return next(home, UserSettingActivity.class);
        }
        home.findViewById(R.id.layoutStore).performClick();
        Activity manager = next(home, StoreManagerActivity.class);
        manager.findViewById(target == CreateStoreActivity.class ? R.id.createStoreTv : R.id.joinStoreTv).performClick();
        return next(manager, target);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // peekNextStartedActivity leaves the intent in place, so the get on the next line can
        // still take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return StartedScreen.open(expected, shadowOf(from).getNextStartedActivity());
    }

    private String registerDirectly(String password) {
        // The suffix is nanoTime mod 1000000 without padding, so 123456789012 gives 5552789012,
        // while 42 gives the shorter 555242.
        String phone = "5552" + (System.nanoTime() % 1000000);
        Object[] answer = new Object[1];
        SmartHttp.INSTANCE.getPhoneCode(phone, true).subscribe(m -> answer[0] = m);
        // The wait covers both the code answer and the server having recorded a code for that
        // phone.
        waitFor(() -> answer[0] != null && server.lastCode(phone) != null);
        // Clearing the box makes the next wait see only the register answer.
        answer[0] = null;
        SmartHttp.INSTANCE.register(phone, "1", "Tester", password, server.lastCode(phone)).subscribe(m -> answer[0] = m);
        waitFor(() -> answer[0] != null);
        // The account must now exist on the server.
        assertNotNull(server.account(phone));
        return phone;
    }

    /** A finger's tap at that point of the screen. */
    private static void tap(Activity a, int x, int y) {
        View root = a.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        // Both events share the same down time; the up event comes 50 ms later, at the same point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view performs its click through a posted runnable after ACTION_UP, so idling is what
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The preferences are reached through the Kotlin application's companion instance.
     */
    private static com.quavoto.smartlight.utils.IPreferences prefs() {
        return SmartLightApplication.Companion.getInstance().getPreferences();
    }
}
