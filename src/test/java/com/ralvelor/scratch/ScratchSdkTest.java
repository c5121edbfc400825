package com.ralvelor.scratch;

import android.content.Intent;
import android.os.Looper;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.enums.ServerProfile;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.WearableDetailsListener;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.service.PaymentSDKService;
import com.ralvelor.sdk.service.SEDeviceInterface;
import com.ralvelor.wallet.openid.OpenIdSignIn;
import com.ralvelor.walletserver.WalletServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchSdkTest {
    static byte[] pin = null; static int tries = 3;
    static final List<String> log = new ArrayList<>();
    static class FakeSe implements SEDeviceInterface {
        public boolean isConnected() { return true; }
        public void writeData(byte[] tlv) {
            new Thread(() -> {
                int code = tlv[2] & 0xFF; int off = 3;
                if ((tlv[1] & 0xFF) == 0x81) { code = tlv[3] & 0xFF; off = 4; }
                byte[] apdu = Arrays.copyOfRange(tlv, off, tlv.length);
                byte[] reply;
                if (code == 0x11) reply = new byte[]{0};
                else { byte[] r = answer(apdu); reply = Arrays.copyOf(r, r.length + 1); }
                log.add(String.format("%02X:%s", code, hex(apdu)));
                try { Thread.sleep(30); } catch (InterruptedException e) { }
                PaymentSDKService.Instance().processSEDeviceData(reply);
            }).start();
        }
    }
    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02X", x)); return s.toString(); }
    static byte[] answer(byte[] a) {
        int ins = a.length > 1 ? a[1] & 0xFF : 0;
        if (ins == 0xCA && (a[2] & 0xFF) == 0x9F) { byte[] cplc = new byte[42]; for (int i = 0; i < 42; i++) cplc[i] = (byte) i; byte[] r = new byte[2 + 3 + 42]; r[0]=(byte)0x9F; r[1]=0x7F; r[2]=42; System.arraycopy(cplc,0,r,3,42); r[45]=(byte)0x90; return r; }
        if (ins == 0xCA && (a[3] & 0xFF) == 0xD8) return pin == null ? new byte[]{0, (byte) 0x90, 0} : new byte[]{1, (byte) tries, (byte) 0x90, 0};
        if (ins == 0x18) { pin = Arrays.copyOfRange(a, 5, 5 + a[4]); tries = 3; return new byte[]{(byte) 0x90, 0}; }
        if (ins == 0x20) { byte[] p = Arrays.copyOfRange(a, 5, 5 + a[4]); if (Arrays.equals(p, pin)) { tries = 3; return new byte[]{(byte) 0x90, 0}; } tries--; return new byte[]{0x63, (byte) (0xC0 | tries)}; }
        return new byte[]{(byte) 0x90, 0};
    }
    static void waitUntil(BooleanSupplier c) throws Exception { long end = System.currentTimeMillis() + 40000; while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); if (c.getAsBoolean()) return; Thread.sleep(20);} assertTrue("timeout", c.getAsBoolean()); }

    @Test
    public void flow() throws Exception {
        WalletServer server = WalletServer.start();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        android.provider.Settings.Global.putString(resolver, android.provider.Settings.Global.DEVICE_NAME, "Test phone");
        PaymentSDKService s = PaymentSDKService.Instance();
        NXPWalletConfig wc = new NXPWalletConfig(); wc.setServerProfile(ServerProfile.PROD); wc.setServerCommsTimeout(30); wc.setWalletProviderId("P"); wc.setOemID("sony");
        NXPDeviceConfig dc = new NXPDeviceConfig(); dc.setModelName("SONYWena"); dc.setOemName("NXPSONY");
        s.initialize(wc, dc, RuntimeEnvironment.getApplication());
        s.setSEDeviceInterface(new FakeSe());
        final Object[] r = new Object[8];
        s.getSEDetails(new WearableDetailsListener() {
            public void onSuccess(byte[] seId, byte[] uid, String fw) { r[0] = hex(seId) + "/" + hex(uid) + "/" + fw; }
            public void onFailed() { r[0] = "failed"; }
        });
        waitUntil(() -> r[0] != null); System.out.println("SEDETAILS " + r[0]);
        s.isPINSet(new IsPINSetListener() { public void onStatus(boolean b) { r[1] = b + " " + s.getWalletState(); } });
        waitUntil(() -> r[1] != null); System.out.println("PINSET " + r[1]);
        s.setWalletPIN(null, new byte[]{0x12, 0x34}, cdcvm(r, 2));
        waitUntil(() -> r[2] != null); System.out.println("SETPIN " + r[2] + " " + s.getWalletState());
        s.verifyWalletPIN(new byte[]{0x11, 0x11}, cdcvm(r, 3));
        waitUntil(() -> r[3] != null); System.out.println("VERIFY WRONG " + r[3] + " " + s.getWalletState());
        s.verifyWalletPIN(new byte[]{0x12, 0x34}, cdcvm(r, 4));
        waitUntil(() -> r[4] != null); System.out.println("VERIFY OK " + r[4] + " " + s.getWalletState());
        s.userLogin(OpenIdSignIn.signIn(RuntimeEnvironment.getApplication()), "rns", new UiCallback<Response>() {
            public void onSuccess(Response x) { r[5] = "ok " + x.getResponseData(); }
            public void onError(int c, String m) { r[5] = "err " + c + " " + m; }
        });
        waitUntil(() -> r[5] != null); System.out.println("LOGIN " + r[5]);
        // add card
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            public void onReceive(android.content.Context c, Intent i) {
                System.out.println("TC BROADCAST " + i.getExtras());
                Intent back = new Intent("com.ralvelor.wallet.BROADCAST_TC_UPDATE_STATUS"); back.putExtra("com.ralvelor.wallet.BROADCAST_TC", "SUCCESS");
                c.sendBroadcast(back);
            }
        }, new android.content.IntentFilter("com.ralvelor.wallet.BROADCAST_TC_UPDATE"));
        NXPCard card = new NXPCard(); card.setAccountNumber("5500005555555559"); card.setCardExpiry("1229"); card.setSecurityCode("123"); card.setCardHolderName("Taro Wena"); card.setSource("CARD_ADDED_MANUALLY");
        NXPBillingAddress ba = new NXPBillingAddress(); ba.setZip("1000001"); ba.setCountry("JP");
        NXPWearableDetails wd = new NXPWearableDetails(); wd.setDeviceName("WNW-21A"); wd.setDeviceAddress("00:11:22:33:44:55"); wd.setFirmwareVersion("01.00"); wd.setSeId("x");
        s.addCard(wd, card, ba, new UiCallback<Response>() {
            public void onSuccess(Response x) { r[6] = "ok1"; }
            public void onSuccess(String t, Response x) { r[6] = "ok2 " + t; }
            public void onError(int c, String m) { r[6] = "err " + c + " " + m; }
        });
        waitUntil(() -> server.getCardTokens().size() > 0 || r[6] != null);
        System.out.println("AFTER DIGITIZE " + r[6] + " " + server.getOperations());
        if (r[6] == null) {
            String token = server.getCardTokens().get(0);
            Intent prov = new Intent("com.ralvelor.wallet.BROADCAST_UPDATE"); prov.putExtra("TOKEN_REF_NUM", token);
            RuntimeEnvironment.getApplication().sendBroadcast(prov);
            waitUntil(() -> r[6] != null);
        }
        System.out.println("ADDCARD " + r[6] + " ops=" + server.getOperations());
        System.out.println("CARDS " + s.getProvisionedCards(hex(new byte[0]).isEmpty() ? null : null));
        System.out.println("SELOG " + log);
        com.ralvelor.sdk.wallet.NXPWalletSDK.Instance().initialize(wc, RuntimeEnvironment.getApplication());
        final Object[] m = new Object[6];
        com.ralvelor.sdk.wallet.NXPWalletSDK.Instance().getServiceProviderList(null, new com.ralvelor.sdk.common.callback.NXPUiCallback<java.util.List<com.ralvelor.sdk.common.model.NXPServiceProvider>>() {
            public void onSuccess(java.util.List<com.ralvelor.sdk.common.model.NXPServiceProvider> l) { m[0] = l.size() + " " + l.get(0).getServiceProviderName() + " " + l.getClass(); }
            public void onError(int c) { m[0] = "err " + c; }
        });
        waitUntil(() -> m[0] != null); System.out.println("PROVIDERS " + m[0]);
        com.ralvelor.sdk.service.MIFARESDKService.Instance().getServiceProviderWidgets("SP-1", new UiCallback<Response>() {
            public void onSuccess(Response x) { m[1] = x.getResponseData(); }
            public void onError(int c, String e) { m[1] = "err " + e; }
        });
        waitUntil(() -> m[1] != null); System.out.println("WIDGETS " + m[1]);
        com.ralvelor.sdk.mifare.model.GetWidgetsResponse w = new com.google.gson.Gson().fromJson((String) m[1], com.ralvelor.sdk.mifare.model.GetWidgetsResponse.class);
        com.ralvelor.sdk.service.MIFARESDKService.Instance().addCard(w.getWidgetList().get(1), 1, new UiCallback<Response>() {
            public void onSuccess(Response x) { m[2] = "ok"; }
            public void onError(int c, String e) { m[2] = "err " + e; }
        });
        waitUntil(() -> m[2] != null); System.out.println("MFADD " + m[2] + " " + server.getOperations());
        System.out.println("MFSTORE " + new com.ralvelor.sdk.mifare.store.MifareDataStoreController(RuntimeEnvironment.getApplication()).getProvisionedServicesBySeId("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F20212223242526272829").size());
    }
    static CDCVMStatusListener cdcvm(Object[] r, int i) {
        return new CDCVMStatusListener() { public void onSuccess() { r[i] = "success"; } public void onFailed() { r[i] = "failed"; } public void onFailed(int v) { r[i] = "failed " + v; } };
    }
}
