package com.buongiorno.wrapper;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the outside wrapper SDK's activity starter: starts the intent from the given
 * activity.
 */
public class StartActivity {
	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
