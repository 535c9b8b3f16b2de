/*
 * Forwards pairing events to the activity's pairingHandler, so they are handled on that handler's
 * thread. Result 0 sends what 1 with the device; any other result sends what 2. A received user
 * list is cached in AppCache before what 0 is sent, so the handler can read it.
 */
package com.calrovia.ui.acitvity;

import android.os.Message;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ui.AppCache;

import java.util.List;

class PairingCallback extends PairCallback
{
  final PairItemClickListener itemListener;

  PairingCallback(PairItemClickListener paramPairItemClickListener)
  {
    this.itemListener = paramPairItemClickListener;
  }

  @Override
  public void onPairResult(LsDeviceInfo device, int result)
  {
    Message localMessage = new Message();
    if (result == 0)
    {
      localMessage.what = 1;
      localMessage.obj = device;
    }
    else
    {
      localMessage.what = 2;
    }
    this.itemListener.activity.pairingHandler.sendMessage(localMessage);
  }

  @Override
  public void onUserListReceived(List paramList)
  {
    AppCache.setUserList(paramList);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.itemListener.activity.pairingHandler.sendMessage(localMessage);
  }
}
