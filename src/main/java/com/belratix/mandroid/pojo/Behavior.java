/*
 * Holds one recorded user event: tag and flag, user id, timing, touch coordinates, gesture type,
 * target uri, title, item and cl strings, and a map of extra info. Every constructor funnels into
 * one of two initself overloads, which stamp startTime with the current clock, take the user from
 * Track.getUserid() when none is given, and derive behkey from tag and flag. Several string
 * getters replace a null field with an empty string on first read, and setEndTime and getEndTime
 * keep startTime, endTime and eventDuration in step.
 */
package com.belratix.mandroid.pojo;

import android.content.Context;

import com.belratix.mandroid.Track;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录下用户的一个行为
 */
public class Behavior {

	public static final String KEY_FAVTAGS_IN_OTHERS = "__FAVTAGS__";
	public static final String KEY_TOITEM_IN_OTHERS = "__TOITEM__";
	public static final String KEY_TOUSERID_IN_OTHERS = "__TOUSERID__";
	public static final String KEY_WEIGHT_IN_OTHERS = "__WEIGHT__";

	// 行为eventTag标记
	private String eventTag;
	// 行为eventFlag标记
	private String eventFlag;
	// 用户id
	private String userid = "";
	// 行为发生的时间戳——毫秒
	private long startTime = 0;
	// 行为结束的时间戳——毫秒
	private long endTime = 0;
	// 行为持续的时间——毫秒
	private long eventDuration = 0; 
	// 行为发生的坐标position x1和x2
	private int x=0;
	private int y=0;
	private int x2=0;
	private int y2=0;
	
	private String gestureType;
	private String PhoneDirect;
	
	public String getPhoneDirect() {
		return PhoneDirect;
	}

	public void setPhoneDirect(String phoneDirect) {
		PhoneDirect = phoneDirect;
	}

	public String getGestureType() {
		return gestureType;
	}

	public void setGestureType(String gestureType) {
		this.gestureType = gestureType;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getX2() {
		return x2;
	}

	public void setX2(int x2) {
		this.x2 = x2;
	}

	public int getY2() {
		return y2;
	}

	public void setY2(int y2) {
		this.y2 = y2;
	}

	// 行为的key
	private String behkey;
	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		// Null becomes an empty string here, whereas initself substitutes Track.getUserid() for a
		// null or empty id.
		if(userid == null){
			userid = "";
		}
		this.userid = userid;
	}

	// 行为约束性1
	private String expireTime; 
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	// 行为的目标
	private String uri;
	
	// 行为约束性2
	private String updateTime; 

