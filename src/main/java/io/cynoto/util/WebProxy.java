/*
 * Points a WebView's HTTP traffic at a proxy host and port by reaching into platform internals
 * with reflection. setProxy picks one strategy by SDK level: up to 13 it replaces the proxy host
 * on the legacy network request queue, 14–15 and 16–18 it passes a ProxyProperties object to the
 * WebKit Java bridge, and from 19 it sets the JVM proxy system properties and replays a
 * proxy-change broadcast to registered listeners. Every strategy logs under the ProxySetting tag
 * and reports success as a boolean.
 */
package io.cynoto.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.webkit.WebView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.HttpHost;

public class WebProxy
{
    /**
     * Temporarily opens a possibly private field, reads it, and restores the previous
     * accessibility flag; for a static field the instance is ignored.
     */
    private static Object readField(Field f, Object instance) throws IllegalAccessException {
        boolean accessible = f.isAccessible();
        f.setAccessible(true);
        Object o = f.get(instance);
        f.setAccessible(accessible);
        return o;
    }

    public static boolean setProxy(WebView webView, String host, int port)
    {

        // Returns the chosen strategy's result; when it fails, no other strategy is tried.
        boolean result = false;
        if (Build.VERSION.SDK_INT <= 13) {
            result = setProxyLegacy(webView, host, port);
        } else if (Build.VERSION.SDK_INT <= 15)
        {
            result = setProxyIceCream(webView, host, port);
        } else if (Build.VERSION.SDK_INT <= 18)
        {
            result = setProxyJellyBean(webView, host, port);
        } else
        {
            // The KitKat path reads mLoadedApk through this fixed class name, so the class must
            // load and expose a public mLoadedApk field, and the application context must be an
            // instance of that field's declaring class.
            String packageName = "io.cynoto.CynoToApp";
            result = setProxyKitKat(webView,host,port,packageName);   
        }

        return result;
    }


    @SuppressLint("NewApi")
	@SuppressWarnings({ "rawtypes" })
	private static boolean setProxyKitKat(WebView webView, String host, int port, String appclass) {
        LogUtils2.logDebug("setproxykkplus");
        LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with >= 4.4 API.");
        boolean testsucc = false; 
        Context appContext = webView.getContext().getApplicationContext();
        
        // These JVM-wide properties are set before any reflection and stay set even when the rest
        // fails, affecting every connection in the process that honours them.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");
        try {
        	Class ProxyApplicationClass = Class.forName(appclass);
        	// getField only finds public fields, including inherited ones; get(appContext) throws
        	// IllegalArgumentException, caught below, if appContext is not an instance of the
        	// declaring class.
        	Field field_mLoadedApk = ProxyApplicationClass.getField("mLoadedApk");
		    field_mLoadedApk.setAccessible(true);
        	Object loadedApkInfo = field_mLoadedApk.get(appContext);
        	
        	Class loadedApkClass = Class.forName("android.app.LoadedApk");
        	Field mReceivers = loadedApkClass.getDeclaredField("mReceivers");
        	mReceivers.setAccessible(true);
            // Each value of mReceivers is treated as an inner ArrayMap whose keys are the receiver
            // objects walked below.
            ArrayMap receivers = (ArrayMap) mReceivers.get(loadedApkInfo);  
           
            // Notify every registered proxy change listener so the WebView picks up the new proxy
            for (Object receiverMap : receivers.values()) {
            	for (Object rec : ((ArrayMap) receiverMap).keySet()) {
            		Class clazz = rec.getClass();
            		// Matching is by class-name substring, so any receiver whose class name
            		// contains ProxyChangeListener is called, each with a fresh PROXY_CHANGE
            		// intent carrying no extras.
            		if (clazz.getName().contains("ProxyChangeListener")) {
            			Method proxyChangeMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
            			Intent intent = new Intent("android.intent.action.PROXY_CHANGE");  
            			proxyChangeMethod.invoke(rec, appContext, intent);            			
            		}
            	}
            }
            // Success is reported even if no receiver matched.
            testsucc = true;
            LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with >= 4.4 API successful!");
        } catch (ClassNotFoundException e) {
        	StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
        } catch (NoSuchFieldException e) {
        	StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
		} catch (IllegalAccessException e) {
			StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
		} catch (IllegalArgumentException e) {
			StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
		} catch (NoSuchMethodException e) {
			StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
		} catch (InvocationTargetException e) {
			StringWriter stringWriter = new StringWriter();  
        	e.printStackTrace(new PrintWriter(stringWriter));  
            String stackTrace = stringWriter.toString();
        	LogUtils2.logInfoAlt(PROXY_SETTING, e.getMessage());
        	LogUtils2.logInfoAlt(PROXY_SETTING, stackTrace);
		}        
        return testsucc;
    }
	


    /**
     * Log tag shared by every strategy.
     */
    private static final String PROXY_SETTING = "ProxySetting";

