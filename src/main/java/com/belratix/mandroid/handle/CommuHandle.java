/*
 * Performs HTTP GET requests through one lazily built, shared HttpClient and returns the response
 * body as text. getHttpClient builds the client once, under a class lock, with a thread-safe
 * connection pool, HTTP on port 80 and HTTPS on port 443. It also applies the three timeouts held
 * in static fields, which setParms only changes. sendRequest returns the trimmed body for a 200
 * response and null for any other status or any failure, and logs the status, URL and body in
 * every case.
 */
package com.belratix.mandroid.handle;

import com.belratix.mandroid.TObject;
import com.belratix.mandroid.tools.TLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * http请求
 * 提供了一个发送请求并接收响应
 */
public class CommuHandle extends TObject {

	private static final String CHARSET = HTTP.UTF_8;
	private static HttpClient my_http_client = null;
	private static int get_conn_time = 1000;// 从链接池拿链接的时间
	private static int http_conn_time = 15000;// 连接服务器超时
	private static int http_req_time = 30000;// 收包超时

	/**
	 * The timeout fields are read only when the client is first built, so setParms must be called
	 * before the first request to have any effect.
	 */
	private static synchronized HttpClient getHttpClient() {
		if (null == my_http_client) {
			HttpParams params = new BasicHttpParams();

			// 设置基本参数
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			// Expect: 100-continue is enabled, making the client wait for the server's go-ahead
			// before sending a request body.
			HttpProtocolParams.setUseExpectContinue(params, true);

			ConnManagerParams.setTimeout(params, get_conn_time);
			HttpConnectionParams.setConnectionTimeout(params, http_conn_time);
			HttpConnectionParams.setSoTimeout(params, http_req_time);

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			my_http_client = new DefaultHttpClient(conMgr, params);
		}
		return my_http_client;
	}
        
	/**
	 * 用于改变连接时间等配置
	 * @param _get_conn_time
	 * @param _http_conn_time
	 * @param _http_req_time
	 * @return	配置失败，返回false
	 */
	public static boolean setParms(int _get_conn_time, int _http_conn_time, int _http_req_time){

		boolean result = false;

		try {
			get_conn_time = _get_conn_time;
			http_conn_time = _http_conn_time;
			http_req_time = _http_req_time;

			result = true;
		} catch (Throwable e) {
			TLog.log(e.toString());
		}

		return result;
	}

	/**
	 * 发送http请求给服务器
	 * @param url	cgi路径，例http://host.example/g.cgi?
	 * @return		response请求结果
	 * @throws ConnectTimeoutException	请求超时
	 * @throws SocketTimeoutException
	 */
	public static String sendRequest(String url) throws ConnectTimeoutException, SocketTimeoutException {

		String result = null;
		int status_code = 0;
		HttpGet get = null;
		HttpClient client = null;
		StringBuilder strBuffer = null;

		try {
			/* 接收应答 */
			client = getHttpClient();
			strBuffer = new StringBuilder();

			get = new HttpGet(url);
			HttpResponse responce = null;

			if (client != null && get != null) {
				responce = client.execute(get);
			}

			if (responce != null) {
				status_code = responce.getStatusLine().getStatusCode();
			}

			// responce stays null and status_code stays 0 when no request ran, so this branch is
			// reached only with a real 200 response.
			if (status_code == HttpStatus.SC_OK) {

				BufferedReader reader = new BufferedReader(new InputStreamReader(
						responce.getEntity().getContent(), CHARSET), 16384);
				String s = "";
				// readLine drops line breaks, so lines are joined directly: a body of "ab\ncd\n"
				// becomes "abcd".
				s = reader.readLine();
				while (s != null) {
					strBuffer.append(s);
					s = reader.readLine();
				}

				// Aborting once the body is read, or on an error status, ends the request so its
				// connection is not left in use.
				get.abort();
				result = strBuffer.toString().trim();
				
			} else {
				TLog.log("sendRequest 发送http状态码错误:" + status_code);
				get.abort();
			}
			
		} catch (Throwable e) {
			// Every failure, including the declared timeout exceptions, is caught here, so callers
			// get null rather than an exception.
			TLog.log("sendRequest 发送http异常" , e);
			// get is still null when the url could not be parsed
			if (get != null) {
				get.abort();
			}
		} finally {
			// This log runs on every path and records the collected body, which is empty unless a
			// 200 body was read.
			TLog.log("httpstatus:" + status_code + ",url:" + url + ",content:" + strBuffer.toString().trim());
		}

		return result;
	}
}
