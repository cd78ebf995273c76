/*
 * Handles the reply to the newbie check-in request sent by AppState.initialize. On success it
 * parses the first result as JSON and marks today as checked when check_today is true.
 */
package io.cynoto.app;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckNewbieCallback implements ApiCallback<String> {

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            try {
                JSONObject jo= new JSONObject(result.getFirst());
                // getBoolean throws when the key is missing or not a boolean, and that is caught
                // here, and a false value leaves the flag unchanged.
                boolean checkToday = jo.getBoolean("check_today");
                if(checkToday){
                    AppState.setTodayChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
