/*
 * Defers one call that takes an int to a target object, the call picked by the type fixed at
 * construction. The cases are: 0 TestWIFIActivity upload progress, 1 and 2 the pending-connect
 * helpers of the two OTA presenters' scanner listeners, 3 MeshGroupOtaActivity.onBindItemFailed, 4
 * MoreDevicesUpdateActivity.onDeviceResponseTimeout, 5 notifyFailed with a OneArgFunction, and any
 * other value a SideSheetBehavior. The target is cast only inside run, so a type paired with the
 * wrong target throws ClassCastException at run time, not at construction.
 */
package com.quavoto.smartlight;

import android.view.View;

import function.OneArgFunction;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quavoto.smartlight.device.mvp.presenter.MeshGroupOtaPresenter;
import com.quavoto.smartlight.device.mvp.presenter.MeshGroupOtaPresenter$scannerListener$1;
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter;
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter$scannerListener$1;
import com.quavoto.smartlight.device.ui.MeshGroupOtaActivity;
import com.quavoto.smartlight.device.ui.MoreDevicesUpdateActivity;
import com.quavoto.smartlight.wifi.LocalOnlyHotspotManager$startInternal$3;

/**
 * 多操作可运行实现类
 * 实现Runnable接口，用于处理不同类型的操作执行逻辑
 * 根据不同的type值执行不同的业务逻辑
 */
public final class MultiActionRunnable implements Runnable
{
	public final int type;
	/**
	 * Held as Object because each case casts it to a different type.
	 */
	public final Object target;
	public final int argument;

	public MultiActionRunnable(final int argument1, final int type, final Object target)
	{
		this.type = type;
		this.target = target;
		this.argument = argument1;
	}

	/**
	 * 运行方法
	 * 根据type值执行不同的操作逻辑
	 */
	@Override
	public final void run()
	{
		switch (this.type) {
			case 0:
				TestWIFIActivity$startUpload$1.showUploadProgress(this.argument, (TestWIFIActivity)this.target);
				break;
			case 1:
				MeshGroupOtaPresenter$scannerListener$1.resumePendingConnect((MeshGroupOtaPresenter)this.target, this.argument);
				break;
			case 2:
				NoCameraOTAPresenter$scannerListener$1.tryPendingConnectAfterStop((NoCameraOTAPresenter)this.target, this.argument);
				break;
			case 3:
				MeshGroupOtaActivity.onBindItemFailed((MeshGroupOtaActivity)this.target, this.argument);
				break;
			case 4:
				MoreDevicesUpdateActivity.onDeviceResponseTimeout((MoreDevicesUpdateActivity)this.target, this.argument);
				break;
			case 5:
				LocalOnlyHotspotManager$startInternal$3.notifyFailed((OneArgFunction)this.target, this.argument);
				break;
			default:
				final SideSheetBehavior sheet = (SideSheetBehavior)this.target;
				final View sheetView = (View)sheet.S.get();
				// The call on the sheet is made only when get() on its S field returns a non-null
				// view.
				if (sheetView != null) {
					sheet.z(this.argument, sheetView, false);
				}
		}
	}

	/**
	 * 构造函数
	 * @param argument1 参数值
	 * @param target 目标对象
	 */
	public MultiActionRunnable(final int argument1, final TestWIFIActivity target)
	{
		// Fixes type 0, so run calls showUploadProgress on the given activity.
		this(argument1, 0, target);
	}
}
