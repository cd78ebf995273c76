/*
 * Handles a click on a module item. It first records the click through BaseListener, then reports
 * ad items to the ad-click API, then acts on the ItemAction's type. A WEBVIEW action either opens
 * WebviewActivity with a URL and an optional back URL or leaves the launch to replaceClientId. An
 * ACTIVITY action starts the activity class named by the URI. Any other or null type only records
 * the click.
 */
package io.cynoto.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.third.viewbuilder.click.ActionType;
import io.cynoto.viewbuilder.Dataitem;
import io.cynoto.viewbuilder.ModuleData;

import java.util.HashMap;
import java.util.Map;

class ItemClickListener extends BaseListener {
    final ItemAction itemAction;
    final View view;
    final Dataitem dataItem;
    final Context context;

    ItemClickListener(ItemAction itemAction, View view,
            Dataitem dataitem, Context context) {
        super();
        this.itemAction = itemAction;
        this.view = view;
        this.dataItem = dataitem;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Module data is read from the tag of the view given at construction, not from the clicked
        // view v.
        ModuleData otherModuleData = null;
        // Recording runs before any navigation and uses the String tag of v.
        super.onClick(v);
        if (this.view.getTag(R.id.module_key) != null) {
            otherModuleData = (ModuleData) this.view.getTag(R.id.module_key);
        }
        // The ad report runs for every ad item, whatever its action type.
        if (dataItem != null && dataItem.isAd()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", dataItem.getId());
            params.put("res_id", dataItem.getResId());
            ApiCaller.call(ApiType.TYPE_GET_AD_CLICK, params);
        }
        if (itemAction.getType() != null) {
            if (itemAction.getType().equals(ActionType.WEBVIEW)) {
                Intent intent = new Intent(this.context,
                        WebviewActivity.class);
                String uri = itemAction.getUri();
                LogUtils2.logErrorFoos("setClickAction.uri = " + uri);
                LogUtils2.logErrorFoos("getClientId() = " + itemAction.getClientId());
                // If the URI contains "clientId" anywhere, or the client id is non-empty, the
                // launch goes to replaceClientId and the intent built above is never started. For
                // example, "…?clientId=7" takes this branch.
                if (uri.indexOf("clientId") > -1 || !TextUtils.isEmpty(itemAction.getClientId())) {
                    itemAction.replaceClientId(this.context, uri);
                }else {
                    intent.putExtra("url", uri);
                    // News items get a flag. They get their own URI as the back URL only when no
                    // module data is tagged.
                    if(itemAction.isFromGMNews) {
                        intent.putExtra("is_gm_news", true);
                        if(otherModuleData == null) {
                            intent.putExtra("back_to_home_url", itemAction.getUri());
                        }
                    }
                    // If the module data's action is WEBVIEW, appendParams builds the back URL
                    // from that action's URI, and the extra is set only when the result is
                    // non-empty.
                    if(otherModuleData != null) {
                        ItemAction otherItemAction = otherModuleData.getItemAction();
                        if(otherItemAction != null) {
                            ActionType otherActionType = otherItemAction.getType();
                            if(otherActionType != null && otherActionType.equals(ActionType.WEBVIEW)) {
                                String otherUri = otherItemAction.getUri();
                                String backUrl = itemAction.appendParams(otherUri, otherItemAction);
                                if(!TextUtils.isEmpty(backUrl)) intent.putExtra("back_to_home_url", backUrl);
                            }
                        }
                    }
                    context.startActivity(intent);
                }
            } else if (itemAction.getType().equals(ActionType.ACTIVITY)) {
                try {
                    String params = itemAction.getParams();
                    String id = null;
                    String groupId = null;
                    // Params starting with "id=" become the id with that prefix cut off; any other
                    // non-empty value becomes the group id. For example, "id=42" gives id "42" and
                    // "news" gives groupId "news". Empty params leave both null.
                    if (!TextUtils.isEmpty(itemAction.params)) {
                        if (itemAction.params.startsWith("id=")) {
                            id = params.substring(3);
                        } else {
                            groupId = itemAction.params;
                        }
                    }
                    // The URI must be a fully qualified class name. If the class can't be loaded,
                    // the stack trace is printed and nothing starts.
                    Class<?> activityName = Class.forName(itemAction.getUri());
                    Intent intent = new Intent(this.context,activityName);
                    // The id extra is put even when it is null, while groupId is added only when
                    // it is non-empty.
                    intent.putExtra("id", id);
                    if (!TextUtils.isEmpty(groupId)) {
                        intent.putExtra("groupId", groupId);
                    }
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } 
        }
    }
}
