/*
 * Stand-in for the server of the app's screens from other versions (com.selteza.api.ApiClient: dating, profile,
 * tasks, offer wall, app recommendations), which can't be had. It keeps its state in memory: users (one per
 * msisdn that calls it), online and published users, follows, flowers, calls, dynamics and uploaded files,
 * sign-ins and shares, offer downloads and extra tasks.
 *
 * register(server) adds one context, "/api/v2/", to a com.sun.net.httpserver.HttpServer (the API root of
 * UrlTools.getApi() is http://host:port/api). POST /api/v2/<op> takes the envelope the clients build: a form
 * of token, time, version, salt, data, msisdn, data being base64(base64(DES/CBC/PKCS5(json))) with the key =
 * first 8 bytes of salt + talk.key (default "localkey"), IV 1..8; the answer is base64(DES(json)) with the same
 * key, the json carrying code ("000000" = success) and desc. GET /api/v2/file/<id> serves an uploaded file,
 * GET /api/v2/apk/<package>?msisdn= serves an app's package and records the download.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OtherApiService implements HttpHandler {

	public static final String PATH = "/api/v2/";

	private static final String OK = "000000";
	private static final long ONLINE_MILLIS = 30 * 60 * 1000L;
	/** Minutes a line call reserves; a user starts with START_MINUTES. */
	private static final int CALL_MINUTES = 5;
	private static final int START_MINUTES = 30;
	private static final int SIGNIN_MINUTES = 5;
	private static final int SHARE_MINUTES = 10;
	private static final String CALLBACK_NUMBER = "10000000001";
	private static final String ACCESS_NUMBER = "10000000002";

	/** Profile fields as the client's UserInfo2 reads them; the transient ones are the server's own. */
	static final class User {
		String uid;
		String msisdn;
		String nickname;
		int sex;
		Date birthday;
		String province;
		String city;
		String selfSay;
		String signature;
		int signatureStatus;
		String voiceUrl;
		int voiceTime;
		JsonArray tags = new JsonArray();
		String thumbnailUrl;
		String sourceUrl;
		int affective;
		int sexual;
		transient long lastActive;
		transient long lastPublish;
		transient int minutes = START_MINUTES;
		transient int flowersReceived;
		transient int signinTimes;
		transient int continuedDays;
		transient long lastSignin;
		transient int shareCount;
		transient Set<String> sharedToday = new HashSet<String>();
		transient long sharedDay;
	}

	static final class Flower {
		final String from;
		final int count;
		final Date time;

		Flower(String from, int count) {
			this.from = from;
			this.count = count;
			this.time = new Date();
		}
	}

	private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	private final Random random = new Random();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Set<String> follows = new HashSet<String>();
	private final Map<String, List<Flower>> flowers = new HashMap<String, List<Flower>>();
	private final Map<String, List<String>> calls = new HashMap<String, List<String>>();
	private final Map<String, List<JsonObject>> dynamics = new HashMap<String, List<JsonObject>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Set<String> downloads = new HashSet<String>();
	private final Set<String> extrasDone = new HashSet<String>();
	private long nextId = 1;

	/** Adds the context of this service to the server. */
	public static OtherApiService register(HttpServer server) {
		OtherApiService service = new OtherApiService();
		server.createContext(PATH, service);
		return service;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String op = ex.getRequestURI().getPath().substring(PATH.length());
			if ("GET".equals(ex.getRequestMethod())) {
				get(ex, op);
				return;
			}
			Map<String, String> form = StandinServer.params(ex);
			String salt = form.containsKey("salt") ? form.get("salt") : StandinServer.setting("talk.salt", "1024");
			JsonObject req = new JsonParser().parse(StandinServer.decrypt(form.get("data"), salt)).getAsJsonObject();
			JsonObject resp;
			synchronized (this) {
				resp = call(op, req, form.get("msisdn"), "http://" + ex.getRequestHeaders().getFirst("Host"));
			}
			reply(ex, 200, "text/plain; charset=utf-8", StandinServer.encrypt(resp.toString(), salt).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			reply(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static JsonObject result(String code, String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("desc", desc);
		return o;
	}

	private JsonObject call(String op, JsonObject req, String msisdn, String root) throws IOException {
		// Catalogues anyone may read.
		if ("config".equals(op)) {
			return config(root);
		} else if ("count".equals(op)) {
			JsonObject o = result(OK, "");
			o.addProperty("count", users.size());
			return o;
		} else if ("tags".equals(op)) {
			JsonObject o = result(OK, "");
			o.add("tags", gson.toJsonTree(TAGS));
			return o;
		} else if ("offers".equals(op)) {
			JsonObject o = result(OK, "");
			o.add("apps", offers(root));
			return o;
		} else if ("apps".equals(op)) {
			JsonObject o = result(OK, "");
			o.add("apps", apps(root));
			return o;
		}
		if (msisdn == null || msisdn.trim().isEmpty()) {
			return result("000005", "请先登录");
		}
		User me = user(msisdn);
		me.lastActive = System.currentTimeMillis();
		JsonObject o = result(OK, "");
		if ("online".equals(op) || "publish".equals(op)) {
			o.add("list", page(me, "publish".equals(op), req.get("condition").getAsInt(), req.get("size").getAsInt(),
					req.get("page").getAsInt()));
		} else if ("flowers".equals(op)) {
			o.add("records", flowerPage(me, req.get("size").getAsInt(), req.get("page").getAsInt()));
		} else if ("follow".equals(op) || "unfollow".equals(op)) {
			User other = byUid(req.get("uid").getAsString());
			if (other == null) {
				return result("300404", "用户不存在");
			}
			if ("follow".equals(op)) {
				follows.add(me.uid + ">" + other.uid);
			} else {
				follows.remove(me.uid + ">" + other.uid);
			}
		} else if ("attentions".equals(op)) {
			boolean fans = req.get("type").getAsInt() == 3;
			JsonArray list = new JsonArray();
			for (User u : users.values()) {
				if (fans ? follows.contains(u.uid + ">" + me.uid) : follows.contains(me.uid + ">" + u.uid)) {
					list.add(online(me, u));
				}
			}
			o.add("list", list);
		} else if ("history".equals(op)) {
			JsonArray list = new JsonArray();
			List<String> mine = calls.containsKey(me.uid) ? new ArrayList<String>(calls.get(me.uid)) : new ArrayList<String>();
			Collections.reverse(mine);
			for (String uid : new java.util.LinkedHashSet<String>(mine)) {
				list.add(online(me, byUid(uid)));
			}
			o.add("list", list);
		} else if ("linecall".equals(op) || "requestcall".equals(op)) {
			User other = byUid(req.get("uid").getAsString());
			if (other == null) {
				return result("300404", "用户不存在");
			}
			if (other == me) {
				return result("300405", "不能呼叫自己");
			}
			if (me.minutes < CALL_MINUTES) {
				return result("800005", "通话时长已用完");
			}
			me.minutes -= CALL_MINUTES;
			record(me, other, req.has("flowers") ? req.get("flowers").getAsInt() : 0);
			o.addProperty("display", "linecall".equals(op) ? CALLBACK_NUMBER : ACCESS_NUMBER);
		} else if ("mysteryline".equals(op)) {
			List<User> online = new ArrayList<User>();
			for (User u : users.values()) {
				if (u != me && isOnline(u)) {
					online.add(u);
				}
			}
			if (online.isEmpty()) {
				return result("700001", "暂时没有可以连线的用户");
			}
			record(me, online.get(random.nextInt(online.size())), 0);
			o.addProperty("display", CALLBACK_NUMBER);
		} else if ("profile".equals(op)) {
			o.add("user", gson.toJsonTree(me));
		} else if ("userinfo".equals(op)) {
			User edit = gson.fromJson(req.get("user"), User.class);
			if (me.sex > 0 && edit.sex != me.sex) {
				return result("200031", "性别设置后不能修改");
			}
			me.nickname = edit.nickname;
			me.sex = edit.sex;
			me.birthday = edit.birthday;
			me.province = edit.province;
			me.city = edit.city;
			me.tags = edit.tags == null ? new JsonArray() : edit.tags;
			me.selfSay = edit.selfSay;
			me.affective = edit.affective;
			me.sexual = edit.sexual;
			o.add("user", gson.toJsonTree(me));
		} else if ("avatar".equals(op)) {
			me.sourceUrl = store(root, req.get("big").getAsString());
			me.thumbnailUrl = store(root, req.get("thumb").getAsString());
			o.add("user", gson.toJsonTree(me));
		} else if ("signature".equals(op)) {
			me.signature = req.get("signature").getAsString();
			me.signatureStatus = 0;
			me.voiceUrl = null;
			me.voiceTime = 0;
		} else if ("deleteimage".equals(op)) {
			String url = req.get("url").getAsString();
			boolean found = false;
			for (JsonObject d : dynamics.containsKey(me.uid) ? dynamics.get(me.uid) : new ArrayList<JsonObject>()) {
				JsonArray albums = d.getAsJsonArray("albums");
				for (int i = albums.size() - 1; i >= 0; i--) {
					if (url.equals(albums.get(i).getAsJsonObject().get("source").getAsString())) {
						albums.remove(i);
						found = true;
					}
				}
			}
			if (!found) {
				return result("200001", "图片不存在");
			}
		} else if ("fans".equals(op)) {
			int fans = 0;
			for (User u : users.values()) {
				fans += follows.contains(u.uid + ">" + me.uid) ? 1 : 0;
			}
			o.addProperty("fans", fans);
			o.addProperty("flowers", me.flowersReceived);
		} else if ("dynamics".equals(op)) {
			album(me, o, req.get("size").getAsInt(), req.get("page").getAsInt());
		} else if ("voice".equals(op)) {
			String url = store(root, req.get("mp3").getAsString());
			int seconds = req.get("seconds").getAsInt();
			o.addProperty("url", url);
			if (req.get("dynamic").getAsBoolean()) {
				JsonObject voice = new JsonObject();
				voice.addProperty("voiceUrl", url);
				voice.addProperty("voiceTime", seconds);
				JsonArray voices = new JsonArray();
				voices.add(voice);
				o.add("dynamic", publish(me, "", 2, voices, new JsonArray()));
			} else {
				me.voiceUrl = url;
				me.voiceTime = seconds;
			}
		} else if ("post".equals(op)) {
			JsonArray albums = new JsonArray();
			JsonArray bigs = req.getAsJsonArray("bigs");
			JsonArray thumbs = req.getAsJsonArray("thumbs");
			for (int i = 0; i < bigs.size(); i++) {
				JsonObject album = new JsonObject();
				album.addProperty("source", store(root, bigs.get(i).getAsString()));
				album.addProperty("thumbnail", store(root, thumbs.get(i).getAsString()));
				album.addProperty("photoType", 1);
				albums.add(album);
			}
			String content = req.has("content") ? req.get("content").getAsString() : "";
			o.add("dynamic", publish(me, content, 1, new JsonArray(), albums));
		} else if ("signin".equals(op)) {
			if (sameDay(me.lastSignin, System.currentTimeMillis())) {
				return result("200027", "今天已经签到过了");
			}
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DAY_OF_YEAR, -1);
			me.continuedDays = sameDay(me.lastSignin, yesterday.getTimeInMillis()) ? me.continuedDays + 1 : 1;
			me.lastSignin = System.currentTimeMillis();
			me.signinTimes++;
			me.minutes += SIGNIN_MINUTES;
			o.addProperty("success", true);
		} else if ("jobs".equals(op)) {
			JsonArray jobs = new JsonArray();
			jobs.add(job(1, calls.containsKey(me.uid) ? 1 : 0, 5));
			jobs.add(job(2, me.nickname != null && me.sex > 0 && me.birthday != null ? 1 : 0, 10));
			o.add("jobs", jobs);
			o.add("stats", stats(me));
		} else if ("increase".equals(op)) {
			String type = req.get("type").getAsString();
			if (!sameDay(me.sharedDay, System.currentTimeMillis())) {
				me.sharedToday.clear();
				me.sharedDay = System.currentTimeMillis();
			}
			me.shareCount++;
			if (("QZONE".equals(type) || "WEIXIN_CIRCLE".equals(type)) && me.sharedToday.add(type)) {
				me.minutes += SHARE_MINUTES;
			}
			o.add("stats", stats(me));
		} else if ("extras".equals(op)) {
			int taskId = req.get("taskId").getAsInt();
			String pkg = packageOf(taskId);
			if (pkg == null) {
				return result("400404", "任务不存在");
			}
			JsonArray tasks = new JsonArray();
			for (int i = 1; i <= 2; i++) {
				JsonObject t = new JsonObject();
				t.addProperty("id", i);
				t.addProperty("title", i == 1 ? "下载并安装" : "打开并试用");
				t.addProperty("status", extrasDone.contains(me.uid + ">" + taskId + ">" + i) ? 2
						: (downloads.contains(me.msisdn + ">" + pkg) ? 1 : 0));
				t.addProperty("addTime", 5 * i);
				tasks.add(t);
			}
			o.add("tasks", tasks);
		} else if ("extrastatus".equals(op)) {
			int taskId = req.get("taskId").getAsInt();
			int extraId = req.get("extraId").getAsInt();
			String pkg = packageOf(taskId);
			if (pkg == null || !downloads.contains(me.msisdn + ">" + pkg)) {
				return result("400001", "任务尚未完成");
			}
			if (extrasDone.add(me.uid + ">" + taskId + ">" + extraId)) {
				me.minutes += 5 * extraId;
			}
		} else {
			return result("404", "unknown operation " + op);
		}
		return o;
	}

	// ------------------------------------------------------------------------

	private User user(String msisdn) {
		User u = users.get(msisdn);
		if (u == null) {
			u = new User();
			u.uid = "u" + (nextId++);
			u.msisdn = msisdn;
			users.put(msisdn, u);
		}
		return u;
	}

	private User byUid(String uid) {
		for (User u : users.values()) {
			if (u.uid.equals(uid)) {
				return u;
			}
		}
		return null;
	}

	private static boolean isOnline(User u) {
		return System.currentTimeMillis() - u.lastActive < ONLINE_MILLIS;
	}

	private JsonObject online(User me, User u) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", u.uid);
		o.addProperty("nickname", u.nickname);
		o.addProperty("avatar", u.thumbnailUrl);
		o.addProperty("sex", u.sex);
		o.addProperty("sign", u.signature);
		o.addProperty("voiceUrl", u.voiceUrl);
		o.addProperty("voiceTime", u.voiceTime);
		o.addProperty("userType", 1);
		o.addProperty("attention", follows.contains(me.uid + ">" + u.uid) ? 1 : 0);
		o.addProperty("self", u == me ? 1 : 0);
		return o;
	}

	/** Online users (active in the last 30 minutes) or publishers, newest first, of sex condition if given. */
	private JsonArray page(User me, final boolean published, int condition, int size, int page) {
		List<User> list = new ArrayList<User>();
		for (User u : users.values()) {
			if ((published ? u.lastPublish > 0 : isOnline(u)) && (condition <= 0 || u.sex == condition)) {
				list.add(u);
			}
		}
		Collections.sort(list, new Comparator<User>() {
			@Override
			public int compare(User a, User b) {
				long x = published ? a.lastPublish : a.lastActive;
				long y = published ? b.lastPublish : b.lastActive;
				return x > y ? -1 : (x == y ? 0 : 1);
			}
		});
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) {
			out.add(online(me, list.get(i)));
		}
		return out;
	}

	private JsonArray flowerPage(User me, int size, int page) {
		List<Flower> list = flowers.containsKey(me.uid) ? new ArrayList<Flower>(flowers.get(me.uid)) : new ArrayList<Flower>();
		Collections.reverse(list);
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < list.size() && i < page * size; i++) {
			Flower f = list.get(i);
			User from = byUid(f.from);
			JsonObject o = new JsonObject();
			o.addProperty("uid", from.uid);
			o.addProperty("nickname", from.nickname);
			o.addProperty("avatar", from.thumbnailUrl);
			o.addProperty("flowers", f.count);
			o.add("time", gson.toJsonTree(f.time));
			out.add(o);
		}
		return out;
	}

	/** A call from me to other, with flowers given along. */
	private void record(User me, User other, int flowerCount) {
		if (!calls.containsKey(me.uid)) {
			calls.put(me.uid, new ArrayList<String>());
		}
		calls.get(me.uid).add(other.uid);
		if (flowerCount > 0) {
			if (!flowers.containsKey(other.uid)) {
				flowers.put(other.uid, new ArrayList<Flower>());
			}
			flowers.get(other.uid).add(new Flower(me.uid, flowerCount));
			other.flowersReceived += flowerCount;
		}
	}

	private JsonObject publish(User me, String content, int type, JsonArray voices, JsonArray albums) {
		JsonObject d = new JsonObject();
		d.addProperty("dynamicId", nextId++);
		d.addProperty("msisdn", me.msisdn);
		d.addProperty("content", content);
		d.addProperty("contentType", type);
		d.add("createTime", gson.toJsonTree(new Date()));
		d.add("voices", voices);
		d.add("albums", albums);
		d.addProperty("headUrl", me.sourceUrl);
		d.addProperty("headThumbnailUrl", me.thumbnailUrl);
		d.addProperty("nickName", me.nickname);
		if (!dynamics.containsKey(me.uid)) {
			dynamics.put(me.uid, new ArrayList<JsonObject>());
		}
		dynamics.get(me.uid).add(d);
		me.lastPublish = System.currentTimeMillis();
		return d;
	}

	/** The pictures of my dynamics, newest first, and the number of dynamics. */
	private void album(User me, JsonObject o, int size, int page) {
		List<JsonObject> mine = dynamics.containsKey(me.uid) ? new ArrayList<JsonObject>(dynamics.get(me.uid)) : new ArrayList<JsonObject>();
		Collections.reverse(mine);
		JsonArray pictures = new JsonArray();
		for (JsonObject d : mine) {
			for (JsonElement a : d.getAsJsonArray("albums")) {
				JsonObject c = new JsonObject();
				c.add("did", d.get("dynamicId"));
				c.add("content", d.get("content"));
				c.add("source", a.getAsJsonObject().get("source"));
				c.add("thumbnail", a.getAsJsonObject().get("thumbnail"));
				c.addProperty("photoType", 1);
				pictures.add(c);
			}
		}
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < pictures.size() && i < page * size; i++) {
			out.add(pictures.get(i));
		}
		o.add("list", out);
		o.addProperty("count", mine.size());
	}

	private String store(String root, String base64) {
		String id = "f" + (nextId++);
		files.put(id, Base64.getDecoder().decode(base64));
		return root + PATH + "file/" + id;
	}

	private static JsonObject job(int type, int status, int reward) {
		JsonObject o = new JsonObject();
		o.addProperty("type", type);
		o.addProperty("status", status);
		o.addProperty("reward", reward);
		return o;
	}

	/** Task statistics under the keys of the client's AppData.TaskStats. */
	private JsonObject stats(User me) {
		boolean today = sameDay(me.sharedDay, System.currentTimeMillis());
		int offerReward = 0;
		for (String[] offer : OFFERS) {
			offerReward += downloads.contains(me.msisdn + ">" + offer[1]) ? 0 : Integer.parseInt(offer[3]);
		}
		JsonObject s = new JsonObject();
		s.addProperty("11", me.signinTimes);
		s.addProperty("12", SIGNIN_MINUTES);
		s.addProperty("13", me.shareCount);
		s.addProperty("14", me.lastSignin);
		s.addProperty("15", me.continuedDays);
		s.addProperty("16", 7 - me.continuedDays % 7);
		s.addProperty("17", today && me.sharedToday.contains("QZONE") ? 0 : SHARE_MINUTES);
		s.addProperty("18", today && me.sharedToday.contains("WEIXIN_CIRCLE") ? 0 : SHARE_MINUTES);
		s.addProperty("19", offerReward);
		return s;
	}

	private static boolean sameDay(long a, long b) {
		if (a <= 0 || b <= 0) {
			return false;
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		return day.format(new Date(a)).equals(day.format(new Date(b)));
	}

	// ------------------------------------------------------------------------
	// The server's catalogues.

	private static final List<Map<String, Object>> TAGS = new ArrayList<Map<String, Object>>();
	static {
		String[] names = { "读心术", "隐身术", "过目不忘", "千杯不醉", "一秒入睡", "方向感" };
		for (int i = 0; i < names.length; i++) {
			Map<String, Object> t = new LinkedHashMap<String, Object>();
			t.put("id", i + 1);
			t.put("name", names[i]);
			TAGS.add(t);
		}
	}

	/** Offer-wall apps: id, package, name, minutes. */
	private static final String[][] OFFERS = { { "1", "com.example.reader", "阅读器", "10" },
			{ "2", "com.example.weather", "天气", "5" } };

	/** Recommended apps: package, name, description. */
	private static final String[][] APPS = { { "com.example.notes", "笔记", "随手记录" },
			{ "com.example.music", "音乐", "每日推荐歌单" } };

	private static String packageOf(int taskId) {
		for (String[] offer : OFFERS) {
			if (offer[0].equals(String.valueOf(taskId))) {
				return offer[1];
			}
		}
		return null;
	}

	private JsonArray offers(String root) {
		JsonArray out = new JsonArray();
		for (String[] offer : OFFERS) {
			JsonObject o = new JsonObject();
			o.addProperty("id", Integer.parseInt(offer[0]));
			o.addProperty("pid", offer[0]);
			o.addProperty("pname", offer[2]);
			o.addProperty("pcg", offer[1]);
			o.addProperty("version", "1.0");
			o.addProperty("donatetime", Integer.parseInt(offer[3]));
			o.addProperty("pmark", "下载安装" + offer[2] + "即可获得通话时长");
			o.addProperty("logo", "");
			out.add(o);
		}
		return out;
	}

	private JsonArray apps(String root) {
		JsonArray out = new JsonArray();
		for (String[] app : APPS) {
			JsonObject o = new JsonObject();
			o.addProperty("packageName", app[0]);
			o.addProperty("name", app[1]);
			o.addProperty("description", app[2]);
			o.addProperty("iconUrl", "");
			o.addProperty("url", root + PATH + "apk/" + app[0]);
			out.add(o);
		}
		return out;
	}

	private JsonObject config(String root) {
		JsonObject o = result(OK, "");
		JsonArray functions = new JsonArray();
		functions.add(function("mysteryline", "神秘连线", "和陌生人聊聊"));
		functions.add(function("ad_replace", "", ""));
		functions.add(function("offer_task", "", ""));
		JsonObject colorRing = function("colorring", "彩铃", "");
		colorRing.addProperty("url", root + PATH + "colorring");
		functions.add(colorRing);
		o.add("functions", functions);
		JsonObject share = new JsonObject();
		for (String platform : new String[] { "qq", "qzone", "weixin", "weixinCircle" }) {
			JsonObject item = new JsonObject();
			item.addProperty("title", "一起来免费通话");
			item.addProperty("description", "用过的通话质量最好的免费电话软件！");
			item.addProperty("url", root + PATH + "share/" + platform);
			item.addProperty("imageUrl", "");
			share.add(platform, item);
		}
		o.add("share", share);
		o.addProperty("ruleContent", "每次连线随机匹配一位在线用户。");
		o.addProperty("ruleLimit", 30);
		o.addProperty("headerType", 10);
		return o;
	}

	private static JsonObject function(String key, String title, String subtitle) {
		JsonObject o = new JsonObject();
		o.addProperty("funcKey", key);
		o.addProperty("title", title);
		o.addProperty("subtitle", subtitle);
		o.addProperty("status", 1);
		return o;
	}

	// ------------------------------------------------------------------------
	// GET: uploaded files and app packages.

	private void get(HttpExchange ex, String path) throws IOException {
		byte[] data = null;
		String type = "application/octet-stream";
		synchronized (this) {
			if (path.startsWith("file/")) {
				data = files.get(path.substring(5));
			} else if (path.startsWith("apk/")) {
				String pkg = path.substring(4);
				String msisdn = StandinServer.params(ex).get("msisdn");
				if (msisdn != null && !msisdn.isEmpty()) {
					downloads.add(msisdn + ">" + pkg);
				}
				data = apk(pkg);
				type = "application/vnd.android.package-archive";
			}
		}
		if (data == null) {
			reply(ex, 404, "text/plain", new byte[0]);
		} else {
			reply(ex, 200, type, data);
		}
	}

	/** An app's package: a zip holding the package name. */
	private static byte[] apk(String pkg) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("package.txt"));
		zip.write(pkg.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	// ------------------------------------------------------------------------
	// The envelope (StandinServer's).

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
