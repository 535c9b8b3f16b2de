package com.calrovia.ui.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A tip dialog: a message and one button.
 */
public class TipDialogBuilder extends AlertDialog.Builder {
	public TipDialogBuilder(Context context) {
		super(context);
	}
}
