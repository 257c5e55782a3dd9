/*
 * Wraps the two-argument request methods inherited from ApiClient in one blocking pattern for each
 * server operation: account, vice number, sharing, feedback, message and device calls. Each public
 * method fills a request model from its arguments, then calls getLocalTime once. Only when that
 * answer is non-null with return code "000000" does it pass the request and the fetched time to
 * the matching two-argument overload. That overload is called up to four times, stopping at the
 * first null response or the first response whose return code is not the empty string. When the
 * time check fails, a fresh response of the method's own type carries the time response's return
 * code and description back instead. The class declares no fields besides the shared retry limit.
 */
package com.selteza.app.api;

import com.selteza.app.CD12530Application;
import com.selteza.app.api.model.AddShareInviteRequest;
import com.selteza.app.api.model.AddSuggestRequest;
import com.selteza.app.api.model.BaseRequest;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.api.model.BaseVniRequest;
import com.selteza.app.api.model.ChangePasswordRequest;
import com.selteza.app.api.model.ClientInfoRequest;
import com.selteza.app.api.model.CreateTaskRequest;
import com.selteza.app.api.model.CreateTaskResponse;
import com.selteza.app.api.model.DeviceInfo;
import com.selteza.app.api.model.DeviceInfoRequest;
import com.selteza.app.api.model.EmptyResponse;
import com.selteza.app.api.model.ExistNewMessageRequest;
import com.selteza.app.api.model.ExistNewMessageResponse;
import com.selteza.app.api.model.GetMessagesRequest;
import com.selteza.app.api.model.GetMessagesResponse;
import com.selteza.app.api.model.LocalTimeResponse;
import com.selteza.app.api.model.LoginRequest;
import com.selteza.app.api.model.NumberPoolResponse;
import com.selteza.app.api.model.PlatformInfoRequest;
import com.selteza.app.api.model.ScoreResponse;
import com.selteza.app.api.model.SendCodeResponse;
import com.selteza.app.api.model.ServerTimeResponse;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.api.model.TipsResponse;
import com.selteza.app.api.model.UserInfoResponse;
import com.selteza.app.api.model.UuidResponse;
import com.selteza.app.api.model.VerCodeRequest;
import com.selteza.app.api.model.ViceNumDetailResponse;
import com.selteza.app.api.model.ViceNumListResponse;
import com.selteza.app.api.model.ViceNumQueryResponse;
import com.selteza.app.api.model.VniChangeRequest;
import com.selteza.app.api.model.VniNumberCancelRequest;
import com.selteza.app.api.model.VniNumberQuery;
import com.selteza.app.api.model.VniNumberRequest;
import com.selteza.app.api.model.VniStatusRequest;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.DeviceIds;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

/**
 * Each public method shares its name with the inherited overload it calls, except
 * deleteViceNumInfo, getVersionCode and getApiUrl. Java tells each pair apart by the argument
 * list, a request model plus the time, so changing a public signature to match that shape would
 * turn the inner call back into the method itself.
 */
public class ServiceClient extends ApiClient {

	// repeated attempts after the first one while the return code stays empty
	private static final int maxRetries = 3;

