/*
 * Stores one installation id string in a private SharedPreferences file. getId reads it back and
 * setId replaces it, both using the settingsFile name and key given at construction.
 */
package com.unity3d.services.identifiers.installationid;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsInstallationId implements InstallationIdStore {
    public final String key;
    public final String settingsFile;
    public final Context context;

    @Override
    public final String getId() {
        // The preferences file is looked up on every call rather than held, so reads and writes
        // always go to the same named file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.settingsFile, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(this.key, "");
        // A missing entry yields the empty-string default, and the null check also turns a stored
        // null into empty, so callers never receive null.
        return string == null ? "" : string;
    }

    @Override
    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        SharedPreferences.Editor edit = context.getSharedPreferences(this.settingsFile, Context.MODE_PRIVATE).edit();
        edit.putString(this.key, id);
        // apply updates the in-memory copy at once and writes to disk asynchronously, so a
        // following getId sees the new id but a disk failure is not reported.
        edit.apply();
    }

    public SharedPrefsInstallationId(Context context, String settingsFile, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsFile, "settingsFile");
        Intrinsics.checkNotNullParameter(key, "key");
        this.context = context;
        this.settingsFile = settingsFile;
        this.key = key;
    }
}
