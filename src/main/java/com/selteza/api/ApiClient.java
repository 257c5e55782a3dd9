/*
 * Turns each friend, profile, task and config call into a small parameter map and sends it through
 * one private post method, which returns a typed result instead of throwing. post serializes the
 * map with the shared GSON and encrypts it with a key built from a fresh salt. It wraps the result
 * in an ApiRequest with token, version, time and phone number, then decrypts and parses the reply
 * with the same key. Transport failures, empty replies and exceptions are reported through the
 * local codes 9997 to 9999 on an otherwise empty result object. ApiManager must already hold the
 * api url, context and token, because every request reads them.
 */
package com.selteza.api;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selteza.account.LoginManager;
import com.selteza.api.model.ApiResponse;
import com.selteza.api.model.BaseResult;
import com.selteza.api.model.CallResponse;
import com.selteza.api.model.ConfigResult;
import com.selteza.api.model.CountResponse;
import com.selteza.api.model.DynamicResult;
import com.selteza.api.model.FanStats;
import com.selteza.api.model.OfferListResponse;
import com.selteza.api.model.OnlineListResponse;
import com.selteza.api.model.PublishListResponse;
import com.selteza.api.model.SigninResult;
import com.selteza.api.model.TaskListResponse;
import com.selteza.api.model.TaskListResult;
import com.selteza.api.model.TaskStatusResponse;
import com.selteza.api.model.UploadResult;
import com.selteza.api.model.UserInfo2;
import com.selteza.api.model.UserResult;
import com.selteza.api.util.CoreTools;
import com.selteza.app.http.HttpUtil;
import com.selteza.app.http2.ApiRequest;
import com.selteza.app.http2.ApiResult;
import com.selteza.app.model.AppListResponse;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交友与任务接口的客户端. 与当前版本的ApiClient使用同样的请求格式: JSON经DES(密钥为盐值+key)加密后
 * 再做Base64, 通过HttpUtil.doSignedPost提交到 ApiManager 的接口地址 + "/v2/" + 接口名.
 */
public class ApiClient {
	/**
	 * post sets these three codes itself when no server reply can be parsed, and
	 * ApiMessages.buildErrorMessage maps all three to the same network message.
	 */
	public static final String CODE_NULL_RESPONSE = "9997"; // 服务器响应内容为空
	public static final String CODE_WARN = "9998"; // 请求失败
	public static final String CODE_ERROR = "9999"; // 调用过程发生异常
	/**
	 * A result counts as successful only when its code equals this string; for example,
	 * fetchProfile forwards the user only on this code.
	 */
	public static final String CODE_SUCCESS = "000000"; // 成功

	/** 接口数据中日期的格式 */
	public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	// ------------------------------------------------------------------------
	// 交友

	public OnlineListResponse fetchOnlinePage(int size, int page, int condition, String queryTime) {
		// queryTime is sent under the key "time", and the three ints are sent as JSON numbers.
		return post("online", params("size", size, "page", page, "condition", condition, "time", queryTime),
				OnlineListResponse.class);
	}

	public PublishListResponse fetchPublishPage(int size, int page, int condition, String queryTime) {
		return post("publish", params("size", size, "page", page, "condition", condition, "time", queryTime),
				PublishListResponse.class);
	}

	public CountResponse getTotalCount() {
		return post("count", params(), CountResponse.class);
	}

	public ApiResponse fetchFlowerRecords(int size, int page) {
		return post("flowers", params("size", size, "page", page), ApiResponse.class);
	}

	/** 关注我的用户(type 3)或我关注的用户(其他) */
	public OnlineListResponse fetchAttentions(int type) {
		return post("attentions", params("type", type), OnlineListResponse.class);
	}

	/** 我连线过的用户, 最近的在前 */
	public OnlineListResponse fetchCallHistory() {
		return post("history", params(), OnlineListResponse.class);
	}

	public BaseResult addAttention(String uid) {
		return post("follow", params("uid", uid), BaseResult.class);
	}

	public BaseResult removeAttention(String uid) {
		return post("unfollow", params("uid", uid), BaseResult.class);
	}

	/** 求聊连线: 服务端回呼双方, 返回来电显示号码 */
	public CallResponse lineCall(String uid, int flowers) {
		return post("linecall", params("uid", uid, "flowers", flowers), CallResponse.class);
	}

