/*
 * Lets a FileDownloader task's state be posted to a TestWIFIActivity as a Runnable. Type 0 calls
 * showDownloadPending and any other value calls showDownloadCompleted, both on
 * TestWIFIActivity$fileDownloadListener$1 with the stored activity and task.
 */
package com.quavoto.smartlight;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 测试WiFi下载可运行实现类
 * 实现Runnable接口，用于处理不同类型的下载状态显示逻辑
 * 根据不同的type值执行不同的下载状态处理
 */
public final class TestWIFIDownloadRunnable implements Runnable
{
	public final int type;
	public final TestWIFIActivity activity;
	public final BaseDownloadTask task;

	/**
	 * 构造函数
	 * @param activity 活动实例
	 * @param task 下载任务
	 * @param type 运行时类型标识
	 */
	public TestWIFIDownloadRunnable(final TestWIFIActivity activity, final BaseDownloadTask task, final int type)
	{
		this.type = type;
		this.activity = activity;
		this.task = task;
	}

	/**
	 * 运行方法
	 * 根据type值显示下载等待状态或下载完成状态
	 */
	@Override
	public final void run()
	{
		// Only 0 is special; every other type, negative ones included, shows completion.
		switch (this.type) {
			case 0:
				TestWIFIActivity$fileDownloadListener$1.showDownloadPending(this.activity, this.task);
				break;
			default:
				TestWIFIActivity$fileDownloadListener$1.showDownloadCompleted(this.activity, this.task);
		}
	}
}
