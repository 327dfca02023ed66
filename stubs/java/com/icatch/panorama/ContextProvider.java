// Stand-in for the iCatch panorama SDK's ContextProvider: a manifest-registered ContentProvider, so the
// application context is there before any app code runs; get().getContext() returns it.
package com.icatch.panorama;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ContextProvider extends ContentProvider {
    private static ContextProvider sInstance;

    public static ContextProvider get() {
        return sInstance;
    }

    @Override
    public boolean onCreate() {
        sInstance = this;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
