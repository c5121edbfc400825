/*
 * The host's start of the content providers that the manifest declares: a phone creates them when
 * the app's process starts, Robolectric only when their authority is first asked for. install()
 * asks for each, so their onCreate runs (lifecycle-process's initializer among them). The start
 * and the tests that rely on such a provider call it.
 */
package sony.wena.host;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public final class ManifestProviders {
    public static void install(Context context) throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            android.content.ContentProviderClient client =
                    context.getContentResolver().acquireContentProviderClient(provider.authority);
            if (client != null) client.close();
        }
    }
}
