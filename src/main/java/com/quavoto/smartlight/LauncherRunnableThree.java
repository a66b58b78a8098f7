/*
 * Wraps one LauncherActivity navigation call for later execution, passing it the stored activity.
 * The constructor's type picks the call: 0 navigateToLoginFromPrefs, 1 navigateToHomeFromTimer, 2
 * navigateToHome, and any other value navigateToHomeFromStyle.
 */
package com.quavoto.smartlight;

/**
 * 启动器可运行实现类（类型3）
 * 实现Runnable接口，用于处理不同类型的导航跳转逻辑
 * 根据不同的type值执行不同的导航操作
 */
public final class LauncherRunnableThree implements Runnable
{
	public final int type;
	public final LauncherActivity activity;

	public LauncherRunnableThree(final LauncherActivity activity, final int type)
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
				LauncherActivity.navigateToLoginFromPrefs(this.activity);
				break;
			case 1:
				LauncherActivity.navigateToHomeFromTimer(this.activity);
				break;
			case 2:
				LauncherActivity.navigateToHome(this.activity);
				break;
			default:
				LauncherActivity.navigateToHomeFromStyle(this.activity);
		}
	}
}
