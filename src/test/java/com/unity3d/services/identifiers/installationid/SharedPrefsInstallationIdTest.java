/*
 * Runs under Robolectric's application context. It checks that SharedPrefsInstallationId reads an
 * unset id as an empty string, and that a stored id is seen by a fresh instance with the same file
 * name and key but not by one with another key. It also checks that a null id is refused with
 * NullPointerException.
 */
package com.unity3d.services.identifiers.installationid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsInstallationIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void idIsStoredUnderItsFileAndKey() {
        InstallationIdStore store = new SharedPrefsInstallationId(context, "settings", "installationId");
        assertEquals("", store.getId());
        store.setId("a1b2");
        // A new instance is used so the check proves the value was written to the preferences and
        // not merely held in the first object.
        assertEquals("a1b2", new SharedPrefsInstallationId(context, "settings", "installationId").getId());
        assertEquals("", new SharedPrefsInstallationId(context, "settings", "otherKey").getId());
    }

    @Test
    public void nullIdIsRefused() {
        InstallationIdStore store = new SharedPrefsInstallationId(context, "settings", "installationId");
        assertThrows(NullPointerException.class, () -> store.setId(null));
    }
}
