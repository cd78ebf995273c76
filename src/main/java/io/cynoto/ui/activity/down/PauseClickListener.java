/*
 * Click handler for a download row's main button. Unless ClickThrottle reports a rapid click, it
 * forwards the row's holder, Down and bind-time position to the adapter's OnDownloadClickListener.
 * For DownActivity, that listener decides whether to pause, resume or open the task.
 */
package io.cynoto.ui.activity.down;

import android.view.View;

import io.cynoto.bean.Down;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.activity.down.DownCenterAdapter.ListViewHolder;
import io.cynoto.util.ClickThrottle;

class PauseClickListener extends BaseListener {
    final DownCenterAdapter adapter ;
    final ListViewHolder holder;
    final Down down;
    final int position ;
    PauseClickListener(DownCenterAdapter adapter,ListViewHolder holder,
            Down down,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.down = down;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(!ClickThrottle.isRapidClick()){
            if(adapter.mListener!=null){
                adapter.mListener.onDownloadClick(holder,down,position);
            }
        }
    }
    
    
}
