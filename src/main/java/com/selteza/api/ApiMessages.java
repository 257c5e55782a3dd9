/*
 * Builds the alert text shown after a failed api call, prefixed with one of the action labels
 * defined here.
 */
package com.selteza.api;

import android.content.Context;

import com.selteza.api.model.BaseResult;
import com.selteza.app.R;
import com.selteza.app.util.StringUtils;

/**
 * 接口出错时的提示文字
 */
public class ApiMessages {

	/**
	 * Each label is passed as type to buildErrorMessage and becomes the text before 失败.
	 */
	public static final String DIALOG_TITLE_ERROR = "加载鲜花记录";
	public static final String ERROR_LOAD_ONLINE = "加载在线用户";
	public static final String ERROR_LOAD_LIST = "加载用户列表";
	public static final String ERROR_CALL = "呼叫";
	public static final String ERROR_LOAD_PROFILE = "加载个人资料";
	public static final String ERROR_UPLOAD = "上传";
	public static final String ERROR_SAVE = "保存";
	public static final String ERROR_LOAD_TAGS = "加载标签";
	public static final String ERROR_LOAD_APPS = "加载推荐应用";
	public static final String MESSAGE_SIGNIN = "签到";
	public static final String MESSAGE_TASK_LIST = "加载任务列表";
	public static final String TASK_LIST_ERROR_TYPE = "加载追加任务";
	public static final String TASK_STATUS_ERROR_TYPE = "查询任务状态";

	/**
	 * 通讯失败时提示网络错误, 否则为"操作失败：服务端描述(返回码)"
	 */
	public static String buildErrorMessage(Context context, String type, BaseResult result) {
		// A null result is treated like CODE_ERROR, so it also yields the network message.
		String code = result == null ? ApiClient.CODE_ERROR : result.getCode();
		if (ApiClient.CODE_WARN.equals(code) || ApiClient.CODE_ERROR.equals(code)
				|| ApiClient.CODE_NULL_RESPONSE.equals(code)) {
			return type + "失败：" + context.getString(R.string.api_code_network);
		}
		// Example: type 保存, description 昵称重复 and code 100200 give 保存失败：昵称重复(100200); a blank
		// description leaves just 保存失败：(100200).
		String desc = StringUtils.isBlank(result.getDescription()) ? "" : result.getDescription();
		return type + "失败：" + desc + "(" + code + ")";
	}
}
