// Stand-in for the iCatch panorama SDK's ContextProvider: a manifest-registered ContentProvider, so the
// application context is there before any app code runs; get().getContext() returns it. Hosts that
// create no manifest providers (Robolectric) get one attached to the current application on first use.
package com.icatch.panorama;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContextProvider extends ContentProvider {
    private static ContextProvider sInstance;

    public static synchronized ContextProvider get() {
        if (sInstance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                new ContextProvider().attachInfo(app, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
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
