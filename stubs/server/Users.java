package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The server stand-in's accounts: phone accounts with a password, and Weibo and WeChat accounts
 * known by their id, each with the access token of its last login, its merchant level (mid) and
 * its group (gid).
 */
public final class Users {

	/** One account. */
	public static final class User {
		public int uid;
		public String phone = "";
		public String password = "";
		public String wbId = "";
		public String wxId = "";
		public String accessToken;
		public int mid;
		public int gid;
	}

	private final List<User> users = new ArrayList<User>();
	/** The last uid given: a merge drops an account, so uids don't follow the list's size. */
	private int lastUid;

	void reset() {
		users.clear();
		lastUid = 0;
	}

	/** Adds a phone account, as user/register does. */
	public synchronized User add(String phone, String password) {
		User user = new User();
		user.uid = ++lastUid;
		user.phone = phone;
		user.password = password;
		users.add(user);
		return user;
	}

	public synchronized User byPhone(String phone) {
		for (User user : users) {
			if (!phone.isEmpty() && phone.equals(user.phone)) {
				return user;
			}
		}
		return null;
	}

	public synchronized User byUid(int uid) {
		for (User user : users) {
			if (user.uid == uid) {
				return user;
			}
		}
		return null;
	}

	public synchronized User byToken(String token) {
		for (User user : users) {
			if (token != null && token.equals(user.accessToken)) {
				return user;
			}
		}
		return null;
	}

	private User byThirdParty(String wbId, String wxId) {
		for (User user : users) {
			if ((!wbId.isEmpty() && wbId.equals(user.wbId)) || (!wxId.isEmpty() && wxId.equals(user.wxId))) {
				return user;
			}
		}
		return null;
	}

	void register(StubServer server) {
		// The availability page the login checks first: its body carries the page's token.
		server.raw("tag", exchange -> StubServer.send(exchange, 200, "<html>x8b3AcG</html>".getBytes("UTF-8")));
		server.json("user/register", this::register);
		server.json("user/login", this::login);
		server.json("user/bind", this::bind);
		server.json("user/verifyPasswd", this::verifyPassword);
		server.json("user/resetPasswd", this::resetPassword);
		server.json("user/modify", this::modify);
	}

	private JsonObject register(JsonObject request) {
		String phone = StubServer.text(request, "phone");
		String password = StubServer.text(request, "passwd");
		if (phone.isEmpty() || password.isEmpty()) {
			return StubServer.result(-1, "phone and password are required");
		}
		if (byPhone(phone) != null) {
			return StubServer.result(-2, "this phone number is already registered");
		}
		return loggedIn(add(phone, password));
	}

	/**
	 * A Weibo or WeChat id logs its account in, made on its first login; a phone logs in with
	 * its password.
	 */
	private JsonObject login(JsonObject request) {
		String wbId = StubServer.text(request, "wbId");
		String wxId = StubServer.text(request, "wxId");
		if (!wbId.isEmpty() || !wxId.isEmpty()) {
			User user = byThirdParty(wbId, wxId);
			if (user == null) {
				user = add("", "");
				user.wbId = wbId;
				user.wxId = wxId;
			}
			return loggedIn(user);
		}
		User user = byPhone(StubServer.text(request, "phone"));
		if (user == null || !user.password.equals(StubServer.text(request, "passwd"))) {
			return StubServer.result(-1, "wrong phone number or password");
		}
		return loggedIn(user);
	}

	/** An account keeps its access token over its logins, so each of the app's sessions stays valid. */
	private JsonObject loggedIn(User user) {
		if (user.accessToken == null) {
			user.accessToken = UUID.randomUUID().toString();
		}
		JsonObject reply = StubServer.result(100, "ok");
		JsonObject data = new JsonObject();
		data.addProperty("uid", String.valueOf(user.uid));
		data.addProperty("phone", user.phone);
		data.addProperty("accessToken", user.accessToken);
		data.addProperty("mid", user.mid);
		reply.add("data", data);
		return reply;
	}

	/**
	 * Binds a phone to the Weibo or WeChat account of the token: -2 the phone belongs to another
	 * such account, -3 the account has a phone already, -4 the phone's password differs.
	 */
	private JsonObject bind(JsonObject request) {
		User user = byToken(StubServer.text(request, "accessToken"));
		if (user == null) {
			return StubServer.result(-1, "please log in");
		}
		String phone = StubServer.text(request, "phone");
		String password = StubServer.text(request, "passwd");
		if (!user.phone.isEmpty()) {
			return StubServer.result(-3, "this account has a phone number already");
		}
		User owner = byPhone(phone);
		if (owner != null && (!owner.wbId.isEmpty() || !owner.wxId.isEmpty())) {
			return StubServer.result(-2, "this phone number is bound to another account");
		}
		if (owner != null && !owner.password.equals(password)) {
			return StubServer.result(-4, "wrong password for this phone number");
		}
		if (owner != null) {
			// The accounts merge into the phone's; the token the app holds now names it.
			owner.wbId = user.wbId;
			owner.wxId = user.wxId;
			owner.accessToken = user.accessToken;
			users.remove(user);
		} else {
			user.phone = phone;
			user.password = password;
		}
		JsonObject reply = StubServer.result(100, "ok");
		JsonObject data = new JsonObject();
		data.addProperty("account", phone);
		data.addProperty("password", password);
		reply.add("data", data);
		return reply;
	}

	private JsonObject verifyPassword(JsonObject request) {
		User user = byToken(StubServer.text(request, "accessToken"));
		if (user == null) {
			return StubServer.result(-1, "please log in");
		}
		if (!user.password.equals(StubServer.text(request, "oldPasswd"))) {
			return StubServer.result(-2, "wrong password");
		}
		user.password = StubServer.text(request, "newPasswd");
		return StubServer.result(100, "ok");
	}

	private JsonObject resetPassword(JsonObject request) {
		User user = byPhone(StubServer.text(request, "phone"));
		if (user == null) {
			return StubServer.result(-1, "no account with this phone number");
		}
		user.password = StubServer.text(request, "passwd");
		JsonObject reply = StubServer.result(100, "ok");
		JsonObject data = new JsonObject();
		data.addProperty("newPasswd", user.password);
		reply.add("data", data);
		return reply;
	}

	/** A non-zero gid joins that group; otherwise mid becomes the account's merchant level. */
	private JsonObject modify(JsonObject request) {
		User user = byToken(StubServer.text(request, "accessToken"));
		if (user == null) {
			return StubServer.result(-1, "please log in");
		}
		int gid = StubServer.number(request, "gid");
		if (gid != 0) {
			user.gid = gid;
		} else {
			user.mid = StubServer.number(request, "mid");
		}
		return StubServer.result(100, "ok");
	}
}
