/*
 * Shared waiting for the wallet tests: the SDK answers on AsyncTask threads and posts the replies
 * to the main looper, so a test runs the main looper until what it waits for has happened.
 */
package com.ralvelor.wallet;

import android.os.Looper;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

final class WalletTestSupport {

    private WalletTestSupport() {
    }

    /**
     * What a phone has and Robolectric leaves unset: an Android id, a device name, and a connected
     * Wi-Fi network named as the platform names it.
     */
    static void phoneSettings() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ContentResolver resolver = app.getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        android.provider.Settings.Global.putString(resolver, android.provider.Settings.Global.DEVICE_NAME, "Test phone");
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        waitUntil(what, condition, 20000);
    }

    static void waitUntil(String what, BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting until " + what, condition.getAsBoolean());
    }

    /** Waits until the screen starts the expected one (other starts, e.g. permission requests, are passed over) and opens it. */
    static <T> T next(android.app.Activity from, Class<T> expected) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(expected.getSimpleName() + " opens", () -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) expected, found[0]).setup().get();
        return activity;
    }

    /** The user taps the PIN field and types the digits. */
    static void type(android.app.Activity activity, int field, String digits) {
        EditText editText = activity.findViewById(field);
        editText.requestFocus();
        // Robolectric reports the activity's focus only as told.
        shadowOf(activity).setCurrentFocus(editText);
        editText.setText(digits);
    }

    /**
     * What the user does before the card jobs: opens the wallet, pairs the band from Home's
     * wearable options (its link over Bluetooth) and sets the wallet PIN on it. Returns Home.
     */
    static HomeActivity linkBandAndSetPin(String pin) throws InterruptedException {
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(jp.co.draratro.wena.R.id.wearableOptions).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(jp.co.draratro.wena.R.id.optionpairwearable).performClick();
        com.ralvelor.wallet.wearable.WearableSearchActivity search = next(home, com.ralvelor.wallet.wearable.WearableSearchActivity.class);
        search.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_DOWN));
        waitUntil("the band connects", search::isConnected);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity setPin = next(search, com.ralvelor.wallet.wearablePinSetUp.SetWearablePinActivity.class);
        type(setPin, jp.co.draratro.wena.R.id.txtSetEnterPin, pin);
        com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity confirm = next(setPin, com.ralvelor.wallet.wearablePinSetUp.ConfirmWearablePinActivity.class);
        type(confirm, jp.co.draratro.wena.R.id.txtSetEnterPin, pin);
        next(confirm, com.ralvelor.wallet.wearable.WearableVerifiedActivity.class);
        return home;
    }
}
