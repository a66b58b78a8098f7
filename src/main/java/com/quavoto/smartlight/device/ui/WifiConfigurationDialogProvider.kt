/*
 * Builds a dialog whose click callback reports the chosen item's text. That text is compared with
 * localized labels to pick a next screen: relay binding with the bound gateway's id, or Wi-Fi
 * configuration for the current node. Matching is by the string for the current locale, so an item
 * whose text equals neither label does nothing.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.dialog.GoodsHeatDialog
import com.quavoto.smartlight.goodsheat.ui.WifiConfigurationActivity

internal class WifiConfigurationDialogProvider(private val activity: DeviceDetailActivity) : () -> GoodsHeatDialog {
    override fun invoke(): GoodsHeatDialog {
        val dialog = GoodsHeatDialog(activity)
        dialog.setClickListener(object : GoodsHeatDialog.ClickListener {
            override fun click(text: String?) {
                // A null text is passed on as an empty string, so the comparison below always
                // receives a non-null value.
                onConfigurationItemSelected(activity, text.orEmpty())
            }
        })
        return dialog
    }

  companion object{
      fun onConfigurationItemSelected(activity:DeviceDetailActivity, item: String){
          if (activity.getString(R.string.relay) == item) {
              // A null or blank gateway id is passed to the relay screen as an empty string.
              val gatewayUUid = activity.bindGatewayUuid.let { if (it.isNullOrBlank()) "" else it }
           DeviceBindRelayActivity.getIntentCall(activity.mContext,
                  activity.deviceInfoBean, gatewayUUid)
          } else if (activity.getString(R.string.str_wifi_name_1) == item) {
              WifiConfigurationActivity.getCallIntent(activity.mContext,activity.deviceInfoBean, false)
          }
      }
  }
}
