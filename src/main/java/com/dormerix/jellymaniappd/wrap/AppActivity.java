package com.dormerix.jellymaniappd.wrap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;
import com.buongiorno.wrapper.util.Utils;
import com.dormerix.bejelly.R;

import java.util.ArrayList;

/**
 * Fullscreen activity that hosts the OpenGL renderer and forwards lifecycle and focus changes to
 * ApplicationData and the renderer.
 */
public class AppActivity extends SuperStartActivity {
	OpenGLRenderer renderer;
	public static AppActivity instance;
	public static Context context;
	protected static Vibrator v;
	
	/**
	 * Static and only ever ORed into, so a second onCreate sets the same bits again and changes
	 * nothing.
	 */
	static int flags = 0;
	static final int notificationDelay = 61200000;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	/** The billing test panel's selected item; null until a row is tapped. */
	private SkuDetail selectedSku;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These static handles are set before super.onCreate, and each new instance overwrites the
		// previous one's.
		context = this;
		instance = this;
    			
    	v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        InternalStorage.m_Context = this;
        FileManager.m_Context = this;
        ApplicationData.m_AppActivity = this;
        SoundEngine.m_AppActivity = this;
        CGSoundSystem.m_AppActivity = this;
        
        
        super.onCreate(savedInstanceState);
		
