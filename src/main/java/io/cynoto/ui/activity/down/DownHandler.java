/*
 * Handler holding its DownActivity; DownActivity posts StartDownloadRunnable through it.
 */
package io.cynoto.ui.activity.down;

import android.os.Handler;

class DownHandler extends Handler {
    final DownActivity activity ;
    DownHandler(DownActivity activity){
        this.activity = activity;
        
    }
    
}
