package io.cynoto.service.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.cynoto.message.PushType;
import io.cynoto.message.ServiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App and service talk through the tree's Parcel proxies: their transaction codes must meet the stubs'. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAidlTest {

    /** The binder as another process sees it: no local interface, every call goes through transact. */
    private static IBinder remote(final Binder local) {
        return new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void commandsAndPushesCrossTheBinder() throws Exception {
        final List<Object[]> received = new ArrayList<Object[]>();
        final IServiceCallback[] registered = new IServiceCallback[1];
        IService.Stub service = new IService.Stub() {
            @Override
            public void dispatcherEvent(int eventId, Map data) {
                received.add(new Object[] { eventId, data });
            }

            @Override
            public void registerCallback(IServiceCallback callback) {
                registered[0] = callback;
            }

            @Override
            public void unregisterCallback(IServiceCallback callback) {
                registered[0] = null;
            }
        };
        IServiceCallback.Stub app = new IServiceCallback.Stub() {
            @Override
            public void dispatcherEvent(int eventId, Map data) {
                received.add(new Object[] { -eventId, data });
            }

            @Override
            public int getNetworkStatus() {
                return 0x1010;
            }
        };

        IService toService = IService.Stub.asInterface(remote(service));
        assertTrue(toService instanceof ServiceProxy);
        Map<String, Object> admitted = new HashMap<String, Object>();
        admitted.put("cynotoAdmited", true);
        toService.dispatcherEvent(ServiceCommand.CYNOTO_IS_ADMITED.getCode(), admitted);
        IServiceCallback toApp = IServiceCallback.Stub.asInterface(remote(app));
        toService.registerCallback(toApp);

        assertEquals(8, received.get(0)[0]);
        assertEquals(true, ((Map) received.get(0)[1]).get("cynotoAdmited"));
        assertTrue(registered[0] instanceof ServiceCallbackProxy);
        assertEquals(0x1010, registered[0].getNetworkStatus());

        Map<String, Object> status = new HashMap<String, Object>();
        status.put("status", 0x1000);
        registered[0].dispatcherEvent(PushType.NETWORK_STATUS.getCode(), status);
        assertEquals(-4, received.get(1)[0]);
        assertEquals(0x1000, ((Map) received.get(1)[1]).get("status"));

        toService.unregisterCallback(toApp);
        assertNull(registered[0]);
    }
}
