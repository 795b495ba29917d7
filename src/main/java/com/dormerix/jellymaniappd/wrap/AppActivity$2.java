package com.dormerix.jellymaniappd.wrap;

import android.os.AsyncTask;
import android.view.View;

import com.buongiorno.wrapper.billing.dvwaa_2;

/**
 * Runs doAuthActions off the UI thread. Any exception thrown there is caught and ignored.
 */
class AppActivity$2
  implements View.OnClickListener
{
  final AppActivity activity;

  AppActivity$2(AppActivity paramAppActivity)
  {
    activity = paramAppActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AsyncTask.execute(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          dvwaa_2.doAuthActions(AppActivity.access$000(AppActivity$2.this.activity));
        }
        catch (Exception localException) {}
      }
    });
  }
}
