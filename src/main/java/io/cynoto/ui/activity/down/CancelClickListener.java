/*
 * Click handler for a download row's cancel button: it opens a confirm dialog whose positive
 * button runs DeleteConfirmListener for this row and whose negative button runs
 * DismissClickListener.
 */
package io.cynoto.ui.activity.down;

import android.view.View;

import io.cynoto.R;
import io.cynoto.bean.Down;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;

class CancelClickListener extends BaseListener{
    final DownCenterAdapter adapter ;
    final Down down;
    final int position;
    
    CancelClickListener(
            DownCenterAdapter adapter,Down down,int position) {
        this.adapter = adapter;
        this.down = down;
        this.position = position;
    }
    private void showCancelDialog(){
        // The second message is chosen when adapter.status is 516 or 520, or when this row has no
        // link; any other case uses the first message. adapter.status is the value last read by
        // the adapter's getView.
        final boolean tip = adapter.status == 516 || adapter.status == 520 ||
        down.getLink()==null;
        final int msgCode = !tip?R.string.delete_task_tip:R.string.delete_task_tip2;
        CustomDialogBuilder builder = new CustomDialogBuilder(
            adapter.context);
        builder.setTitle(R.string.dialog_tip_title);
        builder.setMessage(msgCode);
        builder.setPositiveButton(R.string.delete_confirm,
            new DeleteConfirmListener(this));
        builder.setNegativeButton(R.string.delete_cancel,
            new DismissClickListener(this));
        CustomDialog dialog = builder.create();
        try{
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        showCancelDialog();
        
    }
}