	/** 请求通话: 返回对方的接入号码 */
	public CallResponse requestCall(String uid) {
		return post("requestcall", params("uid", uid), CallResponse.class);
	}

	/** 带问候语和鲜花的通话请求 */
	public CallResponse greetingCall(String uid, int flowers, String message) {
		// Uses the same requestcall endpoint as requestCall and only adds flowers and message to
		// the body.
		return post("requestcall", params("uid", uid, "flowers", flowers, "message", message), CallResponse.class);
	}

	/** 神秘连线: 服务端随机连线一位在线用户 */
	public CallResponse mysteryLine() {
		return post("mysteryline", params(), CallResponse.class);
	}

	// ------------------------------------------------------------------------
	// 个人资料

	public UserResult fetchProfile() {
		UserResult result = post("profile", params(), UserResult.class);
		// The listener is told only on success, and notifyUserInfo also skips a null user, so a
		// success without user data notifies nobody.
		if (CODE_SUCCESS.equals(result.getCode())) {
			ApiManager.getInstance().notifyUserInfo(result.getUser());
		}
		return result;
	}

	public UserResult submitUserInfo(UserInfo2 user) {
		return post("userinfo", params("user", user), UserResult.class);
	}

	public UserResult uploadAvatar(File bigFile, File thumbFile) throws IOException {
		// Both images are read whole into memory and sent Base64-encoded inside the JSON. A read
		// failure throws IOException to the caller before any request is made, rather than
		// becoming an error code.
		return post("avatar", params("big", readFile(bigFile), "thumb", readFile(thumbFile)), UserResult.class);
	}

	public BaseResult deleteImage(String imageUrl) {
		return post("deleteimage", params("url", imageUrl), BaseResult.class);
	}

	public BaseResult saveSignature(String signature) {
		return post("signature", params("signature", signature), BaseResult.class);
	}

	public UserResult fetchTags() {
		return post("tags", params(), UserResult.class);
	}

	public FanStats fetchFanStats() {
		return post("fans", params(), FanStats.class);
	}

	public DynamicResult fetchDynamics(int size, int page) {
		return post("dynamics", params("size", size, "page", page), DynamicResult.class);
	}

	/** 上传语音: 作为语音签名, 或发布为语音动态 */
	public UploadResult uploadVoice(File mp3File, int seconds, boolean dynamic) throws IOException {
		// The recording is embedded the same way as the avatar images, and dynamic is sent as a
		// JSON boolean.
		return post("voice", params("mp3", readFile(mp3File), "seconds", seconds, "dynamic", dynamic),
				UploadResult.class);
	}

	/** 发布图文动态, 每张图片带大图和缩略图 */
	public UploadResult postDynamic(String content, List<File> bigFiles, List<File> thumbFiles) throws IOException {
		List<String> bigs = new ArrayList<String>();
		List<String> thumbs = new ArrayList<String>();
		// Images are paired by index, so thumbFiles must be at least as long as bigFiles; any
		// extra thumbnails are ignored.
		for (int i = 0; i < bigFiles.size(); i++) {
			bigs.add(readFile(bigFiles.get(i)));
			thumbs.add(readFile(thumbFiles.get(i)));
		}
		return post("post", params("content", content, "bigs", bigs, "thumbs", thumbs), UploadResult.class);
	}

	// ------------------------------------------------------------------------
	// 任务、配置与推荐

	public ConfigResult fetchConfig() {
		return post("config", params(), ConfigResult.class);
	}

	public SigninResult signin() {
		return post("signin", params(), SigninResult.class);
	}

	public TaskListResult fetchTaskStats() {
		return post("jobs", params(), TaskListResult.class);
	}

	/** 分享等任务完成后增加时长, type为分享平台 */
	public TaskListResult increaseTime(String type) {
		return post("increase", params("type", type), TaskListResult.class);
	}

	public OfferListResponse fetchOffers() {
		return post("offers", params(), OfferListResponse.class);
	}

	public TaskListResponse fetchTaskList(int taskId) {
		return post("extras", params("taskId", taskId), TaskListResponse.class);
	}

