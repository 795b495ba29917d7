package com.dormerix.jellymaniappd.wrap;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * Runnable that passes the captured list view and consumed purchases to access$200 when run.
 */
class AppActivity$10
  implements Runnable
{
  final AppActivity activity;
  final ListView testResultListView;
  final ArrayList consumedPurchasesList;

  AppActivity$10(AppActivity paramAppActivity, ListView paramListView, ArrayList paramArrayList)
  {
    activity = paramAppActivity;
    testResultListView = paramListView;
    consumedPurchasesList = paramArrayList;
  }
  
  @Override
  public void run()
  {
    AppActivity.access$200(this.activity, this.testResultListView, this.consumedPurchasesList);
  }
}
