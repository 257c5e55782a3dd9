/*
 * Lets page JavaScript record tracking events. A constructor enables JavaScript on a WebView,
 * exposes hitCplusb(tag, extend) as "_CPLUSB", and installs a chrome client that also accepts
 * events sent through prompt(). Each path requires Track to be initialized and the switch not to
 * be "0". It then parses the extend JSON into URL-decoded strings and strips the reserved keys
 * flag, itemid, expiretime, updatetime, title, url and cl into fields. Finally it builds a
 * Behavior, adds it to BehaviorHandle and ends the event by tag and flag. Chrome callbacks other
 * than onJsPrompt are forwarded to a wrapped client.
 */
package com.belratix.mandroid.itf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.belratix.mandroid.Track;
import com.belratix.mandroid.handle.BehaviorHandle;
import com.belratix.mandroid.handle.ConfigHandle;
import com.belratix.mandroid.pojo.Behavior;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CPlusBJsInterface {

	private Context context;

	/**
	 * Installs a plain WebChromeClient as the delegate, because no client is supplied.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(Context context, WebView webView) {
		this.context = context;
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages call this as _CPLUSB.hitCplusb(tag, extend); @JavascriptInterface is what exposes
		// the method, and WebView invokes it on a background thread, not the UI thread.
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void hitCplusb(String tag,String extend) {
				try { 

					Track.assertInitialized();
					// A switch value of "0" disables collection; the exception is caught below and
					// only logged, so the page sees no error.
					if (ConfigHandle.isCPlusBJsInterfaceSwitchOn().equals("0")) {
						throw new IllegalArgumentException("c+b接口关闭，不收集日志");
					}
 
					Log.i("onJsPrompt info ",tag); 
					
					// Blank tags are rejected; from here on the trimmed tag is used for both
					// building and ending the event.
					if (tag == null || tag.trim().length() == 0) {
						throw new IllegalArgumentException("onJsPrompt 不存在事件tag");
					} 
					
					 
					// Reserved fields stay empty strings when extend is null or omits them.
					String flag="",clc="",itemId="",expiretime="",
							updatetime="",title="",url="";
					Behavior b  =null ;
					
					Map<String, String> infos = null;
					if(extend != null){
						infos = new HashMap<String, String>();
						JSONObject json = new JSONObject(extend);
						Iterator<String> it = json.keys();
						while(it.hasNext()){
							String key = it.next();
							// json.getString also turns numbers into text, and each value is
							// URL-decoded, e.g. "a%20b" becomes "a b"; malformed JSON throws and
							// the whole event is dropped.
							infos.put(key, URLDecoder.decode(json.getString(key))  );
						}
						// Removing reserved keys leaves only custom attributes, e.g.
						// {"flag":"f1","color":"red"} gives flag "f1" and infos {color=red}.
						if (infos.containsKey("flag")) {
							flag = infos.get("flag");
							infos.remove("flag");
						} 
						if (infos.containsKey("itemid")) {
							itemId = infos.get("itemid");
							infos.remove("itemid");
						}
						if (infos.containsKey("expiretime")) {
							expiretime = infos.get("expiretime");
							infos.remove("expiretime");
						}
						if (infos.containsKey("updatetime")) {
							updatetime = infos.get("updatetime");
							infos.remove("updatetime");
						}
						if (infos.containsKey("title")) {
							title = infos.get("title");
							infos.remove("title");
						}
						if (infos.containsKey("url")) {
							url = infos.get("url");
							infos.remove("url");
						}
						if (infos.containsKey("cl")) {
							clc = infos.get("cl");
							infos.remove("cl");
						} 
					}
					
					// Only when custom attributes remain is the constructor with the map and
					// Track.getUserid() used, with the update and expire times set afterwards.
					// Otherwise the variant taking those times directly is used.
					if(infos != null && !infos.isEmpty()){
						b = new Behavior(context, tag.trim(),
								flag, infos, itemId,
								title,clc, url,Track.getUserid());
						b.setUpdateTime(updatetime);
						b.setExpireTime(expiretime);
					}else{
						b = new Behavior(context, tag.trim(), flag, itemId,
								title, clc,url, updatetime,expiretime);
					}
					// Infos is null when extend was null and may be empty, and is passed on as it
					// is.
					b.setInfos(infos);

					BehaviorHandle behaviorHandle = BehaviorHandle
							.getInstance(context);
					// endEvent runs right after addBehavior, with the same trimmed tag and flag
					// used to build the Behavior.
					behaviorHandle.addBehavior(b);
					behaviorHandle.endEvent(context, tag.trim(), flag);
				} catch (Throwable t) {
					Log.i("c+b不能正确执行：",t.toString());
				}
			}
		}, "_CPLUSB");
		// A null delegate makes MaWebChromeClient fall back to a default WebChromeClient.
		webView.setWebChromeClient(new MaWebChromeClient(null));
	}

	/**
	 * Same bridge as the other constructor, but the caller's chrome client is wrapped so its
	 * forwarded callbacks still run.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public CPlusBJsInterface(Context context, WebView webView, WebChromeClient webChromeClient) {
		this.context = context;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void hitCplusb(String tag,String extend) {
				try { 

					Track.assertInitialized();
					if (ConfigHandle.isCPlusBJsInterfaceSwitchOn().equals("0")) {
						throw new IllegalArgumentException("c+b接口关闭，不收集日志");
					}
 
					Log.i("onJsPrompt info ",tag); 
					
					if (tag == null || tag.trim().length() == 0) {
						throw new IllegalArgumentException("onJsPrompt 不存在事件tag");
					} 
					
					 
					String flag="",clc="",itemId="",expiretime="",
							updatetime="",title="",url="";
					Behavior b  =null ;
					
					Map<String, String> infos = null;
					if(extend != null){
						infos = new HashMap<String, String>();
						JSONObject json = new JSONObject(extend);
						Iterator<String> it = json.keys();
						while(it.hasNext()){
							String key = it.next();
							infos.put(key, URLDecoder.decode(json.getString(key))  );
						}
						if (infos.containsKey("flag")) {
							flag = infos.get("flag");
							infos.remove("flag");
						} 
						if (infos.containsKey("itemid")) {
							itemId = infos.get("itemid");
							infos.remove("itemid");
						}
						if (infos.containsKey("expiretime")) {
							expiretime = infos.get("expiretime");
							infos.remove("expiretime");
						}
						if (infos.containsKey("updatetime")) {
							updatetime = infos.get("updatetime");
							infos.remove("updatetime");
						}
						if (infos.containsKey("title")) {
							title = infos.get("title");
							infos.remove("title");
						}
						if (infos.containsKey("url")) {
							url = infos.get("url");
							infos.remove("url");
						}
						if (infos.containsKey("cl")) {
							clc = infos.get("cl");
							infos.remove("cl");
						} 
					}
					
					if(infos != null && !infos.isEmpty()){
						b = new Behavior(context, tag.trim(),
								flag, infos, itemId,
								title,clc, url,Track.getUserid());
						b.setUpdateTime(updatetime);
						b.setExpireTime(expiretime);
					}else{
						b = new Behavior(context, tag.trim(), flag, itemId,
								title, clc,url, updatetime,expiretime);
					}
					b.setInfos(infos);

					BehaviorHandle behaviorHandle = BehaviorHandle
							.getInstance(context);
					behaviorHandle.addBehavior(b);
					behaviorHandle.endEvent(context, tag.trim(), flag);
				} catch (Throwable t) {
					Log.i("c+b不能正确执行：",t.toString());
				}
			}
		}, "_CPLUSB");
		// Replaces any client already set on the WebView; the passed client only receives what
		// MaWebChromeClient forwards.
		webView.setWebChromeClient(new MaWebChromeClient(webChromeClient));
	}

	/**
	 * Wraps a delegate client: prompts are used for tracking, and the listed callbacks are
	 * forwarded. Callbacks not overridden here fall back to WebChromeClient defaults and never
	 * reach the delegate.
	 */
	final class MaWebChromeClient extends WebChromeClient {
		WebChromeClient webChromeClient = null;
		public MaWebChromeClient(WebChromeClient webChromeClient) {
			if (webChromeClient == null) {
				this.webChromeClient = new WebChromeClient();
			} else {
				this.webChromeClient = webChromeClient;
			}
		}

		/**
		 * Handles prompt(tag, extendJson): the message is the event tag and the default value is
		 * the JSON of extra fields, parsed as in hitCplusb.
		 */
		@Override
		public boolean onJsPrompt(WebView view, String url, String info,
				String dummy, final JsPromptResult result) {
			
			
			try {
				Track.assertInitialized();
				if (ConfigHandle.isCPlusBJsInterfaceSwitchOn().equals("0")) {
					throw new IllegalArgumentException("c+b接口关闭，不收集日志");
				}
				if (info == null || info.trim().length() == 0) {
					throw new IllegalArgumentException("onJsPrompt 不存在事件tag");
				}
				String flag="",clc="",itemId="",expiretime="",
				updatetime="",title="",_url="";
				Behavior b  =null ;
				
				Map<String, String> extend = null;
				if(dummy != null){
					extend = new HashMap<String, String>();
					JSONObject json = new JSONObject(dummy);
					Iterator<String> it = json.keys();
					while(it.hasNext()){
						String key = it.next();
						extend.put(key, URLDecoder.decode(json.getString(key))  );
					}
					if (extend.containsKey("flag")) {
						flag = extend.get("flag");
						extend.remove("flag");
					} 
					if (extend.containsKey("itemid")) {
						itemId = extend.get("itemid");
						extend.remove("itemid");
					}
					if (extend.containsKey("expiretime")) {
						expiretime = extend.get("expiretime");
						extend.remove("expiretime");
					}
					if (extend.containsKey("updatetime")) {
						updatetime = extend.get("updatetime");
						extend.remove("updatetime");
					}
					if (extend.containsKey("title")) {
						title = extend.get("title");
						extend.remove("title");
					}
					if (extend.containsKey("url")) {
						_url = extend.get("url");
						extend.remove("url");
					}
					if (extend.containsKey("cl")) {
						clc = extend.get("cl");
						extend.remove("cl");
					} 
				}
				
				 
				// Trimmed once here so building the Behavior and ending the event use the same
				// tag.
				String tag = info.trim();
				
				
				if(extend != null && !extend.isEmpty()){
					b = new Behavior(context, tag,
							flag, extend, itemId,
							title,clc, _url,Track.getUserid());
					b.setUpdateTime(updatetime);
					b.setExpireTime(expiretime);
				}else{
					b = new Behavior(context, tag, flag, itemId,
							title, clc,_url, updatetime,expiretime);
				}
				b.setInfos(extend);

				BehaviorHandle behaviorHandle = BehaviorHandle
						.getInstance(context);
				behaviorHandle.addBehavior(b);
				behaviorHandle.endEvent(context, tag, flag);
			} catch (Throwable t) {
				Log.i("c+b不能正确执行：",t.toString());
			}
			// Confirmed outside the try so the page's prompt always completes, even when recording
			// failed. Returning true also means no dialog appears and the delegate's onJsPrompt is
			// never called.
			result.confirm();
			return true;
		}

		@Override
		public void onCloseWindow(WebView window) {
			// Every remaining override forwards its arguments and return value unchanged to the
			// delegate.
			webChromeClient.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			return webChromeClient.onCreateWindow(view, isDialog, isUserGesture,
					resultMsg);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
				long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota,
					estimatedDatabaseSize, totalQuota, quotaUpdater);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			webChromeClient.onGeolocationPermissionsHidePrompt();
		}

		@Override 
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onHideCustomView() {
			webChromeClient.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return webChromeClient.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return webChromeClient.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return webChromeClient.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsTimeout() {
			return webChromeClient.onJsTimeout();
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			webChromeClient.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			webChromeClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota,
					quotaUpdater);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			webChromeClient.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			webChromeClient.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			webChromeClient.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onRequestFocus(WebView view) {
			webChromeClient.onRequestFocus(view);
		}

	}

}
