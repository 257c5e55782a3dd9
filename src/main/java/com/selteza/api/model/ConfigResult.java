/*
 * Reply of the config call; Gson fills the public fields directly, and missing ones stay null or
 * zero.
 */
package com.selteza.api.model;

import com.selteza.app.data.vo.share.ShareInfo;
import com.selteza.app.orm.FunctionConfigTb;

import java.util.List;

/**
 * 客户端配置: 功能开关、分享内容、神秘连线规则与列表类型
 */
public class ConfigResult extends BaseResult {

	public List<FunctionConfigTb> functions;
	public ShareInfo share;
	public String ruleContent;
	public long ruleLimit;
	public int headerType;
}
