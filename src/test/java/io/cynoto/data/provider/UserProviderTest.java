package io.cynoto.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import io.cynoto.R;
import io.cynoto.StartSupport;
import io.cynoto.app.AppState;
import io.cynoto.bean.UserProfile;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {
    private static StartSupport servers;

    /** As the start does, before the Application is created (its settings point the app at the servers). */
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StartSupport.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** From the start, after the first login the provider (declared in the manifest) answers the current user's id. */
    @Test
    public void answersTheFirstLoggedInUsersId() throws Exception {
        try {
            servers.registerUser("13900000001", "secret123");
            PrefsStore.putBooleanPref(PrefKey.FIRST_IN.getKey(), false); // the intro seen: the start shows the login screen
            Activity login = StartSupport.follow(StartSupport.startLauncher(), 3000);
            ((EditText) login.findViewById(R.id.layout_login_et_account)).setText("13900000001");
            ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
            login.findViewById(R.id.layout_login_bt_login).performClick();
            assertTrue(StartSupport.idleUntil(() -> AppState.getUserProfile().getId() > 0, 10000));
            assertOnlyId(AppState.getUserProfile().getId());

            UserProfile next = new UserProfile(); // the next user's id replaces it
            next.setId(AppState.getUserProfile().getId() + 1);
            AppState.setUserProfile(next);
            assertOnlyId(next.getId());
        } finally {
            StartSupport.finish();
        }
    }

    private static void assertOnlyId(int id) {
        Uri uri = Uri.parse("content://cn.hi.wifi.data.provider.UserProvider/user_id");
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {"user_id"}, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(id, c.getInt(0));
        }
    }
}
