// Stand-in for the player SDK's live-audio playback service (a renderer): plays the stream through the Vitamio
// stand-in player (no decoding) and reports prepared/error/completion to the registered callback.
package com.lanvezo.app.sdkservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.vov.vitamio.MediaPlayer;

public class LiveAudioService extends Service {
    private ILiveAudioCallback callback;
    private MediaPlayer player;

    private final ILiveAudioForServer.Stub binder = new ILiveAudioForServer.Stub() {
        @Override
        public void registerCallBack(ILiveAudioCallback cb) {
            callback = cb;
        }

        @Override
        public void startPlay(String url) {
            stop();
            player = new MediaPlayer(LiveAudioService.this);
            player.setOnPreparedListener(new io.vov.vitamio.h() {
                @Override
                public void a(MediaPlayer mp) {
                    mp.a();
                    if (callback != null) callback.onPrepared();
                }
            });
            player.setOnErrorListener(new io.vov.vitamio.e() {
                @Override
                public boolean a(MediaPlayer mp, int what, int extra) {
                    if (callback != null) callback.onError(what);
                    return true;
                }
            });
            player.setOnCompletionListener(new io.vov.vitamio.d() {
                @Override
                public void a(MediaPlayer mp) {
                    if (callback != null) callback.onCompletion();
                }
            });
            player.setDataSource(url);
            player.prepareAsync();
        }

        @Override
        public void play() {
            if (player != null) player.a();
        }

        @Override
        public void pause() {
            if (player != null) player.b();
        }

        @Override
        public void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
        }

        @Override
        public long getCurrentPosition() {
            return player != null ? player.getCurrentPosition() : 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (player != null) player.release();
        super.onDestroy();
    }
}
