package com.buongiorno.wrapper;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the outside wrapper SDK's application class: keeps the application context that
 * the game builds its billing intent with.
 */
public class MainApplication extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}
}
