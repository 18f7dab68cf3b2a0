/*
 * Gets and sets one installation id; SharedPrefsInstallationId implements it.
 */
package com.unity3d.services.identifiers.installationid;

public interface InstallationIdStore {
    String getId();

    void setId(String id);
}
