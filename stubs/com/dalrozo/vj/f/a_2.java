// Stand-in for the obfuscated task-wall SDK entry point: it keeps key, user and listener; with no task-wall service it reports no action.
package com.dalrozo.vj.f;

import android.content.Context;

public class a_2 {
    private String appKey;
    private String userId;
    private c listener;

    /** App key. */
    public void a(String appKey) {
        this.appKey = appKey;
    }

    /** User id. */
    public void b(String userId) {
        this.userId = userId;
    }

    /** Registers the listener that would receive the service's action codes. */
    public void a(Context context, c listener) {
        this.listener = listener;
    }
}
