/*
 * Drives the billing test panel of a started game. Each click runs the billing work it queued and
 * what that work then posted to the main looper, so the list and the started activity can be
 * checked straight after. The run fetches SKU details, buys the first one, lists purchases and
 * flips the orientation.
 */
package com.dormerix.jellymaniappd.wrap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import com.buongiorno.wrapper.billing.BillingActivity_;
import com.dormerix.bejelly.R;

import dormerix.host.GameHost;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestPanelTest
{
	/** Clicks a view, waits for the billing calls it queued, then runs what they posted. */
	private static void click(AppActivity activity, int id) throws InterruptedException
	{
		activity.findViewById(id).performClick();
		CountDownLatch queued = new CountDownLatch(1);
		// AsyncTask.execute queues on the serial executor, so this countdown runs only after the
		// tasks the click queued ahead of it.
		AsyncTask.execute(queued::countDown);
		queued.await(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void skusFillTheListAndABoughtItemStaysUnowned() throws InterruptedException
	{
		AppActivity activity = GameHost.start().activity;
		ListView list = activity.findViewById(R.id.test_result_list);

		click(activity, R.id.sku_details_button);
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		click(activity, R.id.buy_button);
		assertEquals(BillingActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

		click(activity, R.id.purchases_button);
		// The bought item is not among the purchases, so the list comes back empty.
		assertEquals(0, list.getAdapter().getCount());

		click(activity, R.id.orientation_reverse_portrait);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
	}
}
