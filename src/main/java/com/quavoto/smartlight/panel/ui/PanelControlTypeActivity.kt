/*
 * Shows the ways a panel button can be handled as a single-choice list and returns the chosen one
 * to the caller. The incoming "element_type" extra marks the current row as selected, and initRCV
 * builds the rows and the adapter. A row tap puts that row's code back under the same extra with
 * RESULT_OK and closes the screen.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityPanelControlTypeBinding
import com.quavoto.smartlight.panel.adapter.PanelControlTypeAdapter

class PanelControlTypeActivity: BaseActivity() {
    private lateinit var adapter: PanelControlTypeAdapter
    private val binding by lazy {
        ActivityPanelControlTypeBinding.inflate(layoutInflater)
    }

    private var dataList : MutableList<AppManagementDevice.AppPanelControlType> = mutableListOf()
    /**
     * Handling code used by the rows: 0 no use, 1 device, 2 group, 4 scene; 3 is never offered.
     */
    private var elementType = 0 // 选中的处理方式


    private fun initRCV() {
        binding.run {
            // Clearing first keeps a repeated call from stacking duplicate rows. Each row's
            // selected flag is true only when its code equals elementType, so an incoming 4 checks
            // the scene row and an unlisted value such as 3 checks no row.
            dataList.clear()
            dataList.add(AppManagementDevice.AppPanelControlType(getString(R.string.no_use),getString(R.string.button_not_action),0,elementType == 0))
            dataList.add(AppManagementDevice.AppPanelControlType(getString(R.string.control_device),getString(R.string.tap_to_turn_a_device_on_or_off),1,elementType == 1))
            dataList.add(AppManagementDevice.AppPanelControlType(getString(R.string.control_group),getString(R.string.tap_to_turn_a_group_on_or_off),2,elementType == 2))
            dataList.add(AppManagementDevice.AppPanelControlType(getString(R.string.control_scene),getString(R.string.tap_to_turn_a_scene_on_or_off),4,elementType == 4))

            rcv.layoutManager = LinearLayoutManager(this@PanelControlTypeActivity)
            adapter = PanelControlTypeAdapter(dataList)
            rcv.adapter = adapter

            // The row's code is returned, not its position, so tapping the fourth row (scene,
            // position 3) sends 4 back to the caller.
            adapter.setOnItemClickListener { adapter, view, position ->
                elementType = dataList[position].elementType
                val intent = Intent().apply {
                    putExtra("element_type", elementType)
                }
                setResult(RESULT_OK, intent)
                finish()
            }


        }


    }

    override val layoutId: Int get() = R.layout.activity_panel_btn_detail

    override fun initData() {
        binding.run {
            elementType = intent.getIntExtra("element_type",0)
            initRCV()
        }

    }

    override fun initView() {
        binding.titleBar.setBackImageClickListener{
            finishView()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
