/*
 * Routes toast messages to ToastUtils, calling refresh before each show. Resource messages are
 * resolved through the Application held in ToastUtils.application.
 */
package com.quavoto.smartlight.utils;

import android.app.Application;
import android.content.res.Resources;

import app.toast.ToastUtils;

public class ToastMaker {
	
	public static void init(Application app){
		ToastUtils.init(app);
	}
	
	public static void showMessage(String msg) {
		ToastUtils.refresh();
		ToastUtils.show(msg);
	}
	
	/**
	 * Reads ToastUtils.application directly, so it needs that field set before this call. An id
	 * with no resource shows its number as text, for example 42 shows "42".
	 */
	public static void showMessage(int msgRes) { 
		ToastUtils.refresh();
		try{
			ToastUtils.show(ToastUtils.application.getResources().getText(msgRes));
		}catch(Resources.NotFoundException ex){
			ToastUtils.show(String.valueOf(msgRes));
		}
		
	}
}
