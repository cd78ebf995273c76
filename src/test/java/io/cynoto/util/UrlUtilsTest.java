package io.cynoto.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void paramsGoBeforeTheFragmentAndABarePercentIsKept() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("seid", "1");
        assertEquals("http://h/p?seid=1#f", UrlUtils.appendParams("http://h/p#f", params));

        Map<String, Object> query = UrlUtils.parseQuery("rate=50%&b=1");
        assertEquals("50%", query.get("rate"));
        assertEquals("1", query.get("b"));
    }
}
