package com.buongiorno.wrapper.billing;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the outside wrapper SDK's purchase screen. No payment service exists here, so it
 * answers every purchase as not paid and closes.
 */
public class BillingActivity_ extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
