package com.calrovia.ui;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Account;
import com.calrovia.dp.bean.Member;

import java.util.List;

/**
 * What the running app shares between screens: the current member, and the user list a
 * multi-user device sent while pairing.
 */
public class AppSession {
	public static List users;

	/** The current account's member, or null without an account. */
	public static Member currentUser() {
		Account account = BasisLocalData.getInstance().getCurrentAccount();
		return account == null ? null : BasisLocalData.getInstance().getMember(account.memberId);
	}
}
