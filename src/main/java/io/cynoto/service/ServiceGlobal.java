package io.cynoto.service;

import android.os.RemoteException;

import io.cynoto.message.PushType;
import io.cynoto.service.aidl.IServiceCallback;
import io.cynoto.util.LogUtils;

import java.util.Map;

/**
 * State the background service shares with its jobs: the network status bits (0x10 Wi-Fi on, 0x1000 connected),
 * whether a user is logged in, and the app's registered callback that pushes go to.
 */
public class ServiceGlobal {

    private static volatile int networkStatus;
    private static volatile boolean loggedIn;
    private static volatile boolean cynotoAdmited;
    private static volatile IServiceCallback callback;

    public static int getNetworkStatus() {
        return networkStatus;
    }

    public static void setNetworkStatus(int status) {
        networkStatus = status;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static boolean isCynotoAdmited() {
        return cynotoAdmited;
    }

    static void setCynotoAdmited(boolean value) {
        cynotoAdmited = value;
    }

    static void setCallback(IServiceCallback cb) {
        callback = cb;
    }

    static IServiceCallback getCallback() {
        return callback;
    }

    /** Sends an event to the app; false when no app is registered or the call fails. */
    public static boolean push(PushType type, Map data) {
        IServiceCallback cb = callback;
        if (cb == null) {
            return false;
        }
        try {
            cb.dispatcherEvent(type.getCode(), data);
            return true;
        } catch (RemoteException e) {
            LogUtils.logThrowable(e);
            return false;
        }
    }
}
