/*
 * Shows the research tasks the user has joined. After setting the layout and title it shows a wait
 * dialog and requests the platform audit state for the current user, passing the result to a
 * ParticipationCallback that holds this activity.
 */
package io.cynoto.ui.activity.task;

import android.os.Bundle;
import android.widget.ListView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.adapter.ParticipationAdapter;
import io.cynoto.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class ParticipationActivity extends CommonActivity {

    ListView mListView;

    ParticipationAdapter mListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.participation_activity);
        initTitle("已参与");

        mListView = (ListView) findViewById(R.id.participation_list);

        waitDialogShow();
        Map<String, Object> params = new HashMap<String, Object>();
        // The user id is sent as user_id and also written to the error log.
        params.put("user_id", getUserId_2());
        LogUtils2.logErrorFoot("user_id = " + getUserId_2());
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_AUDIT_STATE, params, new ParticipationCallback(this));
    }
}
