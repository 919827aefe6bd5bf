// Stand-in for the start-up hook Firebase uses to get the app's context: a content provider
// declared in the app manifest, created when the app starts, that binds a fresh
// FirebaseRemoteConfig to the app's context. It serves no data.
package com.google.firebase.remoteconfig;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class RemoteConfigInitProvider extends ContentProvider {

    /** Replaces any earlier instance, so each start of the app begins from a fresh client. */
    @Override
    public boolean onCreate() {
        FirebaseRemoteConfig.bindTo(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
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
