package io.cynoto.service.aidl;

import android.os.IInterface;

/**
 * This Binder interface declares no methods of its own. Callers can only get its binder.
 */
public interface IMonitor extends IInterface {
}
