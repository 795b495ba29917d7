package com.dormerix.jellymaniappd.wrap;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

/**
 * Fetches SKU details off the UI thread. AsyncTask.execute uses the shared serial executor, so
 * repeated taps queue up and run in order.
 */
class AppActivity$4
  implements View.OnClickListener
{
  final AppActivity activity;
  final ListView testResultListView;

  AppActivity$4(AppActivity paramAppActivity, ListView paramListView)
  {
    activity = paramAppActivity;
    testResultListView = paramListView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AsyncTask.execute(new Runnable()
    {
      @Override
      public void run()
      {
        AppActivity$4 outer = AppActivity$4.this;
        outer.activity.retriveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", outer.testResultListView);
      }
    });
  }
}
