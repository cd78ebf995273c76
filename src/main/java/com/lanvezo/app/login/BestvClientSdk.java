/*
 * Client for a remote video service: it builds a device id, signs a request for a device token,
 * sorts the user into a tier and fetches video, live-TV and playback URLs, product lists and user
 * info. init must run first; it stores the channel code and sign key, opens preferences, builds a
 * main-looper handler and starts a device-session task. The public Start* methods check userType
 * and launch task objects, while the package-private fetch methods below share mToken, mLastError,
 * lastErrMsg and the tid cache. SdkMessageHandler turns messages numbered like the MSG_ constants
 * into listener callbacks.
 */
package com.lanvezo.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lanvezo.app.login.listener.OnBestvProductListListener;
import com.lanvezo.app.login.listener.OnBestvUserInfoListener;
import com.lanvezo.app.login.listener.OnGetBestvTvPlaybackUrlListener;
import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;
import com.lanvezo.app.login.listener.OnGetBestvVideoUrlListener;
import com.lanvezo.app.login.listener.OnSdkInitCompleteListener;
import com.lanvezo.app.login.listener.OnVerifCodeSendingErrorListener;
import com.lanvezo.app.util.AndroidTool;
import com.lanvezo.app.util.CipherHelper;
import com.lanvezo.app.util.HttpRequestTool;
import com.lanvezo.app.util.NetWorkUtil;
import com.lanvezo.app.util.ResponseContent;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BestvClientSdk {

	private static BestvClientSdk instance=null;

	/**
	 * Message codes run from 0 to 6; SdkMessageHandler switches on the same literal numbers, so
	 * the two must stay in step.
	 */
	private final int MSG_ONSDKINIT = 0;
	OnSdkInitCompleteListener onSdkInitCompleteListener = null;

	private final int MSG_ONVIDEOURL = 1;
	private final int MSG_ONTVURL = 2;
	private final int MSG_ONTVPLAYBACKURL = 3;
	private final int MSG_ONUSERINFO = 4;
	OnBestvUserInfoListener onBestvUserInfoListener = null;
	private final int MSG_ONVERIFERROR = 5;
	OnVerifCodeSendingErrorListener onSendVerifCodeErrorListener = null;
	private final int MSG_ONPRODUCTLIST = 6;
	OnBestvProductListListener onBestvProductListListener = null;
	Handler mHandler = null;

	/**
	 * Result of the last video URL fetch: 0 after a non-empty list, a server code, or
	 * ERROR_VIDEO_UNAVAILABLE; the handler passes it on when a video lookup fails.
	 */
	int mLastError = 0;
	
	/*
	 * 我们定义的错误代码
	 */
	public static final int ERROR_DEVICE_INVALID = -1001;//客户端验证失败
	public static final int ERROR_CONNECT_FAILED = -1002;//连接失败
	public static final int ERROR_VIDEO_UNAVAILABLE = -1003;//节目不存在
	public static final int ERROR_NEED_PAYING = -1004;//节目需要付费
	public static final String error_msg_device_invalid = "客户端验证失败";
	public static final String error_msg_connect_failed = "连接失败";
	public static final String error_msg_video_unavailable = "节目不存在";
	public static final String error_msg_need_paying = "该节目需要付费";
	public static final String error_order_create_failed = "订单创建失败";

	/**
	 * Entries in tvInfoCache younger than this (20,000 ms) are returned without a network call.
	 */
	private long CACHE_TIMEOUT = 1000 * 20;//20秒
	/**
	 * Keyed by tid; entries are only added or refreshed in place, never removed.
	 */
	private HashMap<String, BestvTvInfo> tvInfoCache = new HashMap<String, BestvTvInfo>();

	public static final int USER_TYPE_ILLEGAL = 0;//非法用户
	public static final int USER_TYPE_COMMON = 1;//普通用户(未登录)
	public static final int USER_TYPE_BESTV = 2;//非Vip用户(已登录)
	public static final int USER_TYPE_BESTV_VIP = 3;//Vip用户(已登录)
	public static final int PAY_TYPE_ALIPAY = 1;

	/**
	 * Tier set from analyseUserType's scale; values 1 and above let the URL and log methods start
	 * tasks.
	 */
	public int userType = USER_TYPE_ILLEGAL;
	public Map<String,String> userInfo = null;
	public ArrayList<ProductInfo> productList = null;
	private static final String PAY_STATUS_PAID = "3";
	/**
	 * In seconds: 30 * 60 = 1800, multiplied by 1000 at the check, so at least 30 minutes must
	 * pass between sends.
	 */
	private static final int RESEND_VERIFCODE_MIN_SECOUND = 30 * 60;
	static Context appContext = null;//用于获得deviceId
	private Activity mCurrentActivity = null;

	//////////////////////////////////////////////////////////////////////////////////////////////////////
	private String channelCode = "";
	private String signKey = "";

	SharedPreferences mPreferences = null;

	String lastErrMsg = "";
	String mPhoneNumber = "";//此次用户设置的电话号码
	long lastSendVerifCodeTime = 0;
	private String mDeviceId = "";
	/**
	 * Appended to the video, TV detail and log query strings.
	 */
	public String mToken = "";
	/**
	 * Set true only by the handler, and only when init ends with a tier other than ILLEGAL.
	 */
	Boolean hasInitComplete = false;

	public BestvClientSdk() {

	}

	public static BestvClientSdk getInstance() {
		if (instance == null) {
			instance = new BestvClientSdk();
		}
		return instance;
	}

	/*
	 * 在SDK初始化完成后，可以判断初始化的结果是不是成功
	 * true为初始化成功
	 */
	public Boolean getInitComplete() {
		return hasInitComplete;
	}

	public void init(Context context, String ChannelCode, String SignKey, OnSdkInitCompleteListener l) {
		// Calls after a successful init are ignored; after a failed one the flag stays false, so
		// init can run again with new arguments.
		if (hasInitComplete)
			return;

		// Stored statically before getDevideId runs, since the device id is built from this
		// context.
		appContext = context;
		mDeviceId = getDevideId(appContext);
		channelCode = ChannelCode;
		signKey = SignKey;
		this.onSdkInitCompleteListener = l;
		mPreferences = appContext.getSharedPreferences("com.lanvezo.player", Context.MODE_PRIVATE);

		// Bound to the main looper so listener callbacks run on the UI thread, whatever thread
		// produces the results.
		mHandler = new SdkMessageHandler(this, Looper.getMainLooper());

		new DeviceSessionTask(this).execute();
	}

	public boolean BestvLoggerWrite(String eventCode, HashMap<String, String> yv_params) {
		Boolean b = true;
		// Only COMMON, BESTV and BESTV_VIP pass; an ILLEGAL user gets false and no task is
		// started.
		if (userType >= 1) {
			new LogSubmitTask(this, eventCode, yv_params).execute();
		} else {
			b = false;
		}
		return b;
	}

	public boolean StartGetVideoUrl(String vid, String fdn_code, OnGetBestvVideoUrlListener l) {
		Boolean b = true;
		// Same tier gate as BestvLoggerWrite: false means nothing was started and the listener
		// will not be called.
		if (userType >= 1) {
			new VideoUrlTask(this, vid, fdn_code, l).execute();
		} else {
			b = false;
		}
		return b;
	}

	public boolean StartGetTvUrl(String tid, OnGetBestvTvUrlListener l) {
		Boolean b = true;
		if (userType >= 1) {
			new TvUrlTask(this, tid, l).execute();
		} else {
			b = false;
		}
		return b;
	}

	public boolean StartGetTvPlaybackUrl(String tid, String day, String time, OnGetBestvTvPlaybackUrlListener l) {
		Boolean b = true;
		if (userType >= 1) {
			new TvPlaybackUrlTask(this, tid, day, time, l).execute();
		} else {
			b = false;
		}
		return b;
	}

	public Map<String,String> GetUserInfo() {
		return userInfo;
	}

	public void StartVerifCodeSending(String phoneNumber, OnVerifCodeSendingErrorListener l) {
		/*
		 * 本地检测时间来做频率限制
		 */
		if (userType == USER_TYPE_COMMON) {
			long currentTime = System.currentTimeMillis();
			// Needs more than 1,800,000 ms since lastSendVerifCodeTime; when blocked, or when the
			// user is not COMMON, nothing is sent and no listener is called.
			if (currentTime - lastSendVerifCodeTime > RESEND_VERIFCODE_MIN_SECOUND * 1000) {
				mPhoneNumber = phoneNumber;//记住用户设置的电话号码
				onSendVerifCodeErrorListener = l;
				new VerifCodeTask(this).execute();
			}
		}
	}

	public void StartUpdateUserInfo(OnBestvUserInfoListener l) {
		// The listener is replaced before the tier check, so it changes even when no task starts.
		onBestvUserInfoListener = l;
		if (userType == USER_TYPE_BESTV || userType == USER_TYPE_BESTV_VIP) {
			new UserInfoTask(this).execute();
		}
	}

	public void StartRegister(String verifcode, OnBestvUserInfoListener l) {
		onBestvUserInfoListener = l;
		// Registration only starts from the not-logged-in COMMON tier.
		if (userType == USER_TYPE_COMMON) {
			new UserLoginTask(this, verifcode).execute();
		}
	}

	public void StartGetProductList(OnBestvProductListListener listener) {
		onBestvProductListListener = listener;
		if (userType == USER_TYPE_COMMON || userType == USER_TYPE_BESTV || userType == USER_TYPE_BESTV_VIP) {
			new ProductListTask(this).execute();
		}
	}

	/**
	 * Posts {"device_id": mDeviceId} to a URL signed with HMAC-SHA256 over
	 * "channelid=<channelCode>&timestamp=<ms>", keyed by signKey. The lowercase hex digest goes in
	 * as signature. Any failure along the way yields "".
	 */
	final String getDeviceToken(String url, Context context) {
		String s = "";

		{
			// The request body is a JSON object holding the device id computed in init.
			String androidid = mDeviceId;
			String arg1 = "";
			try {
				JSONObject object = new JSONObject();
				object.put("device_id", androidid);
				arg1 = object.toString();
			} catch (JSONException e) {
			}
			s = arg1;
		}

		// arg1 stays empty only if building the JSON failed, in which case no request is made and
		// "" is returned.
		if (s != null && s.length() > 0) {
			String key = signKey;
			// The same timestamp text is both signed and sent in the query, so the server can
			// rebuild the signed string; e.g. channel "c1" at 12345 ms signs
			// "channelid=c1&timestamp=12345".
			String data = String.format("channelid=%s&timestamp=%s", channelCode, String.valueOf(System.currentTimeMillis()));
			//签key
			byte[] signKey = null;
			try {
				signKey = key.getBytes("utf-8");
			} catch (UnsupportedEncodingException e1) {
			}
			//待签名数据
			byte[] hmac_data = null;
			try {
				hmac_data = data.getBytes("utf-8");
			} catch (UnsupportedEncodingException e1) {
			}
			byte[] hmac_result = null;
			try {
				hmac_result = CipherHelper.hmacsha256(hmac_data, signKey);
			} catch (Exception e) {
			}
			String signature = CipherHelper.bytesToHexString(hmac_result);

			url = String.format("%s?%s&signature=%s", url, data, signature.toLowerCase());
			// The JSON text is passed as the third argument, the same slot the other fetch methods
			// use for their form text.
			String content = HttpRequestTool.getResponseString(url, null, s, null);

			if (content != null && content.length() > 0) {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode root = null;
				try {
					root = mapper.readTree(content);
				} catch (IOException e) {
				}
				if (root != null) {
					// findValue searches the whole tree, so a "token" field at any depth is taken.
					JsonNode tokenNode = root.findValue("token");
					if (tokenNode != null) {
						return tokenNode.asText();
					}
				}
			}
		}

		return "";
	}

	public String getDevideId(Context context) {
		String id = "";
		String modle = Build.MODEL;
		String macAddress = NetWorkUtil.getMacAddress(context);
		// A missing MAC or one of all zeros becomes the single character "0".
		if(macAddress==null||macAddress.equals("00:00:00:00:00:00")) {
			macAddress = "0";
		}else {
			macAddress = macAddress.replace(":", "");
		}
		
		String android_id = AndroidTool.getAndroidID(context);

		// e.g. model "X1", MAC "AA:BB:CC:DD:EE:FF" and Android id "abc" give "X1_AABBCCDDEEFF_abc"
		// before it is passed through CipherHelper.UrlEnc.
		id = modle + "_" + macAddress + "_" + android_id;
		id = CipherHelper.UrlEnc(id);
		
		return id;
	}

	private BestvTvInfo getTidInfo(String url, String tid) {
		BestvTvInfo info = null;

		//网络连接
		url = String.format("%s?tid=%s&token=%s", url, tid, mToken);
		String content = HttpRequestTool.getResponseString(url, null, null, null);
		if (content != null && content.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(content);
			} catch (IOException e) {
			}

			if (root != null) {
				// Without a top-level "playurl" the method returns null and any "tvs" data is
				// ignored.
				JsonNode playurlNode = root.findValue("playurl");
				if (playurlNode != null) {
					String playurl = playurlNode.asText();
					info = new BestvTvInfo();
					info.lastUpdateTime = System.currentTimeMillis();
					info.liveUrl = playurl;

					JsonNode tvsNode = root.findValue("tvs");
					if (tvsNode != null) {
						if (tvsNode.isArray()) {
							if (tvsNode.size() > 0) {
								HashMap<String, String> map = new HashMap<String, String>();
								for (int i = 0; i < tvsNode.size(); i++) {
									JsonNode node = tvsNode.get(i);
									// Only the first five characters of each day text go into the
									// playback key.
									String day = node.findValue("day").asText().substring(0, 5);
									JsonNode listNode = node.findValue("list");
									if (listNode != null) {
										JsonNode thisDayList = listNode;
										if (thisDayList.isArray()) {
											if (thisDayList.size() > 0) {
												for (int j = 0; j < thisDayList.size(); j++) {
													JsonNode subnode = thisDayList.get(j);
													if (subnode.findValue("time") != null && subnode.findValue("playurl") != null) {
														String time = subnode.findValue("time").asText();
														String subPlayurl = subnode.findValue("playurl").asText();

														// Keys are the day prefix, one space, then the time
														// text; updateTidInfo callers must build lookups the
														// same way.
														String subKey = String.format("%s %s", day, time);
														// When the same day and time appear twice, the first
														// URL is kept.
														if (!map.containsKey(subKey)) {
															map.put(subKey, subPlayurl);
														}
													}
												}
											}
										}
									}
								}

								// playbackUrls is set only when "tvs" is a non-empty array;
								// otherwise it keeps whatever BestvTvInfo starts with.
								info.playbackUrls = map;
							}
						}
					}
				}
			}
		}

		return info;
	}

	final int analyseUserType(Map<String, String> map) {
		int nResult = USER_TYPE_ILLEGAL;
		if (map == null) {
			nResult = USER_TYPE_ILLEGAL;
		} else if (map.containsKey("login") && map.get("login").equals("1")) {
			if (map.containsKey("is_vip")) {
				nResult = USER_TYPE_BESTV_VIP;
			} else {
				nResult = USER_TYPE_BESTV;
			}
		} else if (map.containsKey("login") && map.get("login").equals("0")) {
			nResult = USER_TYPE_COMMON;
		}
		return nResult;
	}

	final ArrayList<ProductInfo> getBestvProductList(String urladdr, String token) {
		ArrayList<ProductInfo> result = new ArrayList<ProductInfo>();

		String url = String.format("%s", urladdr);
		// The token is sent as form text, not in the query string.
		String args = String.format("token=%s", token);
		String posturl = null;
		String content = HttpRequestTool.getResponseString(url, null, args, posturl);
		if (content != null && content.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(content);
			} catch (IOException e) {
			}

			if (root != null) {
				JsonNode dataNode = root.findValue("data");
				if (dataNode != null) {
					if (dataNode.isArray()) {
						if (dataNode.size() > 0) {
							Date currentDate = new Date();
							for (int i = 0; i < dataNode.size(); i++) {
								JsonNode node = dataNode.get(i);

								ProductInfo productinfo = new ProductInfo();
								// Each element of the "data" array becomes one ProductInfo, in
								// server order.
								productinfo.productID = node.findValue("product_id").asText();
								productinfo.productName = node.findValue("product_name").asText();
								productinfo.price = node.findValue("price").asText();
								result.add(productinfo);
							}
						}
					}
				}
			}
		}

		// Any failure yields an empty list, never null.
		return result;
	}

	final Boolean sendVerifCodeToPhone(String url, String token, String PhoneNumber) {
		Boolean result = false;

		//网络连接
		url = String.format("%s", url);
		// The request always carries type=2 alongside the phone number and token.
		String args = String.format("cellphone=%s&type=2&token=%s", PhoneNumber, token);
		String posturl = null;

		String content = HttpRequestTool.getResponseString(url, null, args, posturl);
		if (content.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(content);
			} catch (IOException e) {
			}

			if (root != null) {
				JsonNode codeNode = root.findValue("code");
				if (codeNode != null) {
					// A missing or non-numeric code reads as -1 and counts as failure.
					int iResult = codeNode.asInt(-1);
					if (iResult == 0) {
						result = true;
					} else {
						//找错误信息
						JsonNode errorNode = root.findValue("error");
						if (errorNode != null) {
							// lastErrMsg is what handler case 5 hands to the verification-code
							// error listener.
							lastErrMsg = errorNode.asText("未知错误");
						}
					}
				}
			}
		}

		return result;
	}

	final String registerBestvUserAndGetToken(String url, String token, String PhoneNumber, String verifCode) {
		String result = "";

		//网络连接
		url = String.format("%s", url);
		String args = String.format("cellphone=%s&captcha=%s&token=%s", PhoneNumber, verifCode, token);
		String posturl = null;
		String content = HttpRequestTool.getResponseString(url, null, args, posturl);
		if (content != null && content.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(content);
			} catch (IOException e) {
			}

			if (root != null) {
				JsonNode tokenNode = root.findValue("token");
				if (tokenNode != null) {
					result = tokenNode.asText();
				}
			}
		}

		// Returns "" when the request fails, the body does not parse or no "token" field exists.
		return result;
	}

	final Map<String, String> getUserInfo(String urladdr, String token) {
		Map<String, String> umTitle = null;

		//网络连接
		String url = String.format("%s", urladdr);
		String args = String.format("token=%s", token);
		String posturl = null;
		String content = HttpRequestTool.getResponseString(url, null, args, posturl);
		if (content != null && content.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(content);
			} catch (IOException e) {
			}

			if (root != null) {
				JsonNode codeNode = root.findValue("code");
				if (codeNode != null) {
					// The map is created only once a "code" field is seen, so a failed request or
					// unparsable body returns null, which analyseUserType treats as ILLEGAL.
					umTitle = new HashMap<String, String>();

					int codeInt = codeNode.asInt();
					JsonNode errorMsgNode = root.findValue("error");
					String errorMsg = errorMsgNode != null ? errorMsgNode.asText() : "";
					// A non-zero code or any error text marks the user as logged out (login 0),
					// i.e. COMMON.
					if (codeInt != 0 || errorMsg.length() > 0) {
						umTitle.put("login", "0");
						return umTitle;
					}

					umTitle.put("login", "1");

					//找products
					JsonNode listNode = root.findValue("list");
					if (listNode != null) {
						JsonNode products = listNode;
						if (products != null) {
							if (products.isArray()) {
								Date currentDate = new Date();

								// Starting bestDate at now means only a paid product expiring in
								// the future can replace it.
								Date bestDate = currentDate;//存放最新的且没过期的日期
								String bestTag = "";
								String productName = "";
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
								for (int i = 0; i < products.size(); i++) {
									JsonNode node = products.get(i);

									String payStatus = node.findValue("pay_status").asText();
									String expireString = node.findValue("expire_date").asText();
									String tag = node.findValue("subject").asText();
									String subProductName = node.findValue("product_name").asText();
									// Only pay_status "3" counts; an expire_date that does not
									// parse as yyyy-MM-dd is skipped.
									if (payStatus.equals(PAY_STATUS_PAID)) {
										try {
											Date subExpireDate = dateFormat.parse(expireString);
											if (subExpireDate.after(currentDate)) {
												if (subExpireDate.after(bestDate)) {
													bestDate = subExpireDate;
													bestTag = tag;
													productName = subProductName;
												}
											}
										} catch (ParseException e) {
										}
									}
								}

								// e.g. two paid products expiring at dates A before B, both in the
								// future: B wins with its subject and product_name. With none,
								// bestDate is still the start time, which is not after a fresh
								// Date, so no is_vip key is added.
								if (bestDate.after(new Date())) {
									umTitle.put("is_vip", "1");
									umTitle.put("user_category", bestTag);
									umTitle.put("product_name", productName);
									umTitle.put("expire_date", dateFormat.format(bestDate));
								}
							}
						}
					}
				}
			}
		}

		return umTitle;
	}

	final Boolean submitLog(String url, String token, HashMap<String, String> umTitle) {
		Boolean result = false;

		//日志内容
		String args = "";
		try {
			JSONObject object = new JSONObject();
			// Every log parameter becomes one string field of the JSON body.
			for (Map.Entry<String, String> entry : umTitle.entrySet()) {
				object.put(entry.getKey(), entry.getValue());
			}
			args = object.toString();
		} catch (JSONException e) {
		}

		if (args != null && args.length() > 0) {
			//网络连接的参数
			url = String.format("%s?timestamp=%s&verifytype=%s&token=%s", url, String.valueOf(System.currentTimeMillis()), "2", token);
			String posturl = null;

			ResponseContent response = HttpRequestTool.getResponseContent(url, null, args, posturl);
			// Success depends only on HTTP status 200; the response body is not read.
			if (response.status == 200) {
				result = true;
			}
		}

		return result;
	}

	final ArrayList<BestvVideoUrlInfo> getVideorates(String baseUrl, String vid, String fdn_code) {
		ArrayList<BestvVideoUrlInfo> result = new ArrayList<BestvVideoUrlInfo>();

		// The token from the session is appended here, so it must be obtained before video lookups
		// are useful.
		String url = String.format("%s?vid=%s&fdn_code=%s&token=%s", baseUrl, vid, fdn_code, mToken);
		String headstring = null;
		String postCon = null;
		String posturl = null;

		//网络连接
		ResponseContent pContent = HttpRequestTool.getResponseContent(url, headstring, postCon, posturl);
		int status = pContent.status;
		String szContent = pContent.content;

		// An empty body returns an empty list and leaves mLastError at its previous value.
		if (szContent.length() > 0) {
			ObjectMapper mapper = new ObjectMapper();
			JsonNode root = null;
			try {
				root = mapper.readTree(szContent);
			} catch (IOException e) {
			}

			if (root != null) {
				JsonNode dataNode = root.findValue("data");
				if (dataNode != null) {
					JsonNode data = dataNode;
					JsonNode liveStream = data.findValue("livestream");
					if (liveStream != null) {
						JsonNode livestreamInfo = liveStream;
						if (livestreamInfo != null) {
							if (livestreamInfo.isArray()) {
								if (livestreamInfo.size() > 0) {

									for (int i = 0; i < livestreamInfo.size(); i++) {
										JsonNode node = livestreamInfo.get(i);
										if (node.findValue("url") == null) {
											continue;
										}
										JsonNode vipNode = node.findValue("is_vip");
										// Only entries whose is_vip field exists and equals 0 are
										// kept, so VIP-only streams never reach the listener.
										if (vipNode == null || vipNode.asInt() != 0) {
											continue;
										}
										String description = node.findValue("name").asText();
										String simpleBitrate = node.findValue("bitrate").asText();
										String fullUrl = node.findValue("url").asText();

										BestvVideoUrlInfo urlInfo = new BestvVideoUrlInfo();
										urlInfo.description = description;
										// The bitrate text is parsed as a decimal int.
										urlInfo.bitrate = Integer.parseInt(simpleBitrate);
										urlInfo.uri = fullUrl;

										result.add(urlInfo);
									}
								}
							}
						}
					}
				}
			}

			// e.g. {"code":403,"error":"x"} with no usable streams sets mLastError to 403; no
			// error text, or code 0, gives ERROR_VIDEO_UNAVAILABLE.
			if (result.size() > 0) {
				mLastError = 0;
			} else {
				boolean isUnavailable = true;
				if (root != null) {
					JsonNode errorNode = root.findValue("error");
					JsonNode codeNode = root.findValue("code");
					if (errorNode != null) {
						String errorString = root.findValue("error").asText();
						if (errorString.length() > 0) {
							int code = 0;
							if (codeNode != null) {
								code = codeNode.asInt();
							}
							if (code != 0) {
								isUnavailable = false;
								mLastError = code;
							}
						}
					}
				}

				if (isUnavailable) {
					mLastError = ERROR_VIDEO_UNAVAILABLE;
				}
			}
		}

		return result;
	}
	//////////////////////////////////////////////////////////////////////////////////////////

	final BestvTvInfo updateTidInfo(String tid) {
		//先找缓存
		long currentTime = System.currentTimeMillis();
		// Refetches when the tid was never cached or its entry is more than CACHE_TIMEOUT old.
		if (!tvInfoCache.containsKey(tid) || (currentTime - tvInfoCache.get(tid).lastUpdateTime) > CACHE_TIMEOUT) {
			//网络连接
			BestvTvInfo info = getTidInfo("https://api.videoservice.example/video/tv_detail", tid);
			if (info != null) {
				// An existing entry object is kept and given the new data through updateValue
				// rather than replaced.
				if (!tvInfoCache.containsKey(tid)) {
					tvInfoCache.put(tid, info);
				} else {
					BestvTvInfo existInfo = tvInfoCache.get(tid);
					existInfo.updateValue(info);
				}
			}
		}

		// If a refetch fails the stale entry is returned; a tid never fetched successfully returns
		// null.
		return tvInfoCache.get(tid);
	}

}
