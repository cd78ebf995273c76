package com.elderix.sdk.util;

import android.content.Context;

import java.io.File;

/**
 * The folder the SDK keeps creative files in (app files dir "/elderix/", with the trailing slash
 * callers append file names to).
 */
public class ImageStorage {

    private static ImageStorage instance = null;
    private final String root;

    private ImageStorage(Context context) {
        File dir = new File(context.getFilesDir(), "elderix");
        dir.mkdirs();
        this.root = dir.getAbsolutePath() + File.separator;
    }

    public static synchronized ImageStorage getInstance(Context context) {
        if (instance == null) {
            instance = new ImageStorage(context.getApplicationContext());
        }
        return instance;
    }

    public String getRootPath() {
        return root;
    }

    public String getPath() {
        return root;
    }

    public String getStoragePath() {
        return root;
    }
}
