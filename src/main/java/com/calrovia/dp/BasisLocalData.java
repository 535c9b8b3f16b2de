/*
 * Keeps all app data in one SQLite database behind a single helper that screens reach by calling
 * init and then getInstance. Reads go through query and two private mappers, devices and records,
 * which turn cursor rows into bean objects and close each cursor in a finally block. Writes use
 * ContentValues on the writable database. The current account is the first row by text order of
 * id, and device lists are scoped to it. Records are looked up by device, or by member and kind,
 * and bindings sit in their own table keyed by device and user slot.
 */
package com.calrovia.dp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrovia.dp.bean.Account;
import com.calrovia.dp.bean.Device;
import com.calrovia.dp.bean.DeviceBinding;
import com.calrovia.dp.bean.Member;
import com.calrovia.dp.bean.MemberGoal;
import com.calrovia.dp.bean.Record;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The local store: accounts, members and goals, devices with their battery level, device
 * bindings and measurement records. There is no sign-in: the first account is the current one,
 * and the schema creates it with its member.
 */
public class BasisLocalData extends SQLiteOpenHelper {

	/**
	 * onCreate runs these in order on first creation. The two inserts seed account '1' and member
	 * '1', and the account's memberId points to that member. battery defaults to -1, which
	 * getBatteryLevel reports as no reading. Member columns left out of the insert, such as
	 * birthday and the goal expiry, start as NULL, and getMember maps NULL to null dates.
	 */
	static final String[] SCHEMA = {
		"CREATE TABLE account (id TEXT PRIMARY KEY, username TEXT, distanceUnit TEXT, weightUnit TEXT, memberId TEXT)",
		"CREATE TABLE member (id TEXT PRIMARY KEY, accountId TEXT, name TEXT, weight REAL, height REAL, birthday INTEGER,"
			+ " sex INTEGER, enableWeightGoal INTEGER, weightGoal REAL, weightGoalOfExpireDate INTEGER)",
		"CREATE TABLE member_goal (memberId TEXT, goalType INTEGER, state INTEGER, startTime INTEGER, goal INTEGER)",
		"CREATE TABLE device (id TEXT PRIMARY KEY, accountId TEXT, deviceName TEXT, deviceType TEXT,"
			+ " communicationType INTEGER, sn TEXT, modelNum TEXT, battery INTEGER DEFAULT -1)",
		"CREATE TABLE device_binding (deviceId TEXT, userNo INTEGER, memberId TEXT)",
		"CREATE TABLE record (id TEXT PRIMARY KEY, kind TEXT, memberId TEXT, deviceId TEXT, measurementDate INTEGER,"
			+ " value1 REAL, value2 REAL, value3 REAL)",
		"INSERT INTO account VALUES ('1', 'me', 'km', 'kg', '1')",
		"INSERT INTO member (id, accountId, name, weight, height, sex, enableWeightGoal, weightGoal)"
			+ " VALUES ('1', '1', 'Me', 70, 170, 1, 0, 65)",
	};

	/**
	 * Null until init runs, so a getInstance call before any init returns null.
	 */
	private static BasisLocalData instance;
	private final Context app;

	private BasisLocalData(Context context) {
		super(context, "calrovia.db", null, 1);
		app = context;
	}

