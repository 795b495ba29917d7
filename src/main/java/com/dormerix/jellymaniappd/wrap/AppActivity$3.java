package com.dormerix.jellymaniappd.wrap;

import android.view.View;
import android.widget.AdapterView;

import com.buongiorno.wrapper.billing.SkuDetail;

/**
 * Marks the tapped row selected and passes its item to the activity. An item that is not a
 * SkuDetail throws ClassCastException.
 */
class AppActivity$3
  implements AdapterView.OnItemClickListener
{
  final AppActivity activity;

  AppActivity$3(AppActivity paramAppActivity)
  {
    activity = paramAppActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    paramView.setSelected(true);
    AppActivity.access$102(this.activity, (SkuDetail)paramAdapterView.getItemAtPosition(paramInt));
  }
}
