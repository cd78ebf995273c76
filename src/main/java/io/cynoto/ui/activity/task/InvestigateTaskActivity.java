/*
 * Shows the research task screen. It sets up the title bar, shows a wait dialog and requests the
 * platform research list, handing the result to an InvestigateTaskCallback that holds this
 * activity. The title bar's overflow entry opens ParticipationActivity.
 */
package io.cynoto.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.adapter.InvestigateAdapter;

public class InvestigateTaskActivity extends CommonActivity implements View.OnClickListener {

    ListView mListView;

    InvestigateAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.investigate_task_activity);
        initId();

        // mListView is assigned before the request is issued, and the wait dialog is shown just
        // before it.
        mListView = (ListView) findViewById(R.id.my_share_list_view);
        nextLayout.setOnClickListener(this);
        waitDialogShow();
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_INVESTIGATE, null, new InvestigateTaskCallback(this));
    }

    private void initId() {
        initTitle("调研任务");
        initOverFlowTextView("已参与");
    }

    @Override
    public void onClick(View v) {
        // Only the next-step layout id is handled; clicks from any other view fall through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.ll_next_step:// 跳转到 已参与 页面
                Intent intent = new Intent(this, ParticipationActivity.class);
                startActivity(intent);
                break;
        }
    }

}
