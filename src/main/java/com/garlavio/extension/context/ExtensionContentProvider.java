/*
 * Stands in as a content provider whose only job is startup: when the system creates it, it stores
 * the provider's context in AppContextHolder.context. Every data operation is a stub that checks
 * the Uri and returns nothing.
 */
package com.garlavio.extension.context;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ExtensionContentProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        // Keeps the application context for code that runs before any component has one
        AppContextHolder.context = getContext();
        // Returns false after storing the context; no data is loaded, so every query below returns
        // nothing.
        return false;
    }

    @Override
    public final int delete(Uri uri, String str, String[] args) {
        // A null uri throws NullPointerException from the Kotlin runtime; any other uri gets 0 or
        // null back, and this holds for every operation here.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String str, String[] args, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String str, String[] args) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
