/*
 * Decides whether each guide screen still needs showing by keeping one persisted boolean per guide
 * key under a shared prefix. A key not registered in the map is always reported as needing
 * display. A registered key needs display until show has been called for it once.
 */
package io.cynoto.manager;

import io.cynoto.constants.SharedPreferencesKeys;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 控制引导页的显示
 */
public enum GuideManager {
    /**
     * The single enum constant acts as the shared instance; it holds no fields of its own.
     */
    instance;

    /**
     * 充值引导
     */
    public static final String CHARGE = "charge";
    /**
     * 充值按钮
     */
    public static final String KEY_TO_NET = "ket_to_net";
    /**
     * 充值按钮->去上网
     */
    public static final String CHOOSE_CHARGE = "choose_charge";
    /**
     * 充值按钮->兑换码上网
     */
    public static final String CERTIFY_CODE = "certify_code";
    /**
     * 首页已上网，强制在线时间
     */
    public static final String NET_TIME_SHOW = "net_time_show";
    /**
     * 导航条首次显示
     */
    public static final String HEADER_GUIDE_SHOW = "header_guide_show";
    /**
     * 充值赚时长
     */
    public static final String CHARGE_NET_TIME = "charge_net_time";

    /**
     * 赚积分提示
     */
    public static final String EARN_SCORE = "earn_score";
    /**
     * 兑换码上网提示
     */
    public static final String CODE_TO_NET = "code_to_net";

    /**
     * 首页已上网，赚积分提示
     */
    public static final String INDEX_EARN_SCORE = "index_earn_score";

    /**
     * 确认不显示
     */
    public static final String PRESS_OK = "press_ok";
    /**
     * 资源Map
     */
    private static final Map<String, Integer> RES_MAP = new HashMap<String, Integer>
    ();

    static {
        // Only membership is checked; the stored value 1 is never read here. PRESS_OK is not
        // registered, so needShow reports true for it every time.
        RES_MAP.put(CHARGE, 1);
        RES_MAP.put(KEY_TO_NET, 1);
        RES_MAP.put(CHOOSE_CHARGE, 1);
        RES_MAP.put(CERTIFY_CODE, 1);
        RES_MAP.put(NET_TIME_SHOW, 1);
        RES_MAP.put(HEADER_GUIDE_SHOW, 1);
        RES_MAP.put(CHARGE_NET_TIME, 1);
        RES_MAP.put(GuideManager.EARN_SCORE, 1);
        RES_MAP.put(GuideManager.CODE_TO_NET, 1);
        RES_MAP.put(INDEX_EARN_SCORE, 1);
    }

    /**
     * Returns the same constant it is called on.
     */
    public GuideManager getInstance() {
        return instance;
    }

    private String getKey(String className) {
        // For "charge" the preference key is the INTROED key value with "charge" appended, so each
        // guide gets its own flag.
        return SharedPreferencesKeys.INTROED.getValue() + className;
    }

    public boolean needShow(String className) {
        // For "charge" before show is called, the flag defaults to false, so the result is true;
        // after show it is false. An unknown name short-circuits to true without reading
        // preferences.
        return !RES_MAP.containsKey(className) || !PrefsStore.getBooleanPrefOr(getKey(className), false);
    }

    public void show(String className) {
        // Writes the flag even for unregistered names, which needShow never consults.
        PrefsStore.putBooleanPref(getKey(className), true);
    }


}
