package com.lanvezo.app.sdkservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Events the live-audio service reports to its client (called on the service's thread). */
public interface ILiveAudioCallback extends IInterface {
    void onPrepared();

    void onError(int what);

    void onCompletion();

    abstract class Stub extends Binder implements ILiveAudioCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
