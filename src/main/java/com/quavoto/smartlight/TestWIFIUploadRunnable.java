/*
 * Delivers an error text to a TestWIFIActivity as a Runnable. Type 0 passes it to
 * showDownloadErrorMessage and any other value to showUploadError, each with the stored activity.
 */
package com.quavoto.smartlight;

/**
 * 测试WiFi上传可运行实现类
 * 实现Runnable接口，用于处理不同类型的上传错误消息显示逻辑
 * 根据不同的type值执行不同的错误消息显示操作
 */
public final class TestWIFIUploadRunnable implements Runnable
{
	public final int type;
	public final TestWIFIActivity activity;
	/**
	 * Passed unchanged to whichever error display the type selects.
	 */
	public final String text;

	/**
	 * 构造函数
	 * @param activity 活动实例
	 * @param text 错误消息文本
	 * @param type 运行时类型标识
	 */
	public TestWIFIUploadRunnable(final TestWIFIActivity activity, final String text, final int type)
	{
		this.type = type;
		this.activity = activity;
		this.text = text;
	}

	/**
	 * 运行方法
	 * 根据type值显示下载错误消息或上传错误消息
	 */
	@Override
	public final void run()
	{
		switch (this.type) {
			case 0:
				TestWIFIActivity$initData$3$1.showDownloadErrorMessage(this.activity, this.text);
				break;
			default:
				TestWIFIActivity$startUpload$1.showUploadError(this.activity, this.text);
		}
	}
}
