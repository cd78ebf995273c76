package io.cynoto.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.input.InputCommentView;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;
import io.cynoto.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import local.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser and its JS bridge against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** The app's config points at this class's backend (the config and the session outlive a test). */
    @Before
    public void setUp() throws Exception {
        System.setProperty("cynoto.backend", backend.baseUrl());
        AppState.setAppConfig(null);
        AppState.init(RuntimeEnvironment.getApplication());
        AppState.setSessionId("");
    }

    private WebviewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("url", url);
        ActivityController<WebviewActivity> c = Robolectric.buildActivity(WebviewActivity.class, intent).setup();
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ApiResult<?> call(ApiType type, Map<String, Object> params) throws InterruptedException {
        ApiResult<?>[] out = new ApiResult<?>[1];
        CountDownLatch done = new CountDownLatch(1);
        ApiCaller.callSync(type, params, r -> {
            out[0] = r;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out[0];
    }

    /** A user registered through the app's own calls; phone and password saved where the app keeps them. */
    private static void signUp(String password) throws InterruptedException {
        String phone = "1380000" + (System.nanoTime() % 9000 + 1000);
        Map<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("type", 1);
        assertTrue(call(ApiType.TYPE_GET_VCODE, p).isSuccess());
        Map<String, Object> reg = new HashMap<>();
        reg.put("uname", phone);
        reg.put("pwd", password);
        reg.put("key", backend.lastSmsCode(phone));
        assertTrue(call(ApiType.TYPE_GET_REGISTER, reg).isSuccess());
        PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), phone);
        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), password);
    }

    @Test
    public void opensTheUrlWithTheBridge() throws Exception {
        String url = AppState.getAppConfig().getMobile() + "/faq";
        WebviewActivity activity = open(url);
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(url, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("jsapi") instanceof JavascriptApi);
        assertEquals(View.GONE, activity.mRefreshLayout.getVisibility());
    }

    @Test
    public void aPageThatFailsShowsRetryAndRetryLoadsItAgain() throws Exception {
        String url = AppState.getAppConfig().getMobile() + "/about";
        WebviewActivity activity = open(url);
        WebView view = activity.webView;
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertEquals(View.VISIBLE, activity.mRefreshLayout.getVisibility());
        assertEquals(View.GONE, view.getVisibility());

        view.loadUrl("about:blank");
        activity.findViewById(io.cynoto.R.id.retry).performClick();
        idle();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, activity.mRefreshLayout.getVisibility());
    }

    @Test
    public void bridgeLoginSignsInAgainOrLogsOut() throws Exception {
        signUp("secret1");
        WebviewActivity activity = open(AppState.getAppConfig().getMobile() + "/user/score");
        JavascriptApi api = (JavascriptApi) shadowOf(activity.webView).getJavascriptInterface("jsapi");
        activity.webView.loadUrl("about:blank");
        api.login("onLogin");
        waitFor(() -> !AppState.getSessionId().isEmpty() && !"about:blank".equals(shadowOf(activity.webView).getLastLoadedUrl()));

        PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), "wrong");
        api.login("onLogin");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bridgeShowTaskAndEditProfileOpenTheirScreens() throws Exception {
        WebviewActivity activity = open(AppState.getAppConfig().getMobile() + "/forum");
        JavascriptApi api = (JavascriptApi) shadowOf(activity.webView).getJavascriptInterface("jsapi");
        api.showTask(7);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));

        api.editProfile(null, "onProfile"); // a saved profile (RESULT_OK, AccountScreensTest) answers the page's callback
        ShadowActivity.IntentForResult profile = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdateProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(profile.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("javascript:onProfile('true')", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeReplyPostsACommentWithAnEmotionAndAPhoto() throws Exception {
        signUp("secret2");
        WebviewActivity web = open(AppState.getAppConfig().getMobile() + "/forum");
        JavascriptApi api = (JavascriptApi) shadowOf(web.webView).getJavascriptInterface("jsapi");
        api.login("onLogin");
        waitFor(() -> !AppState.getSessionId().isEmpty());
        api.replyThread(5, null, "onReply", 0);
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(InputCommentView.class.getName(), asked.intent.getComponent().getClassName());

        InputCommentView input = Robolectric.buildActivity(InputCommentView.class, asked.intent).setup().get();
        EditText content = (EditText) input.findViewById(io.cynoto.R.id.edtTxt_input_content);
        content.setText("好帖子");
        content.setSelection(content.length());
        input.findViewById(io.cynoto.R.id.img_input_emotion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView page = (GridView) ((ViewGroup) input.findViewById(io.cynoto.R.id.picEmotionViewPager)).getChildAt(0);
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);
        String withEmotion = content.getText().toString();
        assertTrue(withEmotion.length() > 3);

        File photo = new File(input.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        input.loadCameraPic(Uri.fromFile(photo));
        button(input.getWindow().getDecorView(), input.getString(io.cynoto.R.string.lsdes_common_title_submit)).performClick();
        waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        String comments = get(backend.baseUrl() + "/comment/5");
        assertTrue(comments, comments.contains(withEmotion));
        assertTrue(comments, comments.contains("/files/"));

        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("javascript:onReply('true','null')", shadowOf(web.webView).getLastLoadedUrl());
        api.callBack(true, "it's"); // the page's own answer text reaches its callback as one string
        idle();
        assertEquals("javascript:onReply('true','it\\'s')", shadowOf(web.webView).getLastLoadedUrl());
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
