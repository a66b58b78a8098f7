package com.quavoto.smartlight.device

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.AirConditionMatchActivity
import com.quavoto.smartlight.device.ui.SelectAirConditionBranActivity
import com.quavoto.smartlight.device.widget.LetterIndexBar
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import no.nordicsemi.android.mesh.SimulatedLights
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An air conditioner (UUID DD44) tapped on the home air-conditioner tab, then its "match" row: on a phone the brand page shows its
 * brands beside a narrow letter bar at the right, and a tapped brand is sent to the air conditioner by the match page;
 * back on the control page, the air conditioner's answer shows its controls under the brand's name.
 * On its control page, power, a mode and a wind speed tapped are marked and sent to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AirConditionBrandTest {
    /** An air conditioner at [address] in a new store, its row tapped on home's air-conditioner tab. */
    private fun tapAirConditioner(address: Int): Pair<SimulatedLights.Light, HomeActivity> {
        val (ac, home) = PanelBench.homeWithLight(address, "dd44")
        home.findViewById<View>(R.id.rbAirCondition)!!.performClick()
        val devices = home.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // the bench's mesh network outlives a test, so the other test's air conditioner may be listed too
        val name = BleMeshManagerImpl.mMeshNetwork!!.getNode(address)!!.nodeName
        fun ours() = (0 until devices.adapter!!.itemCount).firstOrNull { PanelBench.row(devices, it).findViewById<TextView>(R.id.deviceNameTv)!!.text == name }
        PanelBench.waitFor { ours() != null }
        PanelBench.tapRow(devices, ours()!!)
        return ac to home
    }

    @Test
    fun brandPage_showsBrandsBesideTheLetters_andATappedBrandIsSent() {
        val (ac, home) = tapAirConditioner(0x24)
        val page = PanelBench.start(home, AirConditionControlActivity::class.java)
        val control = page.get()
        // new, it answers as a reset one (no brand): the page shows only the match row
        PanelBench.waitFor { !control.findViewById<View>(R.id.scrollView)!!.isShown }
        assertTrue(control.findViewById<View>(R.id.ll_match)!!.isShown)
        control.findViewById<View>(R.id.ll_match)!!.performClick()
        val brands = PanelBench.next(control, SelectAirConditionBranActivity::class.java)
        page.pause().stop()
        MeshBench.idle(1)
        val list = brands.findViewById<RecyclerView>(R.id.rvBrands)!!
        val letters = brands.findViewById<LetterIndexBar>(R.id.letterIndexBar)!!
        val screen = brands.window.decorView
        // the list fills the screen below the title, the letters a narrow column at its right as tall as the list
        assertTrue(list.height > screen.height / 2)
        assertEquals(list.height, letters.height)
        assertTrue(letters.width < screen.width / 10)
        val at = IntArray(2).also { letters.getLocationOnScreen(it) }
        assertEquals(screen.width, at[0] + letters.width)
        // rows: 0 search, 1 letter A, 2 the first brand (Aux, code 4), shown on the screen
        val brand = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(brand.isShown && brand.height > 0 && brand.bottom <= list.height)
        assertEquals("奥克斯", (brand as TextView).text.toString())
        brand.performClick()
        val match = PanelBench.next(brands, AirConditionMatchActivity::class.java)
        MeshBench.idle(2)
        assertEquals("ID:4(1/1)", match.findViewById<TextView>(R.id.tv_code)!!.text.toString())
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0, 4), ac.get(0x25))
        // back twice to the control page, which asks the air conditioner again: matched, it shows the controls under the brand
        match.onBackPressed()
        brands.onBackPressed()
        assertTrue(match.isFinishing && brands.isFinishing)
        page.restart().resume()
        val title = control.findViewById<TextView>(R.id.titleText)!!
        PanelBench.waitFor { title.text.toString() == control.getString(R.string.str_current_match_brand) + "奥克斯" }
        assertFalse(control.findViewById<View>(R.id.ll_match)!!.isShown)
        assertTrue(control.findViewById<View>(R.id.scrollView)!!.isShown)
    }

    @Test
    fun controlPage_powerModeAndWindTapped_areMarkedAndSent() {
        val (ac, home) = tapAirConditioner(0x26)
        ac.dataPoints[0x25FF] = byteArrayOf(0xFF.toByte(), 0, 4) // matched to Aux, so its controls show
        val control = PanelBench.next(home, AirConditionControlActivity::class.java)
        PanelBench.waitFor { !control.findViewById<View>(R.id.ll_match)!!.isShown }
        val blue = ContextCompat.getColor(control, R.color.color_blue_519df8)
        fun <T : View> v(id: Int) = control.findViewById<T>(id)!!
        // off: the mode card is dimmed and its items disabled
        assertFalse(v<View>(R.id.item_mode_heat).isEnabled)
        v<View>(R.id.cardPower).performClick()
        PanelBench.waitFor { ac.get(0x25)?.contentEquals(byteArrayOf(1, 1)) == true }
        assertEquals(control.getString(R.string.close_key), v<TextView>(R.id.tv_power).text.toString())
        // each option is its icon above its word, in the card the power switch enables
        val heat = v<View>(R.id.item_mode_heat)
        val heatLabel = v<TextView>(R.id.tv_mode_heat)
        assertSame(heat, heatLabel.parent)
        assertTrue(heat.isEnabled && heatLabel.isShown)
        assertEquals("Heat", heatLabel.text.toString())
        heat.performClick()
        // 24 °C is sent as 8; heat is mode 2, wind auto 0
        PanelBench.waitFor { ac.get(0x25)?.contentEquals(byteArrayOf(2, 8, 0x02)) == true }
        assertTrue(heat.isSelected && v<View>(R.id.iv_mode_heat).isSelected)
        assertEquals(blue, heatLabel.currentTextColor)
        assertFalse(v<View>(R.id.item_mode_cool).isSelected)
        assertEquals(control.getString(R.string.str_hot), v<TextView>(R.id.tv_mode_center).text.toString())
        val high = v<View>(R.id.item_wind_high)
        assertSame(high, v<TextView>(R.id.tv_wind_high).parent)
        high.performClick()
        // wind high (3) in the high half of the byte
        PanelBench.waitFor { ac.get(0x25)?.contentEquals(byteArrayOf(2, 8, 0x32)) == true }
        assertTrue(high.isSelected)
        assertEquals(blue, v<TextView>(R.id.tv_wind_high).currentTextColor)
        assertFalse(v<View>(R.id.item_wind_auto).isSelected)
    }
}