	/** Opens the store once for the application; every screen calls this before getInstance(). */
	public static synchronized void init(Context context) {
		// A new helper is built only when none exists or the application context differs. Repeated
		// init calls from each screen's onCreate therefore reuse one helper, which holds the
		// application context rather than the screen.
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new BasisLocalData(context.getApplicationContext());
		}
	}

	public static BasisLocalData getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the readable database on each call; the caller owns the returned cursor and must close
	 * it.
	 */
	private Cursor query(String sql, String... args) {
		return getReadableDatabase().rawQuery(sql, args);
	}

	public Account getCurrentAccount() {
		// Ordering by id as text and taking one row picks the first account; on a fresh database
		// that is the seeded account '1'.
		Cursor c = query("SELECT id, username, distanceUnit, weightUnit, memberId FROM account ORDER BY id LIMIT 1");
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Account a = new Account();
			a.id = c.getString(0);
			a.username = c.getString(1);
			a.distanceUnit = c.getString(2);
			a.weightUnit = c.getString(3);
			a.memberId = c.getString(4);
			return a;
		} finally {
			c.close();
		}
	}

	/**
	 * Delegates to getCurrentAccount, so both return the same row.
	 */
	public Account getAccount() {
		return getCurrentAccount();
	}

	public Member getMember(String memberId) {
		Cursor c = query("SELECT id, name, weight, height, birthday, sex, enableWeightGoal, weightGoal, weightGoalOfExpireDate"
				+ " FROM member WHERE id = ?", String.valueOf(memberId));
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Member m = new Member();
			m.id = c.getString(0);
			m.name = c.getString(1);
			m.weight = c.getDouble(2);
			m.height = c.getDouble(3);
			// A NULL column becomes a null Date rather than the epoch, because getLong reads NULL
			// as 0.
			m.birthday = c.isNull(4) ? null : new Date(c.getLong(4));
			m.sex = c.getInt(5);
			// The flag is stored as 1 or 0, and any other number reads as false.
			m.enableWeightGoal = c.getInt(6) == 1;
			m.weightGoal = c.getDouble(7);
			m.weightGoalOfExpireDate = c.isNull(8) ? null : new Date(c.getLong(8));
			return m;
		} finally {
			c.close();
		}
	}

	public Member getMemberById(String id) {
		return getMember(id);
	}

	/** Stores the member's weight goal, its switch and its expiry date. */
	public void saveMemberGoal(Member m) {
		ContentValues v = new ContentValues();
		v.put("enableWeightGoal", m.enableWeightGoal ? 1 : 0);
		v.put("weightGoal", m.weightGoal);
		// A cleared expiry is written as SQL NULL, so getMember reads it back as null.
		v.put("weightGoalOfExpireDate", m.weightGoalOfExpireDate == null ? null : m.weightGoalOfExpireDate.getTime());
		// Only these three columns change. An id with no row updates nothing and raises no error.
		getWritableDatabase().update("member", v, "id = ?", new String[] { m.id });
	}

	/** The newest goal of that type and state started at or before time, or null. */
	public MemberGoal getMemberGoal(String memberId, long time, int goalType, int state) {
		// Values are bound as text, and SQLite converts them for comparison with the INTEGER
		// columns. startTime <= time with DESC LIMIT 1 picks the latest goal already in force:
		// with goals started at 100 and 300 and time 250, the goal from 100 is returned. Only goal
		// is read back; state and startTime are not kept.
		Cursor c = query("SELECT goal FROM member_goal WHERE memberId = ? AND goalType = ? AND state = ? AND startTime <= ?"
				+ " ORDER BY startTime DESC LIMIT 1", memberId, String.valueOf(goalType), String.valueOf(state), String.valueOf(time));
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			MemberGoal g = new MemberGoal();
			g.memberId = memberId;
			g.goalType = goalType;
			g.goal = c.getInt(0);
			return g;
		} finally {
			c.close();
		}
	}

	/**
	 * where is appended as raw SQL, so callers pass the clause with ? placeholders and supply the
	 * values in args. battery is not read here; getBatteryLevel reads it on its own.
	 */
	private List<Device> devices(String where, String... args) {
		Cursor c = query("SELECT id, deviceName, deviceType, communicationType, sn, modelNum FROM device WHERE " + where, args);
		List<Device> list = new ArrayList<Device>();
		try {
			while (c.moveToNext()) {
				Device d = new Device();
				d.id = c.getString(0);
				d.deviceName = c.getString(1);
				d.deviceType = c.getString(2);
				d.communicationType = c.getInt(3);
				d.sn = c.getString(4);
				d.modelNum = c.getString(5);
				list.add(d);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** The current account's devices. */
	public List<Device> getDevices() {
		Account a = getCurrentAccount();
		// With no account, the empty id matches no device and the list comes back empty. Rowid
		// order follows insertion, and a device saved again through replace gets a new rowid,
		// typically moving it to the end.
		return devices("accountId = ? ORDER BY rowid", a == null ? "" : a.id);
	}

	public Device getDevice(String id) {
		List<Device> list = devices("id = ?", String.valueOf(id));
		return list.isEmpty() ? null : list.get(0);
	}

	/** Stores a paired device for the current account, replacing one with the same id. */
	public void saveDevice(Device d) {
		ContentValues v = new ContentValues();
		v.put("id", d.id);
		v.put("accountId", getCurrentAccount().id);
		v.put("deviceName", d.deviceName);
		v.put("deviceType", d.deviceType);
		v.put("communicationType", d.communicationType);
		v.put("sn", d.sn);
		v.put("modelNum", d.modelNum);
		// replace deletes any row with the same id before inserting. The battery column therefore
		// returns to its default -1, and the device gets a new rowid.
		getWritableDatabase().replace("device", null, v);
	}

	/** Removes the device and its bindings. */
	public void deleteDevice(String id) {
		getWritableDatabase().delete("device", "id = ?", new String[] { id });
		// Bindings are removed by deviceId, so no user slot of the removed device is left behind.
		getWritableDatabase().delete("device_binding", "deviceId = ?", new String[] { id });
	}

	/** The stored battery level (0..7), or -1 when the device never reported one. */
	public int getBatteryLevel(String deviceId) {
		Cursor c = query("SELECT battery FROM device WHERE id = ?", deviceId);
		try {
			// An unknown id also gives -1, the same as a device that never reported a level.
			return c.moveToFirst() ? c.getInt(0) : -1;
		} finally {
			c.close();
		}
	}

	public List<DeviceBinding> getDeviceBindings(String deviceId) {
		Cursor c = query("SELECT userNo, memberId FROM device_binding WHERE deviceId = ? ORDER BY userNo", deviceId);
		List<DeviceBinding> list = new ArrayList<DeviceBinding>();
		try {
			while (c.moveToNext()) {
				DeviceBinding b = new DeviceBinding();
				b.deviceId = deviceId;
				b.userNo = c.getInt(0);
				b.memberId = c.getString(1);
				list.add(b);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Binds a user slot of the device, replacing whoever held that slot. */
	public void saveDeviceBinding(DeviceBinding b) {
		// The table has no key to replace on. Deleting by device and slot first keeps at most one
		// binding per slot.
		deleteDeviceBinding(b);
		ContentValues v = new ContentValues();
		v.put("deviceId", b.deviceId);
		v.put("userNo", b.userNo);
		v.put("memberId", b.memberId);
		getWritableDatabase().insert("device_binding", null, v);
	}

	public void deleteDeviceBinding(DeviceBinding b) {
		getWritableDatabase().delete("device_binding", "deviceId = ? AND userNo = ?", new String[] { b.deviceId, String.valueOf(b.userNo) });
	}

	private List<Record> records(String where, String... args) {
		Cursor c = query("SELECT id, kind, memberId, deviceId, measurementDate, value1, value2, value3 FROM record WHERE "
				+ where, args);
		List<Record> list = new ArrayList<Record>();
		try {
			while (c.moveToNext()) {
				Record r = new Record();
				r.id = c.getString(0);
				r.kind = c.getString(1);
				r.memberId = c.getString(2);
				r.deviceId = c.getString(3);
				// measurementDate is always turned into a Date; a NULL column would give the
				// epoch, since getLong returns 0 for it.
				r.measurementDate = new Date(c.getLong(4));
				r.value1 = c.getDouble(5);
				r.value2 = c.getDouble(6);
				r.value3 = c.getDouble(7);
				list.add(r);
			}
		} finally {
			c.close();
		}
		return list;
	}

	public List<Record> getDeviceRecords(String deviceId) {
		return records("deviceId = ? ORDER BY measurementDate DESC", deviceId);
	}

	private Record last(String deviceId, String kind) {
		// kind is matched with LIKE, so the '%' from getLastMeasurement matches every non-null
		// kind. The KIND_ constants contain no wildcard characters, so they match their own kind;
		// SQLite's LIKE ignores ASCII case.
		List<Record> list = records("deviceId = ? AND kind LIKE ? ORDER BY measurementDate DESC LIMIT 1", deviceId, kind);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The device's newest record of any kind. */
	public Record getLastMeasurement(String deviceId) {
		return last(deviceId, "%");
	}

	public Record getLastTemperatureMeasurement(String deviceId) {
		return last(deviceId, Record.KIND_TEMPERATURE);
	}

	public Record getLastHeightMeasurement(String deviceId) {
		return last(deviceId, Record.KIND_HEIGHT);
	}

	public Record getLastOximeterMeasurement(String deviceId) {
		return last(deviceId, Record.KIND_OXIMETER);
	}

	/** Page page (from 1) of count records of the member, newest first. */
	private List<Record> page(String kind, Member user, int count, int page) {
		// The offset is (page - 1) * count: with count 20 and page 3, 40 rows are skipped and rows
		// 41 to 60 are returned. A null member binds the empty id, which matches no record and
		// gives an empty page.
		return records("kind = ? AND memberId = ? ORDER BY measurementDate DESC LIMIT ? OFFSET ?", kind,
				user == null ? "" : user.id, String.valueOf(count), String.valueOf((page - 1) * count));
	}

	public List<Record> getBpRecords(Member user, int count, int page) {
		return page(Record.KIND_BP, user, count, page);
	}

	public List<Record> getWeightRecords(Member user, int count, int page) {
		return page(Record.KIND_WEIGHT, user, count, page);
	}

	public List<Record> getHeightRecords(Member user, int count, int page) {
		return page(Record.KIND_HEIGHT, user, count, page);
	}

	private void deleteRecord(String kind, String id) {
		// Because of the kind filter, each public delete removes an id only when it has its own
		// kind; a record of another kind with that id stays.
		getWritableDatabase().delete("record", "kind = ? AND id = ?", new String[] { kind, id });
	}

	public void deleteBpRecord(String id) {
		deleteRecord(Record.KIND_BP, id);
	}

	public void deleteWeightRecord(String id) {
		deleteRecord(Record.KIND_WEIGHT, id);
	}

	public void deleteHeightRecord(String id) {
		deleteRecord(Record.KIND_HEIGHT, id);
	}
}
