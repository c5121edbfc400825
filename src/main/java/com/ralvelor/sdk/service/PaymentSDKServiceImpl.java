/*
 * The payment service that PaymentSDKService.Instance() hands out. Server operations go through
 * GenericAsyncTask under the operation names of the endpoint_uri properties, and their replies are
 * decoded with Gson into the response models; the card-adding chain and the certificate, history
 * and asset helpers come from PaymentSDKServiceBaseImpl. Wallet PIN, default card and SE identity
 * are CRS commands sent to the secure element through CommonSDKService; the wallet state that the
 * PIN replies imply is kept by WalletStateMachine. Cards, certificates and wallet ids are kept in
 * the local store (PayDataStoreHelper).
 */
package com.ralvelor.sdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.asynctask.GenericAsyncTask;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.listener.ProcessAPDUsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.CleanUpRequest;
import com.ralvelor.sdk.common.model.CleanUpResponse;
import com.ralvelor.sdk.common.model.FactoryResetRequest;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.LoginRequest;
import com.ralvelor.sdk.common.model.LogoutRequest;
import com.ralvelor.sdk.common.model.MobileDeviceDetail;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPSEMode;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.RegisterSeIdResponse;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.SynchronizeNotificationRequest;
import com.ralvelor.sdk.common.model.UnlinkResponse;
import com.ralvelor.sdk.common.model.UpdateSEResponse;
import com.ralvelor.sdk.common.model.WearableInfo;
import com.ralvelor.sdk.common.model.WearableInfoRequest;
import com.ralvelor.sdk.common.model.WearableInfoResponse;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.common.utils.JWTUtils;
import com.ralvelor.sdk.pay.BuildConfig;
import com.ralvelor.sdk.pay.R;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.iso7816.CommandAPDU;
import com.ralvelor.sdk.pay.iso7816.crs.ActivateCardCommand;
import com.ralvelor.sdk.pay.iso7816.crs.CRSSelect;
import com.ralvelor.sdk.pay.iso7816.crs.ChangePINCommand;
import com.ralvelor.sdk.pay.iso7816.crs.GetDefaultCardCommand;
import com.ralvelor.sdk.pay.iso7816.crs.GetSEIDCommand;
import com.ralvelor.sdk.pay.iso7816.crs.IsPINSetCommand;
import com.ralvelor.sdk.pay.iso7816.crs.SetDefaultCardCommand;
import com.ralvelor.sdk.pay.iso7816.crs.SetPINCommand;
import com.ralvelor.sdk.pay.iso7816.crs.VerifyPINCommand;
import com.ralvelor.sdk.pay.listener.ActivateDefaultCardListener;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.pay.listener.GetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.WearableDetailsListener;
import com.ralvelor.sdk.pay.model.AcknowledgeNotificationRequest;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.pay.model.DeleteCardRequest;
import com.ralvelor.sdk.pay.model.DeleteCardResponse;
import com.ralvelor.sdk.pay.model.GetActivationCodeRequest;
import com.ralvelor.sdk.pay.model.GetAssetsRequest;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.pay.model.VerifyActivationCodeRequest;
import com.ralvelor.sdk.pay.statemachine.WalletStateMachine;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.pay.utils.LocationTracker;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Package-private, so only code in this package creates it. Its state (context, wallet and device
 * configs, SE device, notification token, location tracker, history flag) sits in inherited fields
 * that the methods here read and write, so initialize has to run before the rest, and the SE
 * operations need an SE device set.
 */
class PaymentSDKServiceImpl extends PaymentSDKServiceBaseImpl {

    private static final Logger logger = ConsoleLogger.getNewLogger(PaymentSDKServiceImpl.class.getName());

    /** Tag of the AID in the CRS default-card commands and replies. */
    private static final int TAG_AID = 0x4F;

    PaymentSDKServiceImpl() {
    }

