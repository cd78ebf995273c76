package io.cynoto.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import io.cynoto.CynoToApp;
import io.cynoto.constant.PrefKey;
import io.cynoto.service.PortalService;
import io.cynoto.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A network change re-checks the portal only for a logged-in user with a portal login on record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CynoToApp.class)
public class NetWorkBroadcastReceiverTest {

    @Test
    public void aNetworkChangeAfterAPortalLoginStartsThePortalCheck() {
        Application app = RuntimeEnvironment.getApplication();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        PrefsStore.initPrefs(app);
        PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
        new NetWorkBroadcastReceiver().onReceive(app, change);
        assertNull(shadowOf(app).getNextStartedService());

        PrefsStore.putLongPref(PrefKey.NET_Time.getKey(), System.currentTimeMillis());
        new NetWorkBroadcastReceiver().onReceive(app, change);
        assertEquals(PortalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
