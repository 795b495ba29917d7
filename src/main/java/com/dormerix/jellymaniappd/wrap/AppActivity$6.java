package com.dormerix.jellymaniappd.wrap;

import android.content.Intent;
import android.view.View;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.dvwaa_2;

/**
 * Does nothing until access$100 returns a selection. It then passes that product id and type to
 * setInfo and starts the billing activity with request code 0.
 */
class AppActivity$6
  implements View.OnClickListener
{
  final AppActivity activity;

  AppActivity$6(AppActivity paramAppActivity)
  {
    activity = paramAppActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (AppActivity.access$100(this.activity) != null)
    {
      Intent localIntent = new Intent(MainApplication.context, BillingActivity_.class);
      dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", AppActivity.access$100(this.activity).productId, AppActivity.access$100(this.activity).type, "d3v3l0p3r");
      StartActivity.startActivityForResult(this.activity, localIntent, 0);
    }
  }
}
