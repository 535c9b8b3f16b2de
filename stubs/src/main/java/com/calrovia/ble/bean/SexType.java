package com.calrovia.ble.bean;

/** Stand-in for the Bluetooth SDK's enum (see BleManager). */
public enum SexType { MALE, FEMALE }
