/*
 * Receives the net-ad API result started from CertifyWifiDogListener and shows at most one ad
 * dialog. It takes the first JSON object's subitems array and deserializes it with Gson into
 * modules via ModuleDataTypeToken. Only the first data item of the first module is used. Any
 * missing piece returns early without a dialog, and any exception is printed.
 */
package io.cynoto.portal.auth2;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.ItemAction;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.view.IconDialogBuilder;
import io.cynoto.viewbuilder.Dataitem;
import io.cynoto.viewbuilder.ModuleData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NetAdCallback implements ResultListener<JSONObject> {
    final CertifyWifiDogListener owner;

    NetAdCallback(CertifyWifiDogListener certifywifidogListener) {
        owner = certifywifidogListener;
    }

    @Override
    public void onResult(ApiResult<JSONObject> result) {
        try {
            JSONObject rs = result.getFirst();
            if (rs == null) {
                return;
            }
            JSONArray res1 = rs.getJSONArray("subitems");
            if (res1 == null) {
                return;
            }
            // The array goes through its string form so that Gson can build the typed list; an
            // empty list ends the method.
            List<ModuleData> modules = Builder.DEFAULT.getDefaultInstance().fromJson(res1.toString(), new ModuleDataTypeToken(this).getType());
            if (modules == null || modules.size() <= 0) {
                return;
            }
            ModuleData module = modules.get(0);
            List<Dataitem> ds = module.getDataitems();
            if (ds.size() <= 0) {
                return;
            }
            Dataitem d = ds.get(0);
            String title = d.getTitle();
            String content = d.getIcon();
            String desc = d.getDescription();
            ItemAction action = d.getItemAction();
            // The dialog attaches to the current activity and takes its title, description and
            // icon from the item. Its positive button runs the item's action, and its negative
            // button dismisses it.
            IconDialogBuilder dialog = new IconDialogBuilder(AppState.getCurrentActivity());
            dialog.setTitle(title);
            dialog.setMessage(desc);
            dialog.setIcon(content);
            dialog.setPositiveButton("\u53bb\u770b\u770b", new AdActionClickListener(this, action, d));
            dialog.setNegativeButton("\u72e0\u5fc3\u62d2\u7edd", new AdDialogCancelListener(this));
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
