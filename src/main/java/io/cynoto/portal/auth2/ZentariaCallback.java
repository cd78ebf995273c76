/*
 * Compares the local AppUtil.isZentaria flag with the is_zentaria flag in the API result. Only
 * when the two differ and the result carries a non-empty msg does it show a notice dialog with
 * that msg on the current activity.
 */
package io.cynoto.portal.auth2;

import android.text.TextUtils;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ZentariaCallback implements ResultListener<JSONObject> {
    final CertifyWifiDogListener owner;

    ZentariaCallback(CertifyWifiDogListener certifywifidogListener) {
        owner = certifywifidogListener;
    }

    @Override
    public void onResult(ApiResult<JSONObject> result) {
        // A null first result shows nothing.
        JSONObject rs = result.getFirst();
        if (rs != null) {
            String msg = null;
            boolean isZentaria = AppUtil.isZentaria();
            boolean isZentariaFromServer = false;
            try {
                // If is_zentaria is missing, getBoolean throws before msg is read, so msg stays
                // null and no dialog appears.
                isZentariaFromServer = rs.getBoolean("is_zentaria");
                msg = rs.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: local true, server false and msg "m" shows the dialog; equal flags or an
            // empty msg show nothing.
            if (isZentaria != isZentariaFromServer&&!TextUtils.isEmpty(msg)) {
                CustomDialogBuilder dialog = new CustomDialogBuilder(AppState.getCurrentActivity());
                dialog.setTitle(R.string.activity_custom_dialog_notice_title);
                dialog.setMessage(msg);
                dialog.setPositiveButton(R.string.dialog_ok, new ZentariaDialogListener(this));
                dialog.create().show();
            }
        }
    }
}
