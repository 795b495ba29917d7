package com.buongiorno.wrapper.billing;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for the outside wrapper SDK's billing client. There is no store behind it: it offers a
 * test item and a test subscription, no purchase is ever paid, so nothing is owned and nothing can
 * be consumed; sign-in and subscription management do nothing.
 */
public class dvwaa_2 {

	public static void doAuthActions(Activity activity) throws Exception {
	}

	public static void setInfo(int storeId, String packageName, String productId, String type, String developerPayload) {
	}

	public static ArrayList<SkuDetail> getSkuDetails(String packageName) {
		ArrayList<SkuDetail> details = new ArrayList<SkuDetail>();
		details.add(new SkuDetail("test_item", "inapp", "Test item"));
		details.add(new SkuDetail("test_subscription", "subs", "Test subscription"));
		return details;
	}

	public static ArrayList<SkuDetail> getPurchases(String packageName) {
		return new ArrayList<SkuDetail>();
	}

	public static boolean consumePurchase(String packageName, String productId) {
		return false;
	}

	public static void manageSubs(Activity activity) {
	}
}
