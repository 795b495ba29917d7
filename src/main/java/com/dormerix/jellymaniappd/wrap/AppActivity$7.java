package com.dormerix.jellymaniappd.wrap;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

/**
 * Does nothing when access$100 returns null. The title and product id are read again when the
 * background task runs, not at click time.
 */
class AppActivity$7
  implements View.OnClickListener
{
  final AppActivity activity;
  final ListView testResultListView;

  AppActivity$7(AppActivity paramAppActivity, ListView paramListView)
  {
    activity = paramAppActivity;
    testResultListView = paramListView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (AppActivity.access$100(this.activity) != null) {
      AsyncTask.execute(new Runnable()
      {
        @Override
        public void run()
        {
          AppActivity outerActivity = AppActivity$7.this.activity;
          outerActivity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei", AppActivity.access$100(outerActivity).title, AppActivity.access$100(AppActivity$7.this.activity).productId, AppActivity$7.this.testResultListView);
        }
      });
    }
  }
}
