/*
 * Hosts a fullscreen OpenGL game view, hands itself to the engine's static holders, keeps the
 * system bars hidden, and forwards lifecycle, focus and back-button events to the renderer and
 * ApplicationData. In test mode it also lays a billing test panel over the game. Each panel button
 * listener either calls dvwaa_2 directly or runs it on AsyncTask's shared background executor.
 * Background results return to the UI thread through ShowResultsTask and showResults. The
 * selectedSku field is shared state: the list's item listener writes it, showResults clears it,
 * and the buy and consume listeners read it.
 */
package com.dormerix.jellymaniappd.wrap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;
import com.buongiorno.wrapper.util.Utils;
import com.dormerix.bejelly.R;

import java.util.ArrayList;

public class AppActivity extends SuperStartActivity {
	OpenGLRenderer renderer;
	/**
	 * Set in onCreate, so instance and context point to the most recently created activity.
	 */
	public static AppActivity instance;
	public static Context context;
	protected static Vibrator v;
	
	/**
	 * Static and only ever OR-ed in onCreate, so running onCreate again yields the same bits. The
	 * same value is reapplied on focus gain and by the visibility listener.
	 */
	static int flags = 0;
	static final int notificationDelay = 61200000;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	/** The billing test panel's selected item; null until a row is tapped. */
	private SkuDetail selectedSku;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These statics are assigned before super.onCreate, so they are already in place while the
		// superclass's onCreate runs.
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
        renderer = new OpenGLRenderer(this);
		setContentView(renderer);
		// Runs after setContentView because addTestPanel uses addContentView, which places the
		// panel on top of the renderer.
		if (Platform.testMode)
			addTestPanel();
        
