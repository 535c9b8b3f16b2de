package com.calrovia.ui.acitvity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.ble.bean.LsDeviceInfo;

import java.util.List;

/**
 * ArrayAdapter keeps the list passed to it, so devices added through deviceList are the items this
 * adapter reports.
 */
class PairDeviceAdapter extends ArrayAdapter
{
  final DeviceBluetoothPairBindingActivity activity;
  private List deviceList;

  public PairDeviceAdapter(DeviceBluetoothPairBindingActivity paramDeviceBluetoothPairBindingActivity, Context paramContext, List paramList)
  {
    super(paramContext, 2130903080, paramList);
    this.activity = paramDeviceBluetoothPairBindingActivity;
    this.deviceList = paramList;
  }

  // returns true when the list was changed
  public boolean addOrUpdate(LsDeviceInfo paramLsDeviceInfo)
  {
    // Devices match by identifier, and listed items must have a non-null identifier. For a known
    // device only the pair status is copied; the rest of the newer scan is dropped.
    boolean bool = false;
    int i = 0;
    while (i < this.deviceList.size())
    {
      LsDeviceInfo localLsDeviceInfo = (LsDeviceInfo)this.deviceList.get(i);
      if (!localLsDeviceInfo.getIdentifier().equals(paramLsDeviceInfo.getIdentifier()))
      {
        i++;
        continue;
      }
      if (localLsDeviceInfo.getPairStatus() != paramLsDeviceInfo.getPairStatus())
      {
        ((LsDeviceInfo)this.deviceList.get(i)).setPairStatus(paramLsDeviceInfo.getPairStatus());
        bool = true;
      }
      return bool;
    }
    // Unknown identifiers are appended, so rows appear in discovery order.
    this.deviceList.add(paramLsDeviceInfo);
    bool = true;
    return bool;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // With an empty list, the incoming view is returned as is.
    if (this.deviceList.size() != 0)
    {
      DeviceViewHolder localDeviceViewHolder;
      // A recycled row already holds its DeviceViewHolder in its tag, so the lookups run only when
      // the row is inflated.
      if (paramView == null)
      {
        localDeviceViewHolder = new DeviceViewHolder(this);
        paramView = this.activity.getLayoutInflater().inflate(2130903080, paramViewGroup, false);
        localDeviceViewHolder.icon = ((ImageView)paramView.findViewById(2131231003));
        localDeviceViewHolder.nameView = ((TextView)paramView.findViewById(2131231004));
        localDeviceViewHolder.typeView = ((TextView)paramView.findViewById(2131231005));
        paramView.setTag(localDeviceViewHolder);
      }
      else
      {
        localDeviceViewHolder = (DeviceViewHolder)paramView.getTag();
      }
      LsDeviceInfo localLsDeviceInfo = (LsDeviceInfo)this.deviceList.get(paramInt);
      // The model number must be non-null. It is shown upper-cased and trimmed unless a known
      // model below replaces the name.
      localDeviceViewHolder.nameView.setText(localLsDeviceInfo.getModelNumber().toUpperCase().trim());
      String str = localLsDeviceInfo.getDeviceType();
      // Types "01" to "08" each set a label. Any other or empty type shows none, also on a recycled row.
      localDeviceViewHolder.typeView.setText("");
      if ((str != null) && (!str.equals("")))
      {
        if (str.equals("01"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296532));
        else if (str.equals("02"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296533));
        else if (str.equals("03"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296534));
        else if (str.equals("04"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296535));
        else if (str.equals("05"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296536));
        else if (str.equals("06"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296537));
        else if (str.equals("07"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296538));
        else if (str.equals("08"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(2131296539));
      }
      // These comparisons use the raw model number, not the trimmed one, so "203B " with a
      // trailing space is listed separately. Other models show no icon, also on a recycled row.
      localDeviceViewHolder.icon.setImageDrawable(null);
      if ("405A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(2130837549);
        localDeviceViewHolder.nameView.setText(2131296632);
      }
      else if (("203B".equals(localLsDeviceInfo.getModelNumber())) || ("203B ".equals(localLsDeviceInfo.getModelNumber())))
      {
        localDeviceViewHolder.icon.setImageResource(2130837548);
        localDeviceViewHolder.nameView.setText(2131296631);
      }
      else if ("810A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(2130837551);
        localDeviceViewHolder.nameView.setText(2131296630);
      }
      else if ("808A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(2130837550);
        localDeviceViewHolder.nameView.setText(2131296628);
      }
      else if ("1583B".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(2130837547);
        localDeviceViewHolder.nameView.setText(2131296629);
      }
    }
    return paramView;
  }
}