	public String getExpireTime() {
		if(this.expireTime == null){
			this.expireTime = "";
		}
		
		return this.expireTime;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getUpdateTime() {
		if(this.updateTime == null){
			this.updateTime = "";
		}
		
		return this.updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	private Context ctx;
	
	// 构造函数1
	public Behavior(Context ctx, String eventTag) {
		// The null map makes initself create an empty one; with an empty flag, behkey becomes the
		// tag plus a dot, e.g. "open.".
		initself(ctx, eventTag, "", null, "", "","","", "", "", "");
	}
	
	// 构造函数2
	public Behavior(Context ctx, String eventTag, String eventFlag) {
		initself(ctx, eventTag, eventFlag, null, "", "","","", "", "", "");
	}
	
	// 构造函数3
	public Behavior(Context ctx, String eventTag, String eventFlag, String userid) {
		initself(ctx, eventTag, eventFlag, null, "", "","","", "", "",userid);
	}
	
	// 构造函数4
	public Behavior(Context ctx, String eventTag, String eventFlag, Map<String, String> cls, String userid) {
		initself(ctx, eventTag, eventFlag, cls, "", "","","", "", "", userid);
	}

	/**
	 * No Context is kept, so getCtxName reports pageName instead of a class name.
	 */
	public Behavior(String pageName, String eventTag) {
		initself(pageName, eventTag);
	}
	
	// 构造函数5
	public Behavior(Context ctx, String eventTag, String eventFlag, String item, String title,
					String cl, String uri, String updateTime, String expireTime) {
		// The userid passed on is the field, which still holds its initial "" while the
		// constructor runs, so initself falls back to Track.getUserid().
		initself(ctx, eventTag, eventFlag, null, item, title, cl, uri, updateTime, expireTime,userid);
	}
	
	
	
	// 构造函数6
	public Behavior(Context ctx, String eventTag, String eventFlag,
			Map<String, String> cls, String item, String title, String cl,
			String uri,  String updateTime, String expireTime,String userid) {
		initself(ctx, eventTag, eventFlag, cls, item, title, cl, uri, updateTime, expireTime,userid);
	}
	// 构造函数7
	public Behavior(Context ctx, String eventTag, String eventFlag,
					Map<String, String> cls, String item, String title, String cl,
					String uri,String userid) {
		initself(ctx, eventTag, eventFlag, cls, item, title, cl, uri, "","",userid);
	}
	

	/**
	 * Strings are stored as given; a null or empty userid is replaced by Track.getUserid(), and a
	 * null cls by a fresh ConcurrentHashMap, while a non-null cls is kept as the same object, so
	 * changes made through the caller's reference show up in infos.
	 */
	private void initself(Context ctx, String eventTag, String eventFlag,
						Map<String, String> cls, String item, String title,
						String cl, String uri, String updateTime,
						String expireTime, String userid) {
		
		this.ctx = ctx;
		//开始时间
		this.startTime = System.currentTimeMillis();
		

		//uri
		this.uri = uri;
		
		//userid
		this.userid = (userid == null || userid.length() == 0) ? Track.getUserid() : userid;

		
		this.eventTag = eventTag;
		this.eventFlag = eventFlag;
		
		this.title = title;
		this.item = item;
		
		this.updateTime = updateTime;
		this.expireTime = expireTime;
		this.cl = cl;
		
		if (cls == null){
			this.infos = new ConcurrentHashMap<String, String>();
		}else{
			this.infos = cls;
		}

		// 计算key值
		this.behkey = computeKey(eventTag, this.eventFlag);
	}
	
	// 行为附加信息——比如：标签、分类
	protected Map<String, String> infos = new ConcurrentHashMap<String, String>();
	
	/**
	 * Replaces the map reference as given, null included; getInfos returns exactly what was set.
	 */
	public void setInfos(Map<String, String> infos) {
		this.infos = infos;
	}

	// 返回行为附加信息
	public Map<String, String> getInfos() {
		return infos;
	}
	
	// 行为的持续毫秒数
	public long getEventDuration() {
		return this.eventDuration;
	}
	
	// 行为的持续毫秒数
	public void setEventDuration(long duration) {
		this.eventDuration = duration;
	}
	
	// 行为结束的时间戳——毫秒
	public long getEndTime() {
		// 未设置持续时间时由起止时间计算
		if( (this.endTime - this.startTime) > 0 && this.eventDuration == 0){
			// Example: startTime 1000, endTime 1600 and duration 0 give duration 600; a duration
			// already set is kept even if it disagrees with the timestamps.
			this.eventDuration = (int) (this.endTime - this.startTime);
		}
		return this.endTime;
	}
	
	// 设置行为结束的时间戳，已有持续时间时同时修正开始时间
	public void setEndTime(long endTime) {
		this.endTime = endTime;
		if(this.eventDuration > 0){
			// Example: duration 500 and setEndTime(10000) move startTime to 9500; with duration 0
			// the start stays at the construction time.
			this.startTime = this.endTime - this.eventDuration;
		}
	}
	
	public String getBehkey(){
		if(this.behkey == null){
			this.behkey = "";
		}
		
		return this.behkey;
	}
	
	public String getEventFlag(){
		return this.eventFlag;
	}

	public String getEventTag(){
		return this.eventTag;
	}

	public long getStartTime(){
		return this.startTime;
	}

	/**
	 * Same steps as the other initself, with every optional string set to "", ctx left null and
	 * the user always taken from Track.
	 */
	private void initself(String pageName, String eventTag) {
		this.pageName = pageName;
		//开始时间
		this.startTime = System.currentTimeMillis();

		//uri
		this.uri = "";

		//userid
		this.userid = Track.getUserid();


		this.eventTag = eventTag;
		this.eventFlag = "";

		this.title = "";
		this.item = "";

		this.updateTime = "";
		this.expireTime = "";
		this.cl = "";

		this.infos = new ConcurrentHashMap<String, String>();

		// 计算key值
		this.behkey = computeKey(eventTag, this.eventFlag);
	}


	// 计算behkey
	public static String computeKey(String eventTag, String eventFlag) {
		// A null tag or flag appears as the text null through string concatenation.
		return eventTag + "." + eventFlag;
	}
	
	// title属性和item属性
	private String title;
	private String item;
	public String getTitle() {
		if(this.title == null){
			this.title = "";
		}
		return this.title;
	}

	public String getItem() {
		if(this.item == null){
			this.item = "";
		}
		return this.item;
	}
	
	// cl属性
	private String cl;
	public String getCl() {
		if(this.cl == null){
			this.cl = "";
		}
		return this.cl;
	}

	// 发送行为URL
	public String getRCVUrl(){
		// The root URL is read from Track on every call rather than stored.
		return Track.getROOT_URL()+"track/mapp.php?";
	}
	
	// 取Context上下文名称
	public String getCtxName(){
		String result = "";

		// A Context takes priority and yields its runtime class's fully qualified name; with
		// neither Context nor pageName the result is "".
		if(ctx != null){
			result =  ctx.getClass().getName();
		}else{
			if(this.pageName != null){
				result = this.pageName;
			}
		}

		return result;
	}

	private String pageName;

}
