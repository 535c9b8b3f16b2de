/*
 * Backs the Bluetooth pairing list with scan results. addOrUpdate merges each scanned device into
 * the list by identifier: it adds new devices, syncs the pair status of known ones and reports
 * whether anything changed. getView inflates or recycles a row through DeviceViewHolder. It fills
 * the row with the model name and a device type label, and for known models a fixed icon and
 * display name.
 */
package com.calrovia.ui.acitvity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.ble.bean.LsDeviceInfo;

import java.util.List;

class PairDeviceAdapter extends ArrayAdapter
{
  final DeviceBluetoothPairBindingActivity activity;
  /**
   * This is the same list reference given to ArrayAdapter, so items added here are counted.
   * addOrUpdate does not notify, so its returned flag is the caller's cue to refresh.
   */
  private List deviceList;

  public PairDeviceAdapter(DeviceBluetoothPairBindingActivity paramDeviceBluetoothPairBindingActivity, Context paramContext, List paramList)
  {
    super(paramContext, R.layout.item_pair_device, paramList);
    this.activity = paramDeviceBluetoothPairBindingActivity;
    this.deviceList = paramList;
  }

  // returns true when the list was changed
  public boolean addOrUpdate(LsDeviceInfo paramLsDeviceInfo)
  {
    // Linear search by identifier. The first entry with the same identifier is updated in place
    // and ends the search, so any later duplicate is never touched.
    boolean changed = false;
    int i = 0;
    while (i < this.deviceList.size())
    {
      LsDeviceInfo localLsDeviceInfo = (LsDeviceInfo)this.deviceList.get(i);
      // Every stored entry needs a non-null identifier, or equals throws.
      if (!localLsDeviceInfo.getIdentifier().equals(paramLsDeviceInfo.getIdentifier()))
      {
        i++;
        continue;
      }
      // Only the pair status is copied. Example: stored 0 and scanned 1 gives status 1 and true;
      // equal statuses give false.
      if (localLsDeviceInfo.getPairStatus() != paramLsDeviceInfo.getPairStatus())
      {
        ((LsDeviceInfo)this.deviceList.get(i)).setPairStatus(paramLsDeviceInfo.getPairStatus());
        changed = true;
      }
      return changed;
    }
    // No match, including on an empty list, appends the device and reports a change.
    this.deviceList.add(paramLsDeviceInfo);
    changed = true;
    return changed;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // On an empty list, binding is skipped and convertView is returned unchanged.
    if (this.deviceList.size() != 0)
    {
      DeviceViewHolder localDeviceViewHolder;
      // A recycled row carries its holder in its tag, so the lookups run once per inflated row.
      if (convertView == null)
      {
        localDeviceViewHolder = new DeviceViewHolder(this);
        convertView = this.activity.getLayoutInflater().inflate(R.layout.item_pair_device, parent, false);
        localDeviceViewHolder.icon = ((ImageView)convertView.findViewById(R.id.pair_item_icon));
        localDeviceViewHolder.nameView = ((TextView)convertView.findViewById(R.id.pair_item_name));
        localDeviceViewHolder.typeView = ((TextView)convertView.findViewById(R.id.pair_item_type));
        convertView.setTag(localDeviceViewHolder);
      }
      else
      {
        localDeviceViewHolder = (DeviceViewHolder)convertView.getTag();
      }
      LsDeviceInfo localLsDeviceInfo = (LsDeviceInfo)this.deviceList.get(position);
      // getModelNumber must be non-null. The uppercased, trimmed model is the default name, and
      // known models overwrite it below.
      localDeviceViewHolder.nameView.setText(localLsDeviceInfo.getModelNumber().toUpperCase().trim());
      String str = localLsDeviceInfo.getDeviceType();
      // Types "01" to "08" each set a label. Any other or empty type shows none, also on a recycled row.
      localDeviceViewHolder.typeView.setText("");
      if ((str != null) && (!str.equals("")))
      {
        if (str.equals("01"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_01));
        else if (str.equals("02"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_02));
        else if (str.equals("03"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_03));
        else if (str.equals("04"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_04));
        else if (str.equals("05"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_05));
        else if (str.equals("06"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_06));
        else if (str.equals("07"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_07));
        else if (str.equals("08"))
          localDeviceViewHolder.typeView.setText(this.activity.getString(R.string.device_type_08));
      }
      // These comparisons use the raw model number, not the trimmed one, so "203B " with a
      // trailing space is listed separately. Other models show no icon, also on a recycled row.
      localDeviceViewHolder.icon.setImageDrawable(null);
      // Matches are case-sensitive. Example: model "405a0" keeps its uppercased name and shows no
      // icon.
      if ("405A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(R.drawable.device_bg_a405);
        localDeviceViewHolder.nameView.setText(R.string.device_405);
      }
      else if (("203B".equals(localLsDeviceInfo.getModelNumber())) || ("203B ".equals(localLsDeviceInfo.getModelNumber())))
      {
        localDeviceViewHolder.icon.setImageResource(R.drawable.device_bg_a203);
        localDeviceViewHolder.nameView.setText(R.string.device_203);
      }
      else if ("810A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(R.drawable.device_bg_a810);
        localDeviceViewHolder.nameView.setText(R.string.device_810);
      }
      else if ("808A0".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(R.drawable.device_bg_a808);
        localDeviceViewHolder.nameView.setText(R.string.device_808);
      }
      else if ("1583B".equals(localLsDeviceInfo.getModelNumber()))
      {
        localDeviceViewHolder.icon.setImageResource(R.drawable.device_bg_a158);
        localDeviceViewHolder.nameView.setText(R.string.device_158);
      }
    }
    return convertView;
  }
}
