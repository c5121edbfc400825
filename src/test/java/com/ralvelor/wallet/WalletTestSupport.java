/*
 * Shared waiting for the wallet tests: the SDK answers on AsyncTask threads and posts the replies
 * to the main looper, so a test runs the main looper until what it waits for has happened.
 */
package com.ralvelor.wallet;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /** What every phone has and Robolectric leaves unset: an Android id and a device name. */
    static void phoneSettings() {
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        android.provider.Settings.Global.putString(resolver, android.provider.Settings.Global.DEVICE_NAME, "Test phone");
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting until " + what, condition.getAsBoolean());
    }
}
