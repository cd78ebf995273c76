/*
 * Dispatches shell messages by their what code. The owner passed to super is read back through
 * getOwner and handles cases 10030, 10040 and 10050. Cases 10010 and 10000 use the shell field
 * from the first constructor argument instead. Every message is dropped once getOwner returns
 * null.
 */
package com.lanvezo.app.view;

import android.os.Message;

/**
 * 消息处理类
 */
class AdMessageHandler extends WeakHandler<VideoViewShell> {

    final VideoViewShell shell;

    public AdMessageHandler(VideoViewShell hi, VideoViewShell nono) {
        super(nono);
        shell = hi;
    }

    @Override
    public void handleMessage(Message msg) {
        VideoViewShell videoView = getOwner();
        if (videoView == null) return;
        switch (msg.what) {
            case 10030:
                videoView.player_control_setMediaStartTime(videoView.playedTime);

                videoView.player_control_init();
                videoView.setUrl(videoView.mUrl);
                videoView.start_player();
                break;
            case 10040:
                videoView.StartPlayVideoAd();
                break;
            case 10050:
                videoView.CancelPlayVideoAd();
                break;
            case 10010:
                shell.handleCheckStatus();
                // Re-posting 10010 after 3000 ms makes the status check repeat.
                shell.mHandler.sendEmptyMessageDelayed(10010, 3 * 1000);
                break;
            case 10000:
                shell.handleShowAd();
                break;
            default:
                break;
        }
    }
}
