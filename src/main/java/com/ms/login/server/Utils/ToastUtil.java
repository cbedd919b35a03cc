/*
 * Shows Android toast messages for a given context in short or long duration. showLoadNoMore
 * passes a fixed text to showShort.
 */
package com.ms.login.server.Utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
	
	public static void showShort(final Context mContext, final String TsMessage) {
		Handler toastHandler = new Handler(mContext.getMainLooper());
		toastHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 0);
		Toast.makeText(mContext, TsMessage, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(final Context mContext, final String TsMessage) {
		Handler toastHandler = new Handler(mContext.getMainLooper());
		// The toast is created inside a zero-delay runnable posted to the context's main looper,
		// so it runs on the UI thread whichever thread calls this.
		toastHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, TsMessage, Toast.LENGTH_LONG).show();
			}
		}, 0);

	}

	public static void showLoadNoMore(Context mContext) {
		showShort(mContext, "没有更多的数据了");

	}

}
