/*
 * Shows confirm dialogs built with CustomDialog.Builder. The shorter overloads fill in defaults
 * and pass on to the nine-argument version: no second callback, a two-button layout and, for the
 * six-argument form, cancelable true. Clicking a button dismisses the dialog before running its
 * callback.
 */
package com.zenvaro.txmf;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class AlertDialogUtil {
	public static void showConfirm(Context context, ICallback action, String msg, String title, String ok, String cancel) {
		showConfirm(context, action, msg, null, title, ok, cancel);
	}
	
	public static void showConfirm(Context context, ICallback action, String msg, ICallback action2, String title, String ok, String cancel) {
		showConfirm(context, action, msg, action2, title, ok, cancel, false, true);
	}

	public static void showConfirm(Context context, ICallback action, String msg, ICallback action2, String title, String ok, String cancel, boolean cancelable) {
		showConfirm(context, action, msg, action2, title, ok, cancel, false, cancelable);
	}
	
	/**
	 * A single-button dialog appears only when cancel is empty and singleBtn is true; an empty
	 * cancel with singleBtn false still gets two buttons, the negative one labeled 取消.
	 */
	public static void showConfirm(Context context, ICallback action, String msg, ICallback action2, String title, String ok, String cancel, boolean singleBtn, boolean cancelable) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context, cancelable);
		builder.setMessage(msg);
		builder.setCancelable(false);
		if (TextUtils.isEmpty(cancel) && singleBtn) {
			// Empty ok text falls back to 确定; action must be non-null because it runs unchecked on
			// click.
			builder.setSingleButton(TextUtils.isEmpty(ok) ? "确定" : ok, new android.content.DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, int which) {
					dialog.dismiss();
					action.doAction();
				}
			});
			builder.createSingleButtonDialog().show();
		} else {
		 	builder.setPositiveButton(TextUtils.isEmpty(ok) ? "确定" : ok, new android.content.DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, int which) {
					dialog.dismiss();
					action.doAction();
				}
			});
			builder.setNegativeButton(TextUtils.isEmpty(cancel) ? "取消" : cancel,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						dialog.dismiss();
						// action2 is optional, so the negative button may just close the dialog.
						if (action2 != null) {
							action2.doAction();
						}
					}
				});
			builder.createTwoButtonDialog().show();
		}
	}
}
