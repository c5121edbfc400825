/*
 * The wallet PIN rules the band link rests on, through the payment service and a secure
 * element that answers as the CRS does: a PIN is set, a wrong PIN is refused with the tries left,
 * the last wrong try blocks the wallet, and a blocked authentication method blocks it for good.
 */
package com.ralvelor.wallet;

import com.ralvelor.sdk.common.enums.ServerProfile;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.sdk.service.SEDeviceInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static com.ralvelor.wallet.WalletTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletPinRulesTest {

    /** The CRS of a wearable's secure element as far as the PIN goes, behind its BLE framing. */
    private static class SecureElement implements SEDeviceInterface {
        /**
         * The stored PIN, null until a PIN-setting command arrives; a test may also set it
         * directly.
         */
        byte[] pin;
        /**
         * Wrong tries left; answer brings it back to 3 when a PIN is set or a right PIN is
         * verified.
         */
        int tries = 3;
        /**
         * When true, every verify command is answered with status 69 83 before any PIN comparison.
         */
        boolean methodBlocked;

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public void writeData(byte[] frame) {
            // [01][len][10][C-APDU] is a command, [01][len][11][mode] the wired mode.
            byte[] apdu = Arrays.copyOfRange(frame, 3, frame.length);
            // Byte 2 selects the kind of frame: 0x11 (mode) gets a single zero byte back, anything
            // else is answered as a command with a trailing zero appended.
            byte[] reply = frame[2] == 0x11 ? new byte[]{0} : withStatusByte(answer(apdu));
            // The reply goes back on a new thread, like data from a device; the SDK callbacks
            // therefore arrive off the test thread, which is why the tests poll with waitUntil
            // through AtomicReference values.
            new Thread(() -> PaymentSDKService.Instance().processSEDeviceData(reply)).start();
        }

        private byte[] answer(byte[] apdu) {
            // The instruction byte is masked to 0 to 255 so values such as 0xCA compare as
            // unsigned.
            int ins = apdu[1] & 0xFF;
            if (ins == 0x18) {
                // The PIN is the data field: apdu[4] bytes starting at offset 5, so "2580" (bytes
                // 25 80, length 2) copies offsets 5 and 6.
                pin = Arrays.copyOfRange(apdu, 5, 5 + apdu[4]);
                tries = 3;
            } else if (ins == 0x20) {
                if (methodBlocked) {
                    return new byte[]{0x69, (byte) 0x83};
                }
                // Once tries reaches 0, even the right PIN is refused.
                if (tries == 0 || !Arrays.equals(pin, Arrays.copyOfRange(apdu, 5, 5 + apdu[4]))) {
                    // Clamped at zero; from 3 the wrong tries give 2, 1, then 0 and stay there.
                    tries = Math.max(0, tries - 1);
                    // Status 63 with the tries left in the low bits of C0: 2 left gives 63 C2, 0
                    // left gives 63 C0.
                    return new byte[]{0x63, (byte) (0xC0 | tries)};
                }
                tries = 3;
            } else if (ins == 0xCA && (apdu[3] & 0xFF) == 0xD8) {
                // A GET DATA with P2 D8 reports the PIN state: first byte 0 when no PIN is stored,
                // else 1 followed by the tries left, then 90 00.
                return pin == null ? new byte[]{0, (byte) 0x90, 0} : new byte[]{1, (byte) tries, (byte) 0x90, 0};
            }
            // Every other command, and a right PIN or a set PIN, ends with 90 00.
            return new byte[]{(byte) 0x90, 0};
        }

        private static byte[] withStatusByte(byte[] response) {
            // copyOf pads the added last byte with zero.
            return Arrays.copyOf(response, response.length + 1);
        }
    }

    /**
     * JUnit builds a new test instance for each method, so each test gets its own element with no
     * PIN and 3 tries.
     */
    private final SecureElement secureElement = new SecureElement();
    /**
     * The object that PaymentSDKService.Instance() returns; setUp initializes it again in every
     * test and points it at that test's element.
     */
    private final PaymentSDKService service = PaymentSDKService.Instance();

    @Before
    public void setUp() {
        NXPWalletConfig walletConfig = new NXPWalletConfig();
        walletConfig.setServerProfile(ServerProfile.PROD);
        walletConfig.setWalletProviderId(BaseActivity.PAYMENTS_WALLET_PROVIDER_ID);
        NXPDeviceConfig deviceConfig = new NXPDeviceConfig();
        deviceConfig.setModelName(BaseActivity.MODEL_NAME);
        deviceConfig.setOemName(BaseActivity.OEM_NAME);
        service.initialize(walletConfig, deviceConfig, RuntimeEnvironment.getApplication());
        // From here on, the service's frames reach this test's fake element through writeData.
        service.setSEDeviceInterface(secureElement);
    }

    private String verify(String pin) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        service.verifyWalletPIN(com.ralvelor.wallet.common.util.Utils.HexStringToByteArray(pin), new CDCVMStatusListener() {
            @Override
            public void onSuccess() {
                outcome.set("verified");
            }

            @Override
            public void onFailed() {
                outcome.set("refused");
            }

            // Only this overload carries a count; the plain onFailed gives "refused" with no
            // number, and the tests tell the two apart by these strings.
            @Override
            public void onFailed(int triesLeft) {
                outcome.set("refused, " + triesLeft + " left");
            }
        });
        waitUntil("the secure element answers", () -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void wrongPinsAreRefusedUntilTheWalletBlocks() throws Exception {
        AtomicReference<String> set = new AtomicReference<>();
        // No PIN is stored yet, so the element's first byte is 0 and the callback reports false.
        service.isPINSet(isSet -> set.set("pin set " + isSet));
        waitUntil("the PIN state", () -> set.get() != null);
        assertEquals("pin set false", set.get());
        assertEquals(WalletState.STATE_NOT_INITIALIZED, service.getWalletState());

        // Cleared so the wait below sees the new callback and not the old value.
        set.set(null);
        service.setWalletPIN(null, com.ralvelor.wallet.common.util.Utils.HexStringToByteArray("2580"), new CDCVMStatusListener() {
            @Override
            public void onSuccess() {
                set.set("set");
            }

            @Override
            public void onFailed() {
                set.set("failed");
            }

            @Override
            public void onFailed(int value) {
                set.set("failed " + value);
            }
        });
        waitUntil("the PIN is set", () -> set.get() != null);
        assertEquals("set", set.get());
        assertEquals(WalletState.STATE_INITIALIZED, service.getWalletState());

        // One wrong PIN leaves 2 tries and puts the wallet in the failed state.
        assertEquals("refused, 2 left", verify("1111"));
        assertEquals(WalletState.STATE_FAILED, service.getWalletState());
        // The right PIN resets the tries to 3, which is why the next wrong one again leaves 2.
        assertEquals("verified", verify("2580"));
        assertEquals(WalletState.STATE_VERIFIED, service.getWalletState());

        assertEquals("refused, 2 left", verify("0000"));
        assertEquals("refused, 1 left", verify("0001"));
        // The third wrong try in a row leaves 0 and blocks the wallet.
        assertEquals("refused", verify("0002"));
        assertEquals(WalletState.STATE_BLOCKED, service.getWalletState());
        // Even the right PIN is refused now.
        assertEquals("refused", verify("2580"));
    }

    @Test
    public void blockedAuthenticationMethodBlocksTheWalletForGood() throws Exception {
        // The PIN is stored straight on the element, so no set command is needed before verifying.
        secureElement.pin = new byte[]{0x25, (byte) 0x80};
        secureElement.methodBlocked = true;
        // The 69 83 answer comes before the comparison, so the right PIN is refused and the wallet
        // is blocked for good.
        assertEquals("refused", verify("2580"));
        assertEquals(WalletState.STATE_PERMANENTLY_BLOCKED, service.getWalletState());
    }
}
