/*
 * Fetches the online configuration once from the track/cfg.php endpoint under BEH_SEND_TARGET_ROOT
 * and copies every key of the returned JSON object into ConfigHandle as an online value. It then
 * persists the set through AndroidUtils.saveCfgData and applies INTERFACE_ONLINE_SWITCH. When the
 * response is empty, the object has no keys or anything throws, the finally block switches
 * ConfigHandle to its "private" config file.
 */
package com.belratix.mandroid.thread;

import android.content.Context;
import android.os.Looper;

import com.belratix.mandroid.Track;
import com.belratix.mandroid.handle.CommuHandle;
import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.TLog;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 此类作用在于：
 * 配置线程，拉去服务器的配置文件
 */
public class CfgUpdateThread implements Runnable {
	private Context context = null;
	private ConfigHandle configHandle = null;
	private String appkey = null;//at
	
	public CfgUpdateThread(Context ctx,String at,ConfigHandle cfgHandle){
		try{
			this.context = ctx;
			this.appkey = at;
			this.configHandle = cfgHandle;
		}catch(Throwable e){
			TLog.log(""+e.toString());
		}
	}

	@Override
	public void run() {
		boolean bizFinished = false;
		try {
			// Throws if this thread already has a Looper, and that case ends in the catch and the
			// private-file fallback.
			Looper.prepare();
			String urlString = _getRequestString();
			String result = null;
			if(urlString!=null&&!"".equals(urlString)){
				result = CommuHandle.sendRequest(urlString);
			}
			// An early return still runs the finally block, so a failed request also selects the
			// private file.
			if(result==null||"".equals(result)){
				return;
			}
			
			JSONObject json = new JSONObject(result);
			Iterator<String> it = json.keys();
			String key,value;
			Map<String,String> cfgData = new ConcurrentHashMap<String,String>();
			while(it.hasNext()){
				Object objv = null;
				key = it.next().toString();
				objv = json.get(key);
				if(objv==null){
					continue;
				}
				value = objv.toString();
				value = value.trim();//解析后可能末尾会有无效字符
				// Each value is applied immediately, so a parse error on a later key leaves the
				// earlier keys set while still triggering the fallback.
				this.configHandle.setOnlineCfgByKey(key, value);
				cfgData.put(key, value);
			}
			if(cfgData.size()>0){
				bizFinished = true;
				AndroidUtils.saveCfgData(this.context, cfgData);
				String sendMode = cfgData.get("SEND_MODE");
				String maxMb = cfgData.get("OFFLINE_MAX_MB");
				// Removed only after saveCfgData and setOnlineCfgByKey have already received the
				// "0", so this affects only later reads of this map.
				if("0".equals(maxMb)){
					cfgData.remove("OFFLINE_MAX_MB");
				}
				TLog.log("load online config success. sendmode is:"+(sendMode==null?"":sendMode.toString()));
				ConfigHandle.setAppInterfaceSwitch(cfgData.get("INTERFACE_ONLINE_SWITCH"));
			}
		} catch (Throwable e) {
			TLog.log("CfgUpdateThread异常", e);
		} finally {
			if (!bizFinished) {
				configHandle.setCfgFileUseFlag("private");
				TLog.log("load online config not normally");
			}
		}
	}
	
	protected String _getRequestString() {
		StringBuilder qString = null;
		try {
			String repUrl = configHandle.getCfgByKey("BEH_SEND_TARGET_ROOT");
			// With a null root, string concatenation produces "nulltrack/cfg.php?". The parameters
			// are not URL-encoded, giving root + "track/cfg.php?at=K&uid=U&uuid=D".
			repUrl = repUrl + "track/cfg.php?";
			qString = new StringBuilder(repUrl);
			qString.append("at=").append(appkey);// appkey

			qString.append("&uid=").append(Track.getUserid());
			qString.append("&uuid=").append(Track.getUuid());

			return qString.toString();
		} catch (Throwable e) {
			TLog.log("_getRequestString异常", e);
		}
		return qString.toString();
	}

}
