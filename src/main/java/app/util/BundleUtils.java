package app.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.logging.AppLog;
import model.RantionDevice;

import java.nio.charset.StandardCharsets;

import com.garlavio.base.page.DonnerActivity;

/**
 * Page helpers the click handlers and result observers call with a page: the loading indicator
 * and the keyboard of the page's DonnerActivity (other activities have neither), logging, and
 * the byte form of a device name, and the scanned advertisement a found device keeps.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * A null activity, or one that is not a DonnerActivity, is left as it is, so this can be
     * called from any page.
     */
    public static void showLoading(Activity activity) {
        if (activity instanceof DonnerActivity) {
            ((DonnerActivity) activity).showLoading();
        }
    }

    /**
     * A detached fragment has no activity, and then nothing is shown.
     */
    public static void showLoading(Fragment fragment) {
        showLoading(fragment.getActivity());
    }

    public static void hideLoading(Activity activity) {
        if (activity instanceof DonnerActivity) {
            ((DonnerActivity) activity).dismissLoading();
        }
    }

    public static void hideLoading(Fragment fragment) {
        hideLoading(fragment.getActivity());
    }

    /**
     * This behaves exactly like hideLoading.
     */
    public static void dismissLoading(Activity activity) {
        hideLoading(activity);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity instanceof DonnerActivity) {
            ((DonnerActivity) activity).hideKeyboards();
        }
    }

    public static void hideKeyboard(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        hideKeyboard(activity);
    }

    /** Puts one string into an analytics or extras bundle. */
    public static void putString(Bundle bundle, String key, String value) {
        bundle.putString(key, value);
    }

    public static void logError(String where, Throwable t) {
        AppLog.error(t, where);
    }

    /**
     * A device name as the sound bar stores it: the bytes up to the first zero byte (the rest of
     * the fixed-size field is padding).
     */
    public static byte[] decodeNameBytes(byte[] bytes) {
        // For example, {0x41, 0x42, 0, 0} gives the two bytes {0x41, 0x42}. An array without a
        // zero byte is copied whole, and an empty array gives an empty result.
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        byte[] name = new byte[length];
        System.arraycopy(bytes, 0, name, 0, length);
        return name;
    }

    /** Drops what a destroyed fragment still holds; nothing is kept per fragment here. */
    public static void clearFragmentState(Fragment fragment) {
    }

    /**
     * Keeps a scanned device's advertisement on it: the record (its colour is read from it) and
     * the SKU, the six bytes at offsets 13 to 18 of the manufacturer-data (type FF) record, where
     * the scan finds it to tell a sound bar. The walk stops at the first FF record; without a
     * record, or with an FF record too short for the SKU, the device keeps the SKU it has.
     */
    public static void attachScanRecord(RantionDevice device, byte[] record) {
        if (record == null) {
            return;
        }
        // The record is kept even when no SKU is found in it.
        device.scanRecord = record;
        int index = 0;
        // Both the length byte and the type byte must lie inside the array. A record cut off
        // before its type byte ends the walk.
        while (index + 1 < record.length) {
            if ((record[index + 1] & 0xFF) == 0xFF) {
                // The SKU ends at offset index + 18. An FF record starting at index 0 therefore
                // needs at least 19 bytes.
                if (index + 19 <= record.length) {
                    device.sku = new String(record, index + 13, 6, StandardCharsets.UTF_8);
                }
                return;
            }
            // Each record is its length byte plus that many bytes.
            index += (record[index] & 0xFF) + 1;
        }
    }
}
