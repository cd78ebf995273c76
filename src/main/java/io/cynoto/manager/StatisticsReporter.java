/*
 * Reports statistics beans as events. Each public method pairs its bean type with a StatisAction
 * and hands both to send. send serialises the bean to JSON and fires a STATISTICAL event that
 * carries the action code as type and the JSON as val. A null bean is dropped without any event,
 * so callers need not check for null first.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.bean.AdViewStatis;
import io.cynoto.bean.statistical.ApiStatis;
import io.cynoto.bean.statistical.ClickStatis;
import io.cynoto.bean.statistical.Download;
import io.cynoto.bean.statistical.ImageShowStatis;
import io.cynoto.bean.statistical.TestNetInfo;
import io.cynoto.message.ServiceCommand;
import io.cynoto.message.StatisAction;
import io.cynoto.third.gson.Builder;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsReporter {

    instance;

    private void send(StatisAction action, Object bean) {
        if (bean != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("type", action.getCode());
            params.put("val", Builder.DEFAULT.getDefaultInstance().toJson(bean));
            // Delivery is left to whatever handles STATISTICAL events; nothing here waits for a
            // result or checks one.
            AppState.fireEvent(ServiceCommand.STATISTICAL, params);
        }
    }

    public void reportAdView(AdViewStatis adViewStatis) {
        send(StatisAction.ADVIEW, adViewStatis);
    }

    public void reportApi(ApiStatis apiStatis) {
        send(StatisAction.API, apiStatis);
    }

    public void reportClick(ClickStatis clickStatis) {
        send(StatisAction.CLICK, clickStatis);
    }

    public void reportDownload(Download download) {
        send(StatisAction.DOWNLOAD, download);
    }

    public void reportImage(ImageShowStatis imageShowStatis) {
        send(StatisAction.IMAGE, imageShowStatis);
    }

    public void reportNetInfo(TestNetInfo testNetInfo) {
        send(StatisAction.NETINFO, testNetInfo);
    }

}
