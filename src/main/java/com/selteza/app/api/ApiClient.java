/*
 * Sends each client operation to the remote service as an encrypted, token-carrying POST and turns
 * the reply into a typed response object. Every endpoint method runs one pipeline. buildRequest
 * serializes the request model with Gson, DES-encrypts it under a key made of a salt plus the app
 * key, Base64-encodes it and derives a token. HttpUtil.doSignedPost sends it, and parseResponse
 * decrypts the body with the salt kept in that same ApiRequest. Gson then maps the plaintext onto
 * the method's response class. Failures never propagate: the returned object carries CODE_WARN,
 * CODE_NULL_RESPONSE or CODE_ERROR instead. getLocalTime alone skips encryption and signing and
 * reads the raw body.
 */
package com.selteza.app.api;

import android.util.Base64;

import com.selteza.app.api.model.VniStatusRequest;
import com.selteza.app.api.model.VniNumberRequest;
import com.selteza.app.api.model.NumberPoolResponse;
import com.selteza.app.api.model.ClientInfoRequest;
import com.selteza.app.api.model.DeviceInfoRequest;
import com.selteza.app.api.model.BaseRequest;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.api.model.ViceNumListResponse;
import com.selteza.app.api.model.VniNumberQuery;
import com.selteza.app.api.model.VerCodeRequest;
import com.selteza.app.api.model.SendCodeResponse;
import com.selteza.app.api.model.ViceNumDetailResponse;
import com.selteza.app.api.model.PlatformInfoRequest;
import com.selteza.app.api.model.UuidResponse;
import com.selteza.app.api.model.AddShareInviteRequest;
import com.selteza.app.api.model.AddSuggestRequest;
import com.selteza.app.api.model.BaseVniRequest;
import com.selteza.app.api.model.ChangePasswordRequest;
import com.selteza.app.api.model.VniChangeRequest;
import com.selteza.app.api.model.CreateTaskRequest;
import com.selteza.app.api.model.CreateTaskResponse;
import com.selteza.app.api.model.VniNumberCancelRequest;
import com.selteza.app.api.model.ExistNewMessageRequest;
import com.selteza.app.api.model.ExistNewMessageResponse;
import com.selteza.app.api.model.ServerTimeResponse;
import com.selteza.app.api.model.TipsResponse;
import com.selteza.app.api.model.GetMessagesRequest;
import com.selteza.app.api.model.GetMessagesResponse;
import com.selteza.app.api.model.ScoreResponse;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.api.model.UserInfoResponse;
import com.selteza.app.api.model.LocalTimeResponse;
import com.selteza.app.api.model.LoginRequest;
import com.selteza.app.api.model.EmptyResponse;
import com.selteza.app.api.model.ViceNumQueryResponse;
import com.selteza.app.http.HttpUtil;
import com.selteza.app.http2.ApiRequest;
import com.selteza.app.http2.ApiResult;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UrlTools;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

/**
 * 通话服务接口调用类
 */
public class ApiClient {
	/**
	 * buildRequest writes this value into the request's msisdn whenever the logged-in phone number
	 * is missing or blank, so that field is never left null.
	 */
	public static final String EMPTY = "";
	/**
	 * These three codes are assigned on the client side by this class. Calls that reach the server
	 * and decrypt cleanly take their returncode from the server JSON instead.
	 */
	public static final String CODE_NULL_RESPONSE = "9997"; // 服务器响应内容为空
	public static final String CODE_WARN = "9998"; // 请求失败
	public static final String CODE_ERROR = "9999"; // 调用过程发生异常
	/**
	 * Within this class only getLocalTime assigns this code itself, because its reply has no JSON
	 * to carry one.
	 */
	public static final String CODE_SUCCESS = "000000"; // 成功

	// App Client Config
	private String apiUrl = UrlTools.getApi();
	/**
	 * Read once when the client is constructed. buildRequest appends it to each request's salt to
	 * form the DES key.
	 */
	private String appKey = AppTools.getKey();
	/**
	 * Sent as the request's version and also fed into the token, so the same value appears in both
	 * the plain field and the signed input.
	 */
	private String clientId = AppTools.getApiVersion();

	// Service Uri
	private String getApiUrl() {
		// The base address is captured from UrlTools.getApi() at construction, and every endpoint
		// appends "/" plus its path segment. A later change in UrlTools is therefore not seen by
		// an existing instance.
		return this.apiUrl;
	}

