package com.dormerix.jellymaniappd.wrap;

import android.view.View;

/**
 * Calls manageSubs directly on the UI thread, unlike the handlers that use AsyncTask.
 */
class AppActivity$8
  implements View.OnClickListener
{
  final AppActivity activity;

  AppActivity$8(AppActivity paramAppActivity)
  {
    activity = paramAppActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.manageSubs();
  }
}
