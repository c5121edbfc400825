/*
 * Declares the abstract MIFARE service API. It sets up a context and a secure-element device,
 * reads the active service, and provides asynchronous card operations reporting through a
 * UiCallback<Response>: listing provisioned cards and provider widgets, fetching images, adding,
 * topping up, suspending, resuming and deleting. Instance() returns the single
 * MIFARESDKServiceImpl held by the enum constant, which is created once when the enum is first
 * initialised.
 */
package com.ralvelor.sdk.service;

import android.content.Context;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.mifare.exception.MIFARESDKException;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.ProvisionedWidgetsService;
import com.ralvelor.sdk.mifare.model.UserTopUpInputsEntry;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.util.List;

public abstract class MIFARESDKService {
    public static MIFARESDKService Instance() {
        return INSTANCE.INS.mMIFARESDKService;
    }

    public abstract void initialize(Context context);

    public abstract Context getAppContext();

    public abstract void setSEDevice(NXPSEDevice NXPSEDevice);

    public abstract MIFAREService getActiveService() throws MIFARESDKException;

    /**
     * Allow to request the provisioned widgets of various service providers against the registered users.
     */
    public abstract void getProvisionedCards(UiCallback<Response> uiCallback);

    public abstract void getServiceProviderWidgets(String serviceProviderId, UiCallback<Response> uiCallback);

    public abstract void getStaticContentImage(ProvisionedWidgetsService provisionedWidgetsService, UiCallback<Response> uiCallback);

    /**
     * Allow to add a selected card as a widget on the profile.
     */
    public abstract void addCard(Widget provisionedWidgetsService, int screenId, UiCallback<Response> uiCallback);

    public abstract void updateTopup(String cardId, String sEid, List<UserTopUpInputsEntry> response, UiCallback<Response> uiCallback);

    public abstract void suspendCard(String cardId, String sEid, UiCallback<Response> uiCallback);

    public abstract void unsuspendCard(String cardId, String sEid, UiCallback<Response> uiCallback);

    public abstract void deleteCard(String cardId, String sEid, UiCallback<Response> uiCallback);

    /**
     * Holding the instance in an enum constant makes the JVM create it exactly once, even when the
     * first calls happen concurrently, without explicit locking.
     */
    enum INSTANCE {
        INS;

        private MIFARESDKService mMIFARESDKService = new MIFARESDKServiceImpl();
    }

}
