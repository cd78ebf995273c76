package io.cynoto.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import io.cynoto.app.AppState;
import io.cynoto.bean.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {

    @Test
    public void answersTheCurrentUserId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://cn.hi.wifi.data.provider.UserProvider/user_id");
        // declared in the manifest under this authority
        assertEquals("vnd.android.cursor.dir/vnd.io.cynoto.persistence.dao.user_id_table", resolver.getType(uri));

        for (int id : new int[] {42, 43}) {
            UserProfile profile = new UserProfile();
            profile.setId(id);
            AppState.setUserProfile(profile);
        }
        try (Cursor c = resolver.query(uri, new String[] {"user_id"}, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(43, c.getInt(0));
        }
    }
}
