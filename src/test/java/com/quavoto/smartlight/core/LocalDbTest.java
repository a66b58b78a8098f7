/*
 * Exercises the app's local greenDAO tables through its db helpers under Robolectric. Saved Wi-Fi
 * networks are tied to the user whose id is in the app preferences. Adding the same network twice
 * keeps one row with the newer password. Search history keeps one row per keyword.
 */
package com.quavoto.smartlight.core;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.quavoto.greendao.api.DBManger;
import com.quavoto.greendao.dao.WifiDao;
import com.quavoto.greendao.table.User;
import com.quavoto.greendao.table.Wifi;
import com.quavoto.smartlight.SmartLightApplication;
import com.quavoto.smartlight.base.api.model.ConstantModel;
import com.quavoto.smartlight.db.SearchHistoryImpl;
import com.quavoto.smartlight.db.UserImpl;
import com.quavoto.smartlight.db.WifiImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone-side tables (greenDAO) as the app's db/ classes use them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDbTest {

    @Test
    public void savedWifiIsPerUserAndKeepsTheLatestPassword() {
        SmartLightApplication app = ApplicationProvider.getApplicationContext();
        User user = new User();
        user.setUserId("7");
        user.setEmail("a@b.example");
        UserImpl.INSTANCE.saveUser(user);
        // The signed-in user id in preferences is what ties new Wi-Fi rows to user 7.
        app.getPreferences().putString(ConstantModel.USER_ID, "7").flush();

        WifiImpl.INSTANCE.addData("shop-wifi", "first");
        // Same name again replaces the password rather than adding a row.
        WifiImpl.INSTANCE.addData("shop-wifi", "second");
        List<Wifi> saved = WifiImpl.INSTANCE.queryAllData();
        assertEquals(1, saved.size());
        assertEquals("second", saved.get(0).getWifiPwd());
        assertEquals("7", saved.get(0).getUserId());

        // Another signed-in user sees none of them.
        User other = new User();
        other.setUserId("8");
        UserImpl.INSTANCE.saveUser(other);
        app.getPreferences().putString(ConstantModel.USER_ID, "8").flush();
        assertEquals("8", UserImpl.INSTANCE.getCurrentUser().getUserId());
        // After switching the preference to user 8, user 7's row is not returned.
        assertEquals(0, WifiImpl.INSTANCE.queryAllData().size());
    }

    @Test
    public void sameWifiAddedWithNoUserSignedInIsSavedOnce() {
        WifiImpl.INSTANCE.addData("cafe-wifi", "first");
        WifiImpl.INSTANCE.addData("cafe-wifi", "second");
        // Reads the table directly by name rather than through WifiImpl's per-user query, so it
        // counts every matching row.
        List<Wifi> saved = DBManger.getInstance().getDaoSession().getWifiDao().queryBuilder()
                .where(WifiDao.Properties.WifiName.eq("cafe-wifi")).list();
        assertEquals(1, saved.size());
        assertEquals("second", saved.get(0).getWifiPwd());
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeyword() {
        SearchHistoryImpl.INSTANCE.addData("lamp");
        SearchHistoryImpl.INSTANCE.addData("lamp");
        SearchHistoryImpl.INSTANCE.addData("panel");
        // Three adds, one duplicated, leave two rows.
        assertEquals(2, SearchHistoryImpl.INSTANCE.queryAllData().size());
        SearchHistoryImpl.INSTANCE.deleteDataByContent("lamp");
        assertEquals("panel", SearchHistoryImpl.INSTANCE.queryAllData().get(0).getKeyword());
    }
}
