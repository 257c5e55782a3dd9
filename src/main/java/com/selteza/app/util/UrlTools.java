/*
 * Endpoint addresses come from native code. AppTools checks api, idea and hongbao against
 * getReleasePrefix to decide whether release endpoints are in use.
 */
package com.selteza.app.util;

public class UrlTools {

	public static native String getApi();

    public static native String getIdea();

    public static native String getSong();
	
	public static native String getHongbao();

	//问答接口的地址
	public static native String getQa();
	//搜号接口地址
	public static native String getSohao();
	
	public static native String getReleasePrefix();
	
}
