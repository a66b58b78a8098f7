/*
 * Binds the home device list, where each row is either a Sonos device or a provisioned mesh node,
 * and applies list changes in batches. Callers pass a full new list to asyncUpdate, and
 * BatchUpdateManager keeps only the latest one. After a short delay on the main thread it computes
 * a DiffUtil result on a background thread against a snapshot of the current data, then returns to
 * the main thread to swap the list in and dispatch the changes. DeviceDiffCallback matches rows by
 * displayUuid and emits a payload when only the online flag changed; the payload-aware convert
 * turns that into a status-icon refresh instead of a full rebind.
 */
package com.quavoto.smartlight.home.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.utils.MeshAppUtils
import java.util.concurrent.Executors
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceAdapter(dataList: MutableList<DeviceOnLineBean>) :
    BaseQuickAdapter<DeviceOnLineBean, BaseViewHolder>(R.layout.layout_item_device, dataList) {

    private val TAG = "DeviceAdapter"
    private val diffExecutor = Executors.newSingleThreadExecutor()
    private val batchUpdateManager = BatchUpdateManager()

    init {
        // Taps on the settings icon are reported through the adapter's child click listener rather
        // than as a row click.
        addChildClickViewIds(R.id.deviceSetImg)
    }

    /**
     * 批量更新管理器
     * 防止频繁的UI更新
     */
    inner class BatchUpdateManager {
        /**
         * Bound to the main looper, so the delayed batch and its read of pendingData run on the
         * main thread.
         */
        private val updateHandler = Handler(Looper.getMainLooper())
        private var pendingData: List<DeviceOnLineBean>? = null
        private val diffExecutor = Executors.newSingleThreadExecutor()

        /**
         * 批量更新数据
         */
        fun scheduleUpdate(newData: List<DeviceOnLineBean>, immediate: Boolean = false) {
            // Overwrites any list not yet applied, so only the newest list of a burst is ever
            // diffed.
            pendingData = newData

            // 移除之前的更新任务
            updateHandler.removeCallbacksAndMessages(null)

            // 扫描中延迟100ms，否则延迟20ms，避免频繁更新
            if (!immediate) {
                // Each call cancels the earlier post, so the timer restarts on every call: three
                // calls 10 ms apart while not scanning produce one update 20 ms after the last.
                updateHandler.postDelayed({
                    performBatchUpdate()
                }, if (ScanManager.isScanning) 100L else 20L)
            } else {
                updateHandler.post { performBatchUpdate() }
            }
        }

        /**
         * 执行批量更新
         */
        fun performBatchUpdate() {
            // pendingData is cleared before the diff starts, so a later run with nothing new
            // scheduled does nothing.
            pendingData?.let { data ->
                pendingData = null

                // This is a copy of the current rows, so the background diff compares against a
                // fixed list even if the adapter's data changes in the meantime.
                val oldData = this@DeviceAdapter.data.toList()
                // The single-thread executor runs diffs one at a time, in the order they were
                // submitted.
                diffExecutor.execute {
                    try {
                        val diffResult = DiffUtil.calculateDiff(
                            DeviceDiffCallback(oldData, data)
                        )

                        Handler(Looper.getMainLooper()).post {
                            try {
                                // The adapter's list is replaced first, so the notifications
                                // dispatched next describe the data it now holds.
                                this@DeviceAdapter.setNewData(data.toMutableList())
                                diffResult.dispatchUpdatesTo(this@DeviceAdapter)
                                CHLogUtils.saveAPPLog(TAG, "批量更新完成，数据大小: ${data.size}")
                            } catch (e: Exception) {
                                CHLogUtils.saveAPPLog(TAG, "批量更新UI失败: ${e.message}")
                                // If applying the diff throws, a full refresh redraws whatever
                                // data the adapter currently holds.
                                this@DeviceAdapter.notifyDataSetChanged()
                            }
                        }

                    } catch (e: Exception) {
                        CHLogUtils.saveAPPLog(TAG, "DiffUtil计算失败: ${e.message}")
                        // Adapter notifications must happen on the main thread, so the fallback
                        // refresh is posted there.
                        Handler(Looper.getMainLooper()).post {
                            this@DeviceAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 优化的DiffUtil回调
     */
    class DeviceDiffCallback(
        private val oldList: List<DeviceOnLineBean>,
        private val newList: List<DeviceOnLineBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Out-of-range positions are treated as different rows. Identity rests on displayUuid
         * alone, so a device keeps its row when its name or status changes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition >= oldList.size || newItemPosition >= newList.size) {
                return false
            }

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // 使用displayUuid作为唯一标识
            return oldItem.displayUuid == newItem.displayUuid
        }

        /**
         * Only online state, display name and the two icon URLs are compared; a change in any
         * other field does not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldItemPosition >= oldList.size || newItemPosition >= newList.size) {
                return false
            }

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // 比较关键字段，避免不必要的更新
            return oldItem.isOnline == newItem.isOnline &&
                    oldItem.displayName == newItem.displayName &&
                    oldItem.otherDevice?.iconUrl == newItem.otherDevice?.iconUrl &&
                    oldItem.provisionedMeshNode?.iconUrl == newItem.provisionedMeshNode?.iconUrl
        }

        /**
         * DiffUtil asks for a payload only for rows that are the same item with different
         * contents. The payload is returned only when the online flag is the sole difference among
         * the compared fields. For example, online going from false to true with the same name and
         * icons gives "online_status_changed", while a name change as well gives null and a full
         * rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            if (oldItemPosition >= oldList.size || newItemPosition >= newList.size) {
                return null
            }

            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // 只有在线状态真正变化时才返回payload
            if (oldItem.isOnline != newItem.isOnline && oldItem.displayName == newItem.displayName &&
                oldItem.otherDevice?.iconUrl == newItem.otherDevice?.iconUrl &&
                oldItem.provisionedMeshNode?.iconUrl == newItem.provisionedMeshNode?.iconUrl) {
                return "online_status_changed"
            }

            return null
        }
    }

    /**
     * 异步版本的数据更新方法
     * 使用批量更新机制
     */
    fun asyncUpdate(newData: List<DeviceOnLineBean>, immediate: Boolean = false) {
        batchUpdateManager.scheduleUpdate(newData, immediate)
    }



    /**
     * 更新设备信息
     */
    private fun updateDeviceInfo(holder: BaseViewHolder, item: DeviceOnLineBean) {
        // SonOS设备特殊处理
        if (item.isSonosDevice) {
            // Sonos rows are bound entirely by bindSonosDevice. Everything below assumes
            // provisionedMeshNode is set and throws through !! otherwise.
            bindSonosDevice(holder, item)
            return
        }

        // 普通Mesh设备
        holder.setGone(R.id.deviceSetImg, false)
        holder.setText(R.id.deviceNameTv, item.provisionedMeshNode!!.nodeName)

        // 图标加载逻辑
        val iconUrl = item.provisionedMeshNode!!.iconUrl
        val macUuid = item.provisionedMeshNode.uuid
        val isRKDevice = MeshAppUtils.isRKDevice(MeshAppUtils.getDeviceType(item.provisionedMeshNode)) || MeshAppUtils.isGatewayDevice(MeshAppUtils.getDeviceType(item.provisionedMeshNode))

        // Panel devices always show the status icon. Other types hide it when they are RK or
        // gateway types or when the gateway is reported online, and show it otherwise.
        if(MeshAppUtils.isPanelDevice(MeshAppUtils.getDeviceType(item.provisionedMeshNode))){
            holder.setVisible(R.id.lightStatusImg, true)
        }else{
            if (isRKDevice || BleMeshManagerImpl.gatewayOnline) {
                holder.setVisible(R.id.lightStatusImg, false)
            } else {
                holder.setVisible(R.id.lightStatusImg, true)
            }
        }

        // Two image views share the icon slot. A URL loads into deviceImageView with the
        // type-based icon as the error image, while no URL shows the local icon in
        // deviceImageView1. The other view is hidden each time, so a recycled row never shows
        // both.
        if (!iconUrl.isNullOrBlank()) {
            holder.getView<ImageView>(R.id.deviceImageView1).visibility = View.GONE
            val imageView = holder.getView<ImageView>(R.id.deviceImageView)
            imageView.visibility = View.VISIBLE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(iconUrl)
                .error(MeshAppUtils.getDeviceIcon(macUuid))
                .into(imageView)
        } else {
            holder.getView<ImageView>(R.id.deviceImageView1).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.deviceImageView).visibility = View.GONE
            holder.setImageResource(R.id.deviceImageView1, MeshAppUtils.getDeviceIcon(macUuid))

        }
    }

    /**
     * 优化的在线状态更新
     */
    private fun updateOnlineStatus(holder: BaseViewHolder, item: DeviceOnLineBean) {
        // Sonos rows hide the icon. Mesh rows carry online state as the image's selected state and
        // leave its visibility as set by the last full bind.
        if (item.isSonosDevice) {
            holder.setGone(R.id.lightStatusImg, true)
        } else {
            holder.getView<ImageView>(R.id.lightStatusImg).isSelected = item.isOnline
        }
    }

    /**
     * SonOS设备绑定
     */
    private fun bindSonosDevice(holder: BaseViewHolder, item: DeviceOnLineBean) {
        // Without otherDevice the row is left showing whatever it last showed.
        val otherDevice = item.otherDevice ?: return

        holder.setText(R.id.deviceNameTv, item.displayName)
        // Sonos rows have neither a status icon nor a settings button.
        holder.setGone(R.id.lightStatusImg, true)
        holder.setGone(R.id.deviceSetImg, true)

        val iconUrl = otherDevice.iconUrl
        // Uses the same two-view icon logic as mesh rows, with icon_speaker as both the error
        // image and the default image.
        if (!iconUrl.isNullOrBlank()) {
            holder.getView<ImageView>(R.id.deviceImageView1).visibility = View.GONE
            val imageView = holder.getView<ImageView>(R.id.deviceImageView)
            imageView.visibility = View.VISIBLE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(iconUrl)
                .error(R.drawable.icon_speaker)
                .into(imageView)
        } else {
            holder.getView<ImageView>(R.id.deviceImageView1).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.deviceImageView).visibility = View.GONE
            holder.setImageResource(R.id.deviceImageView1, R.drawable.icon_speaker)
        }
    }

    /**
     * Info runs first because it sets the status icon's visibility; the status step then sets its
     * selected state.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceOnLineBean) {
        updateDeviceInfo(holder, item)
        updateOnlineStatus(holder, item)
    }

    /**
     * 优化的payload更新
     */
    override fun convert(holder: BaseViewHolder, item: DeviceOnLineBean, payloads: List<Any>) {
        // No payload means a full bind. The status-only payload refreshes just the status icon,
        // and any other payload falls back to a full bind, once per payload in the list.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            payloads.forEach { payload ->
                when (payload) {
                    "online_status_changed" -> {
                        updateOnlineStatus(holder, item)
                    }
                    else -> {
                        convert(holder, item)
                    }
                }
            }
        }
    }
}
