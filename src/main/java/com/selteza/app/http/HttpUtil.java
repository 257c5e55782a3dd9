package com.selteza.app.http;

import com.google.gson.Gson;
import com.selteza.app.http2.ApiRequest;
import com.selteza.app.http2.ApiResult;
import com.selteza.app.http2.PhoneInfo;
import com.selteza.app.util.Logger;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器接口的 HTTP 调用 (httpclient 4.5)
 */
public class HttpUtil {
	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT = 20000;

	/**
	 * 以表单 POST 发送签名请求: token, time, version, salt, data, msisdn
	 */
	public static ApiResult doSignedPost(ApiRequest req) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("token", req.getToken()));
		form.add(new BasicNameValuePair("time", req.getTime()));
		form.add(new BasicNameValuePair("version", req.getVersion()));
		form.add(new BasicNameValuePair("salt", req.getSalt()));
		form.add(new BasicNameValuePair("data", req.getData()));
		form.add(new BasicNameValuePair("msisdn", req.getMsisdn()));
		HttpPost post = new HttpPost(req.getUrl());
		post.setEntity(new UrlEncodedFormEntity(form, Consts.UTF_8));
		return execute(post);
	}

	/**
	 * 无内容的 POST, 响应内容原样返回
	 */
	public static ApiResult doHttpPost(String url) {
		return execute(new HttpPost(url));
	}

	/**
	 * 号码归属地查询: GET url?number=..., 响应为 PhoneInfo 的 JSON; 查不到或出错返回 null
	 */
	public static PhoneInfo querySohao(String url, String number) {
		try {
			HttpGet get = new HttpGet(new URIBuilder(url).addParameter("number", number).build());
			ApiResult result = execute(get);
			if (!result.isSuccess()) {
				return null;
			}
			return new Gson().fromJson(result.getMessage(), PhoneInfo.class);
		} catch (Exception e) {
			Logger.error("querySohao " + number + " error. " + e.getMessage(), e);
			return null;
		}
	}

	// 成功 = HTTP 200, message 为响应内容; IO 出错时 message 为异常信息
	private static ApiResult execute(HttpUriRequest request) {
		ApiResult result = new ApiResult();
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT).build();
		CloseableHttpClient client = HttpClients.custom().setDefaultRequestConfig(config).build();
		try {
			HttpResponse response = client.execute(request);
			result.setStatusCode(response.getStatusLine().getStatusCode());
			result.setSuccess(result.getStatusCode() == 200);
			result.setMessage(response.getEntity() == null ? null
					: EntityUtils.toString(response.getEntity(), CHARSET));
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage(e.toString());
		} finally {
			try {
				client.close();
			} catch (Exception ignored) {
			}
		}
		return result;
	}
}