        // hide Navbar
    	if (Build.VERSION.SDK_INT >= 16) {
    		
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
    	// On API 16 to 18 the flags are only collected here; setSystemUiVisibility is called with
    	// them only from API 19, both here and in onWindowFocusChanged.
    	if (Build.VERSION.SDK_INT >= 19) {
    		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY: bars brought back by a swipe hide again by themselves
    		flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    		
            getWindow().getDecorView().setSystemUiVisibility(AppActivity.flags);

            View decorView = getWindow().getDecorView();
            
            // Hide the bars again whenever they become visible
            decorView.setOnSystemUiVisibilityChangeListener(new  
                                               View.OnSystemUiVisibilityChangeListener() {  
                                        
                @Override  
                // Note that system bars will only be "visible" if none of the  
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.  
                public void onSystemUiVisibilityChange(int visibility) {  
                	// Only the FULLSCREEN bit is tested. When it has been cleared, for example
                	// because the status bar came back, the whole flag set is applied again.
                	if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                    {
                        decorView.setSystemUiVisibility(flags);
                    }
                }  
            });  
            
    	}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Gaining focus resumes the renderer before the app. Losing focus pauses the app before
	    // the renderer. Together with onResume and onPause, the same resume or pause calls can run
	    // twice in a row.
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
 		// ApplicationData is told whether the window already has focus; onWindowFocusChanged calls
 		// resumeApp(true) once focus arrives.
 		ApplicationData.resumeApp(this.hasWindowFocus());
 	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
		// The process exits only when ApplicationData has set m_bDestroyApp; otherwise destruction
		// is left to the framework.
		if (ApplicationData.m_bDestroyApp) 
			Utils.exit(0);
	}
	/**
	 * super is not called, so the default back action of finishing the activity does not happen;
	 * ApplicationData decides what back does.
	 */
	@Override
	public void onBackPressed () {
		ApplicationData.backPressed();
	}
	/**
	 * Lays the billing test panel over the game view: a result list, the billing buttons and the
	 * orientation buttons.
	 */
	private void addTestPanel() {
		View panel = getLayoutInflater().inflate(R.layout.test_panel, null);
		ListView testResultListView = (ListView) panel.findViewById(R.id.test_result_list);
		testResultListView.setOnItemClickListener(new SkuSelectListener(this));
		panel.findViewById(R.id.auth_button).setOnClickListener(new AuthClickListener(this));
		panel.findViewById(R.id.sku_details_button).setOnClickListener(new SkuDetailsClickListener(this, testResultListView));
		panel.findViewById(R.id.purchases_button).setOnClickListener(new PurchasesClickListener(this, testResultListView));
		panel.findViewById(R.id.buy_button).setOnClickListener(new BuyClickListener(this));
		panel.findViewById(R.id.consume_button).setOnClickListener(new ConsumeClickListener(this, testResultListView));
		panel.findViewById(R.id.manage_subs_button).setOnClickListener(new ManageSubsClickListener(this));
		OrientationClickListener orientationListener = new OrientationClickListener(this);
		// Relies on the orientation ids forming one consecutive range from orientation_locked to
		// orientation_full_sensor. Every id in that range must exist in the panel, or findViewById
		// returns null and setOnClickListener throws.
		for (int id = R.id.orientation_locked; id <= R.id.orientation_full_sensor; id++)
			panel.findViewById(id).setOnClickListener(orientationListener);
		// WRAP_CONTENT height keeps the panel only as tall as its content, leaving the rest of the
		// game view uncovered.
		addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Shows the items in the panel's list; runs on the UI thread. */
	private void showResults(ListView listView, ArrayList<SkuDetail> items) {
		// The new adapter replaces every row, so the old selection no longer refers to a shown row
		// and is cleared.
		selectedSku = null;
		listView.setAdapter(new ArrayAdapter<SkuDetail>(this, android.R.layout.simple_list_item_single_choice, items));
	}

	/**
	 * Called from a background thread: the dvwaa_2 query runs on the calling thread and only the
	 * list update is posted to the UI thread.
	 */
	void retrieveSkuDetails(String packageName, ListView listView) {
		runOnUiThread(new ShowResultsTask(this, listView, dvwaa_2.getSkuDetails(packageName)));
	}

	void retrievePurchases(String packageName, ListView listView) {
		runOnUiThread(new ShowResultsTask(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	/** Shows the consumed item, or what is still owned when nothing was consumed. */
	void consumePurchase(String packageName, String title, String productId, ListView listView) {
		// The first owned item whose productId matches and whose consume succeeds is shown alone.
		// For example, owning A and B and consuming B shows just [B]. With no match, or a failed
		// consume, purchases are fetched again and shown.
		ArrayList<SkuDetail> consumedPurchasesList = new ArrayList<SkuDetail>();
		for (SkuDetail sku : dvwaa_2.getPurchases(packageName)) {
			if (sku.productId.equals(productId) && dvwaa_2.consumePurchase(packageName, productId)) {
				consumedPurchasesList.add(sku);
				runOnUiThread(new ShowResultsTask(this, listView, consumedPurchasesList));
				return;
			}
		}
		runOnUiThread(new ShowResultsTask(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	void manageSubs() {
		dvwaa_2.manageSubs(this);
	}

	/**
	 * Only prints a line.
	 */
	public void adWhirlGeneric() {
    	System.out.println("In adWhirlGeneric()");
    }

	public void vibrate(int milliseconds)
	{
		
		// getSystemService can return null on devices without this service, so the call is
		// guarded.
		if (v != null)
		{
			v.vibrate(milliseconds);
		}
	}
	
	private static class AuthClickListener implements View.OnClickListener {
		final AppActivity activity;

		AuthClickListener(AppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Runs on AsyncTask's shared serial executor. Exceptions from doAuthActions are caught
			// and ignored, so nothing is shown either way.
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					try {
						dvwaa_2.doAuthActions(activity);
					} catch (Exception e) {
					}
				}
			});
		}
	}

	/**
	 * Marks the tapped row selected and makes its item the selected one. An item that is not a
	 * SkuDetail throws ClassCastException.
	 */
	private static class SkuSelectListener implements AdapterView.OnItemClickListener {
		final AppActivity activity;

		SkuSelectListener(AppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			view.setSelected(true);
			activity.selectedSku = (SkuDetail) parent.getItemAtPosition(position);
		}
	}

	private static class SkuDetailsClickListener implements View.OnClickListener {
		final AppActivity activity;
		final ListView testResultListView;

		SkuDetailsClickListener(AppActivity activity, ListView testResultListView) {
			this.activity = activity;
			this.testResultListView = testResultListView;
		}

		@Override
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					// All billing buttons pass the same fixed package name string.
					activity.retrieveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", testResultListView);
				}
			});
		}
	}

