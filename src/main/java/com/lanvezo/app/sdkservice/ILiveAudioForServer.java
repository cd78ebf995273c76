package com.lanvezo.app.sdkservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface of the SDK's live-audio playback service (bound in the app's own process, so the
 * binder is always the service's local Stub).
 */
public interface ILiveAudioForServer extends IInterface {
    void registerCallBack(ILiveAudioCallback callback) throws RemoteException;

    void startPlay(String url) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    long getCurrentPosition() throws RemoteException;

    abstract class Stub extends Binder implements ILiveAudioForServer {
        private static final String DESCRIPTOR = "com.lanvezo.app.sdkservice.ILiveAudioForServer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILiveAudioForServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILiveAudioForServer ? (ILiveAudioForServer) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