    @SuppressWarnings({ "unchecked", "rawtypes" })
	private static boolean setProxyLegacy(WebView webView, String host, int port)
    {
        // Stays true; each failure below returns false directly.
        boolean result = true;

        LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with <= 3.2 API.");

        // Built up front and later stored directly as the request queue's proxy host.
        HttpHost httpHost = new HttpHost(host, port);

        Class webViewCoreClass;
        Object network;
        try {
            webViewCoreClass = Class.forName("android.webkit.Network");
            if (webViewCoreClass == null) {
            	LogUtils2.logErrorWithTag(PROXY_SETTING, "failed to get class for android.webkit.Network");
                return false;
            }

            Method m = webViewCoreClass.getMethod("getInstance", Context.class);
            if (m == null) {
            	LogUtils2.logErrorWithTag(PROXY_SETTING, "failed to get getInstance method");
            }

            // getInstance is static, so the class passed as receiver is ignored.
            network = m.invoke(webViewCoreClass, webView.getContext());
        } catch (Exception e) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "error getting network: " + e);
            return false;
        }
        if (network == null) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "error getting network: network is null");
            return false;
        }
        Object requestQueueObject;
        try {
            // getDeclaredField on Network finds mRequestQueue whatever its access modifier, and
            // readField opens it for the read.
            Field requestQueueField = webViewCoreClass.getDeclaredField("mRequestQueue");
            requestQueueObject = readField(requestQueueField, network);
        } catch (Exception e) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "error getting field value");
            return false;
        }
        if (requestQueueObject == null)
        {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "Request queue is null");
            return false;
        }

        Field proxyHostField;
        try
        {
            // getDeclaredField finds mProxyHost whatever its access modifier, unlike getField.
            Class requestQueueClass = Class.forName("android.net.http.RequestQueue");
            proxyHostField = requestQueueClass.getDeclaredField("mProxyHost");
        } catch (Exception e) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "error getting proxy host field");
            return false;
        }

        // The original accessibility is restored in finally whether or not the set succeeds.
        boolean accessible = proxyHostField.isAccessible();
        try
        {
            proxyHostField.setAccessible(true);
            proxyHostField.set(requestQueueObject, httpHost);
        } catch (Exception e) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "error setting proxy host");
            return false;
        }
        finally {
            proxyHostField.setAccessible(accessible);
        }

        LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with <= 3.2 API successful!");

        return result;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static boolean setProxyIceCream(WebView webView, String host, int port) {

        try {
        	// The chain is WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then the static
        	// BrowserFrame.sJavaBridge, whose updateProxy receives a new ProxyProperties.
        	LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with 4.0 API.");

            // All classes are looked up first, so a missing one aborts before any WebView state is
            // read.
            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");

            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

            Class wvcClass = Class.forName("android.webkit.WebView");

            Class wvccClass = Class.forName("android.webkit.WebViewCore");

            Class bfClass = Class.forName("android.webkit.BrowserFrame");

            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);

            Method m = jwcjbClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);

            Field wvcField = wvcClass.getDeclaredField("mWebViewCore");

            Object wvc = readField(wvcField, webView);

            Field bfField = wvccClass.getDeclaredField("mBrowserFrame");

            Object bf = readField(bfField, wvc);

            Field sjbField = bfClass.getDeclaredField("sJavaBridge");

            Object sjb = readField(sjbField, bf);

            // ProxyProperties is built with host, port and null for its third String argument.
            Object properties = proxyPropertiesConstructor.newInstance(host, port, null);
            m.invoke(sjb, properties);

            LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with 4.0 API successful!");
            return true;
        } catch (Exception e) {
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "failed to set HTTP proxy: " + e);
            return false;
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static boolean setProxyJellyBean(WebView webView, String host, int port)
    {
        boolean result = true;

        LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with 4.1 - 4.3 API.");

        try
        {
            // On these levels mWebViewCore is read from the object returned by the static
            // WebViewClassic.fromWebView, not from WebView itself; the rest of the chain matches
            // setProxyIceCream.
            Class wvcClassic = Class.forName("android.webkit.WebViewClassic");

            Class wvClass = Class.forName("android.webkit.WebView");

            Method fromWebView = wvcClassic.getDeclaredMethod("fromWebView", wvClass);

            // fromWebView is static, so null is passed as the receiver.
            Object webViewClassic = fromWebView.invoke(null, webView);

            Field wvccField = wvcClassic.getDeclaredField("mWebViewCore");

            Object wvcc = readField(wvccField, webViewClassic);

            Class wvccClass = Class.forName("android.webkit.WebViewCore");

            Field bfField = wvccClass.getDeclaredField("mBrowserFrame");

            Object bf = readField(bfField, wvcc);

            Class bfClass = Class.forName("android.webkit.BrowserFrame");

            Field sjbField = bfClass.getDeclaredField("sJavaBridge");

            Object sjb = readField(sjbField, bf);

            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);

            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");

            Method m = jwcjbClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);

            Object proxyPropObj = proxyPropertiesConstructor.newInstance(host, port, null);

            m.invoke(sjb, proxyPropObj);

            LogUtils2.logInfoWithTag(PROXY_SETTING, "Setting proxy with 4.1 - 4.3 API successful!");
        } catch (Exception e)
        {
        	// Any reflective failure is logged with its message only and turns the result to
        	// false.
        	LogUtils2.logErrorWithTag(PROXY_SETTING, "Setting proxy with >= 4.1 API failed with error: " + e.getMessage());
            result = false;
        }

        return result;
    }

}