	/**
	 * Registers with phone number, password, market name and app version. The device id from
	 * DeviceIds.getDeviceId2 is set on the request only when it is not blank, so a blank id leaves
	 * that field as the ClientInfoRequest initialises it rather than sending the blank value.
	 */
	public BaseResponse register(String phoneNo, String password,
			String marketName, String appVersion) {
		BaseResponse baseResponse = new BaseResponse();

		String deviceId = DeviceIds.getDeviceId2(CD12530Application
				.getInstance());

		ClientInfoRequest request = new ClientInfoRequest();
		request.setPhoneno(phoneNo);
		request.setPassword(password);
		request.setMarketname(marketName);
		request.setAppversion(appVersion);
		if (!StringUtils.isBlank(deviceId)) {
			request.setDeviceid(deviceId);
		}

		// The time is fetched once, before the loop, and the same value is reused for every
		// attempt, so all repeats carry the identical time rather than a fresh one.
		LocalTimeResponse getLocalTimeResponse = getLocalTime();
		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			// With maxRetries at 3, i runs 0, 1, 2, 3: one first attempt plus three repeats, four
			// calls at most. Each call replaces the previous response, so after four empty-code
			// answers the fourth one is what the method returns.
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				baseResponse = register(request,
						getLocalTimeResponse.getTime());
				// The loop ends on a null response or on any return code other than "". Because
				// "".equals(null) is false, a response with a null return code also stops it, and
				// a null response is handed back to the caller as null.
				if (baseResponse == null || !"".equals(baseResponse.getReturncode())) {
					break;
				}
			}
		} else {
			// The BaseResponse built on entry is only returned from this branch. It carries the
			// time call's return code and description, so callers see why the request was never
			// sent.
			baseResponse.setReturncode(getLocalTimeResponse.getReturncode());
			baseResponse.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[register"
					+ "] -> getlocaltime 失败.");
		}
		return baseResponse;
	}

	/**
	 * Unlike register and getVersionCode, no device id is attached; the LoginRequest holds only
	 * phone number and password.
	 */
	public EmptyResponse login(String phoneNo, String password) {
		EmptyResponse emptyResponse = new EmptyResponse();

		LoginRequest request = new LoginRequest();
		request.setPhoneno(phoneNo);
		request.setPassword(password);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			// Same bounded loop as register: at most four calls to login(LoginRequest, time),
			// ending early on a null response or any non-empty return code.
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				emptyResponse = login(request, getLocalTimeResponse.getTime());
				if (emptyResponse == null || !"".equals(emptyResponse.getReturncode())) {
					break;
				}
			}
		} else {
			// On success the EmptyResponse created on entry is discarded; it survives only here,
			// filled from the failed time response.
			emptyResponse.setReturncode(getLocalTimeResponse.getReturncode());
			emptyResponse.setDescription(getLocalTimeResponse.getDescription());
			Logger.verbose("[" + "login"
					+ "] -> getlocaltime 失败.");
		}
		return emptyResponse;
	}

	/**
	 * Builds a VerCodeRequest from the phone number and calls requestVerCode, not an overload of
	 * its own name. The device id is handled as in register, set only when not blank.
	 */
	public SendCodeResponse getVersionCode(String phoneNo) {
		SendCodeResponse sendCodeResponse = new SendCodeResponse();

		String deviceId = DeviceIds.getDeviceId2(CD12530Application
				.getInstance());

		VerCodeRequest request = new VerCodeRequest();
		request.setPhoneno(phoneNo);
		if (!StringUtils.isBlank(deviceId)) {
			request.setDeviceid(deviceId);
		}

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				sendCodeResponse = requestVerCode(request,
						getLocalTimeResponse.getTime());
				if (sendCodeResponse == null || !"".equals(sendCodeResponse.getReturncode())) {
					break;
				}
			}
		} else {
			sendCodeResponse
					.setReturncode(getLocalTimeResponse.getReturncode());
			sendCodeResponse.setDescription(getLocalTimeResponse
					.getDescription());

			// Logs under the tag "vercode" rather than the method name, so search for that text
			// when tracing this call.
			Logger.verbose("[" + "vercode"
					+ "] -> getlocaltime 失败.");
		}
		return sendCodeResponse;
	}

	/**
	 * Sends only the phone number and the new password; the ChangePasswordRequest built here
	 * carries no current password.
	 */
	public BaseResponse changePassword(String phoneNo, String newPassword) {
		BaseResponse baseResponse = new BaseResponse();

		ChangePasswordRequest request = new ChangePasswordRequest();
		request.setPhoneno(phoneNo);
		request.setNewpwd(newPassword);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				baseResponse = changePassword(request,
						getLocalTimeResponse.getTime());
				if (baseResponse == null || !"".equals(baseResponse.getReturncode())) {
					break;
				}
			}
		} else {
			baseResponse.setReturncode(getLocalTimeResponse.getReturncode());
			baseResponse.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "changepwd"
					+ "] -> getlocaltime 失败.");
		}
		return baseResponse;
	}

	/**
	 * Caller, called and the caller's vice number are copied into the CreateTaskRequest unchanged;
	 * none of the three is checked for null or blank in this method.
	 */
	public CreateTaskResponse createTask(String caller, String called,
			String viceNumOfCaller) {
		CreateTaskResponse response = new CreateTaskResponse();

		CreateTaskRequest request = new CreateTaskRequest();
		request.setCaller(caller);
		request.setCalled(called);
		request.setViceNumOfCaller(viceNumOfCaller);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = createTask(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "createtask"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	/**
	 * Wraps the phone number in a plain BaseRequest. getScoreInfo, getShare, addShareGame and
	 * getShareGameTime build the same one-field request and differ only in the overload called and
	 * the response type.
	 */
	public UserInfoResponse getUserInfo(String phoneno) {
		UserInfoResponse response = new UserInfoResponse();

		BaseRequest request = new BaseRequest();
		request.setPhoneno(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = getUserInfo(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "getuserinfo"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public ScoreResponse getScoreInfo(String phoneno) {
		ScoreResponse response = new ScoreResponse();

		BaseRequest request = new BaseRequest();
		request.setPhoneno(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				// The response variable is overwritten on every attempt, so the ScoreResponse
				// created at the top reaches the caller only through the else branch.
				response = getScoreInfo(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "getscoreinfo"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 开通副号
	public ViceNumQueryResponse openViceNum(String msisdn) {
		// Vice-number requests use setMsisdn instead of setPhoneno; this BaseVniRequest carries
		// the msisdn and nothing else.
		ViceNumQueryResponse response = new ViceNumQueryResponse();

		BaseVniRequest request = new BaseVniRequest();
		request.setMsisdn(msisdn);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = openViceNum(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "openViceNum"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 新增副号信息
	public ViceNumDetailResponse addViceNumInfo(String msisdn) {
		// Same single-field BaseVniRequest as openViceNum, but sent through addViceNumInfo and
		// read back as a ViceNumDetailResponse.
		ViceNumDetailResponse response = new ViceNumDetailResponse();

		BaseVniRequest request = new BaseVniRequest();
		request.setMsisdn(msisdn);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = addViceNumInfo(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "addViceNumInfo"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 删除副号信息
	public BaseResponse deleteViceNumInfo(String msisdn, String viceNum) {
		// The public name is deleteViceNumInfo, while the overload called and the log tag both use
		// delViceNumInfo. The VniNumberCancelRequest names both the owner msisdn and the vice
		// number to delete.
		BaseResponse response = new BaseResponse();

		VniNumberCancelRequest request = new VniNumberCancelRequest();
		request.setMsisdn(msisdn);
		request.setVniNumber(viceNum);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = delViceNumInfo(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "delViceNumInfo"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 副号信息列表查询
	public ViceNumListResponse searchViceNum(String phoneno) {
		// The parameter is named phoneno but is stored through setMsisdn, matching the other
		// vice-number requests.
		ViceNumListResponse response = new ViceNumListResponse();

		BaseVniRequest request = new BaseVniRequest();
		request.setMsisdn(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = searchViceNum(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			// The log tag is spelled seachViceNum, so a log search for the method name will not
			// find these lines.
			Logger.verbose("[" + "seachViceNum"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 副号首次更换
	public NumberPoolResponse refreshViceFirst(String phoneno, String contno) {
		// contno goes into the vniNumber field. The NumberPoolResponse comes back from
		// refreshViceFirst(VniNumberRequest, time) after at most four attempts.
		NumberPoolResponse response = new NumberPoolResponse();

		VniNumberRequest request = new VniNumberRequest();
		request.setMsisdn(phoneno);
		request.setVniNumber(contno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = refreshViceFirst(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "refreshViceFirst"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 副号确认更换
	public BaseResponse confirmRefreshVice(String phoneno, String oldNumber,
			String newNumber) {
		// oldNumber fills vniNumber and newNumber fills newVniNum. Swapping the two arguments at a
		// call site would swap which number the request names as current and which as the
		// replacement.
		BaseResponse response = new BaseResponse();

		VniChangeRequest request = new VniChangeRequest();
		request.setMsisdn(phoneno);
		request.setVniNumber(oldNumber);
		request.setNewVniNum(newNumber);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = confirmRefreshVice(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "confirmRefreshVice"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 副号开关操作
	public BaseResponse operViceNumSwitch(String phoneno, String contno,
			String isOpen) {
		// isOpen is a String passed to setStatus as given. No conversion or check happens here, so
		// the caller must supply whatever status text the request model expects.
		BaseResponse response = new BaseResponse();

		VniStatusRequest request = new VniStatusRequest();
		request.setMsisdn(phoneno);
		request.setVniNumber(contno);
		request.setStatus(isOpen);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = operViceNumSwitch(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "operViceNumSwitch"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 副号设置默认
	public BaseResponse setViceNumDefault(String phoneno, String contno) {
		// Uses VniNumberQuery, not VniNumberRequest, although the two fields set are the same
		// msisdn and vniNumber pair as in refreshViceFirst.
		BaseResponse response = new BaseResponse();

		VniNumberQuery request = new VniNumberQuery();
		request.setMsisdn(phoneno);
		request.setVniNumber(contno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = setViceNumDefault(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "setViceNumDefault"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 分享上报接口
	public BaseResponse addShare(String phoneno, String msg, String applayId) {
		// Argument names differ from the fields they fill: msg is stored as platType and applayId
		// as uuid, alongside the phone number.
		BaseResponse response = new BaseResponse();

		PlatformInfoRequest request = new PlatformInfoRequest();
		request.setPhoneno(phoneno);
		request.setPlatType(msg);
		request.setUuid(applayId);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = addShare(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "addshare"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 查询分享接口
	public ShareRewardResponse getShare(String phoneno) {
		// A one-field BaseRequest again; the ShareRewardResponse from getShare(BaseRequest, time)
		// is returned as received.
		ShareRewardResponse response = new ShareRewardResponse();

		BaseRequest request = new BaseRequest();
		request.setPhoneno(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = getShare(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "getshare"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	/**
	 * Unlike the other share calls, the owner number goes in through setMsisdn, next to the
	 * friend's phone number.
	 */
	public BaseResponse addShareInvite(String phoneno, String friendphone) {
		BaseResponse response = new BaseResponse();

		AddShareInviteRequest request = new AddShareInviteRequest();
		request.setMsisdn(phoneno);
		request.setFriendPhoneNo(friendphone);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = addShareInvite(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "addshareinvite"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	// 意见反馈
	public BaseResponse addSuggest(String phoneno, String content) {
		// content is passed through unchanged; an empty or null feedback text is not rejected
		// here.
		BaseResponse response = new BaseResponse();

		AddSuggestRequest request = new AddSuggestRequest();
		request.setPhoneno(phoneno);
		request.setContent(content);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = addSuggest(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "addsuggest"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public UuidResponse addShareGame(String phoneno) {
		// The request carries only the phone number; a UuidResponse from addShareGame is returned.
		UuidResponse response = new UuidResponse();

		BaseRequest request = new BaseRequest();
		request.setPhoneno(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = addShareGame(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "addsharegame"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public ServerTimeResponse getShareGameTime(String phoneno) {
		// Reads a ServerTimeResponse through its own overload. This is a separate call from
		// getLocalTime, whose time is still fetched first and sent along with the request.
		ServerTimeResponse response = new ServerTimeResponse();

		BaseRequest request = new BaseRequest();
		request.setPhoneno(phoneno);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = getShareGameTime(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "getShareGameTime"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public ExistNewMessageResponse existNewMessage(String id) {
		ExistNewMessageResponse response = new ExistNewMessageResponse();

		// A null id is replaced by the empty string before it reaches the request, so this method
		// never passes null to setId.
		if (id == null)
			id = "";

		ExistNewMessageRequest request = new ExistNewMessageRequest();
		request.setId(id);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = existNewMessage(request,
						getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "existnewmessage"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public GetMessagesResponse getMessages(String id) {
		GetMessagesResponse response = new GetMessagesResponse();
		// Same null-to-empty replacement as existNewMessage; any other id, including blank text,
		// is passed on unchanged.
		if (id == null)
			id = "";

		GetMessagesRequest request = new GetMessagesRequest();
		request.setId(id);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = getMessages(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "getmessages"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	public BaseResponse reportDevice(String phoneno) {
		BaseResponse response = new BaseResponse();

		// Collects the device id, the app version name and seven android.os.Build values
		// (manufacturer, brand, model, display, release, fingerprint, hardware) into a DeviceInfo.
		// All are read fresh on each call.
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceId(DeviceIds.getDeviceId2(CD12530Application
				.getInstance()));
		deviceInfo.setAppVer(AppTools.getVersionName(CD12530Application
				.getInstance()));
		deviceInfo.setMsisdn(phoneno);
		deviceInfo.setManufacturer(android.os.Build.MANUFACTURER);
		deviceInfo.setBrand(android.os.Build.BRAND);
		deviceInfo.setModel(android.os.Build.MODEL);
		deviceInfo.setDisplayVer(android.os.Build.DISPLAY);
		deviceInfo.setReleaseVer(android.os.Build.VERSION.RELEASE);
		deviceInfo.setFingerprint(android.os.Build.FINGERPRINT);
		deviceInfo.setHardware(android.os.Build.HARDWARE);

		// The phone number travels inside DeviceInfo as msisdn; the DeviceInfoRequest itself gets
		// only the device info set here.
		DeviceInfoRequest request = new DeviceInfoRequest();
		request.setDeviceInfo(deviceInfo);

		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = reportDevice(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "reportdevice"
					+ "] -> getlocaltime 失败.");
		}
		return response;
	}

	/**
	 * Named getApiUrl, but it calls getTips, returns a TipsResponse and logs under the tag
	 * "gettips".
	 */
	public TipsResponse getApiUrl() {
		TipsResponse response = new TipsResponse();

		// The BaseRequest is sent with no phone number set, so this call needs nothing from the
		// caller and takes no arguments.
		BaseRequest request = new BaseRequest();
		LocalTimeResponse getLocalTimeResponse = getLocalTime();

		if (getLocalTimeResponse != null
				&& getLocalTimeResponse.getReturncode().equals(
						"000000")) {
			for (int i = 0, retryCount = maxRetries; i <= retryCount; i++) {
				response = getTips(request, getLocalTimeResponse.getTime());
				if (response == null || !"".equals(response.getReturncode())) {
					break;
				}
			}
		} else {
			response.setReturncode(getLocalTimeResponse.getReturncode());
			response.setDescription(getLocalTimeResponse.getDescription());

			Logger.verbose("[" + "gettips" + "] -> getlocaltime 失败.");
		}
		return response;
	}

}
