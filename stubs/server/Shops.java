package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's merchant side: groups (each owned by one merchant, with a parent group;
 * a user's gid is the group they joined), shops with their owners, the access points bound to them
 * (an AP is known by its bssid; shopId 0 means unbound), the shop categories, and the pictures
 * uploaded with a token (the upload service's part), served back at http://<domain>/<key>. Every
 * request carries the owner's accessToken; -2 answers an unknown token.
 */
public final class Shops {

	/** One shop. */
	public static final class Shop {
		public int id;
		public int owner;
		public String name = "";
		public String imageUrl = "";
		public String address = "";
		public String contact = "";
		public String phone = "";
		public String description = "";
		public double longitude;
		public double latitude;
		public int sceneId;
		public int cityId;
		/** When the shop was added or its details last saved. */
		public String date = now();
	}

	/** One access point. */
	public static final class Ap {
		public int id;
		public int shopId;
		public String ssid = "";
		public String bssid = "";
		public String passwd = "";
		public String place = "";
		public int security;
		public int level;
		public int frequency;
		public int portal = -1;
	}

	/** A group of shops. */
	public static final class Group {
		public int id;
		public int owner;
		public int pid;
		public int category;
		public int logoLevel;
		public String name = "";
		public String logoUrl = "";
		/** When the group was added or last changed. */
		public String date = now();
	}

	/** A shop category; pid 0 for a top one. */
	public static final class Category {
		public int id;
		public int pid;
		public String name;
	}

	private static final int PAGE = 10;
	private final Users users;
	private StubServer server;
	public final List<Category> categories = new ArrayList<Category>();
	public final List<Group> groups = new ArrayList<Group>();
	/** Upload tokens handed out, and the pictures uploaded, by key. */
	private final List<String> tokens = new ArrayList<String>();
	public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
	public final List<Shop> shops = new ArrayList<Shop>();
	public final List<Ap> aps = new ArrayList<Ap>();
	private int lastId;

	Shops(Users users) {
		this.users = users;
	}

	void reset() {
		shops.clear();
		aps.clear();
		groups.clear();
		tokens.clear();
		images.clear();
		lastId = 0;
		categories.clear();
		Category food = category(0, "Food");
		category(food.id, "Cafe");
		category(food.id, "Restaurant");
		Category shopping = category(0, "Shopping");
		category(shopping.id, "Supermarket");
		category(shopping.id, "Clothes");
	}

	public synchronized Category category(int pid, String name) {
		Category category = new Category();
		category.id = ++lastId;
		category.pid = pid;
		category.name = name;
		categories.add(category);
		return category;
	}

	void register(StubServer server) {
		this.server = server;
		server.json("shop/category", this::categories);
		server.json("shop/add", this::addShop);
		server.json("shop/list", this::listShops);
		server.json("group/get", this::getGroup);
		server.json("group/add", this::addGroup);
		server.json("group/list", this::listGroups);
		server.json("group/modify", this::modifyGroup);
		server.json("group/getSub", this::subordinates);
		server.json("shop/modify", this::modifyShop);
		server.json("shop/del", this::deleteShop);
		server.json("shop/createToken", this::createToken);
		server.json("index/refreshImg", this::refreshImage);
		server.raw("upload", this::upload);
		server.json("shop/ownership", this::ownership);
		server.json("ap/checkApByShop", this::checkApByShop);
		server.json("ap/addMore", this::addMore);
		server.json("ap/modify", this::modifyAps);
		server.json("ap/unbind", this::unbindAps);
		server.json("ap/del", this::deleteAps);
		server.json("ap/modifyApPlace", this::modifyAps);
	}

	/** Adds a shop of that owner, as shop/add does. */
	public synchronized Shop add(Users.User owner, String name) {
		Shop shop = new Shop();
		shop.id = ++lastId;
		shop.owner = owner.uid;
		shop.name = name;
		shops.add(shop);
		return shop;
	}

	/** Binds an access point to a shop, as ap/addMore does. */
	public synchronized Ap bind(Shop shop, String ssid, String bssid, String passwd) {
		Ap ap = ap(bssid);
		if (ap == null) {
			ap = new Ap();
			ap.id = ++lastId;
			ap.bssid = bssid;
			aps.add(ap);
		}
		ap.shopId = shop.id;
		ap.ssid = ssid;
		ap.passwd = passwd;
		return ap;
	}

	/** Adds a group owned by that merchant, as group/add does. */
	public synchronized Group addGroup(Users.User owner, String name, int pid) {
		Group group = new Group();
		group.id = ++lastId;
		group.owner = owner.uid;
		group.name = name;
		group.pid = pid;
		groups.add(group);
		return group;
	}

	public synchronized Group group(int id) {
		for (Group group : groups) {
			if (group.id == id) {
				return group;
			}
		}
		return null;
	}

	/** The group the user owns, or null. */
	public synchronized Group groupOf(Users.User user) {
		for (Group group : groups) {
			if (group.owner == user.uid) {
				return group;
			}
		}
		return null;
	}

	public synchronized Shop shop(int id) {
		for (Shop shop : shops) {
			if (shop.id == id) {
				return shop;
			}
		}
		return null;
	}

	public synchronized Ap ap(String bssid) {
		for (Ap ap : aps) {
			if (ap.bssid.equalsIgnoreCase(bssid)) {
				return ap;
			}
		}
		return null;
	}

	private Ap ap(int id) {
		for (Ap ap : aps) {
			if (ap.id == id) {
				return ap;
			}
		}
		return null;
	}

	public synchronized List<Ap> apsOf(Shop shop) {
		List<Ap> list = new ArrayList<Ap>();
		for (Ap ap : aps) {
			if (ap.shopId == shop.id) {
				list.add(ap);
			}
		}
		return list;
	}

	private Users.User user(JsonObject request) {
		return users.byToken(StubServer.text(request, "accessToken"));
	}

	/** The shop, when it belongs to the user. */
	private Shop owned(Users.User user, int shopId) {
		Shop shop = shop(shopId);
		return shop != null && shop.owner == user.uid ? shop : null;
	}

	/** The APs with these ids that are bound to shops of the user. */
	private List<Ap> ownedAps(Users.User user, JsonObject request) {
		List<Ap> list = new ArrayList<Ap>();
		JsonElement ids = request.get("apId");
		JsonArray array = ids == null ? new JsonArray() : ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
		if (ids != null && !ids.isJsonArray()) {
			array.add(ids);
		}
		for (JsonElement id : array) {
			Ap ap = ap(id.getAsInt());
			if (ap != null && owned(user, ap.shopId) != null) {
				list.add(ap);
			}
		}
		return list;
	}

	private JsonObject ownership(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		JsonArray list = new JsonArray();
		for (Shop shop : shops) {
			if (shop.owner == user.uid) {
				list.add(shopJson(shop));
			}
		}
		JsonObject data = new JsonObject();
		data.add("shops", list);
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	private JsonObject shopJson(Shop shop) {
		JsonObject json = new JsonObject();
		json.addProperty("id", shop.id);
		json.addProperty("name", shop.name);
		json.addProperty("imageUrl", shop.imageUrl);
		json.addProperty("address", shop.address);
		json.addProperty("contact", shop.contact);
		json.addProperty("phone", shop.phone);
		json.addProperty("longitude", shop.longitude);
		json.addProperty("latitude", shop.latitude);
		json.addProperty("sceneId", shop.sceneId);
		JsonArray list = new JsonArray();
		for (Ap ap : apsOf(shop)) {
			JsonObject item = new JsonObject();
			item.addProperty("id", ap.id);
			item.addProperty("ssid", ap.ssid);
			item.addProperty("password", ap.passwd);
			item.addProperty("place", ap.place);
			list.add(item);
		}
		json.addProperty("apCount", list.size());
		json.add("aps", list);
		return json;
	}

	/**
	 * The scanned networks around a shop, grouped by SSID: status 1 when one of them is bound to
	 * this shop, 2 when bound to another, -1 when none is; count is how many are bound so.
	 */
	private JsonObject checkApByShop(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		int shopId = StubServer.number(request, "shopId");
		Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
		for (JsonElement element : request.getAsJsonArray("apList")) {
			JsonObject scanned = element.getAsJsonObject();
			String ssid = StubServer.text(scanned, "ssid");
			JsonObject group = groups.get(ssid);
			if (group == null) {
				group = new JsonObject();
				group.addProperty("ssid", ssid);
				group.addProperty("status", -1);
				group.addProperty("count", 0);
				group.addProperty("shopId", 0);
				group.add("aps", new JsonArray());
				groups.put(ssid, group);
			}
			Ap ap = ap(StubServer.text(scanned, "bssid"));
			int state = ap == null || ap.shopId == 0 ? -1 : ap.shopId == shopId ? 1 : 2;
			JsonObject item = new JsonObject();
			item.addProperty("apId", ap == null ? 0 : ap.id);
			item.addProperty("bssid", StubServer.text(scanned, "bssid"));
			item.addProperty("ssid", ssid);
			item.addProperty("place", ap == null ? "" : ap.place);
			item.addProperty("passwd", state == 1 ? ap.passwd : "");
			item.addProperty("security", StubServer.number(scanned, "security"));
			item.addProperty("level", StubServer.number(scanned, "level"));
			item.addProperty("bindState", state);
			group.getAsJsonArray("aps").add(item);
			int status = group.get("status").getAsInt();
			if (state != status && (state == 1 || (state == 2 && status == -1))) {
				group.addProperty("status", state);
				group.addProperty("shopId", ap.shopId);
				group.addProperty("count", 0);
			}
			if (state != -1 && state == group.get("status").getAsInt()) {
				group.addProperty("count", group.get("count").getAsInt() + 1);
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject group : groups.values()) {
			data.add(group);
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/**
	 * Binds the reported APs to the user's shop: -1 when the shop is not the user's, or when one
	 * of the APs is bound to another owner's shop.
	 */
	private JsonObject addMore(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		JsonArray list = request.getAsJsonArray("apList");
		for (JsonElement element : list) {
			JsonObject item = element.getAsJsonObject();
			Ap ap = ap(StubServer.text(item, "bssid"));
			if (owned(user, StubServer.number(item, "shopId")) == null
					|| (ap != null && ap.shopId != 0 && owned(user, ap.shopId) == null)) {
				return StubServer.result(-1, "this access point belongs to another merchant");
			}
		}
		JsonArray data = new JsonArray();
		for (JsonElement element : list) {
			JsonObject item = element.getAsJsonObject();
			Ap ap = bind(shop(StubServer.number(item, "shopId")), StubServer.text(item, "ssid"),
					StubServer.text(item, "bssid"), StubServer.text(item, "passwd"));
			ap.security = StubServer.number(item, "security");
			ap.level = StubServer.number(item, "level");
			ap.frequency = StubServer.number(item, "frequency");
			if (item.has("portal")) {
				ap.portal = StubServer.number(item, "portal");
			}
			if (item.has("place")) {
				ap.place = StubServer.text(item, "place");
			}
			JsonObject result = new JsonObject();
			result.addProperty("apId", ap.id);
			result.addProperty("bssid", ap.bssid);
			data.add(result);
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/** Sets the password, place or speed (portal) of the user's APs given (ap/modify, ap/modifyApPlace). */
	private JsonObject modifyAps(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		List<Ap> list = ownedAps(user, request);
		if (list.isEmpty()) {
			return StubServer.result(-1, "no such access point");
		}
		for (Ap ap : list) {
			// An empty password or place is one the app is not changing (ManageBoundApActivity
			// sends the other one empty).
			if (!StubServer.text(request, "passwd").isEmpty()) {
				ap.passwd = StubServer.text(request, "passwd");
			}
			if (!StubServer.text(request, "place").isEmpty()) {
				ap.place = StubServer.text(request, "place");
			}
			if (request.has("portal")) {
				ap.portal = StubServer.number(request, "portal");
			}
		}
		return StubServer.result(100, "ok");
	}

	private JsonObject unbindAps(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		List<Ap> list = ownedAps(user, request);
		if (list.isEmpty()) {
			return StubServer.result(-1, "no such access point");
		}
		for (Ap ap : list) {
			ap.shopId = 0;
		}
		return StubServer.result(100, "ok");
	}

	private JsonObject deleteAps(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		List<Ap> list = ownedAps(user, request);
		if (list.isEmpty()) {
			return StubServer.result(-1, "no such access point");
		}
		aps.removeAll(list);
		return StubServer.result(100, "ok");
	}

	private JsonObject categories(JsonObject request) {
		if (user(request) == null) {
			return StubServer.result(-2, "please log in");
		}
		JsonArray data = new JsonArray();
		for (Category top : categories) {
			if (top.pid == 0) {
				JsonObject node = new JsonObject();
				node.addProperty("id", top.id);
				node.addProperty("name", top.name);
				JsonArray children = new JsonArray();
				for (Category child : categories) {
					if (child.pid == top.id) {
						JsonObject item = new JsonObject();
						item.addProperty("id", child.id);
						item.addProperty("name", child.name);
						item.addProperty("pid", child.pid);
						children.add(item);
					}
				}
				node.add("children", children);
				data.add(node);
			}
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/** Fills a shop from a shop/add or shop/modify request. */
	private static void fill(Shop shop, JsonObject request) {
		shop.name = StubServer.text(request, "name");
		shop.address = StubServer.text(request, "address");
		shop.longitude = request.has("longitude") ? request.get("longitude").getAsDouble() : 0;
		shop.latitude = request.has("latitude") ? request.get("latitude").getAsDouble() : 0;
		shop.contact = StubServer.text(request, "contact");
		shop.phone = StubServer.text(request, "phone");
		// The details save sends the description empty: it keeps the one given when it was added.
		if (!StubServer.text(request, "description").isEmpty()) {
			shop.description = StubServer.text(request, "description");
		}
		shop.sceneId = StubServer.number(request, "sceneId");
		shop.cityId = StubServer.number(request, "cityId");
		shop.imageUrl = StubServer.text(request, "imageUrl");
	}

	/** Adds a shop of the user: -1 when its name is empty. */
	private JsonObject addShop(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		if (StubServer.text(request, "name").isEmpty()) {
			return StubServer.result(-1, "a shop needs a name");
		}
		Shop shop = add(user, "");
		fill(shop, request);
		JsonObject data = new JsonObject();
		data.addProperty("shopId", shop.id);
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/** Saves a shop's details: -1 when it is not the user's shop or its name is empty. */
	private JsonObject modifyShop(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		Shop shop = owned(user, StubServer.number(request, "shopId"));
		if (shop == null || StubServer.text(request, "name").isEmpty()) {
			return StubServer.result(-1, "this shop can't be changed");
		}
		fill(shop, request);
		shop.date = now();
		return StubServer.result(100, "Shop saved");
	}

	/** Unbinds a shop from its owner: the shop goes, its access points become unbound. */
	private JsonObject deleteShop(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		Shop shop = owned(user, StubServer.number(request, "shopId"));
		if (shop == null) {
			return StubServer.result(-1, "no such shop");
		}
		for (Ap ap : apsOf(shop)) {
			ap.shopId = 0;
		}
		shops.remove(shop);
		return StubServer.result(100, "ok");
	}

	/** An upload token, the key to upload under and the domain that serves the picture back. */
	private JsonObject createToken(JsonObject request) {
		if (user(request) == null) {
			return StubServer.result(-2, "please log in");
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		JsonObject data = new JsonObject();
		data.addProperty("uptoken", token);
		data.addProperty("name", "pic-" + (images.size() + tokens.size()) + ".jpg");
		data.addProperty("domain", server.baseUrl().substring("http://".length()) + "img");
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/** The app tells which uploaded picture is now in use: 100 when that key was uploaded. */
	private JsonObject refreshImage(JsonObject request) {
		if (user(request) == null) {
			return StubServer.result(-2, "please log in");
		}
		return images.containsKey(StubServer.text(request, "key")) ? StubServer.result(100, "ok")
				: StubServer.result(-1, "no such picture");
	}

	/** The upload service: keeps the body under its key when the token was handed out. */
	private void upload(HttpExchange exchange) throws IOException {
		String key = exchange.getRequestHeaders().getFirst("key");
		String token = exchange.getRequestHeaders().getFirst("token");
		byte[] body = StubServer.readAll(exchange.getRequestBody());
		JsonObject reply = new JsonObject();
		synchronized (server) {
			if (key == null || !tokens.remove(token)) {
				reply.addProperty("error", "bad token");
				StubServer.send(exchange, 401, reply.toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			images.put(key, body);
			final byte[] picture = body;
			server.raw("img/" + key, image -> {
				image.getResponseHeaders().add("Content-Type", "image/jpeg");
				StubServer.send(image, 200, picture);
			});
		}
		reply.addProperty("key", key);
		reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(body)));
		StubServer.send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static JsonObject groupJson(Group group) {
		JsonObject json = new JsonObject();
		json.addProperty("id", group.id);
		json.addProperty("name", group.name);
		json.addProperty("logoUrl", group.logoUrl);
		json.addProperty("logoLevel", group.logoLevel);
		json.addProperty("pid", group.pid);
		json.addProperty("category", group.category);
		json.addProperty("date", group.date);
		return json;
	}

	/** The time now, as the server writes dates. */
	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	private static JsonObject page(JsonArray all, int page) {
		JsonArray data = new JsonArray();
		for (int i = (Math.max(page, 1) - 1) * PAGE; i < all.size() && i < Math.max(page, 1) * PAGE; i++) {
			data.add(all.get(i));
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/**
	 * A page of shops: the user's own for gid 0, else those of group gid's members (its owner and
	 * the users who joined it).
	 */
	private JsonObject listShops(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		int gid = StubServer.number(request, "gid");
		Group group = group(gid);
		JsonArray all = new JsonArray();
		for (Shop shop : shops) {
			Users.User owner = users.byUid(shop.owner);
			boolean listed = gid == 0 ? shop.owner == user.uid
					: group != null && (group.owner == shop.owner || (owner != null && owner.gid == gid));
			if (listed) {
				JsonObject json = new JsonObject();
				json.addProperty("shopId", shop.id);
				json.addProperty("name", shop.name);
				json.addProperty("cityId", shop.cityId);
				json.addProperty("logoSrc", shop.imageUrl);
				json.addProperty("totalAp", apsOf(shop).size());
				json.addProperty("gid", owner == null ? 0 : owner.gid);
				json.addProperty("date", shop.date);
				all.add(json);
			}
		}
		return page(all, StubServer.number(request, "page"));
	}

	/**
	 * The user's own group (id 0 when none), with its parent as pgroup; for a user without a
	 * group, pgroup is the group joined.
	 */
	private JsonObject getGroup(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		Group own = groupOf(user);
		JsonObject data = own == null ? new JsonObject() : groupJson(own);
		if (own == null) {
			data.addProperty("id", 0);
		}
		Group parent = group(own == null ? user.gid : own.pid);
		if (parent != null) {
			JsonObject pgroup = new JsonObject();
			pgroup.addProperty("id", parent.id);
			pgroup.addProperty("name", parent.name);
			pgroup.addProperty("logoUrl", parent.logoUrl);
			data.add("pgroup", pgroup);
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", data);
		return reply;
	}

	/** A merchant's group: -1 without a name or when the merchant has one already. */
	private JsonObject addGroup(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		if (StubServer.text(request, "name").isEmpty() || groupOf(user) != null) {
			return StubServer.result(-1, "you have a group already");
		}
		Group group = addGroup(user, StubServer.text(request, "name"), StubServer.number(request, "pid"));
		group.category = StubServer.number(request, "category");
		group.logoUrl = StubServer.text(request, "logoUrl");
		group.logoLevel = StubServer.number(request, "logoLevel");
		return StubServer.result(100, "Group added");
	}

	/** The groups whose name holds the text, other than the user's own. */
	private JsonObject listGroups(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		JsonArray all = new JsonArray();
		for (Group group : groups) {
			if (group.owner != user.uid && group.name.contains(StubServer.text(request, "name"))) {
				all.add(groupJson(group));
			}
		}
		JsonObject reply = StubServer.result(100, "ok");
		reply.add("data", all);
		return reply;
	}

	/**
	 * Changes the user's own group: a name given sets the name and logo level, a category other
	 * than 0 and a logo given set those, a pid other than 0 (another group) joins it under that
	 * parent. -1 when it is not the user's group.
	 */
	private JsonObject modifyGroup(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		Group group = group(StubServer.number(request, "id"));
		int pid = StubServer.number(request, "pid");
		if (group == null || group.owner != user.uid || pid == group.id) {
			return StubServer.result(-1, "this group can't be changed");
		}
		if (!StubServer.text(request, "name").isEmpty()) {
			group.name = StubServer.text(request, "name");
			group.logoLevel = StubServer.number(request, "logoLevel");
		}
		if (StubServer.number(request, "category") != 0) {
			group.category = StubServer.number(request, "category");
		}
		if (!StubServer.text(request, "logoUrl").isEmpty()) {
			group.logoUrl = StubServer.text(request, "logoUrl");
		}
		if (pid != 0) {
			group.pid = pid;
		}
		group.date = now();
		return StubServer.result(100, "Group saved");
	}

	/** A page of the groups under the user's own group. */
	private JsonObject subordinates(JsonObject request) {
		Users.User user = user(request);
		if (user == null) {
			return StubServer.result(-2, "please log in");
		}
		Group own = groupOf(user);
		JsonArray all = new JsonArray();
		for (Group group : groups) {
			if (own != null && group.pid == own.id) {
				all.add(groupJson(group));
			}
		}
		return page(all, StubServer.number(request, "page"));
	}
}