    @Override
    public void initialize(NXPWalletConfig walletConfig, NXPDeviceConfig deviceConfig, Context context) {
        // Every later call that builds a store, a state machine or an error text uses mContext, so
        // it is set before anything else.
        mContext = context;
        NXPWalletConfig = walletConfig;
        // The preference store reads the context from this service when it is first used, so the
        // context is set before anything is stored.
        SdkPreferenceStorage.setWalletConfig(walletConfig);
        // A non-null device config is saved and used; a null one falls back to the config saved in
        // preferences by an earlier initialize.
        if (deviceConfig != null) {
            SdkPreferenceStorage.setDeviceConfig(deviceConfig);
            NXPDeviceConfig = deviceConfig;
        } else {
            NXPDeviceConfig = SdkPreferenceStorage.getDeviceConfig();
        }
        // The common and MIFARE services get the same context; all SE traffic in this class goes
        // through CommonSDKService.
        CommonSDKService.Instance().initialize(context);
        MIFARESDKService.Instance().initialize(context);
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void setSEDevice(NXPSEDevice seDevice) {
        // NXPSEDevice keeps the device passed in even when the common service is given the shared
        // adapter, so getSEDetails stores the SE id and firmware on the caller's object. A null
        // device throws at the next line.
        NXPSEDevice = seDevice;
        if (seDevice.getSeDeviceInterface() != null) {
            NXPSEDeviceInterfaceAdapter.Instance().setDeviceInterface(seDevice.getSeDeviceInterface());
            CommonSDKService.Instance().setSEDevice(NXPSEDeviceInterfaceAdapter.Instance());
        } else {
            CommonSDKService.Instance().setSEDevice(seDevice);
        }
    }

    @Override
    @Deprecated
    public void setSEDeviceInterface(SEDeviceInterface seDeviceInterface) {
        // The shared adapter singleton is put into BLE mode and becomes the SE device of this
        // service and of the common and MIFARE services; a later setSEDevice call replaces it for
        // this service and the common service.
        NXPSEDeviceInterfaceAdapter adapter = NXPSEDeviceInterfaceAdapter.Instance();
        adapter.setDeviceInterface(seDeviceInterface);
        adapter.setSeMode(NXPSEMode.BLE);
        NXPSEDevice = adapter;
        CommonSDKService.Instance().setSEDevice(adapter);
        MIFARESDKService.Instance().setSEDevice(adapter);
    }

    @Override
    @Deprecated
    public void processSEDeviceData(byte[] byteSequence) {
        NXPSEDeviceInterfaceAdapter.Instance().processSEDeviceData(byteSequence);
    }

    @Override
    @Deprecated
    public void processLoaderScript(byte[] data, ProcessLoaderScriptListener processLoaderScriptListener) {
        CommonSDKService.Instance().processLoaderScript(data, processLoaderScriptListener);
    }

    @Override
    @Deprecated
    public void getWearableDetails(WearableDetailsListener listener) {
        getSEDetails(listener);
    }

    /**
     * Selects the CRS and reads the CPLC data (GET DATA 9F7F). The SE id is the CPLC as hex, the
     * master UID the IC serial number in it and the firmware version the OS release level. They
     * are also kept on the SE device, whose id the card requests name.
     */
    @Override
    public void getSEDetails(final WearableDetailsListener seDetailsListener) {
        final CommandAPDU command;
        // Building the command can throw; the listener then hears onFailed at once and nothing is
        // sent to the SE.
        try {
            command = new GetSEIDCommand();
        } catch (Exception e) {
            seDetailsListener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                // Null unless the SELECT and the GET DATA both answered 9000; otherwise the reply
                // data without its status word.
                byte[] cplc = lastData(responses);
                // Sixteen bytes cover the offsets read below: bytes 8 and 9 for the firmware and
                // bytes up to 15 for the master UID.
                if (cplc == null || cplc.length < 16) {
                    seDetailsListener.onFailed();
                    return;
                }
                // A reply that still carries the 9F7F tag has its length byte at index 2; the
                // value starts at index 3 and runs for that many bytes, capped by what arrived.
                // Example: 9F 7F 2A followed by 42 bytes leaves exactly those 42 bytes.
                if ((cplc[0] & 0xFF) == 0x9F && (cplc[1] & 0xFF) == 0x7F) {
                    cplc = Arrays.copyOfRange(cplc, 3, Math.min(cplc.length, 3 + (cplc[2] & 0xFF)));
                }
                // Bytes 12 to 15 of the CPLC, four bytes, or fewer when the data ends earlier.
                byte[] masterUid = Arrays.copyOfRange(cplc, 12, Math.min(16, cplc.length));
                // Bytes 8 and 9 as two hex pairs joined by a dot: 0x12 and 0x0A give "12.0A".
                // Formatting a Byte with %X adds 256 to negative values, so 0xA5 prints as "A5",
                // not as a negative number.
                String firmwareVersion = String.format(Locale.US, "%02X.%02X", cplc[8], cplc[9]);
                // The whole CPLC as hex becomes the SE id both on the device object and in
                // preferences; getDefaultCard later looks cards up by NXPSEDevice.getSeId(), so it
                // depends on this call having run.
                NXPSEDevice.setSeId(Utils.byteArrayToHexString(cplc));
                NXPSEDevice.setMasterUID(Utils.byteArrayToHexString(masterUid));
                NXPSEDevice.setFirmwareVersion(firmwareVersion);
                SdkPreferenceStorage.setSeID(Utils.byteArrayToHexString(cplc));
                seDetailsListener.onSuccess(cplc, masterUid, firmwareVersion);
            }
        });
    }

    @Override
    public WalletState getWalletState() {
        // Builds a new WalletStateMachine on each call, as the PIN handlers below also do before
        // each setState.
        return new WalletStateMachine(mContext).getState();
    }

    /**
     * The reply data of GET DATA D8 is the PIN-set flag, optionally followed by the tries left.
     */
    @Override
    public void isPINSet(final IsPINSetListener listener) {
        final CommandAPDU command;
        try {
            // If the command cannot be built, the listener hears false, the same answer as an
            // unset PIN, and the wallet state is left as it was.
            command = new IsPINSetCommand();
        } catch (Exception e) {
            listener.onStatus(false);
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                byte[] data = lastData(responses);
                // A non-zero first data byte means the PIN is set; a failed exchange or empty data
                // counts as not set. Example: data 01 03 is set with three tries left, data 00 is
                // unset.
                boolean pinSet = data != null && data.length > 0 && data[0] != 0;
                WalletStateMachine stateMachine = new WalletStateMachine(mContext);
                // An unset PIN moves the state to not initialised from any earlier state.
                if (!pinSet) {
                    stateMachine.setState(WalletState.STATE_NOT_INITIALIZED);
                } else if (stateMachine.getState() != WalletState.STATE_PERMANENTLY_BLOCKED) {
                    boolean noTriesLeft = data.length > 1 && data[1] == 0;
                    stateMachine.setState(noTriesLeft ? WalletState.STATE_BLOCKED : WalletState.STATE_INITIALIZED);
                }
                // The listener hears only whether the PIN is set, not the derived state;
                // getWalletState reads that.
                listener.onStatus(pinSet);
            }
        });
    }

    @Override
    public void setWalletPIN(byte[] OldPIN, byte[] NewPIN, final CDCVMStatusListener listener) {
        final CommandAPDU command;
        try {
            // No old PIN means a first setting with SET PIN; otherwise CHANGE PIN receives old and
            // new PIN in one buffer, old first, so two four-byte PINs become one eight-byte block.
            command = OldPIN == null ? new SetPINCommand(NewPIN) : new ChangePINCommand(Utils.concatByteArray(OldPIN, NewPIN));
        } catch (Exception e) {
            logger.severe("Invalid PIN " + e);
            listener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                // Success leaves the wallet initialised, not verified: setting or changing the PIN
                // does not count as a verification.
                handlePinReply(responses, WalletState.STATE_INITIALIZED, listener);
            }
        });
    }

    @Override
    public void verifyWalletPIN(byte[] PIN, final CDCVMStatusListener listener) {
        final CommandAPDU command;
        try {
            command = new VerifyPINCommand(PIN);
        } catch (Exception e) {
            logger.severe("Invalid PIN " + e);
            listener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                // Only a 9000 to VERIFY moves the state to verified; wrong-PIN, block and other
                // replies are sorted out by handlePinReply.
                handlePinReply(responses, WalletState.STATE_VERIFIED, listener);
            }
        });
    }

    /**
     * 9000 moves to the given state; 63Cx (x tries left) fails the PIN, 63C0 blocks the wallet and
     * 6983 blocks it for good. Any other reply, or none, is a plain failure.
     */
    private void handlePinReply(List<byte[]> responses, WalletState stateOnSuccess, CDCVMStatusListener listener) {
        WalletStateMachine stateMachine = new WalletStateMachine(mContext);
        // The reply that counts is the last one, that of the PIN command; with fewer than two
        // replies only the SELECT's could be there, so that case, like null, fails without
        // touching the state.
        byte[] reply = responses == null || responses.size() < 2 ? null : responses.get(responses.size() - 1);
        if (reply == null || reply.length < 2) {
            listener.onFailed();
            return;
        }
        // The status word is the last two bytes, masked to 0..255 so the hex comparisons below
        // hold for bytes above 0x7F.
        int sw1 = reply[reply.length - 2] & 0xFF;
        int sw2 = reply[reply.length - 1] & 0xFF;
        if (sw1 == 0x90 && sw2 == 0x00) {
            stateMachine.setState(stateOnSuccess);
            listener.onSuccess();
        } else if (sw1 == 0x63 && (sw2 & 0xF0) == 0xC0 && (sw2 & 0x0F) > 0) {
            stateMachine.setState(WalletState.STATE_FAILED);
            listener.onFailed(sw2 & 0x0F);
        } else if (sw1 == 0x63 && sw2 == 0xC0) {
            stateMachine.setState(WalletState.STATE_BLOCKED);
            listener.onFailed();
        } else if (sw1 == 0x69 && sw2 == 0x83) {
            stateMachine.setState(WalletState.STATE_PERMANENTLY_BLOCKED);
            listener.onFailed();
        } else {
            listener.onFailed();
        }
    }

    @Override
    public void getDefaultCard(final GetDefaultCardListener listener) {
        final CommandAPDU command;
        try {
            command = new GetDefaultCardCommand();
        } catch (Exception e) {
            listener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                byte[] data = lastData(responses);
                // The reply data is read as a TLV: tag 4F, one length byte, then the AID.
                if (data != null && data.length > 2 && (data[0] & 0xFF) == TAG_AID) {
                    // Takes as many AID bytes as the length byte says, capped by what arrived: 4F
                    // 03 A1 B2 C3 gives A1B2C3 in whatever case the hex helper uses, which is why
                    // the match below ignores case.
                    String aid = Utils.byteArrayToHexString(Arrays.copyOfRange(data, 2, Math.min(data.length, 2 + (data[1] & 0xFF))));
                    // The AID is matched against the cards stored for the SE id held on
                    // NXPSEDevice, so getSEDetails must have set that id; with no stored match, or
                    // a failed or malformed reply, the listener hears onFailed.
                    for (NXPCard card : getProvisionedCards(NXPSEDevice.getSeId())) {
                        if (aid.equalsIgnoreCase(card.getCardAID())) {
                            listener.onSuccess(card);
                            return;
                        }
                    }
                }
                listener.onFailed();
            }
        });
    }

    @Override
    public void setDefaultCard(final NXPCard product, final SetDefaultCardListener listener) {
        final CommandAPDU command;
        try {
            // The stored hex AID is wrapped as a TLV, tag 4F plus a one-byte length, so a 16-byte
            // AID gets the header 4F 10.
            byte[] aid = Utils.hexStringToByteArray(product.getCardAID());
            command = new SetDefaultCardCommand(Utils.concatByteArray(new byte[]{(byte) TAG_AID, (byte) aid.length}, aid), true);
        } catch (Exception e) {
            logger.severe("Invalid card AID " + e);
            listener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                // Both the SELECT and the set command must answer 9000 before the store is
                // touched; on failure the stored default flags stay as they were.
                if (isSuccess(responses)) {
                    // The store follows the SE: this card is now its only default card.
                    PayDataStoreHelper store = new PayDataStoreHelper(mContext);
                    // Every stored card of the product's SE is rewritten: the one with the same
                    // token reference gets "1", all others "0". Example: cards A, B and C with B
                    // chosen end as 0, 1 and 0.
                    for (NXPCard card : getProvisionedCards(product.getSeId())) {
                        store.updateDefaultCard(card.getTokenRefNumber(), card.getTokenRefNumber().equals(product.getTokenRefNumber()) ? "1" : "0", product.getSeId());
                    }
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public void activateDefaultCard(boolean active, final ActivateDefaultCardListener listener) {
        final CommandAPDU command;
        try {
            // The active flag goes into the command as given; neither the store nor the wallet
            // state changes, only the listener learns the outcome.
            command = new ActivateCardCommand(active);
        } catch (Exception e) {
            listener.onFailed();
            return;
        }
        sendCrsCommand(commands(command), new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> responses) {
                if (isSuccess(responses)) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    /** Sends the CRS SELECT followed by the given commands, stopping at the first failure. */
    private void sendCrsCommand(List<byte[]> commands, ProcessAPDUsListener listener) {
        List<byte[]> apdus = new ArrayList<>();
        try {
            // The SELECT goes first so the commands after it reach the CRS; if it cannot be built,
            // the listener receives null, which isSuccess and lastData treat as a failure.
            apdus.add(new CRSSelect().getBytes());
        } catch (Exception e) {
            listener.onResponse(null);
            return;
        }
        apdus.addAll(commands);
        // Callers read the replies by position: index 0 for the SELECT and the last index for the
        // final command.
        CommonSDKService.Instance().processAPDUs(apdus, true, listener);
    }

    private static List<byte[]> commands(CommandAPDU... commands) {
        List<byte[]> list = new ArrayList<>();
        // Keeps argument order, which is the order the SE receives the commands after the SELECT.
        for (CommandAPDU command : commands) {
            list.add(command.getBytes());
        }
        return list;
    }

    /** True when every command, the CRS SELECT included, answered 9000. */
    private static boolean isSuccess(List<byte[]> responses) {
        // At least two replies are required, the SELECT's and one command's; a lone SELECT reply
        // is not a success.
        if (responses == null || responses.size() < 2) {
            return false;
        }
        for (byte[] response : responses) {
            // Compares signed bytes, which is why 0x90 is cast to byte before comparing. A reply
            // ending 90 00 passes; one ending 61 10, or shorter than two bytes, fails the whole
            // list.
            if (response.length < 2 || response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0) {
                return false;
            }
        }
        return true;
    }

    /** The data of the last reply without its status word, or null unless all replies are 9000. */
    private static byte[] lastData(List<byte[]> responses) {
        if (!isSuccess(responses)) {
            return null;
        }
        byte[] last = responses.get(responses.size() - 1);
        // Drops the two status bytes; a reply of exactly 90 00 gives an empty array, not null,
        // which isPINSet reads as PIN not set.
        return Arrays.copyOf(last, last.length - 2);
    }

    @Override
    public boolean isValid() {
        String accessToken = SdkPreferenceStorage.getAccessToken();
        // Valid means a stored access token whose expiry JWTUtils accepts; after logout, account
        // deletion or a failed login the token is null and this gives false.
        return accessToken != null && JWTUtils.validateExp(accessToken);
    }

    /**
     * Checks the token's lifetime, keeps it as the bearer of later requests and registers the
     * phone; the reply names the user's wallet, stored as the default wallet of the token's
     * subject.
     */
    @Override
    public void userLogin(final String accessToken, String notificationToken, final UiCallback<Response> uiCallback) {
        // A missing or expired token fails at once with error code 1, before anything is stored or
        // sent.
        if (accessToken == null || !JWTUtils.validateExp(accessToken)) {
            uiCallback.onError(1, mContext.getString(R.string.invalid_token));
            return;
        }
        // Stored before the request goes out and cleared again in onError, so a rejected token is
        // not left behind for isValid.
        SdkPreferenceStorage.setAccessToken(accessToken);
        mRnsInfo = notificationToken;
        LoginRequest request = new LoginRequest();
        request.setDeviceInfo(Utils.getDeviceInfo());
        request.setRnsInfo(getRNSInfo(notificationToken));
        request.setOriginChannel("MOBILE");
        // The acceptance time is now, formatted with the US locale so the digits stay ASCII, and Z
        // adds a numeric zone offset such as +0000.
        request.setTermsAndConditionAcceptedDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()));
        new GenericAsyncTask(mContext, request, "user_login", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                String walletId = "";
                try {
                    // optString gives "" when the key is absent, and unparsable data throws and is
                    // logged with walletId still empty, so both cases end in the error branch
                    // below.
                    walletId = new JSONObject(response.getResponseData()).optString("walletID");
                } catch (Exception e) {
                    logger.severe("Login reply without wallet " + e);
                }
                if (walletId.isEmpty()) {
                    uiCallback.onError(1, mContext.getString(R.string.error_login));
                    return;
                }
                PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
                // Earlier user data is cleared on each successful login, before the new wallet id
                // is recorded under the token's subject claim.
                helper.deleteUserData();
                helper.setDefaultWalletId(JWTUtils.getSub(accessToken), walletId);
                uiCallback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed login clears the token stored above, so isValid reports false.
                SdkPreferenceStorage.setAccessToken(null);
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    public void userLogout() {
        LogoutRequest request = new LogoutRequest();
        request.setRnsInfo(getRNSInfo(mRnsInfo));
        // The callback overrides nothing, so the server's answer is not looked at; the token and
        // user data are cleared right away instead of waiting for the reply.
        new GenericAsyncTask(mContext, request, "user_logout", new UiCallback<Response>() {
        }).execute(request);
        SdkPreferenceStorage.setAccessToken(null);
        new PayDataStoreHelper(mContext).deleteUserData();
    }

    @Override
    public void acknowledgePushNotification(String messageId, UiCallback<Response> uiCallback) {
        AcknowledgeNotificationRequest request = new AcknowledgeNotificationRequest();
        // Notification calls always name the default wallet, not the SE currently set.
        request.setWalletId(getDefaultWalletId());
        request.setMessageId(messageId);
        new GenericAsyncTask(mContext, request, "acknowledge_notification", uiCallback).execute(request);
    }

    @Override
    public void getPendingNotifications(UiCallback<Response> uiCallback) {
        SynchronizeNotificationRequest request = new SynchronizeNotificationRequest();
        request.setWalletID(getDefaultWalletId());
        // A null notification token, as when userLogin has not stored one, is sent as an empty
        // string.
        request.setRnsID(mRnsInfo == null ? "" : mRnsInfo);
        new GenericAsyncTask(mContext, request, "synchronize_notifications", uiCallback).execute(request);
    }

    @Override
    public void getActivationCode(String walletId, AuthenticationMethod authenticationMethod, UiCallback<Response> uiCallback) {
        GetActivationCodeRequest request = new GetActivationCodeRequest();
        request.setWalletID(getDefaultWalletId());
        // The walletId parameter is sent as the token unique reference; the request's wallet id is
        // always the default wallet.
        request.setTokenUniqueReference(walletId);
        request.setAuthenticationMethod(authenticationMethod);
        request.setOriginChannel("MOBILE");
        new GenericAsyncTask(mContext, request, "get_activation_code", uiCallback).execute(request);
    }

    /**
     * A verified card becomes active in the local store and, as a card added without more
     * verification does, the SE's default card when it is the only usable one there and no card is.
     */
    @Override
    public void verifyActivationCode(final String walletId, String code, final UiCallback<Response> uiCallback) {
        VerifyActivationCodeRequest request = new VerifyActivationCodeRequest();
        request.setWalletID(getDefaultWalletId());
        request.setTokenUniqueReference(walletId);
        request.setAuthenticationCode(code);
        request.setOriginChannel("MOBILE");
        new GenericAsyncTask(mContext, request, "verify_activation_code", new UiCallback<Response>() {
            @Override
            public void onSuccess(final Response response) {
                PayDataStoreHelper store = new PayDataStoreHelper(mContext);
                // "0" is the active status in the store, as in changeCardStatus, so the card is
                // marked active before any default-card work.
                store.changeCardStatus(walletId, "0");
                // The SE id comes from getSEInfo, not from the card, so promotion only looks at
                // the SE the service currently reports.
                String seId = getSEInfo().getSeId();
                // Promotion happens only when the store counts no default card on that SE and
                // getIfAnyPrimaryCard returns exactly 1 for it.
                if (store.getDefaultCardCount(seId) == 0 && store.getIfAnyPrimaryCard(seId) == 1) {
                    for (NXPCard card : getProvisionedCards(seId)) {
                        if (card.getTokenRefNumber().equals(walletId)) {
                            // Whatever setDefaultCard reports, the caller hears success: onSuccess
                            // simply calls onFailed, which posts uiCallback.onSuccess onto the
                            // main thread's looper.
                            setDefaultCard(card, new SetDefaultCardListener() {
                                @Override
                                public void onSuccess() {
                                    onFailed();
                                }

                                @Override
                                public void onFailed() {
                                    new Handler(Looper.getMainLooper()).post(() -> uiCallback.onSuccess(response));
                                }
                            });
                            // Returns so the caller is answered once, by the listener, and not
                            // also by the line after the loop.
                            return;
                        }
                    }
                }
                // Reached when no promotion applies or the card is not in the store's list for
                // that SE.
                uiCallback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Refreshes the payment networks' certificates when they are a day old, and the device's
     * signed certificates when they are missing or about to expire, then starts the card-adding
     * chain of prepSE.
     */
    @Override
    public void addCard(final NXPWearableDetails wearableDetails, final NXPCard product, final NXPBillingAddress billingAddress, final UiCallback<Response> uiCallback) {
        // A new tracker per card addition reads the last known location now and is left in the
        // inherited field for the rest of the chain.
        mLocationTracker = new LocationTracker(mContext);
        if (isUpdateCertificatesAndKeysRequired()) {
            getCertificatesAndKeys(new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    prepSEWithDeviceCertificates(product, billingAddress, wearableDetails, uiCallback);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The server's message is replaced by the certificate error text, while its
                    // error code is kept.
                    uiCallback.onError(errorCode, mContext.getString(R.string.cardcreation_PNO_error));
                }
            });
        } else {
            prepSEWithDeviceCertificates(product, billingAddress, wearableDetails, uiCallback);
        }
    }

    private void prepSEWithDeviceCertificates(final NXPCard product, final NXPBillingAddress billingAddress, final NXPWearableDetails wearableDetails, final UiCallback<Response> uiCallback) {
        // The SE id from getSEInfo decides whether signed certificates are needed; if not, the
        // chain goes straight to prepSE.
        if (!isUpdateSignedCertificatesRequired(getSEInfo().getSeId())) {
            prepSE(product, billingAddress, wearableDetails, uiCallback);
            return;
        }
        getSignedCertificates(new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                prepSE(product, billingAddress, wearableDetails, uiCallback);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Unlike the certificate step in addCard, errors here reach the caller with the
                // server's own message.
                uiCallback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * The cards of an SE as the local store holds them.
     */
    @Override
    public List<NXPCard> getProvisionedCards(String walletId) {
        List<NXPCard> cards = new PayDataStoreHelper(mContext).getCardList(walletId);
        // A null list from the store becomes an empty list, so callers can loop without a null
        // check; the walletId parameter is used as an SE id, as the callers in this class pass
        // one.
        return cards == null ? new ArrayList<NXPCard>() : cards;
    }

    /**
     * "SUSPENDED" suspends the token, any other reason resumes it; the local store follows the
     * server's answer (card status "1" suspended, "0" active).
     */
    @Override
    public void changeCardStatus(final NXPCard card, boolean isActive, final String reason, final UiCallback<Response> uiCallback) {
        // DeleteCardRequest carries the default wallet id and the card's token reference for both
        // suspend and resume.
        DeleteCardRequest request = new DeleteCardRequest();
        request.setWalletID(getDefaultWalletId());
        request.setTokenUniqueReference(card.getTokenRefNumber());
        // The comparison is exact and case-sensitive: "SUSPENDED" suspends, while "suspended" or
        // null resumes the card.
        final String operation = "SUSPENDED".equals(reason) ? "suspend_card" : "resume_card";
        new GenericAsyncTask(mContext, request, operation, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // The store changes only after the server answered success, to "1" after a
                // suspension and "0" after a resume.
                new PayDataStoreHelper(mContext).changeCardStatus(card.getTokenRefNumber(), "SUSPENDED".equals(reason) ? "1" : "0");
                uiCallback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Deletes the token on the server, runs the loader scripts that remove it from the SE, then
     * drops it from the local store.
     */
    @Override
    public void deleteCard(final NXPCard nxpCard, final UiCallback<Response> uiCallback) {
        DeleteCardRequest request = new DeleteCardRequest();
        request.setWalletID(getDefaultWalletId());
        request.setTokenUniqueReference(nxpCard.getTokenRefNumber());
        new GenericAsyncTask(mContext, request, "delete_card", new UiCallback<Response>() {
            @Override
            public void onSuccess(final Response response) {
                // A reply without scripts runs nothing on the SE and goes straight to the store
                // deletion.
                DeleteCardResponse deleteCardResponse = new Gson().fromJson(response.getResponseData(), DeleteCardResponse.class);
                // The store entry is removed only after every script returned 9000; a script
                // failure reports error_ls_execute and leaves the stored card in place.
                runLoaderScripts(deleteCardResponse.getLsScript(), R.string.error_ls_execute, uiCallback, new Runnable() {
                    @Override
                    public void run() {
                        new PayDataStoreHelper(mContext).deleteCard(nxpCard.getTokenRefNumber());
                        uiCallback.onSuccess(response);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    public void getWearableInfo(final UiCallback<WearableInfoResponse> uiCallback) {
        WearableInfoRequest request = new WearableInfoRequest();
        request.setWalletId(getDefaultWalletId());
        new GenericAsyncTask(mContext, request, "se_info", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // Decoded straight into WearableInfoResponse; Gson turns a null or empty body into
                // null, which is what the caller then receives.
                uiCallback.onSuccess(new Gson().fromJson(response.getResponseData(), WearableInfoResponse.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    public void getMobileDeviceInfo(final UiCallback<MobileDeviceDetail> uiCallback) {
        // Uses the same request type as the SE query; only the operation name tells the two
        // requests apart.
        WearableInfoRequest request = new WearableInfoRequest();
        request.setWalletId(getDefaultWalletId());
        new GenericAsyncTask(mContext, request, "mobile_device_info", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                uiCallback.onSuccess(new Gson().fromJson(response.getResponseData(), MobileDeviceDetail.class));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    public void deleteAccount(String walletId, final UiCallback<Response> uiCallback) {
        DeleteCardRequest request = new DeleteCardRequest();
        // A null or empty walletId falls back to the default wallet.
        request.setWalletID(walletId == null || walletId.isEmpty() ? getDefaultWalletId() : walletId);
        new GenericAsyncTask(mContext, request, "delete_account", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // On success, as on logout, the token and user data are cleared, so isValid turns
                // false.
                SdkPreferenceStorage.setAccessToken(null);
                new PayDataStoreHelper(mContext).deleteUserData();
                uiCallback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    @Deprecated
    public void deleteAccount(String walletId, String password, UiCallback<Response> uiCallback) {
        deleteAccount(walletId, uiCallback);
    }

    /**
     * Removes the wallet from the SE (walletId names the SE): the server's loader scripts run on
     * it, then the SE's cards, certificates and wallet ids leave the local store and the wallet
     * has no PIN any more.
     */
    @Override
    public void factoryReset(final String walletId, final UiCallback<FactoryResetResponse> uiCallback) {
        FactoryResetRequest request = new FactoryResetRequest();
        // The request carries the default wallet, the SE info, a WearableInfo whose serial number
        // is the walletId parameter, and whether the SE device is connected, which is false when
        // no device is set.
        request.setWalletID(getDefaultWalletId());
        request.setSeInfo(getSEInfo());
        request.setWearableInfo(getWearableInfo(walletId));
        request.setDeviceConnected(NXPSEDevice != null && NXPSEDevice.isConnected());
        new GenericAsyncTask(mContext, request, "factory_reset", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                final FactoryResetResponse resetResponse = new Gson().fromJson(response.getResponseData(), FactoryResetResponse.class);
                // Scripts run before anything local is wiped; a failing script reports
                // ls_factory_failed and the local data and PIN state stay as they were.
                runLoaderScripts(resetResponse.getLsScript(), R.string.ls_factory_failed, uiCallback, new Runnable() {
                    @Override
                    public void run() {
                        wipeOffApplicationData(walletId);
                        new WalletStateMachine(mContext).setState(WalletState.STATE_NOT_INITIALIZED);
                        uiCallback.onSuccess(resetResponse.getStatus(), resetResponse);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Unlinks the SE (walletId names it) from the wallet and drops its cards from the local store.
     */
    @Override
    public void unlink(final String walletId, final UiCallback<UnlinkResponse> uiCallback) {
        // Built as a FactoryResetRequest with the same fields as factoryReset; only the operation
        // name differs.
        FactoryResetRequest request = new FactoryResetRequest();
        request.setWalletID(getDefaultWalletId());
        request.setSeInfo(getSEInfo());
        request.setWearableInfo(getWearableInfo(walletId));
        request.setDeviceConnected(NXPSEDevice != null && NXPSEDevice.isConnected());
        new GenericAsyncTask(mContext, request, "unlink", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                final UnlinkResponse unlinkResponse = new Gson().fromJson(response.getResponseData(), UnlinkResponse.class);
                runLoaderScripts(unlinkResponse.getLsScript(), R.string.ls_cleanup_failed, uiCallback, new Runnable() {
                    @Override
                    public void run() {
                        // Unlike factoryReset, only the SE's cards leave the store; the wallet
                        // state is not changed.
                        new PayDataStoreHelper(mContext).deleteAllCardsBySEID(walletId);
                        uiCallback.onSuccess(unlinkResponse.getStatus(), unlinkResponse);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Removes the card data of the SE (walletId names it) on the server, the SE and locally.
     */
    @Override
    public void cleanUp(final String walletId, final UiCallback<CleanUpResponse> uiCallback) {
        CleanUpRequest request = new CleanUpRequest();
        request.setWalletID(getDefaultWalletId());
        request.setSeInfo(getSEInfo());
        request.setWearableInfo(getWearableInfo(walletId));
        request.setDeviceConnected(NXPSEDevice != null && NXPSEDevice.isConnected());
        new GenericAsyncTask(mContext, request, "clean_up", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                final CleanUpResponse cleanUpResponse = new Gson().fromJson(response.getResponseData(), CleanUpResponse.class);
                runLoaderScripts(cleanUpResponse.getLsScript(), R.string.ls_cleanup_failed, uiCallback, new Runnable() {
                    @Override
                    public void run() {
                        // Same local effect as unlink, but the caller receives the response
                        // without a separate status argument.
                        new PayDataStoreHelper(mContext).deleteAllCardsBySEID(walletId);
                        uiCallback.onSuccess(cleanUpResponse);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Fills what it can: OEM and model need a device config, name and firmware need an SE device,
     * and missing sources leave those fields unset. The serial number is the given SE id in every
     * case.
     */
    private WearableInfo getWearableInfo(String seId) {
        WearableInfo wearableInfo = new WearableInfo();
        if (NXPDeviceConfig != null) {
            wearableInfo.setOemName(NXPDeviceConfig.getOemName());
            wearableInfo.setModelName(NXPDeviceConfig.getModelName());
        }
        if (NXPSEDevice != null) {
            wearableInfo.setName(NXPSEDevice.getName());
            wearableInfo.setFirmwareVersion(NXPSEDevice.getFirmwareVersion());
        }
        wearableInfo.setSerialNumber(seId);
        return wearableInfo;
    }

    /**
     * Runs the scripts one after another on the SE, then onDone; a script the SE does not finish
     * with 9000 stops the chain with the given error text. No scripts: onDone at once.
     */
    private void runLoaderScripts(final List<LoadScriptData> scripts, final int errorText, final UiCallback<?> callback, final Runnable onDone) {
        // The recursion ends here: each success calls again with the list minus its first script,
        // so three scripts make three SE round trips before onDone runs.
        if (scripts == null || scripts.isEmpty()) {
            onDone.run();
            return;
        }
        LoadScriptData script = scripts.get(0);
        // Each script arrives as hex text and is turned into bytes before it goes to the SE.
        CommonSDKService.Instance().processLoaderScript(Utils.hexStringToByteArray(script.getScript()), new ProcessLoaderScriptListener() {
            @Override
            public void onResponse(byte[] response) {
                int length = response == null ? 0 : response.length;
                // The reply is read as ASCII text: it must be longer than 8 bytes, and the four
                // characters before its last one must be "9000". Example: a reply ending in 9000
                // plus one more character passes.
                if (length > 8 && response[length - 5] == '9' && response[length - 4] == '0'
                        && response[length - 3] == '0' && response[length - 2] == '0') {
                    // subList is a view of the original list, so that list must not change while
                    // the chain runs.
                    runLoaderScripts(scripts.subList(1, scripts.size()), errorText, callback, onDone);
                } else {
                    // The error code is 1 with the caller's text; later scripts are not sent and
                    // onDone is not called.
                    callback.onError(1, mContext.getString(errorText));
                }
            }

            @Override
            public void onPullKeyResponse(byte[] pullKeyResponse, byte[] pullSessionParam) {
            }
        });
    }

    @Override
    public String getPaymentCardType(String cardId) {
        // Only the first character decides: 4 gives "VTS", 5 or 2 gives "MDES", anything else or
        // no id gives "". Example: an id starting with 2 yields "MDES".
        if (cardId == null || cardId.isEmpty()) {
            return "";
        }
        char first = cardId.charAt(0);
        if (first == '4') {
            return "VTS";
        } else if (first == '5' || first == '2') {
            return "MDES";
        }
        return "";
    }

    /**
     * Refreshes one card's metadata from the server.
     */
    @Override
    public void updateCardData(String cardId, UiCallback<Response> uiCallback) {
        // Delegates to the inherited single-card fetch with the same card id and callback.
        getProvisionedCard(cardId, uiCallback);
    }

    /**
     * Fetches the binaries the server has for the SE; each is sent to the SE as a loader script.
     */
    @Override
    public void updateSE(final UiCallback<Response> uiCallback) {
        // Reuses FactoryResetRequest with only the wallet id and SE info set; no wearable info or
        // connection flag goes with it.
        FactoryResetRequest request = new FactoryResetRequest();
        request.setWalletID(getDefaultWalletId());
        request.setSeInfo(getSEInfo());
        new GenericAsyncTask(mContext, request, "update_se", new UiCallback<Response>() {
            @Override
            public void onSuccess(final Response response) {
                UpdateSEResponse updateSEResponse = new Gson().fromJson(response.getResponseData(), UpdateSEResponse.class);
                List<LoadScriptData> scripts = new ArrayList<>();
                // Each binary becomes a LoadScriptData so the shared runner sends them in order; a
                // null list means no scripts and immediate success.
                if (updateSEResponse.getBinaryContents() != null) {
                    for (String binary : updateSEResponse.getBinaryContents()) {
                        LoadScriptData data = new LoadScriptData();
                        data.setScript(binary);
                        scripts.add(data);
                    }
                }
                runLoaderScripts(scripts, R.string.error_ls_execute, uiCallback, new Runnable() {
                    @Override
                    public void run() {
                        // The caller receives the raw server response, not the decoded binaries.
                        uiCallback.onSuccess(response);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Registers a Mastercard token with the transaction-details host, or unregisters it.
     */
    @Override
    @Deprecated
    public void registerForTransactionDetails(String cardId, boolean isRegister, UiCallback<Response> uiCallback) {
        // A token already in a transaction-details operation is refused with error code 1, so two
        // runs for one card do not overlap.
        if (isTokenUnderTdsProcess(cardId)) {
            uiCallback.onError(1, mContext.getString(R.string.card_operation_ongoing));
            return;
        }
        // The inherited flag marks this run as a registration, not a history fetch;
        // getTransactionHistory sets it to true before its own run.
        isGetTxHistoryOperation = false;
        if (isRegister) {
            getRegistrationCode(cardId, uiCallback);
        } else {
            specificCardUnregister(cardId, uiCallback);
        }
    }

    /**
     * The stored history, unless a refresh is asked for or the store marks it stale: then the
     * card's network host is asked, by getTransactionHistory(String).
     */
    @Override
    public void getTransactionHistory(NXPCard nxpCard, boolean isRefresh, UiCallback<Response> uiCallback) {
        PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
        String tokenRef = nxpCard.getTokenRefNumber();
        // Stored history is used only when no refresh is forced, the store's refresh marker is not
        // "1" and at least one transaction is stored; a null marker counts as fresh. Example: no
        // refresh, marker "0" and five stored rows answer from the store.
        if (!isRefresh && !"1".equals(helper.getRefreshHistory(tokenRef)) && helper.getTransactionsOnTokenRefNum(tokenRef) > 0) {
            Response response = new Response();
            // The stored transactions are encoded as JSON with Gson, so the caller reads JSON
            // response data on this path too.
            response.setResponseData(new Gson().toJson(helper.getTransactionHistoryOnTokenRefNum(tokenRef)));
            uiCallback.onSuccess(response);
        } else {
            getTransactionHistory(tokenRef, uiCallback);
        }
    }

    @Override
    @Deprecated
    public void getTransactionHistory(String cardId, UiCallback<Response> uiCallback) {
        // Only a network type of exactly "MDES" takes the Mastercard path; any other value, null
        // included, goes to the VTS path.
        String pno = new PayDataStoreHelper(mContext).getPNOTypeFromRefToken(cardId);
        if ("MDES".equals(pno)) {
            // The in-progress guard applies only on the Mastercard path; the VTS fetch starts
            // without it.
            if (isTokenUnderTdsProcess(cardId)) {
                uiCallback.onError(1, mContext.getString(R.string.card_operation_ongoing));
                return;
            }
            isGetTxHistoryOperation = true;
            getTransactionHistoryMDES(cardId, uiCallback);
        } else {
            getTransactionHistoryVTS(cardId, uiCallback);
        }
    }

    /**
     * Asks for one asset of a card: walletId carries the card's network, cardId the asset id and
     * language the asset type.
     */
    @Override
    public void getAssets(String walletId, String cardId, String language, final UiCallback<GetAssetsResponse> uiCallback) {
        GetAssetsRequest request = new GetAssetsRequest();
        request.setWalletID(getDefaultWalletId());
        request.setPnoType(walletId);
        request.setAssetId(cardId);
        request.setAssetType(language);
        new GenericAsyncTask(mContext, request, "get_assets", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                GetAssetsResponse assetsResponse = new Gson().fromJson(response.getResponseData(), GetAssetsResponse.class);
                // A reply with no media contents becomes error code 1 with the get_assets_failed
                // text, even though the server call itself succeeded.
                if (assetsResponse.getMediaContents() == null || assetsResponse.getMediaContents().isEmpty()) {
                    uiCallback.onError(1, mContext.getString(R.string.get_assets_failed));
                } else {
                    uiCallback.onSuccess(assetsResponse);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    /**
     * Asks the server which wallet the SE belongs to and makes it the default wallet.
     */
    @Override
    public void setDefaultWalletIdFromSeID(final String seid, final UiCallback<RegisterSeIdResponse> uiCallback) {
        WearableInfoRequest request = new WearableInfoRequest();
        // The SE id travels in the request's wallet-id field.
        request.setWalletId(seid);
        new GenericAsyncTask(mContext, request, "register_se_id", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                RegisterSeIdResponse registerResponse = new Gson().fromJson(response.getResponseData(), RegisterSeIdResponse.class);
                PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
                // The store keeps the first wallet id recorded for an SE; a later reply does not
                // overwrite that pairing.
                if (helper.getSeIdWalletId(seid).isEmpty()) {
                    helper.addSeIdWalletId(registerResponse.getWalletID(), seid);
                }
                // Runs whether or not a pairing was stored, so the reply's wallet becomes the
                // default wallet in both cases.
                setDefaultWalletId(registerResponse.getWalletID());
                uiCallback.onSuccess(registerResponse);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                uiCallback.onError(errorCode, errorMessage);
            }
        }).execute(request);
    }

    @Override
    public String getVersion(Context context) {
        // Read from the library's BuildConfig, so it is this SDK's version name, not the host
        // app's.
        return BuildConfig.VERSION_NAME;
    }
}
