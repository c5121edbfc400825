/*
 * Installs the Android keystore stand-in before Robolectric creates each test's Application (found
 * through META-INF/services), so the app's Crypto finds its "AndroidKeyStore" provider as on a
 * device.
 */
package sony.wena.host;

import java.security.Security;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class KeystorePlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // A provider left by an earlier sandbox holds that sandbox's classes, so it is replaced.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME);
        Security.addProvider(new AndroidKeyStoreStandIn());
    }
}
