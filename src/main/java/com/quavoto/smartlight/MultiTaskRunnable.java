/*
 * Defers one call that takes an int to a target chosen by type. The cases are: 0
 * showDownloadProgressKb for a TestWIFIActivity, 1 notifyDistributionProgress for a
 * TelinkMeshOtaManager, 2 onRgbFinishDelay for a ColorAutoTestActivity, 3 a(argument) on an l_2,
 * and any other value onValue on a CallbackHost.IntCallback.
 */
package com.quavoto.smartlight;

import androidx.camera.core.impl.l_2;

import callback.CallbackHost;

import com.quavoto.smartlight.device.ota.TelinkMeshOtaManager;
import com.quavoto.smartlight.device.ui.ColorAutoTestActivity;

/**
 * 多任务可运行实现类
 * 实现Runnable接口，用于处理不同类型的任务执行逻辑
 * 根据不同的type值执行不同的业务逻辑
 */
public final class MultiTaskRunnable implements Runnable
{
	public final int type;
	/**
	 * Cast in run to the type the chosen case needs; a mismatched target throws ClassCastException
	 * only then.
	 */
	public final Object target;
	public final int argument;

	public MultiTaskRunnable(final int argument1, final int type, final Object target)
	{
		this.type = type;
		this.target = target;
		this.argument = argument1;
	}

	/**
	 * 运行方法
	 * 根据type值执行不同的任务逻辑
	 */
	@Override
	public final void run()
	{
		switch (this.type) {
			case 0:
				TestWIFIActivity$fileDownloadListener$1.showDownloadProgressKb(this.argument, (TestWIFIActivity)this.target);
				break;
			case 1:
				TelinkMeshOtaManager.notifyDistributionProgress((TelinkMeshOtaManager)this.target, this.argument);
				break;
			case 2:
				ColorAutoTestActivity.onRgbFinishDelay(this.argument, (ColorAutoTestActivity)this.target);
				break;
			case 3:
				((l_2)this.target).a(this.argument);
				break;
			default:
				((CallbackHost.IntCallback)this.target).onValue(this.argument);
		}
	}

	/**
	 * 构造函数
	 * @param argument1 参数值
	 * @param target 目标对象
	 */
	public MultiTaskRunnable(final int argument1, final ColorAutoTestActivity target)
	{
		// Fixes type 2, matching the ColorAutoTestActivity cast in run.
		this(argument1, 2, target);
	}
}
