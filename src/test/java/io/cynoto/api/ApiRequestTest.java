package io.cynoto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.bean.Task;
import io.cynoto.util.Md5Utils;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Request URL building, session parameter, platform signature and response envelope, against a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<String>();
    private final List<String> bodies = new ArrayList<String>();
    private String answer;
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        AppConfig config = new AppConfig();
        config.setApi("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
        config.setPlatformApi("http://127.0.0.1:" + server.getAddress().getPort() + "/platform");
        AppState.setAppConfig(config);
        AppState.setSessionId("S1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getJoinsPathToServerFillsPlaceholderAndReadsPayloadArray() {
        answer = "{\"ret\":[{\"id\":3,\"total_score\":20},{\"id\":7}]}";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id_list", "3,7");

        ApiResult<Task> result = ApiRequest2.TASK_LIST.execute(params);

        assertEquals("GET /api/task2/list?ids=3,7&id_list=3%2C7&seid=S1", requests.get(0));
        assertTrue(result.isSuccess());
        assertEquals(2, result.getObjList().size());
        assertEquals(20, result.getFirst().getTotalScore());
    }

    @Test
    public void failureEnvelopeGivesStatusAndMessage() {
        answer = "{\"success\":false,\"status\":1,\"msg\":\"mac not match\"}";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", "13800000000");

        ApiResult<String> result = ApiRequest2.LOGIN.execute(params);

        assertFalse(result.isSuccess());
        assertEquals(1, result.getStatus());
        assertEquals("mac not match", result.getErrorMsg());
    }

    @Test
    public void aLoginAnswered401FailsWithoutLoggingInAgain() {
        answer = "{}";
        status = 401;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", "13800000000");

        ApiResult<String> result = ApiRequest2.LOGIN.execute(params);

        assertFalse(result.isSuccess());
        assertEquals(1, requests.size());
    }

    @Test
    public void platformPostCarriesSignedParamsToPlatformServer() throws Exception {
        answer = "{\"return_code\":\"0\",\"data\":{\"user_id\":\"u1\",\"user_token\":\"t1\"}}";
        Map<String, Object> params = PlatformApi.createBaseParams();
        params.put("phone", "13800000000");
        params.put("passwd", "secret");
        params.put("sign", Md5Utils.md5OfMap(params));

        ApiResult<io.cynoto.bean.AutoAuth> result = PlatformApi2.login.execute(params);

        assertEquals("POST /platform/v1/cli/auth/login?seid=S1", requests.get(0));
        Map<String, Object> sent = new TreeMap<String, Object>();
        for (String pair : bodies.get(0).split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String sign = (String) sent.remove("sign");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> e : sent.entrySet()) {
            plain.append(e.getKey()).append(e.getValue());
        }
        assertEquals(Md5Utils.md5OfString(plain + AppState.appKey), sign);
        assertEquals("u1", result.getFirst().getData().getUserId());
    }
}
