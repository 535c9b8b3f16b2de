package com.calrovia.dp.bean;

import java.util.Date;

/**
 * One measurement. kind is one of the KIND_ constants; the values mean: bp systolic, diastolic,
 * pulse; weight weight, bmi; height height; temperature degrees; oximeter spo2, pulse.
 */
public class Record {
	public static final String KIND_BP = "bp";
	public static final String KIND_WEIGHT = "weight";
	public static final String KIND_HEIGHT = "height";
	public static final String KIND_TEMPERATURE = "temperature";
	public static final String KIND_OXIMETER = "oximeter";

	public String id;
	public String kind;
	public String memberId;
	public String deviceId;
	public Date measurementDate;
	public double value1;
	public double value2;
	public double value3;
}
