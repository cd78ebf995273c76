// Stand-in for the task-wall SDK's own screen: it only says the task wall is not available here.
package com.dalrozo.vj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class QdiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("任务墙暂不可用");
        setContentView(text);
    }
}
