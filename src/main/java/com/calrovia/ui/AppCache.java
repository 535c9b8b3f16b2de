/*
 * Static shortcuts onto AppSession for the current member id and the pairing user list.
 */
package com.calrovia.ui;

import java.util.List;

public class AppCache {
	public static String getCurrentMemberId() {
		return AppSession.currentUser().id;
	}

	public static void setUserList(List list) {
		AppSession.users = list;
	}
}
