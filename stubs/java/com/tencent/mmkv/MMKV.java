/*
 * Stand-in for Tencent's MMKV, whose native library does not load on a JVM: the members the app calls,
 * keeping each store's values in a properties file under the app's files directory.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps each store's values in a properties file that is rewritten in full on every put, where
 * MMKV memory-maps its own format; defaultMMKV ignores its mode and cryptKey, so values are
 * neither encrypted nor shared across processes.
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    public static String initialize(Context context) {
        synchronized (STORES) {
            File dir = new File(context.getFilesDir(), "mmkv");
            if (!dir.equals(rootDir)) {
                STORES.clear();
            }
            rootDir = dir;
            dir.mkdirs();
            return dir.getAbsolutePath();
        }
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    private static MMKV mmkvWithID(String id) {
        synchronized (STORES) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV store = STORES.get(id);
            if (store == null) {
                store = new MMKV(new File(rootDir, id + ".properties"));
                STORES.put(id, store);
            }
            return store;
        }
    }

    public String getString(String key, String defValue) {
        synchronized (values) {
            return values.getProperty(key, defValue);
        }
    }

    public long getLong(String key, long defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Long.parseLong(value);
    }

    public MMKV putString(String key, String value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
            save();
        }
        return this;
    }

    public MMKV putLong(String key, long value) {
        return putString(key, Long.toString(value));
    }

    public MMKV putBoolean(String key, boolean value) {
        return putString(key, Boolean.toString(value));
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }
}
