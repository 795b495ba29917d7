package com.dormerix.jellymaniappd.wrap;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

/**
 * Retrieves purchases off the UI thread through AsyncTask's serial executor and shows them in the
 * captured list view.
 */
class AppActivity$5
  implements View.OnClickListener
{
  final AppActivity activity;
  final ListView testResultListView;

  AppActivity$5(AppActivity paramAppActivity, ListView paramListView)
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
        AppActivity$5 outer = AppActivity$5.this;
        outer.activity.retrievePurchases("com.buongiorno.android.billingtest.trivialdrivesample.huawei", outer.testResultListView);
      }
    });
  }
}
