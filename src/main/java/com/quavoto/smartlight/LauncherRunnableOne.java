/*
 * Wraps one LauncherActivity navigation call so it can be posted and run later, passing it the
 * stored activity. The type fixed at construction picks the call: 0 openPrivacyAgreement, 1
 * navigateToLogin, 2 navigateToHomeFromElite, 3 navigateToHomeFromWelcome, and any other value
 * navigateToLoginAndFinish.
 */
package com.quavoto.smartlight;

/**
 * 启动器可运行实现类
 * 实现Runnable接口，用于处理不同类型的导航跳转逻辑
 * 根据不同的type值执行不同的导航操作
 */
public final class LauncherRunnableOne implements Runnable
{
	public final int type;
	public final LauncherActivity activity;

	public LauncherRunnableOne(final LauncherActivity activity, final int type)
	{
		this.type = type;
		this.activity = activity;
	}

	/**
	 * 运行方法
	 * 根据type值执行不同的导航跳转逻辑
	 */
	@Override
	public final void run()
	{
		switch (this.type) {
			case 0:
				LauncherActivity.openPrivacyAgreement(this.activity);
				break;
			case 1:
				LauncherActivity.navigateToLogin(this.activity);
				break;
			case 2:
				LauncherActivity.navigateToHomeFromElite(this.activity);
				break;
			case 3:
				LauncherActivity.navigateToHomeFromWelcome(this.activity);
				break;
			default:
				LauncherActivity.navigateToLoginAndFinish(this.activity);
		}
	}
}
