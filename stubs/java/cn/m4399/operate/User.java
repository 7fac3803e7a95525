package cn.m4399.operate;

/**
 * Sign-in stand-in for the 4399 operate centre: a signed-in account.
 */
public class User {
	private final String uid;
	private final String name;
	private final String state;

	public User(String uid, String name, String state) {
		this.uid = uid;
		this.name = name;
		this.state = state;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}
}
