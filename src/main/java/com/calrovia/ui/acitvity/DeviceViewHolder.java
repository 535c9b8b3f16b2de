/*
 * Caches the icon and two text views of one pairing row, so PairDeviceAdapter can reuse them
 * through the row's tag.
 */
package com.calrovia.ui.acitvity;

import android.widget.ImageView;
import android.widget.TextView;

class DeviceViewHolder
{
  ImageView icon;
  TextView nameView;
  TextView typeView;
  final PairDeviceAdapter adapter;

  DeviceViewHolder(PairDeviceAdapter paramPairDeviceAdapter)
  {
    this.adapter = paramPairDeviceAdapter;
  }
}