	/**
	 * 注册
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse register(ClientInfoRequest req, String time) {
		// Default object returned on every failure path. Its returncode and description are filled
		// locally rather than by the server.
		BaseResponse resp = new BaseResponse();
		// This path segment selects the server endpoint and also names the log entries; the
		// endpoint is chosen solely by this string.
		String uri = "register";
		String url = getApiUrl() + "/" + uri;
		try {
			// Encrypts the request and computes its token. Any exception here skips the network
			// call and ends in the catch block with CODE_ERROR.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[register] Request -> " + apiReq.toString());
			// The returned ApiResult reports through isSuccess whether the transport succeeded.
			// getMessage holds the error text on failure and the still-encrypted body on success,
			// as the two branches below use it.
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[register] Response <- " + apiResult.toString());

			// A failed transport maps to CODE_WARN, with the transport's message as the
			// description. This lets callers tell it apart from a rejection that the server sends
			// inside its JSON.
			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:"
						+ resp.getDescription());
				// Returns at once. The other endpoint methods reach the same outcome through an
				// else branch and a single return.
				return resp;
			}

			String data = apiResult.getMessage();

			// The ApiRequest is passed so that decryption reuses the salt that encrypted this
			// request. A salt from any other request would produce a different key.
			String rawResp = parseResponse(apiReq, data);
			// Logs only the length of the decrypted JSON, or the word null, not its content.
			Logger.warn("[register] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
			// Null here means the body was blank, because parseResponse returns null only in that
			// case. A body that fails to decrypt throws instead and lands in the catch block.
			if (rawResp == null) {
				resp.setReturncode(CODE_NULL_RESPONSE);
				resp.setDescription("服务器响应空消息");

				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:"
						+ resp.getDescription());
				return resp;
			}

			Gson gson = new Gson();
			// Gson builds a fresh instance from the JSON and the default object above is
			// discarded. Fields absent from the JSON keep their defaults, so returncode is
			// whatever the server sent.
			resp = gson.fromJson(rawResp, resp.getClass());

			Logger.warn("service." + uri + " info" + ". code:"
					+ resp.getReturncode() + ", desc:" + resp.getDescription());
			return resp;
		} catch (Exception e) {
			// Reached by exceptions from encryption, the HTTP call, decryption or JSON parsing.
			// The description is the exception message, which can be null for some exception
			// types.
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 用户登入
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected EmptyResponse login(LoginRequest req, String time) {
		// The caller judges the login by returncode on this object; this method stores no session
		// state of its own.
		EmptyResponse resp = new EmptyResponse();
		String uri = "login";

		String url = getApiUrl() + "/" + uri;
		try {
			// The caller supplies the time string. It is sent as the request time and is also part
			// of the token input, so the two always agree.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[login] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[login] Response <- " + apiResult.toString());

			// Same three outcomes as register: transport failure, blank body, or parsed reply.
			// They are written as nested if/else so that every path falls through to the single
			// return below.
			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				// The decryption key is rebuilt from the salt saved in apiReq, not from any field
				// on this client.
				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[login] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// A server-side rejection also arrives here as a parsed reply whose returncode
					// is not CODE_SUCCESS. Callers must check the code rather than treat a
					// non-null object as success.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			// Failures are reported in the returned object and never rethrown, so callers need no
			// try block around this method.
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取验证码
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected SendCodeResponse requestVerCode(VerCodeRequest req, String time) {
		// Replaced by the parsed reply only when a decrypted body is present. Otherwise the caller
		// gets this instance with a client-side code.
		SendCodeResponse resp = new SendCodeResponse();
		String uri = "vercode";

		String url = getApiUrl() + "/" + uri;
		try {
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[vercode] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[vercode] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);

				Logger.warn("[vercode] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				// Worked case: the server answers with an empty body, so parseResponse returns
				// null. The result carries returncode 9997 and the fixed empty-message
				// description.
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// resp.getClass() is the runtime class of the default object, so Gson fills a
					// SendCodeResponse here. Changing the declared type at the top changes the
					// parse target.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			// Any exception after the request was built still yields this object with CODE_ERROR.
			// The caller cannot tell from the code alone whether the verification code was
			// actually sent.
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 修改密码
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse changePassword(ChangePasswordRequest req, String time) {
		// Holds a client-side failure code until the server reply replaces it.
		BaseResponse resp = new BaseResponse();
		String uri = "changepwd";

		String url = getApiUrl() + "/" + uri;
		try {
			// The password fields travel only inside the DES-encrypted data string. The request
			// model itself is not attached to the ApiRequest.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[changepwd] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[changepwd] Response <- " + apiResult.toString());

			// On transport failure nothing is decrypted, and the description is the transport's
			// message rather than server text.
			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);

				Logger.warn("[changepwd] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// Parsed into a plain BaseResponse, so only the fields that class declares are
					// read from the JSON.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 创建任务
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected CreateTaskResponse createTask(CreateTaskRequest req, String time) {
		// Read by the caller after the call; the task id is available only when a reply was
		// parsed.
		CreateTaskResponse resp = new CreateTaskResponse();
		String uri = "createtask";

		String url = getApiUrl() + "/" + uri;
		try {
			// Exceptions from building the request and from the network share the catch below, so
			// both report CODE_ERROR.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[createtask] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[createtask] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);

				Logger.warn("[createtask] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The task id is read here only for logging; the caller takes it from the
					// returned object.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", taskid:" + resp.getTaskid());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected UserInfoResponse getUserInfo(BaseRequest req, String time) {
		// On every failure path this object comes back with only a code and description set.
		UserInfoResponse resp = new UserInfoResponse();
		String uri = "getuserinfo";

		String url = getApiUrl() + "/" + uri;
		try {
			// A plain BaseRequest carries no operation-specific fields. The only per-user value
			// added by buildRequest is the msisdn of the logged-in user, if any.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[getuserinfo] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[getuserinfo] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[getuserinfo] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The full toString of the parsed reply is logged on the next line, so
					// whatever that method prints reaches the log.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", userInfo:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取积分信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ScoreResponse getScoreInfo(BaseRequest req, String time) {
		// Same client-side defaults as the other endpoint methods until a decrypted reply replaces
		// it.
		ScoreResponse resp = new ScoreResponse();
		String uri = "getscoreinfo";

		String url = getApiUrl() + "/" + uri;
		try {
			// Uses the same bare BaseRequest as getUserInfo; only the path segment differs between
			// the two calls.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[getscoreinfo] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[getscoreinfo] Response <- " + apiResult.toString());

			// A transport failure here never reaches decryption, so no salt or key is used a
			// second time.
			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[getscoreinfo] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// Gson does not check the server returncode. A rejection still yields a
					// populated ScoreResponse whose code the caller must read.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", scoreInfo:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 开通副号
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ViceNumQueryResponse openViceNum(BaseVniRequest req, String time) {
		// ViceNumQueryResponse is the parse target for this endpoint's decrypted JSON.
		ViceNumQueryResponse resp = new ViceNumQueryResponse();
		// The path segment is in mixed case and appended verbatim, so its case must match the
		// server path exactly.
		String uri = "openViceNum";
		String url = getApiUrl() + "/" + uri;
		try {
			// A BaseVniRequest is serialized by Gson, so all of its non-null fields go into the
			// encrypted body, inherited ones included.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[openViceNum] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[openViceNum] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[openViceNum] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// Parsing fails with an exception, and so CODE_ERROR, when the decrypted text
					// is not JSON that fits ViceNumQueryResponse.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", viceNumInfo:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 添加副号信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ViceNumDetailResponse addViceNumInfo(BaseVniRequest req, String time) {
		// Parsed into ViceNumDetailResponse when the body decrypts; otherwise it is returned with
		// a client-side code.
		ViceNumDetailResponse resp = new ViceNumDetailResponse();
		String uri = "addViceNumInfo";

		String url = getApiUrl() + "/" + uri;
		try {
			// Takes the same request type as openViceNum and searchViceNum; the endpoint alone
			// decides how the fields are used.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[addViceNumInfo] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[addViceNumInfo] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[addViceNumInfo] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The replaced object is the one returned; the default built at the top is
					// dropped on this path.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", viceNumInfo:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 删除副号信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse delViceNumInfo(VniNumberCancelRequest req, String time) {
		// Only a code and description come back for this call.
		BaseResponse resp = new BaseResponse();
		String uri = "delViceNumInfo";

		String url = getApiUrl() + "/" + uri;
		try {
			// A VniNumberCancelRequest goes through the same encryption and token step as every
			// other request.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[delViceNumInfo] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[delViceNumInfo] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[delViceNumInfo] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The server's returncode decides success; this method does not compare it
					// with CODE_SUCCESS.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 查询副号
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ViceNumListResponse searchViceNum(BaseVniRequest req, String time) {
		// The list reply is parsed into ViceNumListResponse, and the caller must check returncode
		// before reading it.
		ViceNumListResponse resp = new ViceNumListResponse();
		// The URL and log tags use this exact string, not the method name. Renaming the method
		// leaves the endpoint unchanged, while editing this string changes which endpoint is
		// called.
		String uri = "seachViceNum";

		String url = getApiUrl() + "/" + uri;
		try {
			// Same BaseVniRequest type as openViceNum; only the endpoint path differs.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[seachViceNum] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[seachViceNum] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[seachViceNum] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// Gson fills the list fields from the JSON; if the server omits them they keep
					// the defaults of ViceNumListResponse.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", viceNumList:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 刷新副号池
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected NumberPoolResponse refreshViceFirst(VniNumberRequest req, String time) {
		// NumberPoolResponse is returned whether or not a reply was parsed; only its returncode
		// says which.
		NumberPoolResponse resp = new NumberPoolResponse();
		String uri = "refreshViceFirst";

		String url = getApiUrl() + "/" + uri;
		try {
			// Takes a VniNumberRequest, whose fields go into the encrypted body like any other
			// request model.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[refreshViceFirst] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[refreshViceFirst] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[refreshViceFirst] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The parsed pool reply replaces the default object, and its full toString
					// goes to the log.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", numberPool:" + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 确认修改副号
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse confirmRefreshVice(VniChangeRequest req, String time) {
		// Only a code and description are read back for this call.
		BaseResponse resp = new BaseResponse();
		String uri = "confirmRefreshVice";

		String url = getApiUrl() + "/" + uri;
		try {
			// A VniChangeRequest is encrypted and signed like every other request; nothing here
			// links it to an earlier call.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[confirmRefreshVice] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[confirmRefreshVice] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[confirmRefreshVice] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// Success depends on the server's returncode in the parsed JSON, which this
					// method passes through unchanged.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 副号开关操作
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse operViceNumSwitch(VniStatusRequest req, String time) {
		// Holds a client-side failure code until a decrypted reply replaces it.
		BaseResponse resp = new BaseResponse();
		String uri = "operViceNumSwitch";

		String url = getApiUrl() + "/" + uri;
		try {
			// The switch state travels inside the encrypted VniStatusRequest body.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[operViceNumSwitch] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[operViceNumSwitch] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[operViceNumSwitch] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					// The parsed BaseResponse is returned as is; the switch is not treated as
					// applied unless the caller checks the code.
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 设置默认副号
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse setViceNumDefault(VniNumberQuery req, String time) {
		// Returns only a code and description.
		BaseResponse resp = new BaseResponse();
		String uri = "setViceNumDefault";

		String url = getApiUrl() + "/" + uri;
		try {
			// VniNumberQuery is serialized whole by Gson, so every non-null field it holds is
			// sent.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[setViceNumDefault] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[setViceNumDefault] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[setViceNumDefault] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 分享
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse addShare(PlatformInfoRequest req, String time) {
		// Same default object pattern; the caller gets this instance with a client-side code when
		// no reply is parsed.
		BaseResponse resp = new BaseResponse();
		String uri = "addshare";

		String url = getApiUrl() + "/" + uri;
		try {
			// PlatformInfoRequest passes through the same salt, key and token steps as the other
			// requests.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[addshare] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[addshare] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[addshare] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取分享信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ShareRewardResponse getShare(BaseRequest req, String time) {
		// ShareRewardResponse replaces this default only when a non-blank body decrypts and
		// parses.
		ShareRewardResponse resp = new ShareRewardResponse();
		String uri = "getshare";

		String url = getApiUrl() + "/" + uri;
		try {
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[getshare] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[getshare] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[getshare] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					// The full toString of the parsed reply is appended to the log line after the
					// code and description.
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription() + ","
							+ resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 添加分享邀请
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse addShareInvite(AddShareInviteRequest req, String time) {
		// Only a code and description are read back.
		BaseResponse resp = new BaseResponse();
		String uri = "addshareinvite";

		String url = getApiUrl() + "/" + uri;
		try {
			// AddShareInviteRequest is encrypted whole; its fields never appear in plain form in
			// the ApiRequest.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[addshareinvite] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[addshareinvite] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[addshareinvite] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 意见反馈
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse addSuggest(AddSuggestRequest req, String time) {
		// Only a code and description are read back for this call.
		BaseResponse resp = new BaseResponse();
		String uri = "addsuggest";

		String url = getApiUrl() + "/" + uri;
		try {
			// The feedback content is carried only in the encrypted data string built from
			// AddSuggestRequest.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[addsuggest] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[addsuggest] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[addsuggest] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 添加分享游戏
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected UuidResponse addShareGame(BaseRequest req, String time) {
		// UuidResponse is the parse target, and its uuid is present only when a reply was parsed.
		UuidResponse resp = new UuidResponse();
		String uri = "addsharegame";

		String url = getApiUrl() + "/" + uri;
		try {
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[addsharegame] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[addsharegame] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[addsharegame] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));
				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					// getUuID is read only for logging; the caller reads the value from the
					// returned object.
					Logger.warn("service." + uri + " info" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription()
							+ ", uuid:" + resp.getUuID());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取分享游戏时间
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ServerTimeResponse getShareGameTime(BaseRequest req, String time) {
		// Unlike getLocalTime, this time reply comes through the encrypted, signed pipeline and is
		// parsed as JSON.
		ServerTimeResponse resp = new ServerTimeResponse();
		String uri = "getShareGameTime";

		String url = getApiUrl() + "/" + uri;
		try {
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[getShareGameTime] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[getShareGameTime] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[getShareGameTime] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					// The info log writes only toString and does not write the code and
					// description separately.
					Logger.warn("service." + uri + " info." + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 是否有消息需要接收
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected ExistNewMessageResponse existNewMessage(
			ExistNewMessageRequest req, String time) {
		// ExistNewMessageResponse carries the server's answer only when a reply was parsed;
		// otherwise only a client-side code is set.
		ExistNewMessageResponse resp = new ExistNewMessageResponse();
		String uri = "existnewmessage";

		String url = getApiUrl() + "/" + uri;
		try {
			// ExistNewMessageRequest is serialized and encrypted in the same way as the other
			// request models.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[existnewmessage] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[existnewmessage] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[existnewmessage] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info." + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取消息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected GetMessagesResponse getMessages(GetMessagesRequest req, String time) {
		// GetMessagesResponse replaces this default only after a successful decrypt and parse.
		GetMessagesResponse resp = new GetMessagesResponse();
		String uri = "getmessages";

		String url = getApiUrl() + "/" + uri;
		try {
			// The request time given by the caller is signed together with the encrypted
			// GetMessagesRequest.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[getmessages] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[getmessages] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[getmessages] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info." + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 上传设备信息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected BaseResponse reportDevice(DeviceInfoRequest req, String time) {
		// Only a code and description are read back after the device report.
		BaseResponse resp = new BaseResponse();
		String uri = "reportdevice";

		String url = getApiUrl() + "/" + uri;
		try {
			// DeviceInfoRequest fields are sent only inside the encrypted data.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[reportdevice] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[reportdevice] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[reportdevice] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info." + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取提示消息
	 * 
	 * @param req
	 * @param time
	 * @return
	 */
	protected TipsResponse getTips(BaseRequest req, String time) {
		// TipsResponse is replaced by the parsed reply, or returned with a client-side code on
		// failure.
		TipsResponse resp = new TipsResponse();
		String uri = "gettips";

		String url = getApiUrl() + "/" + uri;
		try {
			// Uses a bare BaseRequest, like getUserInfo and getShare.
			ApiRequest apiReq = buildRequest(req, time, url);

			Logger.warn("[gettips] Request -> " + apiReq.toString());
			ApiResult apiResult = HttpUtil.doSignedPost(apiReq);
			Logger.warn("[gettips] Response <- " + apiResult.toString());

			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());
				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
			} else {
				String data = apiResult.getMessage();

				String rawResp = parseResponse(apiReq, data);
				Logger.warn("[gettips] JSON <- " + (rawResp == null ? "null" : rawResp.length() + " chars"));

				if (rawResp == null) {
					resp.setReturncode(CODE_NULL_RESPONSE);
					resp.setDescription("服务器响应空消息");
					Logger.verbose("service." + uri + " warn" + ". code:"
							+ resp.getReturncode() + ", desc:" + resp.getDescription());
				} else {
					Gson gson = new Gson();
					resp = gson.fromJson(rawResp, resp.getClass());
					Logger.warn("service." + uri + " info." + resp.toString());
				}
			}

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		return resp;
	}

	/**
	 * 获取服务器时间
	 * 
	 * @return
	 */
	protected LocalTimeResponse getLocalTime() {
		// Filled locally: no JSON is parsed, so the code and the time are set by this method.
		LocalTimeResponse resp = new LocalTimeResponse();
		String uri = "getlocaltime";

		// Same base address and path rule as the other endpoints, but the request carries no salt,
		// data or token.
		String url = getApiUrl() + "/" + uri;
		try {
			Logger.warn("[getlocaltime] Request -> url:" + url);
			// A plain post with only the URL: nothing is encrypted and no ApiRequest exists, so
			// there is no salt to decrypt the reply with.
			ApiResult apiResult = HttpUtil.doHttpPost(url);
			Logger.warn("[getlocaltime] Response <- " + apiResult.toString());

			// A transport failure gives CODE_WARN, as in the other endpoint methods.
			if (!apiResult.isSuccess()) {
				resp.setReturncode(CODE_WARN);
				resp.setDescription(apiResult.getMessage());

				Logger.verbose("service." + uri + " warn" + ". code:"
						+ resp.getReturncode() + ", desc:" + resp.getDescription());
				return resp;
			}

			// The body is used verbatim as the time string, without decryption, parsing or
			// trimming.
			String rawResp = apiResult.getMessage();

			// The success code is set locally because the raw body has no returncode. An empty
			// body is still stored as the time with this code.
			resp.setReturncode(CODE_SUCCESS);
			resp.setTime(rawResp);

			Logger.warn("service." + uri + " info" + ". code:" + resp.getReturncode()
					+ ", time:" + resp.getTime());

			return resp;
		} catch (Exception e) {
			resp.setReturncode(CODE_ERROR);
			resp.setDescription(e.getMessage());
			Logger.error("service." + uri + " error. " + e.getMessage(), e);
		}

		// Reached only after an exception; the object then carries CODE_ERROR and no time.
		return resp;
	}

	/*
	 * *****************
	 * HELPER ************************************************
	 */

	// 加密请求内容并生成签名
	private ApiRequest buildRequest(BaseRequest req, String time, String url)
			throws UnsupportedEncodingException, Exception {
		// A new Gson per call, with default settings, so null fields of the request are left out
		// of the JSON.
		Gson gson = new Gson();
		// Whatever AppTools.getSalt returns is turned into a String by concatenation. That string
		// is both part of the key and sent in the request, and parseResponse reads it back from
		// there.
		String salt = AppTools.getSalt() + "";
		// The key is the salt followed by the app key. For example, salt "42" and key "k" give
		// "42k", and parseResponse rebuilds the same string from the saved salt.
		String skey = salt + appKey;
		// The whole request model, inherited fields included, becomes the plaintext that is
		// encrypted.
		String content = gson.toJson(req);
		String crypto = CryptoUtils.encryptDes(content, skey);
		// Android's Base64.DEFAULT wraps lines and ends with a newline. The token below is
		// computed over exactly this string, so data must be sent unchanged.
		String data = Base64.encodeToString(crypto.getBytes("UTF-8"), Base64.DEFAULT);
		// The token covers the encoded data, the caller's time, the version, the salt and the key.
		// Changing any of these after this line without recomputing it leaves a token that no
		// longer matches.
		String token = AppTools.getToken(data, time, clientId, salt, skey);

		ApiRequest apiReq = new ApiRequest();
		apiReq.setUrl(url);
		apiReq.setSalt(salt);
		apiReq.setTime(time);
		apiReq.setVersion(clientId);
		apiReq.setData(data);
		apiReq.setToken(token);

		// getInstance is null-checked here, so requests can be built before any user state exists;
		// the msisdn is then left unset and filled with EMPTY below.
		UserStateManager us = UserStateManager.getInstance();
		if (us != null && us.isLoggedIn())
			apiReq.setMsisdn(us.getPhoneNumber());
		// Covers both no logged-in user and a logged-in user whose phone number is null or blank;
		// either way the msisdn becomes EMPTY.
		if (StringUtils.isBlank(apiReq.getMsisdn()))
			apiReq.setMsisdn(EMPTY);

		return apiReq;
	}

	// 使用请求的盐值解密响应内容，内容为空时返回 null
	private String parseResponse(ApiRequest apiReq, String data) throws Exception {
		// A null, empty or whitespace-only body yields null, which every endpoint method reports
		// as CODE_NULL_RESPONSE.
		if (StringUtils.isBlank(data))
			return null;

		// The salt comes from the request that was sent, so request and reply share one key even
		// if AppTools.getSalt would now return something else.
		String salt = apiReq.getSalt();
		// The key suffix is read from AppTools.getKey() at this moment rather than from the appKey
		// field. The two keys match only while that method keeps returning the value captured at
		// construction.
		String skey = salt + AppTools.getKey();
		// Errors from decryption propagate to the calling endpoint method, whose catch block turns
		// them into CODE_ERROR.
		return CryptoUtils.decryptDes(data, skey);
	}
}
