/*
 * Turns a tap on a scan result into a pairing request. A type-04 device is refused if a bound
 * type-04 device already holds records. A device whose pair status is not 1 only gets a tip.
 * Otherwise the listener shows the pairing animation and stops the scan. It then builds pedometer
 * and scale user profiles from the current member, goal, account and 24-hour setting. Finally it
 * starts pairing with PairingCallback, which reports back through the activity's pairingHandler.
 */
package com.calrovia.ui.acitvity;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.ble.BleManager;
import com.calrovia.ble.bean.HourSystem;
import com.calrovia.ble.bean.LengthUnit;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.SexType;
import com.calrovia.ble.bean.WeightUnit;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.dp.bean.Account;
import com.calrovia.dp.bean.Device;
import com.calrovia.dp.bean.Member;
import com.calrovia.dp.bean.MemberGoal;
import com.calrovia.ui.AppCache;
import com.calrovia.util.PreferenceUtil;

import java.util.List;

/**
 * Starts pairing with the tapped scan result. Taps are ignored while isPairing is true, and
 * isPairing is set just before pairing begins.
 */
class PairItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DeviceBluetoothPairBindingActivity activity;

  PairItemClickListener(DeviceBluetoothPairBindingActivity paramDeviceBluetoothPairBindingActivity)
  {
    this.activity = paramDeviceBluetoothPairBindingActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (!this.activity.isPairing)
    {
      LsDeviceInfo localLsDeviceInfo = (LsDeviceInfo)parent.getAdapter().getItem(position);
      if ("04".equals(localLsDeviceInfo.getDeviceType()))
      {
        // a device of type "04" that already holds records blocks pairing another one
        for (Device localDevice : (List<Device>)this.activity.devices)
        {
          if ("04".equals(localDevice.deviceType))
          {
            // Only a device with at least one record blocks; a null or empty record list does not.
            List localList = this.activity.basisLocalData.getDeviceRecords(localDevice.id);
            if ((localList != null) && (localList.size() > 0))
            {
              this.activity.showSimpleDialogTips(R.string.tip_height_device_exists);
              return;
            }
          }
        }
      }
      if (1 == localLsDeviceInfo.getPairStatus())
      {
        // This is set first so further taps are ignored; this listener never clears it.
        this.activity.isPairing = true;
        this.activity.pairView.setVisibility(View.VISIBLE);
        this.activity.pairAnimation.start();
        this.activity.myBleInterface.stopSearch();
        // The current member and account must exist, or the field reads below throw.
        Member localMember = this.activity.basisLocalData.getMemberById(AppCache.getCurrentMemberId());
        MemberGoal localMemberGoal = this.activity.basisLocalData.getMemberGoal(localMember.id, System.currentTimeMillis(), 1, 1);
        Account localAccount = this.activity.basisLocalData.getAccount();
        PedometerUserInfo localPedometerUserInfo = new PedometerUserInfo();
        localPedometerUserInfo.setUserNumber((byte)1);
        localPedometerUserInfo.setUserId(localMember.id);
        localPedometerUserInfo.setWeight((float)localMember.weight);
        // Member height is divided by 100, e.g. 175 gives 1.75.
        localPedometerUserInfo.setHeight((float)localMember.height / 100.0F);
        localPedometerUserInfo.setAge(localMember.getAgeFromBirthday(localMember.birthday));
        localPedometerUserInfo.setEnabled(false);
        localPedometerUserInfo.setTargetType(1);
        // Sex 1 maps to male; every other value maps to female.
        localPedometerUserInfo.setSex(localMember.sex == 1 ? SexType.MALE : SexType.FEMALE);
        // The weekly target is seven times the daily goal, e.g. 8000 gives 56000. With no goal it
        // is 70000.
        if (localMemberGoal != null)
          localPedometerUserInfo.setWeekTargetSteps(localMemberGoal.goal * 7);
        else
          localPedometerUserInfo.setWeekTargetSteps(70000);
        // The 24-hour setting counts as true when it was never stored.
        if (PreferenceUtil.getBoolean(this.activity.getApplication(), "setting_24hour", true))
          localPedometerUserInfo.setHourSystem(HourSystem.HOUR_24);
        else
          localPedometerUserInfo.setHourSystem(HourSystem.HOUR_12);
        // Any distance unit other than exactly "mile", null included, means kilometres.
        if ("mile".equals(localAccount.distanceUnit))
          localPedometerUserInfo.setLengthUnit(LengthUnit.MILE);
        else
          localPedometerUserInfo.setLengthUnit(LengthUnit.KILOMETER);
        localPedometerUserInfo.setSyncMode(1);
        BleManager.getInstance().setPedometerUserInfo(localPedometerUserInfo);
        WeightUserInfo localWeightUserInfo = new WeightUserInfo();
        localWeightUserInfo.setAge(localMember.getAgeFromBirthday(localMember.birthday));
        localWeightUserInfo.setSex(localMember.sex == 1 ? SexType.MALE : SexType.FEMALE);
        localWeightUserInfo.setHeight((float)(localMember.height / 100.0D));
        // Only exactly "kg" picks kilograms; any other value, null included, picks pounds.
        localWeightUserInfo.setWeightUnit("kg".equals(localAccount.weightUnit) ? WeightUnit.UNIT_KG : WeightUnit.UNIT_LB);
        // Goal weight is sent times 10, e.g. 65.5 gives 655.0. It is set only when the weight goal
        // is enabled.
        if (localMember.enableWeightGoal)
          localWeightUserInfo.setGoalWeight((float)localMember.weightGoal * 10.0F);
        // Both profiles are set before pairDevice: the pedometer profile on the BleManager
        // singleton and the scale profile through the activity's interface.
        this.activity.myBleInterface.setWeightUserInfo(localWeightUserInfo);
        this.activity.myBleInterface.pairDevice(localLsDeviceInfo, new PairingCallback(this));
      }
      else
      {
        this.activity.showSimpleDialogTips(R.string.tip_not_pairing_mode);
      }
    }
  }
}
