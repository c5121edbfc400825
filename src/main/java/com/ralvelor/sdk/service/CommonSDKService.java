/*
 * Declares the abstract contract for secure-element work: reading the app context, querying stack
 * capabilities, running loader scripts, sending APDU batches or single commands, and switching
 * wired mode, with each result delivered through a listener. Instance() creates one
 * CommonSDKServiceImpl on its first call and returns that same object afterwards. Until
 * setSEDevice supplies a connected device, the operations only report failure.
 */
package com.ralvelor.sdk.service;

import android.content.Context;

import com.ralvelor.sdk.common.listener.EnableWiredModeListener;
import com.ralvelor.sdk.common.listener.ProcessAPDUsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.listener.StackCapabilitiesListener;
import com.ralvelor.sdk.common.listener.TransceiveListener;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.util.List;

abstract class CommonSDKService {
    private static CommonSDKService INSTANCE;

    public static CommonSDKService Instance() {
        if (INSTANCE == null) {
            INSTANCE = new CommonSDKServiceImpl();
        }

        return INSTANCE;
    }

    public abstract Context getAppContext();

    public abstract void initialize(Context context);

    public abstract void getStackCapabilities(StackCapabilitiesListener stackCapabilitiesListener);

    public abstract void processLoaderScript(byte[] data, ProcessLoaderScriptListener processLoaderScriptListener);

    @Deprecated
    public abstract void processAPDUs(List<byte[]> commandAPDUs, ProcessAPDUsListener processAPDUsListener);

    public abstract void processAPDUs(List<byte[]> commandAPDUs, boolean shouldStopOnFailure, ProcessAPDUsListener processAPDUsListener);

    public abstract void transceive(byte[] data, TransceiveListener transceiveListener);

    public abstract void enableWiredMode(boolean flag, EnableWiredModeListener enableWiredModeListener);

    public abstract void setSEDevice(NXPSEDevice seDevice);
}
