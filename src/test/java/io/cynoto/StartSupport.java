package io.cynoto;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import local.adserver.AdServer;
import local.backend.BackendServer;
import local.gateway.GatewayServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the program under Robolectric: the stand-in servers on free ports with the settings that point the
 * app at them, the launcher activity the manifest names, and the screens it starts, followed as the system would.
 */
public final class StartSupport {

    private static final List<Object> started = new ArrayList<Object>();

    public final BackendServer backend;
    public final AdServer adServer;
    private final GatewayServer gateway;

    private final String[] saved = new String[PROPERTIES.length];
    private static final String[] PROPERTIES = {"cynoto.backend", "lanvezo.service.base", "cynoto.speedtest.base", "elderix.adcfg", "adview.api", "cynoto.hosts", "backend.gateway"};

    private StartSupport() throws IOException {
        for (int i = 0; i < PROPERTIES.length; i++) {
            saved[i] = System.getProperty(PROPERTIES[i]);
        }
        backend = BackendServer.start(0);
        System.setProperty("cynoto.backend", backend.baseUrl());
        System.setProperty("lanvezo.service.base", backend.videoServiceBase());
        System.setProperty("cynoto.speedtest.base", backend.baseUrl());
        adServer = new AdServer().start();
        gateway = GatewayServer.start(0, "start", "00:00:00:00:00:00");
        // the device is on the hotspot: the backend's probe meets the gateway, which keeps it out until its portal login
        System.setProperty("backend.gateway", gateway.baseUrl());
        System.setProperty("cynoto.hosts", "asp.portal.example=" + gateway.baseUrl() + ",wlan.ct10000.com=" + gateway.baseUrl()
                + ",trk.example=" + backend.baseUrl() + ",203.0.113.10=" + backend.baseUrl());
    }

    /** Starts the stand-in servers and sets the properties; call before the Application is created. */
    public static StartSupport startServers() throws IOException {
        return new StartSupport();
    }

    /** Stops the servers and puts the properties back. */
    public void stop() {
        gateway.stop();
        adServer.stop();
        backend.stop();
        for (int i = 0; i < PROPERTIES.length; i++) {
            if (saved[i] == null) {
                System.clearProperty(PROPERTIES[i]);
            } else {
                System.setProperty(PROPERTIES[i], saved[i]);
            }
        }
    }

    /** Takes the device off the hotspot's gateway again, which a portal login let in. */
    public void leaveHotspot() {
        gateway.logout();
    }

    /** Makes a user on the backend as the app's registration does: SMS code, then register with it. */
    public void registerUser(String phone, String password) throws IOException {
        get("/vcode?type=1&phone=" + phone);
        get("/user/register?uname=" + phone + "&pwd=" + URLEncoder.encode(password, "UTF-8") + "&key="
                + backend.lastSmsCode(phone));
    }

    private void get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        } finally {
            c.disconnect();
        }
    }

    /** The app's launcher activity, as the manifest declares it (the player demo has its own start). */
    public static Intent launcherIntent() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        for (ResolveInfo info : ctx.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.startsWith("io.cynoto.")) {
                return new Intent(main).setClassName(ctx, info.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher activity in the manifest");
    }

    /**
     * The device is on a Wi-Fi hotspot (Robolectric's default is a mobile network without a name) and binds the app's
     * own services as the system would (Robolectric binds none by itself); then the launcher starts.
     */
    @SuppressWarnings("unchecked")
    public static Activity startLauncher() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        // A start is a new process: Robolectric keeps static fields between tests, so the session an earlier test's
        // user got is dropped from memory (the app then reads its own saved one).
        java.lang.reflect.Field session = Class.forName("io.cynoto.app.AppState").getDeclaredField("sessionId");
        session.setAccessible(true);
        session.set(null, null);
        for (ServiceInfo service : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            if (service.name.startsWith("io.cynoto.")) {
                Intent bind = new Intent().setClassName(ctx, service.name);
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.name);
                ServiceController<? extends Service> controller = Robolectric.buildService(type, bind).create();
                started.add(controller);
                shadowOf(ctx).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(ctx, service.name),
                        controller.get().onBind(bind));
            }
        }
        // The manifest's providers, created as Android does at process start (Robolectric would on first use)
        for (android.content.pm.ProviderInfo provider : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name),
                    provider.authority);
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("HiWiFi");
        shadowOf(hotspot).setBSSID("02:00:00:00:00:01");
        shadowOf(hotspot).setMacAddress("02:00:00:00:00:02");
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        return open(launcherIntent());
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (and its clock) until the activity starts another screen, then opens that one; returns
     * the screen on top once nothing new starts within the wait.
     */
    public static Activity follow(Activity from, long waitMs) throws InterruptedException {
        Activity top = from;
        while (true) {
            final Activity current = top;
            ShadowActivity shadow = shadowOf(current);
            idleUntil(() -> shadow.peekNextStartedActivity() != null, waitMs);
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                return top;
            }
            top = open(next);
        }
    }

    /** Ends what a start made (screens, then the services), as the process would on exit, so no thread outlives it. */
    public static void finish() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                if (started.get(i) instanceof ActivityController) {
                    ((ActivityController<?>) started.get(i)).pause().stop().destroy();
                } else {
                    ((ServiceController<?>) started.get(i)).destroy();
                }
            } catch (RuntimeException e) {
                // a screen that already finished itself
            }
        }
        started.clear();
    }

    /** Runs the main looper, letting background threads post to it, until the condition holds or time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The activity's class and the texts it shows. */
    public static String screen(Activity activity) {
        return "[" + activity.getClass().getName() + "] " + screen(activity.getWindow().getDecorView());
    }

    /** The texts a view tree shows, in order. */
    public static String screen(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
