package com.buongiorno.wrapper.billing;

import android.app.Activity;

/**
 * Stand-in for the outside wrapper SDK's billing client. There is no store behind it: sign-in
 * does nothing, and setInfo only keeps the item the next purchase screen is for.
 */
public class dvwaa_2 {
	static String packageName;
	static String productId;
	static String productType;

	public static void doAuthActions(Activity activity) throws Exception {
	}

	public static void setInfo(int storeId, String pkg, String product, String type, String developerPayload) {
		packageName = pkg;
		productId = product;
		productType = type;
	}
}