		// Fullscreen OpenGL view as the content view
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); //fullscreen
        // This must stay after requestWindowFeature, because Android rejects window features
        // requested once content is set.
        renderer = new OpenGLRenderer(this);
		setContentView(renderer);
		if (Platform.testMode)
			addTestPanel();
        
        // hide Navbar
    	if (Build.VERSION.SDK_INT >= 16) {
    		
    		// Below API 16 none of these bits are added, and flags stays 0.
    		flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    		// Lay the window out as if the bars were hidden, so the layout stays the same
    		// while they are shown or hidden.
    		flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    		flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    		// SYSTEM_UI_FLAG_HIDE_NAVIGATION: hides the navigation bar
    		flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    		// SYSTEM_UI_FLAG_FULLSCREEN: hides the status bar
    		flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
    	
    	}
    	// Flags are applied to the decor view only from API 19 on. On 16 to 18 they are collected
    	// but never set.
    	if (Build.VERSION.SDK_INT >= 19) {
    		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY: bars brought back by a swipe hide again by themselves
    		flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    		
            getWindow().getDecorView().setSystemUiVisibility(AppActivity.flags);

            View decorView = getWindow().getDecorView();
            // This final copy lets the anonymous listener capture the decor view.
            final View decorView2 = decorView;
            
            // Hide the bars again whenever they become visible
            decorView.setOnSystemUiVisibilityChangeListener(new  
                                               View.OnSystemUiVisibilityChangeListener() {  
                                        
                @Override  
                // Note that system bars will only be "visible" if none of the  
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.  
                public void onSystemUiVisibilityChange(int visibility) {  
                	// A cleared FULLSCREEN bit is taken as the sign that the bars came back.
                	if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                    {
                        decorView2.setSystemUiVisibility(flags);
                    }
                }  
            });  
            
    	}
	}
	
	/**
	 * Gaining focus reapplies the immersive flags and resumes with focus true. Losing focus pauses
	 * the app before the renderer, the reverse of the resume order.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    if (hasFocus) {
	    	if( Build.VERSION.SDK_INT >= 19){
	    		getWindow().getDecorView().setSystemUiVisibility(AppActivity.flags);
	    	}
	    	renderer.onResume();
	    	ApplicationData.resumeApp(true);
	    }
	    else{
	    	ApplicationData.pauseApp();	 
	    	renderer.onPause();
	    }
	    
	}
	
	@Override
	protected void onResume(){
 		super.onResume();
 		System.out.println("[!]onResume()");
 		renderer.onResume();
 		// Passes the current focus state, so a resume without focus reports false until
 		// onWindowFocusChanged resumes with true.
 		ApplicationData.resumeApp(this.hasWindowFocus());
 	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No request code is handled, so every result, including the billing activity's code 0, is
		// ignored.
		switch (requestCode) {
			
		}
	}
	
	@Override
	protected void onPause() {
        super.onPause();
        renderer.onPause();
        ApplicationData.pauseApp();
        
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The process exits only when m_bDestroyApp is set; otherwise it keeps running after
		// destroy.
		if (ApplicationData.m_bDestroyApp) 
			Utils.exit(0);
	}
	@Override
	public void onBackPressed () {
		// super is not called, so back never finishes the activity by itself. ApplicationData
		// decides.
		ApplicationData.backPressed();
	}
	/**
	 * Lays the billing test panel over the game view: a result list, the billing buttons and the
	 * orientation buttons.
	 */
	private void addTestPanel() {
		View panel = getLayoutInflater().inflate(R.layout.test_panel, null);
		ListView testResultListView = (ListView) panel.findViewById(R.id.test_result_list);
		testResultListView.setOnItemClickListener(new AppActivity$3(this));
		panel.findViewById(R.id.auth_button).setOnClickListener(new AppActivity$2(this));
		panel.findViewById(R.id.sku_details_button).setOnClickListener(new AppActivity$4(this, testResultListView));
		panel.findViewById(R.id.purchases_button).setOnClickListener(new AppActivity$5(this, testResultListView));
		panel.findViewById(R.id.buy_button).setOnClickListener(new AppActivity$6(this));
		panel.findViewById(R.id.consume_button).setOnClickListener(new AppActivity$7(this, testResultListView));
		panel.findViewById(R.id.manage_subs_button).setOnClickListener(new AppActivity$8(this));
		OrientationClickListener orientationListener = new OrientationClickListener(this);
		for (int id = R.id.orientation_locked; id <= R.id.orientation_full_sensor; id++)
			panel.findViewById(id).setOnClickListener(orientationListener);
		addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	static Activity access$000(AppActivity activity) {
		return activity;
	}

	static SkuDetail access$100(AppActivity activity) {
		return activity.selectedSku;
	}

	static SkuDetail access$102(AppActivity activity, SkuDetail sku) {
		return activity.selectedSku = sku;
	}

	static void access$200(AppActivity activity, ListView listView, ArrayList items) {
		activity.showResults(listView, items);
	}

	/** Shows the items in the panel's list; runs on the UI thread. */
	private void showResults(ListView listView, ArrayList<SkuDetail> items) {
		selectedSku = null;
		listView.setAdapter(new ArrayAdapter<SkuDetail>(this, android.R.layout.simple_list_item_single_choice, items));
	}

	void retriveSkuDetails(String packageName, ListView listView) {
		runOnUiThread(new AppActivity$9(this, listView, dvwaa_2.getSkuDetails(packageName)));
	}

	void retrievePurchases(String packageName, ListView listView) {
		runOnUiThread(new AppActivity$9(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	/** Shows the consumed item, or what is still owned when nothing was consumed. */
	void consumePurchase(String packageName, String title, String productId, ListView listView) {
		ArrayList<SkuDetail> consumedPurchasesList = new ArrayList<SkuDetail>();
		for (SkuDetail sku : dvwaa_2.getPurchases(packageName)) {
			if (sku.productId.equals(productId) && dvwaa_2.consumePurchase(packageName, productId)) {
				consumedPurchasesList.add(sku);
				runOnUiThread(new AppActivity$10(this, listView, consumedPurchasesList));
				return;
			}
		}
		runOnUiThread(new AppActivity$11(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	void manageSubs() {
		dvwaa_2.manageSubs(this);
	}

	public void adWhirlGeneric() {
    	System.out.println("In adWhirlGeneric()");
    }

	public void vibrate(int milliseconds)
	{
		
		// getSystemService can return null, and then vibrate does nothing.
		if (v != null)
		{
			v.vibrate(milliseconds);
		}
	}
	
	/**
	 * Sets the activity's requested orientation from the id of the clicked view.
	 */
	private static class OrientationClickListener implements
			View.OnClickListener {

		private Activity activity;

		public OrientationClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.setRequestedOrientation(getRequestedOrientationAttrFromViewID(v
					.getId()));
		}

		private int getRequestedOrientationAttrFromViewID(int id) {
			switch (id) {
			case 2131296349:
				return ActivityInfo.SCREEN_ORIENTATION_LOCKED;
			case 2131296350:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			case 2131296351:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			case 2131296352:
				return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			case 2131296353:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			case 2131296354:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
			case 2131296355:
				return ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
			}

			// Any id not listed falls back to landscape.
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}

	}

}