	public TaskStatusResponse fetchTaskStatus(int taskId, int extraId) {
		return post("extrastatus", params("taskId", taskId, "extraId", extraId), TaskStatusResponse.class);
	}

	public AppListResponse fetchApps() {
		return post("apps", params(), AppListResponse.class);
	}

	/** 服务端文件(上传的图片、语音, 应用安装包)的下载地址 */
	public static String getFileUrl(String path) {
		// Uses the same base as post: path a/b.jpg with api url U gives U/v2/a/b.jpg.
		return ApiManager.getInstance().getApiUrl() + "/v2/" + path;
	}

	// ------------------------------------------------------------------------

	private static Map<String, Object> params(Object... pairs) {
		// Reads the arguments as key, value pairs: params("uid", "u1", "flowers", 3) gives
		// {uid=u1, flowers=3}. A trailing key without a value is dropped, a later duplicate key
		// overwrites the earlier one, and a non-String key throws ClassCastException.
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static String readFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			// The buffer is sized from the file length at this moment. The loop is needed because
			// read may return fewer bytes than asked, and if the stream ends early only the bytes
			// actually read are encoded.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			// NO_WRAP keeps the Base64 text on one line inside the JSON value.
			return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
		} finally {
			// Closed in finally so the stream is released even when read throws.
			in.close();
		}
	}

	/**
	 * 发送请求并解析响应; 失败时返回码为CODE_WARN(通讯失败)、CODE_NULL_RESPONSE(空响应)或CODE_ERROR(异常).
	 */
	private <T extends BaseResult> T post(String uri, Object req, Class<T> type) {
		T resp = null;
		try {
			// Created before anything can fail, so every error path has an object to carry its
			// code; post returns null only when this instantiation itself throws.
			resp = type.newInstance();
			// The salt is turned into a string once and used both as the request's salt field and
			// as the key prefix, so the receiver can rebuild the same DES key.
			String salt = CoreTools.getSalt() + "";
			String skey = salt + CoreTools.getKey();
			String content = GSON.toJson(req);
			String crypto = CryptoUtils.encryptDes(content, skey);

			ApiRequest apiReq = new ApiRequest();
			apiReq.setUrl(ApiManager.getInstance().getApiUrl() + "/v2/" + uri);
			apiReq.setSalt(salt);
			apiReq.setTime(String.valueOf(System.currentTimeMillis()));
			apiReq.setVersion(CoreTools.getVersionName(ApiManager.getInstance().getContext()));
			// The DES output is Base64-encoded again with DEFAULT flags, which may insert line
			// breaks, unlike the NO_WRAP encoding in readFile.
			apiReq.setData(Base64.encodeToString(crypto.getBytes("UTF-8"), Base64.DEFAULT));
			apiReq.setToken(ApiManager.getInstance().getToken());
			LoginManager manager = LoginManager.getInstance();
			// A request sent while not logged in carries an empty phone number instead of null.
			apiReq.setMsisdn(manager.isLoggedIn() ? manager.getPhoneNumber() : "");

			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			// The cases are checked in order: a failed exchange keeps its message as the
			// description, a blank body on success is flagged separately, and only a non-blank
			// body is decrypted.
			if (!apiResult.isSuccess()) {
				resp.setCode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
			} else if (StringUtils.isBlank(apiResult.getMessage())) {
				resp.setCode(CODE_NULL_RESPONSE);
				resp.setDescription("服务器响应空消息");
			} else {
				// Decrypted with the same skey used for the request, so the salt and key must not
				// change between the two steps.
				String json = CryptoUtils.decryptDes(apiResult.getMessage(), skey);
				if (ApiManager.debug) {
					LogUtil.debug("[" + uri + "] JSON <- " + json);
				}
				// Parsing replaces the pre-built object, so code and description now come from the
				// server JSON.
				resp = GSON.fromJson(json, type);
			}
		} catch (Exception e) {
			// Any exception, including a failed decryption or malformed JSON, is logged and
			// reported as CODE_ERROR with the exception message.
			LogUtil.error("v2." + uri + " error. " + e.getMessage(), e);
			if (resp != null) {
				resp.setCode(CODE_ERROR);
				resp.setDescription(e.getMessage());
			}
		}
		return resp;
	}
}
