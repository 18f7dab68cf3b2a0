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
        SharedPreferences sharedPreferences = context.getSharedPreferences(this.settingsFile, 0);
        String s = this.key;
        String string = sharedPreferences.getString(s, "");
        return string == null ? "" : string;
    }

    @Override
    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        SharedPreferences.Editor edit = context.getSharedPreferences(this.settingsFile, 0).edit();
        edit.putString(this.key, str);
        edit.apply();
    }

    public SharedPrefsInstallationId(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "settingsFile");
        Intrinsics.checkNotNullParameter(str2, "key");
        this.context = context;
        this.settingsFile = str;
        this.key = str2;
    }
}
