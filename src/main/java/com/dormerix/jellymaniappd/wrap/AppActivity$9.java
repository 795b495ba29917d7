package com.dormerix.jellymaniappd.wrap;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * Runnable that passes the captured list view and purchased items to access$200 when run.
 */
class AppActivity$9
  implements Runnable
{
  final AppActivity activity;
  final ListView testResultListView;
  final ArrayList purchasedItems;

  AppActivity$9(AppActivity paramAppActivity, ListView paramListView, ArrayList paramArrayList)
  {
    activity = paramAppActivity;
    testResultListView = paramListView;
    purchasedItems = paramArrayList;
  }
  
  @Override
  public void run()
  {
    AppActivity.access$200(this.activity, this.testResultListView, this.purchasedItems);
  }
}
