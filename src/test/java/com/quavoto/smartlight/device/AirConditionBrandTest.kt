package com.quavoto.smartlight.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.AirConditionMatchActivity
import com.quavoto.smartlight.device.ui.SelectAirConditionBranActivity
import com.quavoto.smartlight.device.widget.LetterIndexBar
import com.quavoto.smartlight.mesh.MeshBench
import com.quavoto.smartlight.panel.PanelBench
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An air conditioner (UUID DD44) tapped on the home air-conditioner tab, then its "match" row: on a phone the brand page shows its
 * brands beside a narrow letter bar at the right, and a tapped brand is sent to the air conditioner by the match page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AirConditionBrandTest {
    @Test
    fun brandPage_showsBrandsBesideTheLetters_andATappedBrandIsSent() {
        val (ac, home) = PanelBench.homeWithLight(0x24, "dd44")
        home.findViewById<View>(R.id.rbAirCondition)!!.performClick()
        val devices = home.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        PanelBench.waitFor { devices.adapter!!.itemCount == 1 }
        PanelBench.tapRow(devices, 0)
        val control = PanelBench.next(home, AirConditionControlActivity::class.java)
        control.findViewById<View>(R.id.ll_match)!!.performClick()
        val brands = PanelBench.next(control, SelectAirConditionBranActivity::class.java)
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
    }
}
