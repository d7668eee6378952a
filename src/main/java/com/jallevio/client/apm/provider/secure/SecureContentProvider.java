/*
 * Base ContentProvider whose query, insert, update and delete are final. Each one calls
 * guard.enforce with the provider itself and then returns an empty result, either null or 0, so no
 * subclass can serve data through these methods.
 */
package com.jallevio.client.apm.provider.secure;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.ContentGuard;

/**
 * ContentProvider基类，增删改查方法为final，不可被子类覆盖，调用时交由ContentGuard处理
 */
public abstract class SecureContentProvider extends ContentProvider {
    /**
     * One ContentGuard per provider instance, created when the provider is constructed.
     */
    public final ContentGuard guard = new ContentGuard();
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        guard.enforce(this);
        return 0;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        guard.enforce(this);
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        guard.enforce(this);
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        guard.enforce(this);
        return 0;
    }

}