	private static class PurchasesClickListener implements View.OnClickListener {
		final AppActivity activity;
		final ListView testResultListView;

		PurchasesClickListener(AppActivity activity, ListView testResultListView) {
			this.activity = activity;
			this.testResultListView = testResultListView;
		}

		@Override
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					activity.retrievePurchases("com.buongiorno.android.billingtest.trivialdrivesample.huawei", testResultListView);
				}
			});
		}
	}

	/**
	 * Does nothing until a row is selected. It then passes that product id and type to setInfo and
	 * starts the billing activity with request code 0.
	 */
	private static class BuyClickListener implements View.OnClickListener {
		final AppActivity activity;

		BuyClickListener(AppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			if (activity.selectedSku != null) {
				// setInfo is called before the activity starts, so the billing activity is
				// launched after the selected product id and type have been handed to dvwaa_2.
				Intent intent = new Intent(MainApplication.context, BillingActivity_.class);
				dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", activity.selectedSku.productId, activity.selectedSku.type, "d3v3l0p3r");
				// onActivityResult has no case for request code 0, so the result is not acted on
				// in this activity.
				StartActivity.startActivityForResult(activity, intent, 0);
			}
		}
	}

	/**
	 * Does nothing while no row is selected. The title and product id are read again when the
	 * background task runs, not at click time.
	 */
	private static class ConsumeClickListener implements View.OnClickListener {
		final AppActivity activity;
		final ListView testResultListView;

		ConsumeClickListener(AppActivity activity, ListView testResultListView) {
			this.activity = activity;
			this.testResultListView = testResultListView;
		}

		@Override
		public void onClick(View view) {
			if (activity.selectedSku != null) {
				AsyncTask.execute(new Runnable() {
					@Override
					public void run() {
						activity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei", activity.selectedSku.title, activity.selectedSku.productId, testResultListView);
					}
				});
			}
		}
	}

	private static class ManageSubsClickListener implements View.OnClickListener {
		final AppActivity activity;

		ManageSubsClickListener(AppActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			// Unlike the query buttons, this runs dvwaa_2.manageSubs directly on the UI thread.
			activity.manageSubs();
		}
	}

	/**
	 * Runnable that shows the captured items in the captured list view when run.
	 */
	private static class ShowResultsTask implements Runnable {
		final AppActivity activity;
		final ListView testResultListView;
		final ArrayList<SkuDetail> items;

		ShowResultsTask(AppActivity activity, ListView testResultListView, ArrayList<SkuDetail> items) {
			this.activity = activity;
			this.testResultListView = testResultListView;
			this.items = items;
		}

		@Override
		public void run() {
			activity.showResults(testResultListView, items);
		}
	}

	private static class OrientationClickListener implements
			View.OnClickListener {

		private Activity activity;

		public OrientationClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The tapped view's id picks the orientation; the range loop in addTestPanel gives
			// every orientation button this one listener.
			activity.setRequestedOrientation(getRequestedOrientationAttrFromViewID(v
					.getId()));
		}

		private int getRequestedOrientationAttrFromViewID(int id) {
			switch (id) {
			case R.id.orientation_locked:
				return ActivityInfo.SCREEN_ORIENTATION_LOCKED;
			case R.id.orientation_reverse_landscape:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			case R.id.orientation_sensor_landscape:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			case R.id.orientation_portrait:
				return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			case R.id.orientation_reverse_portrait:
				return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			case R.id.orientation_sensor_portrait:
				return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
			case R.id.orientation_full_sensor:
				return ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
			}

			// Any id not listed above falls back to plain landscape.
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}

	}

}
