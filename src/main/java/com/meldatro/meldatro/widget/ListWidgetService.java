/*
 * Supplies the widget list's rows by handing each bound adapter a new DeviceListFactory; a start
 * request returns START_STICKY_COMPATIBILITY.
 */
package com.meldatro.meldatro.widget;

import android.app.Service;
import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.DeviceListFactory;

public class ListWidgetService extends RemoteViewsService {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return Service.START_STICKY_COMPATIBILITY;
  }

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new DeviceListFactory(this);
  }
}
