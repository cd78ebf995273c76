/*
 * Builds Apache HttpClient instances that speak HTTP/1.1 with UTF-8. They use a thread-safe
 * connection manager and register plain sockets on port 80 and CustomSSLSocketFactory on port 443.
 * Each call builds a new client with fresh settings; nothing is shared between calls.
 */
package io.cynoto.util;

import android.text.TextUtils;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpClientFactory {

	public static HttpClient createHttpClient( String path) {
		// Both 30000 values are in milliseconds.
		return createHttpClientWithTimeouts(path, 30000, 30000);
	}

	/**
	 * 超时参数未使用，超时固定为30秒
	 * 
	 * @param path
	 *            不能为空
	 * @param connectionTimeOut
	 * @param soTimeOut
	 * @return
	 */
	public static HttpClient createHttpClientWithTimeouts(String path,
			int connectionTimeOut, int soTimeOut) {
		// The path is only checked for emptiness. It is not passed into the client that gets
		// built.
		if (TextUtils.isEmpty(path)) {
			throw new RuntimeException("url can't be empty");
		} 
		return buildDefaultClient();
	}

	private static DefaultHttpClient buildDefaultClient() {
		DefaultHttpClient httpClient = null;
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			// Null arguments make the context use the platform's default key managers, trust
			// managers and random source.
			sslcontext.init(null, null, null);
			SSLSocketFactory sf = new CustomSSLSocketFactory(sslcontext);
			// This verifier is what CustomSSLSocketFactory calls on each layered socket.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// With this set, requests carrying a body send an Expect: 100-continue header before
			// the body.
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
			HttpConnectionParams.setSoTimeout(params, 30 * 1000);
			// 设置我们的HttpClient支持HTTP和HTTPS两种模式
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			// Port 443 is only the default for https URLs that give no explicit port.
			schReg.register(new Scheme("https", sf, 443));

			// 使用线程安全的连接管理来创建HttpClient
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
					params, schReg);
			// The connection manager is thread-safe, so one client can serve concurrent requests.
			httpClient = new DefaultHttpClient(conMgr, params);
			httpClient.getParams().setParameter(
					CoreProtocolPNames.HTTP_ELEMENT_CHARSET, HTTP.UTF_8);
			httpClient.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		} catch (Exception e) {
		}
		// This is null if any step above threw, because the exception is swallowed.
		return httpClient;
	}
}
