/*
 * Checks store access end to end: two new phone accounts are registered on the shared stub server,
 * and the owner creates a store. The guest is refused the store's information until it joins with
 * the owner's invitation code, after which the member list holds both accounts. Every request is a
 * SmartHttp observable that call() drives to an answer by pumping the Robolectric main looper.
 * Which account a request acts for follows the token useToken stores, so each step sets it first.
 */
package com.quavoto.smartlight.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavoto.lightblesdk.util.MMKVUtils;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.base.api.SmartHttp;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.base.api.model.HttpModel;
import com.quavoto.smartlight.base.api.model.LoginInfo;
import com.quavoto.smartlight.base.api.model.MeshUser;
import com.quavoto.smartlight.stub.server.StubServer;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Store rules through SmartHttp and the backend stand-in: a store is closed to other accounts
 * until they join with the owner's invitation code; then both are listed with their roles.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMembershipTest {

    private StubServer server;

    @Test
    public void invitationCodeOpensTheStoreToAnotherAccount() throws Exception {
        server = StubServer.shared();
        // Points SmartHttp at the stub server; this must come before account() makes any request.
        MMKVUtils.put(ConstantModel.DO_MAIN_URL, server.baseUrl());
        String owner = account("Owner");
        String guest = account("Guest");

        useToken(owner);
        HttpModel<Integer> created = call(SmartHttp.INSTANCE.addMesh("Shop 1", "{}", 0, Collections.emptyList()));
        int meshId = created.getData();

        useToken(guest);
        // Not yet a member, so the store query must fail.
        assertFalse(call(SmartHttp.INSTANCE.appQueryMallInformation(meshId)).isSuccess());

        useToken(owner);
        // The invitation code comes back in the map under "result".
        HttpModel<Map<String, String>> code = call(SmartHttp.INSTANCE.getInviteCode(String.valueOf(meshId)));
        useToken(guest);
        assertTrue(call(SmartHttp.INSTANCE.joinMeshByCode(code.getData().get("result"))).isSuccess());
        assertEquals("Shop 1", call(SmartHttp.INSTANCE.appQueryMallInformation(meshId)).getData().getMeshName());

        List<MeshUser> users = call(SmartHttp.INSTANCE.queryNewMeshUser(meshId)).getData();
        assertEquals(2, users.size());
        assertEquals(1002, users.get(0).getRoleType());
        assertEquals(1001, users.get(1).getRoleType());
    }

    /** Registers and logs in a new phone account; returns its token. */
    private String account(String nick) {
        // Last six digits of the nanosecond clock, e.g. 123456789 gives "5553456789", so each test
        // run gets fresh accounts.
        String phone = "5553" + String.format("%06d", System.nanoTime() % 1000000);
        call(SmartHttp.INSTANCE.getPhoneCode(phone, true));
        // lastCode reads the code the server generated for getPhoneCode above, so that request
        // must run first.
        call(SmartHttp.INSTANCE.register(phone, "1", nick, "Secret123", server.lastCode(phone)));
        HttpModel<LoginInfo> login = call(SmartHttp.INSTANCE.loginAccount(phone, "Secret123"));
        return login.getData().getToken();
    }

    private static void useToken(String token) {
        SmartLightApplication.Companion.getInstance().getPreferences().putString(ConstantModel.KEY_TOKEN, token).flush();
    }

    /** Subscribes and runs the main looper until the answer (delivered on the main thread) arrives. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<? extends T> o) {
        // One slot holds either the value or the error; null means no answer yet.
        Object[] answer = new Object[1];
        o.subscribe(t -> answer[0] = t, e -> answer[0] = e);
        // At most 400 rounds of 25 ms is the 10 s the timeout message states; each round advances
        // the looper and also really sleeps so network threads can finish.
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A failed request is raised as a test failure, not returned.
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        if (answer[0] == null) throw new AssertionError("no answer in 10 s");
        return (T) answer[0];
    }
}
