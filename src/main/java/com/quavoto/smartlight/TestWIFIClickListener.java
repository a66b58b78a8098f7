package com.quavoto.smartlight;

import android.view.View;

/**
 * 测试WiFi 点击监听器
 * 实现View.OnClickListener接口，用于处理测试WiFi界面中的点击事件
 * 根据不同的type值执行不同的点击处理逻辑
 */
public final class TestWIFIClickListener implements View.OnClickListener
{
	public final int type;
	public final TestWIFIActivity activity;

	/**
	 * 构造函数
	 * @param type 点击类型标识
	 * @param activity 活动实例
	 */
	public TestWIFIClickListener(final int type, final TestWIFIActivity activity)
	{
		this.type = type;
		this.activity = activity;
	}

	/**
	 * 点击事件处理方法
	 * 根据type值执行不同的点击处理逻辑
	 * @param view 被点击的视图
	 */
	@Override
	public final void onClick(final View view)
	{
		// Only 0 selects onSelectClick; every other value, negative numbers included, runs
		// onUploadClick.
		switch (this.type) {
			case 0:
				TestWIFIActivity.onSelectClick(this.activity, view);
				break;
			default:
				TestWIFIActivity.onUploadClick(this.activity, view);
		}
	}
}
