package com.velvalia.adapter;

import android.view.View;

/**
 * Callbacks for the buttons and areas inside a device row. Each callback receives the view that
 * was touched.
 */
public interface DevicesListListener {

  public void onScreenShotOnClick(View view);

  public void onEventClick(View view);
  public void onEventLongClick(View view);

  public void onTopRightActionClick(View view);

  public void onSegmentClick(View view);
  public void onSettingClick(View view);
  public void onSettingLongClick(View view);

  public void onDeleteClick(View view);
  public void onDeleteLongClick(View view);

}
