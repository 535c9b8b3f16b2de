package cn.sharesdk.framework;

/** Stand-in for the share SDK's share target (see cn.sharesdk.onekeyshare.OnekeyShare). */
public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
