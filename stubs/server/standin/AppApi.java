/*
 * Stand-in for the endpoints of the app's own server (ServiceClient's 26 calls) and its number-location host
 * (/sohao), which can't be had. State is kept in memory: users and passwords, the verification codes it makes,
 * score minutes, vice numbers and their pool, shares, invites, share games, suggestions, messages, device reports,
 * tips and call tasks. Every answer is computed from that state; wrong input gets the codes ApiCodeMessages knows.
 * Minutes: each user gets MONTHLY_GIFT free minutes a month (callTime_Total) plus what shares and invites earn
 * (calltime_Assets); no call really connects here, so each call task counts as one minute used.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppApi implements StandinServer.Group {
	static final long MONTHLY_GIFT = 60, INVITE_FRIEND = 20, SHARE_REWARD = 10, HONGBAO_REWARD = 30;
	static final long SHARE_GAME_MINUTES = 24 * 60, CODE_TTL_MS = 10 * 60 * 1000L;
	static final int MAX_VICES = 3, MAX_REFRESH = 3, MAX_INVITES_PER_DAY = 10, MAX_USERS_PER_DEVICE = 3;
	static final String[] PLATFORMS = { null, "WEIXIN_CIRCLE", "QZONE", "SINA" }; // addshare platType 1..3

	static class User {
		String phone, pwd, uid, deviceId;
		long created, updated, lastHongbao;
		long gift, assets, used, earned;
		YearMonth giftMonth;
		int refreshes;
		final Map<String, LocalDate> shared = new HashMap<String, LocalDate>();
		final List<LocalDate> invites = new ArrayList<LocalDate>();
		final List<Vice> vices = new ArrayList<Vice>();
	}

	static class Vice {
		long id;
		String number, pending, onoff = "1";
		boolean isDefault;
	}

	static class PoolEntry {
		int rank;
		String status = "1"; // 1 usable, 2 offered (frozen), 3 taken
		long frozenUntil;
	}

	static class Message {
		long id, created;
		String to, title, content;
	}

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, long[]> codes = new HashMap<String, long[]>(); // phone -> {code, time}
	private final Map<String, String> invited = new HashMap<String, String>(); // friend -> inviter
	private final Map<String, String[]> games = new HashMap<String, String[]>(); // uuid -> {phone, used}
	private final Map<String, PoolEntry> poolEntries = new TreeMap<String, PoolEntry>();
	private final List<Message> messages = new ArrayList<Message>();
	private final Map<String, JsonObject> devices = new LinkedHashMap<String, JsonObject>();
	private final List<JsonObject> tasks = new ArrayList<JsonObject>();
	private final Map<String, List<String>> suggestions = new HashMap<String, List<String>>(); // phone -> texts
	private final Map<String, String[]> areas = new HashMap<String, String[]>(); // prefix -> {province, city, operator}
	private final SecureRandom random = new SecureRandom();
	private final long started = System.currentTimeMillis();
	private long seq;

	public AppApi() {
		for (int i = 1; i <= 50; i++) {
			PoolEntry e = new PoolEntry();
			e.rank = i;
			poolEntries.put("12530" + (100000 + i), e);
		}
		String[] areaCodes = ("010 北京 北京,021 上海 上海,022 天津 天津,023 重庆 重庆,020 广东 广州,0755 广东 深圳,024 辽宁 沈阳,"
				+ "025 江苏 南京,027 湖北 武汉,028 四川 成都,029 陕西 西安,0571 浙江 杭州,0551 安徽 合肥,0531 山东 济南,"
				+ "0371 河南 郑州,0731 湖南 长沙,0591 福建 福州,0871 云南 昆明,0851 贵州 贵阳,0451 黑龙江 哈尔滨,"
				+ "0431 吉林 长春,0311 河北 石家庄,0351 山西 太原,0791 江西 南昌,0771 广西 南宁,0898 海南 海口").split(",");
		for (String c : areaCodes) {
			String[] f = c.split(" ");
			areas.put(f[0], new String[] { f[1], f[2], "固话" });
		}
		String[][] carriers = {
				{ "中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198" },
				{ "中国联通", "130 131 132 145 155 156 166 175 176 185 186 196" },
				{ "中国电信", "133 149 153 173 177 180 181 189 190 191 193 199" } };
		for (String[] c : carriers) {
			for (String p : c[1].split(" ")) {
				areas.put(p, new String[] { "", "", c[0] });
			}
		}
	}

	public void register(StandinServer s) {
		s.api("register", (r, m) -> register(r));
		s.api("vercode", (r, m) -> vercode(r));
		s.api("login", (r, m) -> login(r));
		s.api("changepwd", (r, m) -> changepwd(r));
		s.api("createtask", (r, m) -> createtask(r));
		s.api("getuserinfo", (r, m) -> getuserinfo(r));
		s.api("getscoreinfo", (r, m) -> getscoreinfo(r));
		s.api("openViceNum", (r, m) -> openViceNum(r, true));
		s.api("addViceNumInfo", (r, m) -> openViceNum(r, false));
		s.api("delViceNumInfo", (r, m) -> delViceNumInfo(r));
		s.api("seachViceNum", (r, m) -> seachViceNum(r));
		s.api("refreshViceFirst", (r, m) -> refreshViceFirst(r));
		s.api("confirmRefreshVice", (r, m) -> confirmRefreshVice(r));
		s.api("operViceNumSwitch", (r, m) -> operViceNumSwitch(r));
		s.api("setViceNumDefault", (r, m) -> setViceNumDefault(r));
		s.api("addshare", (r, m) -> addshare(r));
		s.api("getshare", (r, m) -> getshare(r));
		s.api("addshareinvite", (r, m) -> addshareinvite(r));
		s.api("addsuggest", (r, m) -> addsuggest(r));
		s.api("addsharegame", (r, m) -> addsharegame(r));
		s.api("getShareGameTime", (r, m) -> getShareGameTime(r));
		s.api("existnewmessage", (r, m) -> existnewmessage(r, m));
		s.api("getmessages", (r, m) -> getmessages(r, m));
		s.api("reportdevice", (r, m) -> reportdevice(r));
		s.api("gettips", (r, m) -> gettips());
		s.raw("/api/getlocaltime", ex -> StandinServer.reply(ex, 200, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
		s.raw("/sohao", ex -> {
			JsonObject info = sohao(StandinServer.params(ex).get("number"));
			StandinServer.reply(ex, info == null ? 404 : 200, info == null ? "unknown number" : info.toString());
		});
	}

	// ---- accounts

	synchronized JsonObject register(JsonObject r) {
		String phone = phone(r, "phoneno");
		String pwd = password(str(r, "password"), "200002");
		if (users.containsKey(phone)) {
			throw new StandinServer.Refused("200004", "该号码已注册");
		}
		if (blank(str(r, "appversion"))) {
			throw new StandinServer.Refused("200005", "缺少客户端版本");
		}
		String deviceId = str(r, "deviceid");
		int onDevice = 0;
		for (User u : users.values()) {
			onDevice += deviceId != null && deviceId.equals(u.deviceId) ? 1 : 0;
		}
		if (onDevice >= MAX_USERS_PER_DEVICE) {
			throw new StandinServer.Refused("200006", "该设备注册的账号过多");
		}
		User u = new User();
		u.phone = phone;
		u.pwd = pwd;
		u.deviceId = deviceId;
		u.uid = "U" + (++seq);
		u.created = u.updated = System.currentTimeMillis();
		users.put(phone, u);
		refresh(u);
		post(phone, "欢迎使用", "注册成功，本月赠送您" + MONTHLY_GIFT + "分钟免费通话时长。");
		String inviter = invited.get(phone);
		if (inviter != null && users.containsKey(inviter)) {
			reward(users.get(inviter), INVITE_FRIEND, "邀请奖励", "您邀请的好友" + phone + "已注册");
		}
		return new JsonObject();
	}

	synchronized JsonObject vercode(JsonObject r) {
		String phone = phone(r, "phoneno");
		long code = 100000 + random.nextInt(900000);
		codes.put(phone, new long[] { code, System.currentTimeMillis() });
		return obj("code", String.valueOf(code));
	}

	synchronized JsonObject login(JsonObject r) {
		String phone = phone(r, "phoneno");
		String pwd = password(str(r, "password"), "200002");
		User u = user(phone, "300001");
		if (!u.pwd.equals(pwd)) {
			throw new StandinServer.Refused("300002", "密码错误");
		}
		return new JsonObject();
	}

	/** A password reset needs a code sent to that phone within CODE_TTL_MS; the code is used up. */
	synchronized JsonObject changepwd(JsonObject r) {
		String phone = phone(r, "phoneno");
		User u = user(phone, "300001");
		String pwd = password(str(r, "newpwd"), "200003");
		long[] code = codes.get(phone);
		if (code == null || System.currentTimeMillis() - code[1] > CODE_TTL_MS) {
			throw new StandinServer.Refused("200001", "请先获取验证码");
		}
		codes.remove(phone);
		u.pwd = pwd;
		u.updated = System.currentTimeMillis();
		return new JsonObject();
	}

	synchronized JsonObject getuserinfo(JsonObject r) {
		User u = user(phone(r, "phoneno"), "500002");
		return obj("userInfo", obj("u_id", u.uid, "nickName", "用户" + u.phone.substring(7), "msisdn", u.phone,
				"status", !u.vices.isEmpty(), "create_Time", iso(u.created), "update_Dime", iso(u.updated),
				"uiviceonoff", u.vices.isEmpty() ? 0 : 1, "uivicerefresh", u.refreshes, "level_l", level(u),
				"viceRefreshTotalNum", MAX_REFRESH));
	}

	synchronized JsonObject getscoreinfo(JsonObject r) {
		User u = user(phone(r, "phoneno"), "500002");
		refresh(u);
		return obj("scoreInfo", obj("score_Id", Long.parseLong(u.uid.substring(1)), "u_id", u.uid, "level_l", level(u),
				"cur_Score", u.earned, "total_Score", u.earned, "callTime_Total", u.gift, "calltime_Assets", u.assets,
				"total_Time", u.gift + u.assets + u.used, "calltime_Used", u.used, "cur_sendtime", MONTHLY_GIFT));
	}

	/** Calls only mobile numbers back; any other number gets 200004, which the app dials directly. */
	synchronized JsonObject createtask(JsonObject r) {
		User u = user(str(r, "caller"), "300001");
		String called = str(r, "called");
		if (called == null || !called.matches("\\d{3,}") || called.equals(u.phone)) {
			throw new StandinServer.Refused("300003", "被叫号码有误");
		}
		if (!called.matches("1\\d{10}")) {
			throw new StandinServer.Refused("200004", "请直接拨打");
		}
		String viceNumber = str(r, "viceNumOfCaller");
		if (!blank(viceNumber)) {
			Vice v = find(u, viceNumber);
			if (v == null || !"1".equals(v.onoff)) {
				throw new StandinServer.Refused("500008", "该副号不可用");
			}
		}
		refresh(u);
		if (u.gift + u.assets <= 0) {
			throw new StandinServer.Refused("500007", "剩余通话时长不足");
		}
		if (u.gift > 0) {
			u.gift--;
		} else {
			u.assets--;
		}
		u.used++;
		String taskid = String.valueOf(tasks.size() + 1);
		tasks.add(obj("taskid", taskid, "caller", u.phone, "called", called, "viceNumOfCaller", viceNumber,
				"time", iso(System.currentTimeMillis())));
		return obj("taskid", taskid);
	}

	// ---- vice numbers

	/** openViceNum (first=true) refuses a user who has one already; addViceNumInfo adds up to MAX_VICES. */
	synchronized JsonObject openViceNum(JsonObject r, boolean first) {
		User u = user(str(r, "msisdn"), "500002");
		if (first && !u.vices.isEmpty()) {
			throw new StandinServer.Refused("500003", "用户已开通副号功能");
		}
		if (u.vices.size() >= MAX_VICES) {
			throw new StandinServer.Refused("500006", "副号数量已达上限");
		}
		Vice v = new Vice();
		v.id = ++seq;
		v.number = takeFree();
		poolEntries.get(v.number).status = "3";
		v.isDefault = u.vices.isEmpty();
		u.vices.add(v);
		post(u.phone, "副号开通", "您的副号" + v.number + "已开通。");
		return obj("viceNumInfo", info(u, v));
	}

	synchronized JsonObject delViceNumInfo(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		Vice v = vice(u, str(r, "vniNumber"), "500004");
		u.vices.remove(v);
		release(v.number);
		release(v.pending);
		if (v.isDefault && !u.vices.isEmpty()) {
			u.vices.get(0).isDefault = true;
		}
		return new JsonObject();
	}

	synchronized JsonObject seachViceNum(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		JsonArray list = new JsonArray();
		for (Vice v : u.vices) {
			list.add(info(u, v));
		}
		return obj("viceNumList", list);
	}

	/** Offers a new number for a vice number and freezes it until confirmRefreshVice takes it. */
	synchronized JsonObject refreshViceFirst(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		Vice v = vice(u, str(r, "vniNumber"), "500004");
		if (u.refreshes >= MAX_REFRESH) {
			throw new StandinServer.Refused("500006", "副号更换次数已达上限");
		}
		release(v.pending);
		v.pending = takeFree();
		PoolEntry e = poolEntries.get(v.pending);
		e.status = "2";
		e.frozenUntil = System.currentTimeMillis() + CODE_TTL_MS;
		return obj("numberPool", obj("npNumber", v.pending, "npRank", String.valueOf(e.rank), "npStatus", e.status,
				"npFrozenDt", iso(e.frozenUntil)));
	}

	synchronized JsonObject confirmRefreshVice(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		Vice v = vice(u, str(r, "vniNumber"), "500004");
		String next = str(r, "newVniNum");
		if (next == null || !next.equals(v.pending)) {
			throw new StandinServer.Refused("200001", "新副号与所选号码不符");
		}
		release(v.number);
		PoolEntry e = poolEntries.get(next);
		e.status = "3";
		e.frozenUntil = 0;
		v.number = next;
		v.pending = null;
		u.refreshes++;
		return new JsonObject();
	}

	synchronized JsonObject operViceNumSwitch(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		Vice v = vice(u, str(r, "vniNumber"), "500005");
		String status = str(r, "status");
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new StandinServer.Refused("200001", "状态有误");
		}
		v.onoff = status;
		return new JsonObject();
	}

	synchronized JsonObject setViceNumDefault(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		Vice v = vice(u, str(r, "vniNumber"), "500004");
		for (Vice o : u.vices) {
			o.isDefault = o == v;
		}
		return new JsonObject();
	}

	// ---- shares, invites, share games

	/** The minutes each share gives today; -1 where today's (or, for HONGBAO, the last day's) is taken. */
	synchronized JsonObject getshare(JsonObject r) {
		User u = user(phone(r, "phoneno"), "500002");
		JsonObject o = obj("INVITE_FRIEND", invitesToday(u) >= MAX_INVITES_PER_DAY ? -1 : INVITE_FRIEND,
				"HONGBAO", shareGameMinutes(u) < SHARE_GAME_MINUTES ? -1 : HONGBAO_REWARD, "phoneno", u.phone);
		for (int i = 1; i < PLATFORMS.length; i++) {
			o.addProperty(PLATFORMS[i], LocalDate.now().equals(u.shared.get(PLATFORMS[i])) ? -1 : SHARE_REWARD);
		}
		return o;
	}

	/** platType 1..3: a share to that platform, once a day (600002 after); 4: the red packet of uuid. */
	synchronized JsonObject addshare(JsonObject r) {
		User u = user(phone(r, "phoneno"), "500002");
		String type = str(r, "platType");
		if ("4".equals(type)) {
			String[] game = games.get(str(r, "uuid"));
			if (game == null || !game[0].equals(u.phone)) {
				throw new StandinServer.Refused("200001", "红包不存在");
			}
			if (game[1] != null) {
				throw new StandinServer.Refused("600003", "红包奖励已领取");
			}
			game[1] = "used";
			u.lastHongbao = System.currentTimeMillis();
			reward(u, HONGBAO_REWARD, "红包奖励", "红包已发出");
			return new JsonObject();
		}
		int p = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
		if (p == 0) {
			throw new StandinServer.Refused("200001", "分享平台有误");
		}
		if (LocalDate.now().equals(u.shared.get(PLATFORMS[p]))) {
			throw new StandinServer.Refused("600002", "今天已经分享过了");
		}
		u.shared.put(PLATFORMS[p], LocalDate.now());
		reward(u, SHARE_REWARD, "分享奖励", "分享成功");
		return new JsonObject();
	}

	/** Records an invite; the inviter earns INVITE_FRIEND minutes when the friend registers. */
	synchronized JsonObject addshareinvite(JsonObject r) {
		User u = user(str(r, "msisdn"), "500002");
		String friend = str(r, "friendPhoneNo");
		if (friend == null || !friend.matches("1\\d{10}") || friend.equals(u.phone)) {
			throw new StandinServer.Refused("200001", "好友号码有误");
		}
		if (users.containsKey(friend)) {
			throw new StandinServer.Refused("600004", "该好友已经注册");
		}
		if (invited.containsKey(friend)) {
			throw new StandinServer.Refused("600005", "该好友已经邀请过了");
		}
		if (invitesToday(u) >= MAX_INVITES_PER_DAY) {
			throw new StandinServer.Refused("600003", "今天的邀请次数已用完");
		}
		invited.put(friend, u.phone);
		u.invites.add(LocalDate.now());
		return new JsonObject();
	}

	/** A new red packet (uuid) to share; one a day. */
	synchronized JsonObject addsharegame(JsonObject r) {
		User u = user(phone(r, "phoneno"), "200001");
		if (shareGameMinutes(u) < SHARE_GAME_MINUTES) {
			throw new StandinServer.Refused("200001", "距上次发红包不足一天");
		}
		String uuid = UUID.randomUUID().toString().replace("-", "");
		games.put(uuid, new String[] { u.phone, null });
		return obj("uuID", uuid);
	}

	/** Minutes since the last red packet (currentTime) out of a day (fullTime); isOk "1" once a day is over. */
	synchronized JsonObject getShareGameTime(JsonObject r) {
		User u = user(phone(r, "phoneno"), "200001");
		long minutes = shareGameMinutes(u);
		return obj("isOk", minutes >= SHARE_GAME_MINUTES ? "1" : "0", "currentTime", minutes, "fullTime",
				SHARE_GAME_MINUTES);
	}

	// ---- messages, devices, tips

	synchronized JsonObject existnewmessage(JsonObject r, String msisdn) {
		if (newMessages(str(r, "id"), msisdn).isEmpty()) {
			throw new StandinServer.Refused("200010", "没有新消息");
		}
		return new JsonObject();
	}

	/** The messages after id for msisdn (and those to all), newest first. */
	synchronized JsonObject getmessages(JsonObject r, String msisdn) {
		List<Message> list = newMessages(str(r, "id"), msisdn);
		JsonArray a = new JsonArray();
		for (int i = list.size() - 1; i >= 0; i--) {
			Message m = list.get(i);
			a.add(obj("id", String.valueOf(m.id), "type", "0", "level", "1", "title", m.title,
					"content", m.content, "createTime", iso(m.created)));
		}
		return obj("lastId", list.isEmpty() ? null : String.valueOf(list.get(list.size() - 1).id), "messages", a);
	}

	synchronized JsonObject reportdevice(JsonObject r) {
		JsonElement d = r.get("deviceInfo");
		if (d == null || !d.isJsonObject()) {
			throw new StandinServer.Refused("200001", "缺少设备信息");
		}
		String id = str(d.getAsJsonObject(), "deviceId");
		devices.put(blank(id) ? "msisdn:" + str(d.getAsJsonObject(), "msisdn") : id, d.getAsJsonObject());
		return new JsonObject();
	}

	/** Keeps a user's suggestion; its text may not be blank. */
	synchronized JsonObject addsuggest(JsonObject r) {
		User u = user(phone(r, "phoneno"), "200001");
		String content = str(r, "content");
		if (blank(content)) {
			throw new StandinServer.Refused("200001", "意见内容为空");
		}
		suggestions.computeIfAbsent(u.phone, k -> new ArrayList<String>()).add(content);
		return new JsonObject();
	}

	synchronized JsonObject gettips() {
		return obj("tips", obj("createTime", iso(started), "title", "分享送时长", "content",
				"邀请好友注册送" + INVITE_FRIEND + "分钟，分享到朋友圈、QQ空间、微博各送" + SHARE_REWARD + "分钟，发红包送"
						+ HONGBAO_REWARD + "分钟"));
	}

	/** Number location: landline area codes, and the carrier of a mobile number; null when unknown. */
	synchronized JsonObject sohao(String number) {
		if (number == null) {
			return null;
		}
		// The answer's prefix is the app's cache key: a landline's first 4 characters, a mobile's first 7.
		String key = number.substring(0, Math.min(number.length(), number.startsWith("0") ? 4 : 7));
		for (int len = 7; len >= 3; len--) {
			String[] a = number.length() >= len ? areas.get(number.substring(0, len)) : null;
			if (a != null) {
				return obj("prefix", key, "province", a[0], "city", a[1], "operator", a[2],
						"date", started);
			}
		}
		return null;
	}

	// ---- for tests and other groups

	/** The suggestions msisdn has sent, oldest first; null when none. */
	public synchronized List<String> suggestions(String msisdn) {
		return suggestions.get(msisdn);
	}

	/** Posts a message to msisdn, or to everyone when msisdn is null. */
	public synchronized void post(String msisdn, String title, String content) {
		Message m = new Message();
		m.id = messages.size() + 1;
		m.to = msisdn;
		m.title = title;
		m.content = content;
		m.created = System.currentTimeMillis();
		messages.add(m);
	}

	// ---- helpers

	private List<Message> newMessages(String id, String msisdn) {
		long after = id == null || !id.matches("\\d+") ? 0 : Long.parseLong(id);
		List<Message> list = new ArrayList<Message>();
		for (Message m : messages) {
			if (m.id > after && (m.to == null || m.to.equals(msisdn))) {
				list.add(m);
			}
		}
		return list;
	}

	private void reward(User u, long minutes, String title, String what) {
		u.assets += minutes;
		u.earned += minutes;
		post(u.phone, title, what + "，获得" + minutes + "分钟通话时长。");
	}

	/** Renews the monthly gift when a new month has begun. */
	private void refresh(User u) {
		if (!YearMonth.now().equals(u.giftMonth)) {
			u.giftMonth = YearMonth.now();
			u.gift = MONTHLY_GIFT;
		}
	}

	private int invitesToday(User u) {
		int n = 0;
		for (LocalDate d : u.invites) {
			n += LocalDate.now().equals(d) ? 1 : 0;
		}
		return n;
	}

	private long shareGameMinutes(User u) {
		return u.lastHongbao == 0 ? SHARE_GAME_MINUTES
				: Math.min(SHARE_GAME_MINUTES, (System.currentTimeMillis() - u.lastHongbao) / 60000);
	}

	private int level(User u) {
		return 1 + (int) (u.earned / 100);
	}

	private String takeFree() {
		long now = System.currentTimeMillis();
		for (Map.Entry<String, PoolEntry> e : poolEntries.entrySet()) {
			PoolEntry p = e.getValue();
			if ("1".equals(p.status) || ("2".equals(p.status) && p.frozenUntil < now)) {
				return e.getKey();
			}
		}
		throw new StandinServer.Refused("500009", "暂无可用的副号");
	}

	private void release(String number) {
		PoolEntry e = number == null ? null : poolEntries.get(number);
		if (e != null) {
			e.status = "1";
			e.frozenUntil = 0;
		}
	}

	private JsonObject info(User u, Vice v) {
		return obj("vniId", v.id, "userID", u.uid, "msisdn", u.phone, "vniNumber", v.number, "newVniNum", v.pending,
				"vniOnoff", v.onoff, "status", v.isDefault ? "1" : "0");
	}

	private static Vice find(User u, String number) {
		for (Vice v : u.vices) {
			if (v.number.equals(number)) {
				return v;
			}
		}
		return null;
	}

	private static Vice vice(User u, String number, String code) {
		Vice v = find(u, number);
		if (v == null) {
			throw new StandinServer.Refused(code, "副号不存在");
		}
		return v;
	}

	private User user(String phone, String code) {
		User u = phone == null ? null : users.get(phone);
		if (u == null) {
			throw new StandinServer.Refused(code, "用户不存在");
		}
		return u;
	}

	private static String phone(JsonObject r, String field) {
		String p = str(r, field);
		if (p == null || !p.matches("1\\d{10}")) {
			throw new StandinServer.Refused("200001", "手机号码有误");
		}
		return p;
	}

	private static String password(String pwd, String code) {
		if (pwd == null || pwd.length() < 6 || pwd.length() > 16) {
			throw new StandinServer.Refused(code, "密码格式不正确");
		}
		return pwd;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static String iso(long ms) {
		return Instant.ofEpochMilli(ms).toString();
	}

	/** A JSON object of key, value pairs; null values are left out. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty((String) kv[i], (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty((String) kv[i], (Boolean) v);
			} else if (v != null) {
				o.addProperty((String) kv[i], v.toString());
			}
		}
		return o;
	}
}
