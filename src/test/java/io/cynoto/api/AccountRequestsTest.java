package io.cynoto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.UserProfile;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import local.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's account requests against the backend stand-in: register, log in, and the errors they must report. */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {

    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        PrefsStore.initPrefs(RuntimeEnvironment.getApplication());
        AppState.setAppConfig(Builder.DEFAULT.getDefaultInstance().fromJson(server.appConfigJson(), AppConfig.class));
        AppState.setSessionId("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private void register(String pwd) {
        assertTrue(ApiRequest2.VCODE.executeWithParams(params("phone", PHONE, "type", 1)).isSuccess());
        ApiResult<String> reg = ApiRequest2.REGISTER.executeWithParams(
                params("uname", PHONE, "pwd", pwd, "verified", 0, "key", server.lastSmsCode(PHONE)));
        assertTrue(reg.getErrorMsg(), reg.isSuccess());
    }

    @Test
    public void registerThenLoginGivesSessionForProfile() {
        register("secret");

        ApiResult<String> login = ApiRequest2.LOGIN.executeWithParams(params("uname", PHONE, "pwd", "secret"));
        assertTrue(login.getErrorMsg(), login.isSuccess());
        AppState.setSessionId(login.getFirst());

        UserProfile profile = ApiRequest2.USER_PROFILE.executeWithParams(null).getFirst();
        assertNotNull(profile);
        assertEquals(PHONE, profile.getName());
    }

    @Test
    public void wrongPasswordCodeUsedPhoneAndExpiredTokenFail() {
        ApiResult<String> badCode = ApiRequest2.REGISTER.executeWithParams(
                params("uname", PHONE, "pwd", "secret", "verified", 0, "key", "000000"));
        assertFalse(badCode.isSuccess());
        register("secret");

        ApiResult<String> login = ApiRequest2.LOGIN.executeWithParams(params("uname", PHONE, "pwd", "wrong"));
        assertFalse(login.isSuccess());
        assertEquals("密码错误", login.getErrorMsg());
        assertFalse(ApiRequest2.VCODE.executeWithParams(params("phone", PHONE, "type", 1)).isSuccess());

        AppState.setSessionId("stale");
        assertFalse(ApiRequest2.USER_PROFILE.executeWithParams(null).isSuccess());
        AutoAuth auth = AuthRequest.AUTH_QUERY_USER_INFO.executeWithParams(
                params("user_id", "1000", "user_token", "stale")).getFirst();
        assertEquals("用户令牌错误", auth.getReturnMessage());
    }
}
