/*
 * Shows a two-column grid that starts with two fixed entries, group data and all-lamp heat,
 * followed by the provisioned mesh nodes whose device type passes MeshAppUtils.isTwoDevice. Each
 * onResume asks the presenter for devices, and the presenter answers through getDevices, which
 * rebuilds the list the adapter holds and updates the grid's visibility. Tapping a fixed entry
 * records the chosen action in opreateType, shows loading on the host HomeActivity and asks the
 * presenter for permission. hasPersimission then opens the matching screen, shows a permission
 * toast or shows a network dialog. Pull-to-refresh only clears the spinner after one second and
 * does not reload data.
 */
package com.quavoto.smartlight.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentGoodsHeatBinding
import com.quavoto.smartlight.device.ui.GoodsHeatActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.goodsheat.ui.AllLampHeatActivity
import com.quavoto.smartlight.goodsheat.ui.GroupDataActivity
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.adapter.GoodsHeatAdapter
import com.quavoto.smartlight.home.bean.DataBean
import com.quavoto.smartlight.home.mvp.presenter.GoodsHeatPresenter
import com.quavoto.smartlight.home.mvp.view.GoodsHeatView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GoodsHeatFragment: BaseFragmentWithPresenter<GoodsHeatPresenter, GoodsHeatView>(), GoodsHeatView {
    private var _binding: FragmentGoodsHeatBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!
    /**
     * True only between onResume and onPause, and changeDeviceLayout changes nothing while it is
     * false.
     */
    private var mVisible: Boolean = false
    override val createPresenter: () -> GoodsHeatPresenter = { GoodsHeatPresenter(this) }
    override val layoutId: Int = R.layout.fragment_goods_heat
    /**
     * Every node from the presenter, wrapped as type 2 whether or not it is shown.
     */
    private val deviceNodes = mutableListOf<DataBean.GoodsHeatBean>()
    /**
     * The list actually displayed; the adapter keeps this same instance, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private val changedeviceNodes = mutableListOf<DataBean.GoodsHeatBean>()

    /**
     * Set before getPermission so that hasPersimission, which arrives later, knows which screen to
     * open; it stays empty until the first tap on a fixed entry.
     */
    private var opreateType = ""
    private val GROUP_DATA = "GROUP_DATA"
    private val ALL_LIGHT_HOT = "ALL_LIGHT_HOT"

    /**
     * Only getDevices calls this, and it always adds the two fixed entries first, so the non-empty
     * branch is the one taken there.
     */
    private fun changeDeviceLayout() {
        val binding = binding
        when {
            changedeviceNodes.isNotEmpty() -> {
                if (mVisible) {
                    binding.deviceRecyclerView.visibility = View.VISIBLE
                }
            }
            else -> {
                if (mVisible) {
                    binding.deviceRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Built on first use in initView and bound to changedeviceNodes by reference.
     */
    private val goodsHeatAdapter by lazy {
        GoodsHeatAdapter(changedeviceNodes)
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        val binding = binding
        val layoutManager = GridLayoutManager(context, 2)
        binding.deviceRecyclerView.apply {
            adapter = goodsHeatAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    ScreenUtils.dp2px(
                        this@GoodsHeatFragment.context,
                        15
                    ),
                    false
                ).setNoShowSpace(0, 0)
            )
            this.layoutManager = layoutManager
        }

        // The bounds check ignores a position that no longer exists in the rebuilt list.
        goodsHeatAdapter.setOnItemClickListener { _, _, position ->
            if (position in 0 until changedeviceNodes.size) {
                // Type 0 is the group data entry, 1 the all-lamp entry and 2 a mesh node.
                when (changedeviceNodes[position].type) {
                    0 -> {
                        opreateType = GROUP_DATA
                        getPermission()
                    }
                    1 -> {
                        // The all-lamp screen is given the selected mesh's id, so without a
                        // selection a toast is shown and no permission request is made.
                        if(ModifyMeshManager.selectMesh == null){
                            ToastMaker.showMessage(R.string.please_create_store_first_1)
                            return@setOnItemClickListener
                        }
                        opreateType = ALL_LIGHT_HOT
                        getPermission()
                    }
                    2 -> {
                        // Node entries skip the permission check and hand the tapped node straight
                        // to GoodsHeatActivity.getCallIntent.
                        val provisionedMeshNode = changedeviceNodes[position].provisionedMeshNode
                        GoodsHeatActivity.getCallIntent(mContext, provisionedMeshNode)
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Removing pending callbacks restarts the timer instead of stacking runnables; pulls
            // at 0 s and 0.5 s stop the spinner at 1.5 s.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, 1000L)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        // Reads _binding rather than binding, so a callback that runs after onDestroyView does
        // nothing instead of throwing.
        _binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // Runs on every resume, so the list is rebuilt each time the fragment returns to the
        // foreground.
        presenter.getDevices()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override val mContext: Context
        get() = requireContext()

    override fun getDevices(devices: MutableList<ProvisionedMeshNode>) {
        deviceNodes.clear()
        devices.forEach { provisionedMeshNode ->
            val goodsHeatBean = DataBean.GoodsHeatBean(provisionedMeshNode, 2)
            deviceNodes.add(goodsHeatBean)
        }

        changedeviceNodes.clear()
        // The fixed entries carry no node and always sit at positions 0 and 1.
        changedeviceNodes.add(DataBean.GoodsHeatBean(null, 0, getString(R.string.group_data)))
        changedeviceNodes.add(DataBean.GoodsHeatBean(null, 1, getString(R.string.all_lamp_lamp)))
        deviceNodes.forEach {
            // Only nodes that pass isTwoDevice are shown; with three nodes of which one passes,
            // the grid holds three entries.
            if (MeshAppUtils.isTwoDevice(MeshAppUtils.getDeviceType(it.provisionedMeshNode))) {
                changedeviceNodes.add(it)
            }
        }
        // A full refresh is used because the whole list was rebuilt.
        goodsHeatAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * Built once on first network failure and reused for later failures.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGoodsHeatBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        // Drops a pending spinner runnable so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun getPermission(){
        (activity as HomeActivity).showLoading()
        presenter.getDeviceOperationPermission()
    }

    override fun hasPersimission(persimission: Boolean,isNet:Boolean) {
        (activity as HomeActivity).dismissLoading()
        // A network failure is checked first, so it shows the dialog whatever the permission value
        // is.
        if(isNet){
            if(persimission){
                when(opreateType){
                    GROUP_DATA ->{
                        startActivity(Intent(requireContext(),GroupDataActivity::class.java))
                    }
                    ALL_LIGHT_HOT ->{
                        AllLampHeatActivity.getCallIntent(mContext,ModifyMeshManager.selectMesh?.id.toString())
                    }

                }
            }else{
                ToastMaker.showMessage(R.string.contact_administrator_obtain_permission)
            }
        }else{
            netWorkDetectionDialog.show()
        }

    }


}
