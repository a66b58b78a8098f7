package com.quavoto.smartlight.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.StartedScreen
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.panel.PanelBench
import com.quavoto.smartlight.set.SettingsBackend
import com.quavoto.smartlight.user.ui.AdministratorLockPermissionActivity
import com.quavoto.smartlight.user.ui.PermissionProcessActivity
import com.quavoto.smartlight.user.ui.StoreManagerActivity
import com.quavoto.smartlight.user.ui.StoreSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The store owner's jobs against the backend stand-in: handing the store over, the administrator lock. */
@RunWith(RobolectricTestRunner::class)
class StoreOwnerJobsTest {

    /** The owner's store "Corner", which the member joined with its invitation code; its id. */
    private fun sharedStore(owner: String, member: String): Int {
        SettingsBackend.loginToHome(owner)
        val meshId = SettingsBackend.call(SmartHttp.addMesh("Corner", "{}", 0, emptyList()))!!.data!!
        val code = SettingsBackend.call(SmartHttp.getInviteCode(meshId.toString())).data!!["result"]
        SettingsBackend.loginToHome(member)
        SettingsBackend.call(SmartHttp.joinMeshByCode(code))
        return meshId
    }

    @Test
    fun transferOfOwnership_makesTheMemberTheOwner() {
        val owner = SettingsBackend.newAccount()
        val member = SettingsBackend.newAccount()
        val meshId = sharedStore(owner, member)
        // the owner's store settings ("more" tab, stores), the member's row, "transfer ownership"
        val home = SettingsBackend.loginToHome(owner)
        home.findViewById<View>(R.id.moreBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.layoutStore)!!.performClick()
        val manager = SettingsBackend.next(home, StoreManagerActivity::class.java)
        val stores = manager.findViewById<RecyclerView>(R.id.storeRecyclerView)!!
        SettingsBackend.waitFor { stores.adapter!!.itemCount == 1 }
        PanelBench.tapRow(stores, 0)
        val set = SettingsBackend.next(manager, StoreSetActivity::class.java)
        val users = set.findViewById<RecyclerView>(R.id.meshUserRecyclerView)!!
        // a row opens the member's rights once both the members and the store itself have loaded
        SettingsBackend.waitFor { users.adapter!!.itemCount == 2 && set.findViewById<TextView>(R.id.storeNameEt)!!.text.toString() == "Corner" }
        PanelBench.tapRow(users, (0..1).first { PanelBench.row(users, it).findViewById<TextView>(R.id.userAccountTv)!!.text.toString() == member })
        val permission = SettingsBackend.next(set, PermissionProcessActivity::class.java)
        permission.findViewById<View>(R.id.transferOwnershipTv)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmTv)!!.performClick()
        SettingsBackend.waitFor { permission.isFinishing }

        // the member owns the store now; the former owner takes part in it
        val roles = SettingsBackend.call(SmartHttp.queryNewMeshUser(meshId)).data!!.associate { it!!.username to it.roleType }
        assertEquals(mapOf(member to 1002, owner to 1001), roles)
        assertEquals(listOf(meshId), SettingsBackend.call(SmartHttp.queryAllMeshInfo()).data!!.participant.map { it.id })
    }

    @Test
    fun administratorLock_subAdministratorLocks_ownerReleases() {
        val owner = SettingsBackend.newAccount()
        val member = SettingsBackend.newAccount()
        val meshId = sharedStore(owner, member)
        // nothing in the app opens the lock screen: it is started here as its getCallIntent starts it
        val memberHome: HomeActivity = SettingsBackend.loginToHome(member)
        AdministratorLockPermissionActivity.getCallIntent(memberHome, 1001, meshId)
        val apply = StartedScreen.open(AdministratorLockPermissionActivity::class.java, shadowOf(memberHome).nextStartedActivity)
        apply.findViewById<View>(R.id.confirmBtn)!!.performClick()
        SettingsBackend.waitFor { apply.isFinishing }

        // the owner's screen offers the release while the store is locked (2); releasing stores 1
        val ownerHome = SettingsBackend.loginToHome(owner)
        AdministratorLockPermissionActivity.getCallIntent(ownerHome, 1002, meshId)
        val release = StartedScreen.open(AdministratorLockPermissionActivity::class.java, shadowOf(ownerHome).nextStartedActivity)
        val button = release.findViewById<View>(R.id.confirmBtn)!!
        SettingsBackend.waitFor { button.isEnabled }
        button.performClick()
        SettingsBackend.waitFor { release.isFinishing }
        assertEquals(1, SettingsBackend.call(SmartHttp.appQueryMallInformation(meshId)).data!!.adminLock)
    }
}
