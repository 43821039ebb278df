/*
 * Stores strings as UTF-8 files named by their key in a data folder under the app's cache
 * directory. The constructor creates that folder and throws if it cannot. put overwrites any
 * earlier value for the same key. getAsString reads the value back, returning null when the file
 * is missing or cannot be read.
 */
package com.android.pinweilin.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * String values by key, one file each in the app's cache folder, so they outlive the app.
 */
public class DiskLruCacheHelper {
    private final File dir;

    public DiskLruCacheHelper(Context context) throws IOException {
        dir = new File(context.getCacheDir(), "data");
        // isDirectory is checked first, so a folder that already exists is not treated as a
        // failure when mkdirs returns false for it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        try {
            Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
