/*
 * Holds one API call log entry: interface name, input parameters and response code, all as
 * strings. Each field starts as an empty string and can be replaced through its setter.
 */
package com.belratix.mandroid.log;

/**
 * api接口日志
 */
public class ApiInfo {
	//api接口名
	private String interfaceName = "";
	//api接口入参
	private String interfaceInuptPara = "";
	//api接口返回值
	private String interfaceRSPCode = "";
	/**
	 * @param interfaceName api接口名称
	 * @param interfaceInuptPara api接口入参
	 * @param interfaceRSPCode api接口返回值
	 */
	public ApiInfo(String interfaceName, String interfaceInuptPara, String interfaceRSPCode) {
		// Values are stored as given, so null arguments replace the empty-string defaults.
		this.interfaceInuptPara = interfaceInuptPara;
		this.interfaceName = interfaceName;
		this.interfaceRSPCode = interfaceRSPCode;
	}
	public String getInterfaceName() {
		return interfaceName;
	}
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	public String getInterfaceInuptPara() {
		return interfaceInuptPara;
	}
	public void setInterfaceInuptPara(String interfaceInuptPara) {
		this.interfaceInuptPara = interfaceInuptPara;
	}
	public String getInterfaceRSPCode() {
		return interfaceRSPCode;
	}
	public void setInterfaceRSPCode(String interfaceRSPCode) {
		this.interfaceRSPCode = interfaceRSPCode;
	}
	
}
