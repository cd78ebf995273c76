/*
 * Ad player callback. It first calls a() on the shell's player, then, if showAd is false, starts
 * the ad display and sends any display callback URLs. isShownAd is set to true in every case.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.ad.callback.AdCallbackSender;

import io.vov.vitamio.MediaPlayer;

// 广告播放器准备就绪回调
class AdPreparedListener implements io.vov.vitamio.h {

    final VideoViewShell shell;

    AdPreparedListener(VideoViewShell shell) {
        this.shell = shell;
    }

    @Override
    public void a(MediaPlayer mp) {
        Log.e("playerControl", "AD PLAY onPrepared");
        shell.mPlayer.a();
        if (!shell.showAd) {
            shell.showAdBegin();
            if (shell.adDisplayCallbackUrl != null && shell.adDisplayCallbackUrl.size() > 0) {
                AdCallbackSender.send(shell.mContext, shell.adDisplayCallbackUrl);
            }
        }
        shell.isShownAd = true;
    }
}
