package com.ralvelor.sdk.service;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.asynctask.GenericAsyncTask;
import com.ralvelor.sdk.common.asynctask.GetJWKSAsyncTask;
import com.ralvelor.sdk.common.asynctask.TransactionAsyncTask;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.listener.ProcessAPDUsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.CardData;
import com.ralvelor.sdk.common.model.DeviceDecisionData;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.RNSInfo;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.SeInfo;
import com.ralvelor.sdk.common.model.WearableInfo;
import com.ralvelor.sdk.common.net.Network;
import com.ralvelor.sdk.common.security.AESKeyGenerator;
import com.ralvelor.sdk.common.security.AsymmetricCryptography;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.common.utils.JWTUtils;
import com.ralvelor.sdk.pay.R;
import com.ralvelor.sdk.pay.enums.OsName;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.model.AccountHolderAddress;
import com.ralvelor.sdk.pay.model.AccountHolderData;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.pay.model.CardAccountData;
import com.ralvelor.sdk.pay.model.CardDigitizeRequest;
import com.ralvelor.sdk.pay.model.CardDigitizeResponse;
import com.ralvelor.sdk.pay.model.CardInfo;
import com.ralvelor.sdk.pay.model.CheckCardEligibilityRequest;
import com.ralvelor.sdk.pay.model.CheckCardEligibilityResponse;
import com.ralvelor.sdk.pay.model.EligibilityReceipt;
import com.ralvelor.sdk.pay.model.EncRiskDataInfo;
import com.ralvelor.sdk.pay.model.EncryptedPayload;
import com.ralvelor.sdk.pay.model.ExpirationDate;
import com.ralvelor.sdk.pay.model.FundingAccountData;
import com.ralvelor.sdk.pay.model.FundingAccountInfo;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;
import com.ralvelor.sdk.pay.model.GetPaymentAppInstanceIdRequest;
import com.ralvelor.sdk.pay.model.GetPaymentAppInstanceIdResponse;
import com.ralvelor.sdk.pay.model.GetProvisionedCardsRequest;
import com.ralvelor.sdk.pay.model.GetProvisionedCardsResponse;
import com.ralvelor.sdk.pay.model.GetSignedCertsRequest;
import com.ralvelor.sdk.pay.model.GetSignedCertsResponse;
import com.ralvelor.sdk.pay.model.InstrumentData;
import com.ralvelor.sdk.pay.model.MdesTransaction;
import com.ralvelor.sdk.pay.model.MdesTransactionHistoryResponse;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.pay.model.NotifyProvisionStatusRequest;
import com.ralvelor.sdk.pay.model.PNOCertRequest;
import com.ralvelor.sdk.pay.model.PNOCertResponse;
import com.ralvelor.sdk.pay.model.PrepDigitizeRequest;
import com.ralvelor.sdk.pay.model.PrepDigitizeResponse;
import com.ralvelor.sdk.pay.model.PrepSERequest;
import com.ralvelor.sdk.pay.model.PrepSEResponse;
import com.ralvelor.sdk.pay.model.ProvisionRequest;
import com.ralvelor.sdk.pay.model.ProvisionResponse;
import com.ralvelor.sdk.pay.model.RegisterTransactionRequest;
import com.ralvelor.sdk.pay.model.RegisterTransactionResponse;
import com.ralvelor.sdk.pay.model.RiskData;
import com.ralvelor.sdk.pay.model.SigningData;
import com.ralvelor.sdk.pay.model.SpsdDetails;
import com.ralvelor.sdk.pay.model.TransactionHistoryRequest;
import com.ralvelor.sdk.pay.model.UnregisterTransactionRequest;
import com.ralvelor.sdk.pay.model.VtsTransactionDetails;
import com.ralvelor.sdk.pay.model.VtsTransactionHistoryResponse;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.pay.utils.CryptoUtils;
import com.ralvelor.sdk.pay.utils.CsrHelper;
import com.ralvelor.sdk.pay.utils.DEKUtil;
import com.ralvelor.sdk.pay.utils.LocationTracker;
import com.ralvelor.sdk.pay.utils.ParseLoadScriptData;
import com.ralvelor.sdk.pay.utils.PayUtils;
import com.ralvelor.sdk.pay.utils.VISAUtils;
import com.ralvelor.sdk.pay.utils.VisaTxnUtil;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.spongycastle.operator.OperatorCreationException;

/**
 * Package-private abstract base. The card-addition state lives in instance fields rather than in
 * arguments, so each step reads what the previous step wrote and one instance holds one card
 * addition's data at a time.
 */
abstract class PaymentSDKServiceBaseImpl extends PaymentSDKService {

    /**
     * One logger shared by all instances. Debug messages include raw loader-script, pull-key and
     * APDU responses as hex strings.
     */
    private static final Logger logger = ConsoleLogger.getNewLogger(PaymentSDKServiceBaseImpl.class.getName());
    /**
     * Context for async tasks, string resources and broadcasts. isSDKInialized reports false while
     * it is null.
     */
    Context mContext;

    /**
     * The field has the same name as its type, so every NXPSEDevice reference in this class
     * resolves to this field. It supplies the SE id used in requests, and prepSE fills in its name
     * and serial number when they are blank.
     */
    protected NXPSEDevice NXPSEDevice;

    /**
     * Source of the OEM and model name written into WearableInfo by prepSE and prepDigitize.
     */
    NXPDeviceConfig NXPDeviceConfig;

    /**
     * Supplies the wallet provider id that goes into the client device id for "VTS"-side requests.
     * isSDKInialized also requires it to be non-null.
     */
    NXPWalletConfig NXPWalletConfig;

    /**
     * Written when prepSE's response arrives. cardEligibilityTask, prepDigitize and
     * digitizePaymentCard all copy its request reference number, so they must run after prepSE has
     * completed.
     */
    private PrepSEResponse mPrepSEResponseResponse;

    /**
     * Set when the digitize response arrives and read again in updateProvisionStatusToServer,
     * which takes the token expiry, product or card metadata and the authentication decision from
     * it to build the stored card row.
     */
    private CardDigitizeResponse cardDigitizeResponse;

    /**
     * Wearable name, firmware version, fallback SE id and device address for the card in flight.
     * The device address also becomes the Bluetooth MAC entry in the risk data.
     */
    protected NXPWearableDetails mWearableDetails;

    /**
     * Written by cardEligibilityTask. It is read later by sendTCBroadcast, digitizePaymentCard and
     * the non-MDES pull-key path, which all assume an eligibility call has already succeeded
     * during this card addition.
     */
    private CheckCardEligibilityResponse checkCardEligibilityResponse;

    /**
     * The card being added. After digitizing it carries the token reference that
     * provBroadcastReceiver matches against, and later the card AID and SE id used when storing it
     * and making it the default.
     */
    private NXPCard mCard;

    /**
     * Billing address for the card in flight. It is used for the instrument data, the MDES
     * account-holder address and the ZIP and country risk entries.
     */
    private NXPBillingAddress mBillingAddress;

    /**
     * Optional. When it is null, prepSE and prepDigitize send location "Unknown" and getRiskData
     * adds no address or coordinate entries.
     */
    LocationTracker mLocationTracker;

    /**
     * Read after a successful TDS registration. When true, transaction history is fetched right
     * away; when false, registration success is reported directly.
     */
    boolean isGetTxHistoryOperation;

    /**
     * Receiver of the final outcome of card addition. prepSE sets it, and every later step in the
     * chain reports through it.
     */
    private UiCallback<Response> addCardCallback;

    /**
     * Parsed response of the prepDigitize call made from the terms-and-conditions receiver on the
     * "VTS" path. Its status and scripts decide what runs next.
     */
    private PrepDigitizeResponse prepDigitizeResponseResponse;

    /**
     * Tokens with a TDS or history operation in progress. The synchronized wrapper guards single
     * calls, and isTokenUnderTdsProcess also synchronizes on this instance so its check and add
     * happen as one step.
     */
    List<String> tokenList = Collections.synchronizedList(new ArrayList<>());

    /**
     * One-permit semaphore that the TDS, history and unregister flows release on their finishing
     * paths, including errors and the timeout.
     */
    Semaphore semaphore = new Semaphore(1);

    /**
     * Secure-element domain details built from the pull-key response. On the non-MDES path they
     * are parked here for digitizePaymentCard, which copies them and clears the field. prepSE also
     * clears it at the start of each card addition.
     */
    private SpsdDetails spsdDetails;

    protected String mRnsInfo;

    /**
     * Timeout for the second registration code. launchTimerForTds creates it, and
     * registrationCode2BroadcastReceiver cancels it once the code arrives.
     */
    private Timer timerTds;

    /**
     * Fallback trigger for provisioning, created by launchTimerForProv and cancelled at the start
     * of processProvision.
     */
    private Timer timerProv;

    /**
     * 30 * 1000 = 30000 ms, i.e. 30 seconds. Both the provisioning timer and the TDS timeout use
     * it.
     */
    private static final int DELAY = 30 * 1000;

    /**
     * Callback of the TDS operation in progress. It is stored when registration code 1 arrives,
     * because the receiver, timer and registration steps that finish the flow are not handed the
     * original callback.
     */
    private UiCallback<Response> getTdsCallback;

    /**
     * Result of the last install loader script run. onResponse writes it and onPullKeyResponse
     * reads it. A two-byte "already executed" reply leaves it unchanged, so the pull-key step then
     * sees the value left from the previous run.
     */
    private boolean lsExecution = false;

    /**
     * Creates a new PayDataStoreHelper on each call; nothing is cached in this class.
     */
    void setDefaultWalletId(String defaultWalletId) {
        new PayDataStoreHelper(getAppContext()).setDefaultWalletId(defaultWalletId);
    }

    /**
     * Two-argument form that passes both the old and the new wallet id to the store.
     */
    void setDefaultWalletId(String oldWalletId, String newWalletId) {
        new PayDataStoreHelper(getAppContext()).setDefaultWalletId(oldWalletId, newWalletId);
    }

    /**
     * Read from the store on every call. Request builders call it several times while building one
     * request, so each call does another lookup.
     */
    String getDefaultWalletId() {
        return new PayDataStoreHelper(getAppContext()).getDefaultWalletId();
    }

    /**
     * Reads the user id from the same store, through a new helper instance.
     */
    String getUserId() {
        return new PayDataStoreHelper(getAppContext()).getUserId();
    }

    /**
     * Builds a fresh snapshot on each call, so changes to stored values show up in the next
     * request. The SE id is copied only when the device field is set. Each stored select response
     * is copied only when it is non-null; otherwise that SeInfo field is left unset rather than
     * set to an empty value.
     */
    SeInfo getSEInfo() {
        SeInfo seInfo = new SeInfo();
        if (NXPSEDevice != null) {
            seInfo.setSeId(NXPSEDevice.getSeId());
        }
        if (SdkPreferenceStorage.getResponseLSSelect() != null) {
            seInfo.setResponseLSSelect(SdkPreferenceStorage.getResponseLSSelect());
        }
        if (SdkPreferenceStorage.getResponseLSUpdaterSelect() != null) {
            seInfo.setResponseLSUpdaterSelect(SdkPreferenceStorage.getResponseLSUpdaterSelect());
        }
        if (SdkPreferenceStorage.getResponseSEMSSelect() != null) {
            seInfo.setResponseSEMSSelection(SdkPreferenceStorage.getResponseSEMSSelect());
        }
        if (SdkPreferenceStorage.getResponseSEMSUpdaterSelect() != null) {
            seInfo.setResponseSEMSUpdaterSelection(SdkPreferenceStorage.getResponseSEMSUpdaterSelect());
        }
        return seInfo;
    }

    /**
     * Wraps a registration id in a new RNSInfo and sets nothing else on it.
     */
    RNSInfo getRNSInfo(String registrationId) {
        RNSInfo rnsInfo = new RNSInfo();
        rnsInfo.setRegistrationID(registrationId);
        return rnsInfo;
    }

    /**
     * From API 33 (TIRAMISU) on, the receiver is registered with RECEIVER_NOT_EXPORTED, so
     * broadcasts from other apps do not reach it. Older releases have no such flag and use the
     * two-argument form.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getAppContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getAppContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Must follow registerProvReceiver: the platform throws IllegalArgumentException when asked to
     * unregister a receiver that is not registered.
     */
    private void unRegisterProvReceiver() {
        getAppContext().unregisterReceiver(provBroadcastReceiver);
        logger.info("BROADCAST :: UnRegisterProvReceiver");
    }

    /**
     * Called after digitizing succeeds. Broadcasts with action BROADCAST_UPDATE then reach
     * provBroadcastReceiver, which starts provisioning for the matching token.
     */
    private void registerProvReceiver() {
        // Broadcast Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvelor.wallet.BROADCAST_UPDATE");
        registerAppReceiver(provBroadcastReceiver, filter);
        logger.info("BROADCAST :: RegisterProvReceiver");
    }

    /**
     * Must follow registerTCReceiver, for the same unregister rule. termsAndCondsBroadcastReceiver
     * calls it once a "SUCCESS" reply arrives.
     */
    private void unRegisterTCReceiver() {
        getAppContext().unregisterReceiver(termsAndCondsBroadcastReceiver);
        logger.info("BROADCAST :: UnRegisterTCReceiver");
    }

    /**
     * Registered by sendTCBroadcast right after it sends its request. Replies with action
     * BROADCAST_TC_UPDATE_STATUS continue card addition in termsAndCondsBroadcastReceiver.
     */
    private void registerTCReceiver() {
        // Broadcast Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvelor.wallet.BROADCAST_TC_UPDATE_STATUS");
        registerAppReceiver(termsAndCondsBroadcastReceiver, filter);
        logger.info("BROADCAST :: RegisterTCReceiver");
    }

    /**
     * Called both by the receiver when registration code 2 arrives and by the TDS timeout. Each
     * path runs only once per registration.
     */
    private void unRegisterGetRegistrationCode2Receiver() {
        getAppContext().unregisterReceiver(registrationCode2BroadcastReceiver);
        logger.info("BROADCAST :: UnRegisterGetRegistrationCode2Receiver");
    }

    /**
     * Registered after registration code 1 is stored. TOKEN_UPDATE broadcasts that carry
     * NOTIF_TYPE "NOTIFY_TRANSACTION" complete the code exchange.
     */
    private void registerGetRegistrationCode2Receiver() {
        // Broadcast Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvelor.wallet.TOKEN_UPDATE");
        registerAppReceiver(registrationCode2BroadcastReceiver, filter);
        logger.info("BROADCAST :: RegisterGetRegistrationCode2Receiver");
    }

    /**
     * First step of card addition. It stores the callback, card, address and wearable details in
     * fields, replacing those of any earlier call, and clears spsdDetails. It then posts
     * "prep_se", and the response status and returned loader scripts decide whether the flow ends,
     * runs scripts on the secure element or moves straight to the eligibility check.
     */
    void prepSE(final NXPCard card, final NXPBillingAddress billingAddress, final NXPWearableDetails wearableDetails, final UiCallback<Response> callback) {
        addCardCallback = callback;
        mCard = card;
        mBillingAddress = billingAddress;
        mWearableDetails = wearableDetails;
        spsdDetails = null;
        final WearableInfo wearableInfo = new WearableInfo();
        wearableInfo.setOemName(NXPDeviceConfig.getOemName());
        wearableInfo.setModelName(NXPDeviceConfig.getModelName());
        wearableInfo.setName(mWearableDetails.getDeviceName());
        // The device's SE id is preferred as the serial number, and the wearable's SE id is used
        // when it is empty. The device SE id must be non-null here, because isEmpty is called on
        // it.
        if (!NXPSEDevice.getSeId().isEmpty()) {
            wearableInfo.setSerialNumber(NXPSEDevice.getSeId());
        } else {
            wearableInfo.setSerialNumber(mWearableDetails.getSeId());
        }
        wearableInfo.setFirmwareVersion(mWearableDetails.getFirmwareVersion());

        final DeviceDecisionData deviceDecisionData = new DeviceDecisionData();
        // The fraud-app, bootloader and root flags are sent as 0 on every request built here.
        deviceDecisionData.setFraudAppsExist(0);
        deviceDecisionData.setBootLoaderAltered(0);
        deviceDecisionData.setDeviceRooted(0);
        deviceDecisionData.setCardHolderName(mCard.getCardHolderName());
        deviceDecisionData.setOsVersion(Utils.getOsVersion());

        final PrepSERequest prepSERequest = new PrepSERequest();
        prepSERequest.setWalletID(getDefaultWalletId());
        prepSERequest.setSeInfo(getSEInfo());
        prepSERequest.setWearableInfo(wearableInfo);
        prepSERequest.setDeviceDecisionData(deviceDecisionData);
        // Sends the first nine digits once spaces are removed. For example, "1234 5678 9012 3456"
        // becomes "1234567890123456" and then "123456789". Fewer than nine digits makes substring
        // throw StringIndexOutOfBoundsException before any request is sent.
        prepSERequest.setCardBINandExt(mCard.getAccountNumber().replace(" ", "").substring(0, 9));
        prepSERequest.setCardType(PayUtils.getCardType(mCard.getPnoType()));

        // Name and serial number are filled from the wearable details only when they are null or
        // empty, so values set earlier are kept.
        if (NXPSEDevice.getName() == null || NXPSEDevice.getName().isEmpty()) {
            NXPSEDevice.setName(mWearableDetails.getDeviceName());
        }

        if (NXPSEDevice.getSerialNumber() == null || NXPSEDevice.getSerialNumber().isEmpty()) {
            NXPSEDevice.setSerialNumber(mWearableDetails.getDeviceAddress());
        }

        // The city comes from the tracker when it is known; otherwise the location is "Unknown",
        // both when there is no tracker and when the city is null or empty.
        if (mLocationTracker != null) {
            if (mLocationTracker.getCity() != null && !mLocationTracker.getCity().isEmpty()) {
                deviceDecisionData.setLocation(mLocationTracker.getCity());
            } else {
                deviceDecisionData.setLocation("Unknown");
            }
        } else {
            deviceDecisionData.setLocation("Unknown");
        }

        // "prep_se" is the API key passed to GenericAsyncTask. The request object is passed both
        // to the constructor and to execute.
        GenericAsyncTask task = new GenericAsyncTask(mContext, prepSERequest, "prep_se", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                // The body in responseData is parsed into a field, because cardEligibilityTask,
                // prepDigitize and digitizePaymentCard read its request reference number later.
                mPrepSEResponseResponse = new Gson().fromJson(result.getResponseData(), PrepSEResponse.class);
                // Both "PAY_WAL_0003" and "31105" end the flow with error code 31105 (parseInt of
                // "31105") and the suspended-wallet message.
                if (mPrepSEResponseResponse.getStatus().equals("PAY_WAL_0003") || mPrepSEResponseResponse.getStatus().equals("31105")) {
                    PaymentSDKServiceBaseImpl.this.addCardCallback
                            .onError(Integer.parseInt("31105"), mContext.getString(R.string.suspend_wallet));
                } else if (mPrepSEResponseResponse.getStatus().equals("PAY_DIGIT_0040")) {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onSuccess("", result);
                } else if (mPrepSEResponseResponse.getStatus().equals("PAY_DIGIT_0036")) {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onSuccess("", result);
                } else {
                    // Otherwise the server's pno type replaces the card's own, so every later
                    // "MDES"/"VTS" branch follows the server's choice.
                    List<LoadScriptData> lsScripts = mPrepSEResponseResponse.getLsScript();
                    List<LoadScriptData> encLsScript = mPrepSEResponseResponse.getEncLsScript();
                    mCard.setPnoType(mPrepSEResponseResponse.getPnoType());
                    // With no entries in either script list, the flow goes straight to eligibility
                    // with null SPSD details.
                    if ((lsScripts != null && lsScripts.size() != 0) || (encLsScript != null && encLsScript.size() != 0)) {

                        // A non-null encrypted list is used whenever present, even if plain
                        // scripts also came back.
                        if(encLsScript!=null){
                            executeEncLsScripts(encLsScript, lsScripts, mCard, mBillingAddress, true);
                        }else{
                            // A plain list of exactly two entries is treated as factory reset
                            // followed by install when the first entry's purpose is
                            // "FACTORY_RESET". If that reset entry has no script, the
                            // configuration error is reported. Any other first purpose sends the
                            // list to install.
                            if(mPrepSEResponseResponse.getLsScript().size() == 2){
                                if ("FACTORY_RESET".equals(mPrepSEResponseResponse.getLsScript().get(0).getPurpose())) {
                                    if(mPrepSEResponseResponse.getLsScript().get(0).getScript()!=null){
                                        // A null factoryResetResponse makes
                                        // executeFacResetLoaderScript go on to install after a
                                        // successful reset instead of stopping there.
                                        executeFacResetLoaderScript(lsScripts, mCard, mBillingAddress, null, false);
                                    }else{
                                        PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, "Configuration scripts missing. Please check with Server Provider");
                                    }
                                }else {
                                    executeInstallLoaderScript(lsScripts, mCard, mBillingAddress, false);
                                }
                            }else{
                                // Lists of any other length must start with an "INSTALL" entry;
                                // otherwise the configuration error is reported.
                                if(mPrepSEResponseResponse.getLsScript().get(0).getPurpose().equals("INSTALL")){
                                    executeInstallLoaderScript(lsScripts, mCard, mBillingAddress, false);
                                }else{
                                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, "Configuration scripts missing. Please check with Server Provider");
                                }
                            }
                        }
                    }else {
                        // Eligibility runs with null SPSD details. For "VTS" cards, scripts come
                        // later through prepDigitize after the terms are accepted.
                        cardEligibilityTask(mCard, mBillingAddress, null);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Transport and server errors from the task reach the card callback with their
                // code and message unchanged.
                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(errorCode, errorMessage);
            }
        });
        task.execute(prepSERequest);
    }

    /**
     * Runs the encrypted script list in order on a new thread, because it blocks on a latch for
     * every "DELETE" script. Each "DELETE" script is run and its reply checked before the next
     * entry. An "INSTALL" entry removes the stored cards of this SE when a "DELETE" came before
     * it, then hands the whole list to executeInstallLoaderScript, which picks the first "INSTALL"
     * entry. A failed cleanup reports ls_cleanup_failed and stops the loop.
     */
    void executeEncLsScripts(List<LoadScriptData> encLsScript, List<LoadScriptData> lsScripts, NXPCard mCard, NXPBillingAddress mBillingAddress, boolean isEncLsScriptsAvailable) {
        new Thread(new Runnable() {
            boolean scriptExecutionFailed = false;
            boolean isUnlinkResponse = false;
            @Override
            public void run() {
                // Entries are handled in list order, so a "DELETE" placed after an "INSTALL" runs
                // after installation has started.
                for(LoadScriptData LoadScriptDatas:encLsScript){
                    if(LoadScriptDatas.getPurpose().equals("DELETE")){
                        isUnlinkResponse = true;
                        // One count per script makes this worker thread wait for its reply before
                        // looking at the next entry.
                        final CountDownLatch latch = new CountDownLatch(1);
                        // Encrypted scripts are turned into bytes with base64HexStringToByteArray.
                        // Plain scripts elsewhere use hexStringToByteArray.
                        CommonSDKServiceImpl.Instance().processLoaderScript(Utils.base64HexStringToByteArray(LoadScriptDatas.getScript()), new ProcessLoaderScriptListener() {
                            @Override
                            public void onResponse(byte[] response) {
                                if (response != null) {
                                    logger.debug("Response " + Utils.byteArrayToHexString(response));
                                    int length = response.length;
                                    // Success needs more than 8 bytes, 0x30 at positions length-2,
                                    // length-3 and length-4, and 0x39 at length-5. For a 10-byte
                                    // reply, indexes 5 to 8 are compared and index 9 is not
                                    // inspected.
                                    if (response.length > 8) {
                                        if ((response[length - 2] == (byte) 0x30) && (response[length - 3] == (byte) 0x30) && (response[length - 4] == (byte) 0x30)) {
                                            if (response[length - 5] == (byte) 0x39) {
                                                logger.debug("ls execution is success");
                                            } else {
                                                logger.debug("ls execution failed");
                                                scriptExecutionFailed = true;
                                            }
                                        } else {
                                            logger.debug("ls execution failed");
                                            scriptExecutionFailed = true;
                                        }
                                    } else {
                                        logger.debug("ls execution failed");
                                        scriptExecutionFailed = true;
                                    }
                                    // The latch is counted down on every outcome of onResponse,
                                    // including a null reply, so await returns in each case.
                                    latch.countDown();
                                }else{
                                    scriptExecutionFailed = true;
                                    latch.countDown();
                                }
                            }

                            // Cleanup scripts expect no pull-key data. This callback does nothing,
                            // and the latch is released only by onResponse.
                            @Override
                            public void onPullKeyResponse(byte[] response, byte[] pullSessionParam) {

                            }
                        });

                        // An interruption counts as a failed cleanup, so the check below reports
                        // ls_cleanup_failed and stops the loop.
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            logger.severe("CleanUp Script execution interrupted");
                            scriptExecutionFailed = true;
                        }
                    }else if(LoadScriptDatas.getPurpose().equals("INSTALL")){
                        // Stored cards of the current SE are deleted only when a "DELETE" entry
                        // ran earlier in this list.
                        if(isUnlinkResponse){
                            PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(getAppContext());
                            payDataStoreHelper.deleteAllCardsBySEID(NXPSEDevice.getSeId());
                        }
                        // The encrypted list itself is passed, and isEncLsScriptsAvailable tells
                        // the install step to decode it as encrypted. The install result comes
                        // back through its own listener, not through this loop.
                        executeInstallLoaderScript(encLsScript, mCard, mBillingAddress, isEncLsScriptsAvailable);
                    }
                    // Checked after every entry, so the first failed cleanup reports an error and
                    // no later entry runs.
                    if(scriptExecutionFailed){
                        PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.ls_cleanup_failed));
                        break;
                    }
                }
            }
        }).start();


    }

    /**
     * Runs the first "INSTALL" script of the list. Its reply sets lsExecution, and its pull-key
     * callback builds SpsdDetails from the pull-key certificate, the session parameter and the
     * script metadata. For non-MDES cards those details are parked and digitizing starts; for MDES
     * cards they are sent with a new eligibility request. An empty list, a list without sdAID
     * metadata or a failed run reports through addCardCallback.
     */
    void executeInstallLoaderScript(List<LoadScriptData> lsScripts, final NXPCard card, final NXPBillingAddress billingAddress, boolean isEncLsScriptsAvailable) {
        if (lsScripts.size() > 0) {
            LoadScriptData loadScriptData = null;

            // Takes the first entry whose purpose is "INSTALL". A list with no such entry leaves
            // loadScriptData null, and the next line throws NullPointerException.
            for (LoadScriptData loadScriptData1 : lsScripts) {
                if (loadScriptData1.getPurpose().equals("INSTALL")) {
                    loadScriptData = loadScriptData1;
                    break;
                }
            }
            final String lsScriptType = loadScriptData.getPurpose();
            byte[] loadScript = null;
            final LoadScriptMetaData loadScriptMetaData;
            // Encrypted scripts use base64HexStringToByteArray for the bytes, and their metadata
            // is parsed from the URL-safe Base64-decoded text. Plain scripts use hex decoding for
            // the bytes and are parsed for metadata from the hex text directly.
            if(isEncLsScriptsAvailable){
                loadScript = Utils.base64HexStringToByteArray(loadScriptData.getScript());

                loadScriptMetaData = ParseLoadScriptData
                        .parseMetaDataData(new String(Base64.decode(loadScriptData.getScript(),
                                Base64.URL_SAFE))).getLoadScriptMetaData();
            }else{
                loadScript = Utils.hexStringToByteArray(loadScriptData.getScript());

                loadScriptMetaData = ParseLoadScriptData
                        .parseMetaDataData(loadScriptData.getScript()).getLoadScriptMetaData();
            }

            // The security-domain AID from the metadata is required. Without it the script is not
            // run and card_metadata_not_present is reported.
            if (loadScriptMetaData.getSdAID() != null) {
                CommonSDKService.Instance().processLoaderScript(loadScript, new ProcessLoaderScriptListener() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (response != null) {
                            logger.debug("Response " + Utils.byteArrayToHexString(response));
                            int length = response.length;
                            // Same byte test as the cleanup scripts. On a match lsExecution
                            // becomes true and the reply is not examined further.
                            if (response.length > 8) {
                                if ((response[length - 2] == (byte) 0x30) && (response[length - 3] == (byte) 0x30) && (response[length - 4] == (byte) 0x30)) {
                                    if (response[length - 5] == (byte) 0x39) {
                                        logger.debug("ls execution is success");
                                        lsExecution = true;
                                        return;
                                    }
                                }
                            }
                            // A two-byte reply whose second byte is 0x30 is logged as already
                            // executed, and lsExecution is left as it was while the pull-key reply
                            // is awaited. Any other reply, or a null one, sets it false.
                            if (response.length == 2 && response[1] == (byte) 0x30) {
                                logger.debug("ls execution is already executed before.. waiting for pullkey response");
                            } else {
                                logger.debug("no install loader script found");
                                lsExecution = false;
                            }
                        } else {
                            lsExecution = false;
                        }
                    }

                    @Override
                    public void onPullKeyResponse(byte[] pullKeyResponse, byte[] pullSessionParam) {
                        // Continues only when the script run was recorded as a success; otherwise
                        // error_ls_execute is reported.
                        if (lsExecution) {
                            // lsScriptType is always "INSTALL" here, because the entry was chosen
                            // by that purpose, so only a null card skips this block.
                            if (lsScriptType.equals("INSTALL") && card != null) {
                                if (pullKeyResponse != null && pullSessionParam != null) {
                                    logger.debug("PULL KEY CERT " + Utils.byteArrayToHexString(pullKeyResponse));
                                    logger.debug("PULL KEY PKR " + Utils.byteArrayToHexString(pullSessionParam));
                                    final SpsdDetails spsdDetails = new SpsdDetails();
                                    spsdDetails.setAid(loadScriptMetaData.getSdAID());
                                    logger.debug("SDAID " + loadScriptMetaData.getSdAID());
                                    // Instance AIDs are collected from the card AID and then the
                                    // second card AID, skipping nulls. The first one becomes the
                                    // card's AID. If both are null, get(0) throws
                                    // IndexOutOfBoundsException.
                                    final List<String> appletInstanceAid = new ArrayList<>();

                                    if (loadScriptMetaData.getCardAID() != null) {
                                        appletInstanceAid.add(loadScriptMetaData.getCardAID());
                                    }

                                    if (loadScriptMetaData.getCardAID2() != null) {
                                        appletInstanceAid.add(loadScriptMetaData.getCardAID2());
                                    }
                                    card.setCardAID(appletInstanceAid.get(0));
                                    spsdDetails.setAppletInstanceAid(appletInstanceAid);
                                    logger.debug("CARDAID" + " " + appletInstanceAid.get(0));

                                    // Non-MDES cards send the pull-key response as both the CASD
                                    // and the SEMS certificate, together with the script's key
                                    // version number and a fixed certificate id. MDES cards send
                                    // it only as the SEMS certificate.
                                    if (!card.getPnoType().equals("MDES")) {
                                        spsdDetails.setCasdPkCertificate(Utils.byteArrayToHexString(pullKeyResponse));
                                        spsdDetails.setKeyVersionNumber(loadScriptMetaData.getKvn());
                                        spsdDetails.setCertficateID("7F785925");
                                        spsdDetails.setSemsPkCertificate(Utils.byteArrayToHexString(pullKeyResponse));
                                    } else {
                                        spsdDetails.setSemsPkCertificate(Utils.byteArrayToHexString(pullKeyResponse));
                                    }

                                    // The pull session parameter, in hex, goes into the RGK field
                                    // for both pno types.
                                    spsdDetails.setRgk(Utils.byteArrayToHexString(pullSessionParam));

                                    // The sequence counter is "0000" for non-MDES cards, and the
                                    // script metadata's initial counter value for MDES cards.
                                    if (!card.getPnoType().equals("MDES")) {
                                        spsdDetails.setSpsdSequenceCounter("0000");
                                    } else {
                                        spsdDetails.setSpsdSequenceCounter(loadScriptMetaData.getInitialCounterValue());
                                    }

                                    spsdDetails.setAppletVersion(loadScriptMetaData.getAppletPackageVersion());
                                    // Non-MDES cards already passed eligibility before their
                                    // scripts came through prepDigitize, so the details are parked
                                    // in the field and digitizing uses the stored eligibility
                                    // response. MDES scripts come from prepSE before eligibility,
                                    // so the details go into the eligibility request instead.
                                    if (!card.getPnoType().equals("MDES")) {
                                        PaymentSDKServiceBaseImpl.this.spsdDetails = spsdDetails;
                                        digitizePaymentCard(checkCardEligibilityResponse, checkCardEligibilityResponse.getEligibilityReceipt(), addCardCallback);
                                    } else {
                                        cardEligibilityTask(card, mBillingAddress, spsdDetails);
                                    }
                                } else {
                                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.error_fetch_pull_keys));
                                }
                            }
                        } else {
                            PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.error_ls_execute));
                        }
                    }
                });
            } else {
                // Reached when the metadata has no security-domain AID. No script is sent to the
                // secure element.
                this.addCardCallback.onError(1, mContext.getResources().getString(R.string.card_metadata_not_present));
            }
        } else {
            // Reached only when the list is empty.
            this.addCardCallback.onError(1, mContext.getResources().getString(R.string.missing_lsscript_message));
        }
    }

    /**
     * Runs the first list entry, as a hex script, to reset the secure element. A network
     * connection is required first. On a successful reply with a card and a null
     * factoryResetResponse, this SE's stored cards are deleted and the same list goes to
     * executeInstallLoaderScript, which picks the "INSTALL" entry. With a null card or a non-null
     * factoryResetResponse it returns after the reset without calling addCardCallback. A failed
     * reply, a null reply or an exception thrown by the call reports ls_factory_failed.
     */
    void executeFacResetLoaderScript(final List<LoadScriptData> lsScripts, final NXPCard card, final NXPBillingAddress billingAddress, final FactoryResetResponse factoryResetResponse, boolean isEncLsScriptsAvailable) {
        // Only the list and the first entry's purpose are checked here; prepSE and the terms
        // receiver check for a null reset script before calling.
        if (lsScripts != null && lsScripts.size()>0 && lsScripts.get(0).getPurpose()!=null ) {
              // Without a network connection nothing is sent to the secure element and a
              // connection message is reported.
              if (Network.hasNetworkConnection(mContext)) {
                try {
                    CommonSDKService.Instance().processLoaderScript(Utils.hexStringToByteArray(lsScripts.get(0).getScript()), new ProcessLoaderScriptListener() {
                        @Override
                        public void onResponse(byte[] response) {
                            if (response != null) {
                                logger.debug("Response " + Utils.byteArrayToHexString(response));
                                int length = response.length;
                                if (response.length > 8) {
                                    if ((response[length - 2] == (byte) 0x30) && (response[length - 3] == (byte) 0x30) && (response[length - 4] == (byte) 0x30)) {
                                        if (response[length - 5] == (byte) 0x39) {
                                            logger.debug("ls execution is success");
                                            // A non-null factoryResetResponse marks a reset-only
                                            // run, so stored cards are not deleted and nothing is
                                            // installed.
                                            if (card != null && factoryResetResponse == null) {
                                                PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(getAppContext());
                                                payDataStoreHelper.deleteAllCardsBySEID(NXPSEDevice.getSeId());
                                                executeInstallLoaderScript(lsScripts, card, billingAddress,isEncLsScriptsAvailable);
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Reached for a non-null reply that fails the byte test.
                                logger.debug("no delete loader script found");
                                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.ls_factory_failed));
                            } else {
                                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.ls_factory_failed));
                            }
                        }

                        @Override
                        public void onPullKeyResponse(byte[] pullKeyResponse, byte[] pullSessionParam) {

                        }
                    });
                } catch (Exception ex) {
                    // Catches exceptions thrown synchronously by the call, such as a bad hex
                    // string, and reports them as a failed reset.
                    logger.severe("Exception while reset " + ex);
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.ls_factory_failed));
                }
            } else {
                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, "Please check your data or wifi internet connection and try again.");
            }
        }else{
        PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, "Configuration scripts missing. Please check with Server Provider");

        }

    }

    /**
     * Builds and posts the eligibility check. The API key and payload depend on the pno type:
     * non-MDES cards send a signed instrument JSON with a client device id, and MDES cards send an
     * encrypted funding account. It copies mPrepSEResponseResponse's reference number, so prepSE
     * must have completed. On success MDES cards go through prepDigitize before the terms
     * broadcast, while other cards go to the terms broadcast at once.
     */
    private void cardEligibilityTask(final NXPCard card, NXPBillingAddress billingAddress, final SpsdDetails spsdDetails) {
        String api;
        final CheckCardEligibilityRequest checkCardEligibilityRequest = new CheckCardEligibilityRequest();
        checkCardEligibilityRequest.setWalletID(getDefaultWalletId());
        checkCardEligibilityRequest.setSeInfo(getSEInfo());
        // The consumer language is fixed to "EN".
        checkCardEligibilityRequest.setConsumerLanguage("EN");
        checkCardEligibilityRequest.setRequestRefNumber(mPrepSEResponseResponse.getRequestRefNumber());
        // The client device id is derived twice from the same wallet id, SE id and provider id:
        // once for the request field and once as the signing input for createJWS.
        if (!card.getPnoType().equals("MDES")) {
            api = "vts_card_eligibility";
            checkCardEligibilityRequest.setDeviceInfo(Utils.getDeviceInfoForVisa(NXPSEDevice, getSEInfo().getSeId()));
            checkCardEligibilityRequest.setClientDeviceId(VISAUtils.getClientDeviceId(getDefaultWalletId(), getSEInfo().getSeId(), NXPWalletConfig.getWalletProviderId()));
            CardInfo cardInfo = new CardInfo();
            cardInfo.setEncryptedData(VISAUtils.createJWS(getInstrumentationData(card, billingAddress), VISAUtils.getClientDeviceId(getDefaultWalletId(), getSEInfo().getSeId(), NXPWalletConfig.getWalletProviderId())));
            // Fixed literals describing a manually keyed card with SHA512 OAEP hashing.
            cardInfo.setOaepHashingAlgorithm("SHA512");
            cardInfo.setPanSource("MANUALLYENTERED");
            cardInfo.setConsumerEntryMode("KEYENTERED");
            checkCardEligibilityRequest.setCardInfo(cardInfo);
            checkCardEligibilityRequest.setPlatformType("ANDROID");
        } else {
            // The expiry is expected as MMYY: "0827" gives month "08" and year "27". Fewer than
            // four characters makes substring throw.
            AccountHolderData accountHolderData = new AccountHolderData();
            accountHolderData.setAccountHolderName(card.getCardHolderName());
            CardAccountData cardAccountData = new CardAccountData();
            cardAccountData.setAccountNumber(card.getAccountNumber());
            cardAccountData.setExpiryMonth(card.getCardExpiry().substring(0, 2));
            cardAccountData.setExpiryYear(card.getCardExpiry().substring(2, 4));

            FundingAccountData fundingAccountData = new FundingAccountData();
            fundingAccountData.setAccountHolderData(accountHolderData);
            fundingAccountData.setCardAccountData(cardAccountData);
            fundingAccountData.setSource("ACCOUNT_ADDED_MANUALLY");
            // A null result means the encryption failed. The check below reports it before
            // anything is sent.
            FundingAccountInfo fundingAccountInfo = getFundingAccountInfo(fundingAccountData);
            checkCardEligibilityRequest.setFundingAccountInfo(fundingAccountInfo);
            api = "mdes_card_eligibility";
            checkCardEligibilityRequest.setDeviceInfo(Utils.getDeviceInfoForMdes(NXPSEDevice));
            // Reports err_crypto and returns, so no eligibility request is sent for this card.
            if (fundingAccountInfo == null) {
                addCardCallback.onError(1, mContext.getString(R.string.err_crypto));
                return;
            }
        }
        // Null when eligibility runs straight from prepSE; for MDES cards it holds the details
        // built from the pull-key response.
        checkCardEligibilityRequest.setSpsdInfo(spsdDetails);
        GenericAsyncTask task = new GenericAsyncTask(mContext, checkCardEligibilityRequest, api, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                checkCardEligibilityResponse = new Gson().fromJson(result.getResponseData(), CheckCardEligibilityResponse.class);
                // The same suspended statuses as in prepSE end the flow with code 31105.
                if (!checkCardEligibilityResponse.getStatus().equals("PAY_WAL_0003") && !checkCardEligibilityResponse.getStatus().equals("31105")) {
                    if (card.getPnoType().equals("MDES")) {
                        // For MDES cards only the success or failure of prepDigitize matters; its
                        // body is not parsed here. Any error becomes code 1097 with
                        // card_add_failed, and the server code is dropped.
                        prepDigitize(card, new UiCallback<Response>() {
                            @Override
                            public void onSuccess(Response result) {
                                sendTCBroadcast(card);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1097, mContext.getString(R.string.card_add_failed));
                            }
                        });
                    } else {
                        sendTCBroadcast(card);
                    }
                } else {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(Integer.parseInt("31105"), mContext.getString(R.string.suspend_wallet));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(errorCode, errorMessage);
            }
        });
        task.execute(checkCardEligibilityRequest);
    }

    /**
     * Sends the terms-and-conditions asset id and the pno type under action BROADCAST_TC_UPDATE,
     * then starts listening for the status reply. It reads checkCardEligibilityResponse, so it
     * must follow a successful eligibility call.
     */
    private void sendTCBroadcast(final NXPCard card) {
        Intent intent = new Intent();
        intent.putExtra("com.ralvelor.wallet.BROADCAST_TC", checkCardEligibilityResponse.getTermsAndConditionsAssetId());
        intent.putExtra("com.ralvelor.wallet.BROADCAST_PNO", card.getPnoType());
        intent.setAction("com.ralvelor.wallet.BROADCAST_TC_UPDATE");
        mContext.sendBroadcast(intent);
        registerTCReceiver();
    }

    /**
     * Builds the same device data as prepSE. Unlike prepSE, the serial number is always the
     * device's SE id, and the reference number of the earlier prepSE response is reused. The raw
     * result or error is handed to the caller, which does its own parsing.
     */
    void prepDigitize(final NXPCard card, final UiCallback<Response> callback) {
        final WearableInfo wearableInfo = new WearableInfo();
        wearableInfo.setOemName(NXPDeviceConfig.getOemName());
        wearableInfo.setModelName(NXPDeviceConfig.getModelName());
        wearableInfo.setName(mWearableDetails.getDeviceName());
        wearableInfo.setSerialNumber(NXPSEDevice.getSeId());
        wearableInfo.setFirmwareVersion(mWearableDetails.getFirmwareVersion());

        final DeviceDecisionData deviceDecisionData = new DeviceDecisionData();
        deviceDecisionData.setFraudAppsExist(0);
        deviceDecisionData.setBootLoaderAltered(0);
        deviceDecisionData.setDeviceRooted(0);
        deviceDecisionData.setCardHolderName(card.getCardHolderName());
        deviceDecisionData.setOsVersion(Utils.getOsVersion());

        final PrepDigitizeRequest prepDigitizeRequest= new PrepDigitizeRequest();
        prepDigitizeRequest.setRequestRefNumber(mPrepSEResponseResponse.getRequestRefNumber());
        prepDigitizeRequest.setWalletID(getDefaultWalletId());
        prepDigitizeRequest.setSeInfo(getSEInfo());
        prepDigitizeRequest.setWearableInfo(wearableInfo);
        prepDigitizeRequest.setDeviceDecisionData(deviceDecisionData);
        // Same first-nine-digit rule as in prepSE; fewer digits after removing spaces throw before
        // the request is sent.
        prepDigitizeRequest.setCardBINandExt(card.getAccountNumber().replace(" ", "").substring(0, 9));
        // set card type
        prepDigitizeRequest.setCardType(PayUtils.getCardType(card.getPnoType()));

        // Location handling matches prepSE: the tracker's city, or "Unknown".
        if (mLocationTracker != null) {
            if (mLocationTracker.getCity() != null && !mLocationTracker.getCity().isEmpty()) {
                deviceDecisionData.setLocation(mLocationTracker.getCity());
            } else {
                deviceDecisionData.setLocation("Unknown");
            }
        } else {
            deviceDecisionData.setLocation("Unknown");
        }

        GenericAsyncTask task = new GenericAsyncTask(mContext, prepDigitizeRequest, "card_prep_digitize", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
        task.execute(prepDigitizeRequest);
    }

    /**
     * Returns the card details that cardEligibilityTask signs into a JWS. The JSON holds the
     * account number, billing address, expiry month and four-digit year, holder name and CVV2.
     */
    private String getInstrumentationData(NXPCard card, NXPBillingAddress billingAddress) {
        Gson gson = new Gson();
        InstrumentData instrumentData = new InstrumentData();
        instrumentData.setAccountNumber(card.getAccountNumber());
        instrumentData.setBillingAddress(billingAddress);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        ExpirationDate expirationDate = new ExpirationDate();
        // Expiry is expected as MMYY. The year is the current century followed by the two digits:
        // in any year from 2000 to 2099, YEAR/100 is 20, so "0827" gives month "08" and year
        // "2027".
        expirationDate.setMonth(card.getCardExpiry().substring(0, 2));
        // century of the current year followed by the two-digit expiry year
        expirationDate.setYear(String.valueOf(calendar.get(Calendar.YEAR)/100)+ card.getCardExpiry().substring(2, 4));
        instrumentData.setExpirationDate(expirationDate);
        instrumentData.setName(card.getCardHolderName());
        instrumentData.setCvv2(card.getSecurityCode());
        return gson.toJson(instrumentData);
    }

    /**
     * Hybrid encryption of the funding data. A fresh AES key and IV come from AESKeyGenerator. The
     * AES key is encrypted with the public key from the stored MDES certificate, the JSON payload
     * with the AES key, and the key, data, IV and fingerprint are stored as hex. Any exception,
     * including a bad certificate, is logged and null is returned; the callers report that as
     * err_crypto.
     */
    private FundingAccountInfo getFundingAccountInfo(FundingAccountData fundingAccountData) {
        FundingAccountInfo fundingAccountInfo = new FundingAccountInfo();
        try {
            //Generate AES Key
            AESKeyGenerator aesKeyGenerator = new AESKeyGenerator();
            //AES Key
            byte[] aesKeyBytes = aesKeyGenerator.getSecretKey().getEncoded();
            //Get IV
            byte[] ivParameters = aesKeyGenerator.getIvParameterSpec().getIV();

            // The IV is sent in hex so the receiver can decrypt with the same AES key.
            String ivParams = Utils.byteArrayToHexString(ivParameters);
            PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
            String certificate = helper.getMDESCertificate();

            AsymmetricCryptography asymmetricCryptography = new AsymmetricCryptography(certificate);
            EncryptedPayload encryptedPayload = new EncryptedPayload();
            encryptedPayload.setOaepHashingAlgorithm("SHA256");
            // The fingerprint names the certificate key the AES key was encrypted with.
            encryptedPayload.setPublicKeyFingerprint(Utils.byteArrayToHexString(asymmetricCryptography.getFingerPrint()));

            encryptedPayload.setEncryptedKey(Utils.byteArrayToHexString(asymmetricCryptography.getEncryptedBytes(aesKeyBytes)));

            String fundingAccountJson = new Gson().toJson(fundingAccountData);

            // UTF-8 bytes of the JSON are encrypted. The checked encoding exception is covered by
            // the catch below.
            byte[] encryptedPayLoad = aesKeyGenerator.encrypt(fundingAccountJson.getBytes("UTF-8"));

            encryptedPayload.setEncryptedData(Utils.byteArrayToHexString(encryptedPayLoad));

            encryptedPayload.setIv(ivParams);

            fundingAccountInfo.setEncryptedPayload(encryptedPayload);

            return fundingAccountInfo;
        } catch (Exception e) {
            logger.severe("Exception computing fundingAccountInfo");
        }
        return null;
    }

    /**
     * Posts the digitize request. It uses the eligibility receipt, prepSE's reference number and
     * encrypted risk data, plus pno-specific fields: SPSD details for non-MDES cards, and an
     * encrypted funding account with an optional address for MDES cards. On success the token
     * reference is stored on mCard, the provisioning receiver is registered and the 30-second
     * fallback timer starts. The broadcast or the timer then calls processProvision.
     */
    private void digitizePaymentCard(CheckCardEligibilityResponse checkCardEligibilityResponse, EligibilityReceipt eligibilityReceipt, final UiCallback<Response> callback) {
        final CardDigitizeRequest digitizeRequest = new CardDigitizeRequest();
        digitizeRequest.setWalletID(getDefaultWalletId());
        digitizeRequest.setSeInfo(getSEInfo());
        // Only the receipt value and validity minutes are copied into a new receipt.
        EligibilityReceipt eligibilityReceiptLocal = new EligibilityReceipt();
        eligibilityReceiptLocal.setValue(eligibilityReceipt.getValue());
        eligibilityReceiptLocal.setValidForMinutes(eligibilityReceipt.getValidForMinutes());
        digitizeRequest.setEligibilityReceipt(eligibilityReceiptLocal);
        digitizeRequest.setRequestRefNumber(mPrepSEResponseResponse.getRequestRefNumber());
        // getRiskData reads mCard, mBillingAddress and mWearableDetails, so they must already be
        // set by prepSE.
        digitizeRequest.setEncRiskDataInfo(getRiskData());
        final String api;
        // The branch follows the mCard field, not the card of any earlier call.
        if (!mCard.getPnoType().equals("MDES")) {
            api = "vts_card_digitize";
            // Pattern "ddMMyy": day, month and two-digit year with no separators, six digits.
            String timeStamp = new SimpleDateFormat("ddMMyy").format(new Date());
            digitizeRequest.setTermsAndConditionsAcceptedTimestamp(timeStamp);
            // The receipt value is also sent as the vPan enrollment id.
            digitizeRequest.setvPanEnrollmentID(eligibilityReceipt.getValue());
            digitizeRequest.setProtectionType("SE");
            // The parked details are copied into the request and the field is cleared, so a later
            // digitize cannot pick up the same details again.
            digitizeRequest.setSpsdInfo(new SpsdDetails(spsdDetails));
            spsdDetails = null;
            ArrayList<String> presentationType = new ArrayList<String>();
            presentationType.add("NFC_SE");
            digitizeRequest.setPresentationType(presentationType);
            // Reads the field rather than the parameter; the callers in this class pass the field,
            // so both are the same object.
            digitizeRequest.setTermsAndConditionsAssetId(this.checkCardEligibilityResponse.getTermsAndConditionsAssetId());
            digitizeRequest.setPlatformType("ANDROID");
            digitizeRequest.setClientDeviceID(VISAUtils.getClientDeviceId(getDefaultWalletId(), getSEInfo().getSeId(), NXPWalletConfig.getWalletProviderId()));
            digitizeRequest.setLocationSource("WIFI");
        } else {
            api = "mdes_card_digitize";
            // A date-time with milliseconds and a zone offset, in the format of the default time
            // zone.
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").format(new Date());
            digitizeRequest.setTermsAndConditionsAcceptedTimestamp(timeStamp);
            digitizeRequest.setTermsAndConditionsAssetId(checkCardEligibilityResponse.getTermsAndConditionsAssetId());
            CardAccountData cardAccountData = new CardAccountData();
            // For MDES digitizing, the card account data carries only the security code.
            cardAccountData.setSecurityCode(mCard.getSecurityCode());
            // Set when at least one address field is non-empty. An address whose fields are all
            // empty is therefore not sent.
            boolean addressPresent = false;
            AccountHolderAddress accountHolderAddress = null;
            if (mBillingAddress != null) {
                accountHolderAddress = new AccountHolderAddress();

                if (mBillingAddress.getLine1() != null && !mBillingAddress.getLine1().isEmpty()) {
                    accountHolderAddress.setLine1(mBillingAddress.getLine1());
                    addressPresent = true;
                }

                if (mBillingAddress.getLine2() != null && !mBillingAddress.getLine2().isEmpty()) {
                    accountHolderAddress.setLine2(mBillingAddress.getLine2());
                    addressPresent = true;
                }

                if (mBillingAddress.getCity() != null && !mBillingAddress.getCity().isEmpty()) {
                    accountHolderAddress.setCity(mBillingAddress.getCity());
                    addressPresent = true;
                }

                if (mBillingAddress.getState() != null && !mBillingAddress.getState().isEmpty()) {
                    // The state is sent as the country subdivision.
                    accountHolderAddress.setCountrySubdivision(mBillingAddress.getState());
                    addressPresent = true;
                }

                if (mBillingAddress.getZip() != null && !mBillingAddress.getZip().isEmpty()) {
                    accountHolderAddress.setPostalCode(mBillingAddress.getZip());
                    addressPresent = true;
                }

                if (mBillingAddress.getCountry() != null && !mBillingAddress.getCountry().isEmpty()) {
                    accountHolderAddress.setCountry(mBillingAddress.getCountry());
                    addressPresent = true;
                }
            }
            FundingAccountData fundingAccountData = new FundingAccountData();
            fundingAccountData.setCardAccountData(cardAccountData);
            // Account-holder data is attached only when it contains an address.
            if (accountHolderAddress != null && addressPresent) {
                AccountHolderData accountHolderData = new AccountHolderData();
                accountHolderData.setAccountHolderAddress(accountHolderAddress);
                fundingAccountData.setAccountHolderData(accountHolderData);
            }
            FundingAccountInfo fundingAccountInfo = getFundingAccountInfo(fundingAccountData);
            digitizeRequest.setFundingAccountInfo(fundingAccountInfo);
            // Reports err_crypto through addCardCallback and sends nothing.
            if (fundingAccountInfo == null) {
                addCardCallback.onError(1, mContext.getString(R.string.err_crypto));
                return;
            }
        }

        GenericAsyncTask task = new GenericAsyncTask(mContext, digitizeRequest, api, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                // The token unique reference must be on mCard before the receiver is registered,
                // because provBroadcastReceiver compares incoming tokens with it.
                cardDigitizeResponse = new Gson().fromJson(result.getResponseData(), CardDigitizeResponse.class);
                if (!cardDigitizeResponse.getStatus().equals("PAY_WAL_0003") && !cardDigitizeResponse.getStatus().equals("31105")) {
                    mCard.setTokenRefNumber(cardDigitizeResponse.getTokenUniqueReference());
                    logger.debug("TokenRequestRef : " + mCard.getTokenRefNumber());
                    // Whichever comes first, a matching broadcast or the 30-second timer, runs
                    // processProvision.
                    registerProvReceiver();
                    launchTimerForProv();
                } else {
                    callback.onError(Integer.parseInt("31105"), mContext.getString(R.string.suspend_wallet));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
        task.execute(digitizeRequest);
    }

    /**
     * Detaches both triggers before asking the server for provisioning APDUs, so whichever trigger
     * arrives first stops the other. A non-empty APDU list is executed, suspended statuses report
     * code 31105, and errors go to addCardCallback.
     */
    private void processProvision(String tokenRefNum) {
        unRegisterProvReceiver();
        // When called from the timer, the running task is already under way; cancelling stops any
        // later run.
        timerProv.cancel();
        final ProvisionRequest provisionRequest = new ProvisionRequest();
        provisionRequest.setSeInfo(getSEInfo());
        provisionRequest.setWalletID(getDefaultWalletId());
        provisionRequest.setTokenUniqueReference(tokenRefNum);
        String api;
        // Only "VTS" selects vts_card_provision; any other pno type, including "MDES", selects
        // mdes_card_provision.
        if (mCard.getPnoType().equals("VTS")) {
            api = "vts_card_provision";
        } else {
            api = "mdes_card_provision";
        }
        GenericAsyncTask task = new GenericAsyncTask(mContext, provisionRequest, api, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                ProvisionResponse provisionResponse = new Gson().fromJson(result.getResponseData(), ProvisionResponse.class);
                if (!provisionResponse.getStatus().equals("PAY_WAL_0003") && !provisionResponse.getStatus().equals("31105")) {
                    // An empty APDU list ends here without calling addCardCallback.
                    if (!provisionResponse.getApduCommands().isEmpty()) {
                        executeAllAPDUs(provisionResponse);
                    }
                } else {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(Integer.parseInt("31105"), mContext.getString(R.string.suspend_wallet));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(errorCode, errorMessage);
            }
        });
        task.execute(provisionRequest);
    }

    /**
     * Converts each command's hex text to bytes, keeping their order, and runs them in one batch.
     * A non-null list of replies goes on to the status report; a null list reports
     * error_apdu_execute.
     */
    private void executeAllAPDUs(final ProvisionResponse provisionResponse) {
        List<ApduCommand> apdus = provisionResponse.getApduCommands();
        List<byte[]> apdusBytes = new ArrayList<>();
        for (ApduCommand apduCommand : apdus) {
            apdusBytes.add(Utils.hexStringToByteArray(apduCommand.getApduCommand()));
        }
        CommonSDKService.Instance().processAPDUs(apdusBytes, true, new ProcessAPDUsListener() {
            @Override
            public void onResponse(List<byte[]> response) {
                if (response != null) {
                    updateProvisionStatusToServer(provisionResponse, response);
                } else {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(1, mContext.getResources().getString(R.string.error_apdu_execute));
                }
            }
        });
    }

    /**
     * Reduces each APDU reply to its last two bytes and reports them, with an overall status, to
     * the pno's notify API. Replies ending 0x90 0x00 and 0x6A 0x82, for example, give status
     * "FAILURE" and the hex of both status words in order. After a "SUCCESS" notify that is not a
     * suspended status, it stores the card row, may make the card the default, downloads missing
     * assets and then reports "ACTIVATE" or "0" with the notify result. Every reply must be at
     * least two bytes long.
     */
    private void updateProvisionStatusToServer(ProvisionResponse provisionResponse, List<byte[]> response) {
        String provisionStatus = null;
        List<ApduCommand> apduCommand = null;
        if (response != null) {
            apduCommand = new ArrayList<>();
            int index = 0;
            for (byte[] responseBytes : response) {
                // any status word other than 9000 marks the provisioning as failed
                if (provisionStatus == null) {
                    if (responseBytes[responseBytes.length - 2] != (byte) 0x90 || responseBytes[responseBytes.length - 1] != 0) {
                        provisionStatus = "FAILURE";
                    }
                }
                byte[] apduStatusBytes = new byte[2];
                apduStatusBytes[0] = responseBytes[responseBytes.length - 2];
                apduStatusBytes[1] = responseBytes[responseBytes.length - 1];
                ApduCommand apduCommand1 = new ApduCommand();
                // "VTS" replies are numbered "apdu0", "apdu1", and so on. Other pno types copy the
                // message id of the command at the same index, so there must be no more replies
                // than commands.
                if (mCard.getPnoType().equals("VTS")) {
                    apduCommand1.setMessageId("apdu" + index);
                    logger.debug("APDU " + (index + 1));
                    index++;
                } else {
                    apduCommand1.setMessageId(provisionResponse.getApduCommands().get(index).getMessageId());
                    index++;
                    logger.debug("Message ID " + index);
                }
                apduCommand1.setApduCommand(Utils.byteArrayToHexString(apduStatusBytes));
                apduCommand.add(apduCommand1);
            }
        }
        // With no failing status word, the report is "SUCCESS".
        if (provisionStatus == null) {
            provisionStatus = "SUCCESS";
        }
        NotifyProvisionStatusRequest notifyProvisionStatusRequest = new NotifyProvisionStatusRequest();
        notifyProvisionStatusRequest.setWalletID(getDefaultWalletId());
        notifyProvisionStatusRequest.setTokenUniqueReference(mCard.getTokenRefNumber());
        notifyProvisionStatusRequest.setApduResponses(apduCommand);
        notifyProvisionStatusRequest.setStatus(provisionStatus);

        String api;
        if (mCard.getPnoType().equals("VTS")) {
            api = "vts_notify_provision_status";
        } else {
            api = "mdes_notify_provision_status";
        }
        // Captured in a final local so the anonymous callback can read it.
        final String finalProvisionStatus = provisionStatus;
        GenericAsyncTask task = new GenericAsyncTask(mContext, notifyProvisionStatusRequest, api, new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {

                // A "FAILURE" report is still sent to the server, but afterwards card addition
                // ends with error code 0 and card_add_failed.
                if (finalProvisionStatus.equalsIgnoreCase("SUCCESS")) {

                    // The status checked here is the envelope status of the notify result, not a
                    // field parsed from its body.
                    if (!result.getStatus().equals("PAY_WAL_0003") && !result.getStatus().equals("31105")) {
                        logger.debug("notify provision status to server success");
                        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(getAppContext());

                        boolean isDefaultChanged = false;
                        // Stays "0" unless the digitize decision was
                        // "REQUIRE_ADDITIONAL_AUTHENTICATION". It is stored with the card and
                        // selects the "ACTIVATE" message at the end.
                        String regDecision = "0";

                        Map<String, String> requiredAssetList = new HashMap<>();

                        if (mCard.getPnoType().equals("MDES")) {
                            String authMethod = "0";
                            // The authentication methods are stored as a JSON string; otherwise
                            // "0" is stored.
                            if (cardDigitizeResponse.getDecision() != null && "REQUIRE_ADDITIONAL_AUTHENTICATION".equals(cardDigitizeResponse.getDecision())) {
                                List<AuthenticationMethod> authenticationMethods = cardDigitizeResponse.getAuthenticationMethods();
                                Gson gson = new Gson();
                                authMethod = gson.toJson(authenticationMethods);
                                regDecision = "REQUIRE_ADDITIONAL_AUTHENTICATION";
                            }

                            String brandLogoAssetId = cardDigitizeResponse.getProductConfig().getBrandLogoAssetId();
                            String issuerLogoAssetId = cardDigitizeResponse.getProductConfig().getIssuerLogoAssetId();
                            cardDigitizeResponse.getProductConfig().getIsCoBranded();
                            String mCoBrandName = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCoBrandName());
                            String coBrandLogoAssetId = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCoBrandLogoAssetId());
                            String cardBackgroundCombinedAssetId = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCardBackgroundCombinedAssetId());
                            String cardBackgroundAssetId = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCardBackgroundAssetId());
                            String iconAssetId = cardDigitizeResponse.getProductConfig().getIconAssetId();
                            String mForegroundColor = cardDigitizeResponse.getProductConfig().getForegroundColor();
                            String mIssuerName = cardDigitizeResponse.getProductConfig().getIssuerName();
                            String mShortDescription = cardDigitizeResponse.getProductConfig().getShortDescription();
                            String mLongDescription = Utils.checkNull(cardDigitizeResponse.getProductConfig().getLongDescription());
                            String mCustomerServiceUrl = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCustomerServiceUrl());
                            String mCustomerMail = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCustomerServiceEmail());
                            String mCustomerService = Utils.checkNull(cardDigitizeResponse.getProductConfig().getCustomerServicePhoneNumber());
                            String mOnlineLoginUrl = Utils.checkNull(cardDigitizeResponse.getProductConfig().getOnlineBankingLoginUrl());
                            String mTnCUrl = Utils.checkNull(cardDigitizeResponse.getProductConfig().getTermsAndConditionsUrl());
                            String mPrivacyPolicyUrl = Utils.checkNull(cardDigitizeResponse.getProductConfig().getPrivacyPolicyUrl());
                            String mIssuerConfigCode = Utils.checkNull(cardDigitizeResponse.getProductConfig().getIssuerProductConfigCode());

                            // Collect the asset ids that still have to be downloaded

                            if (Utils.isAssetIDValid(cardBackgroundCombinedAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(cardBackgroundCombinedAssetId)) {
                                    requiredAssetList.put(cardBackgroundCombinedAssetId, "MDES");
                                }
                            }

                            if (Utils.isAssetIDValid(brandLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(brandLogoAssetId)) {
                                    requiredAssetList.put(brandLogoAssetId, "MDES");
                                }
                            }

                            if (Utils.isAssetIDValid(issuerLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(issuerLogoAssetId)) {
                                    requiredAssetList.put(issuerLogoAssetId, "MDES");
                                }
                            }

                            if (Utils.isAssetIDValid(coBrandLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(coBrandLogoAssetId)) {
                                    requiredAssetList.put(coBrandLogoAssetId, "MDES");
                                }
                            }

                            if (Utils.isAssetIDValid(cardBackgroundAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(cardBackgroundAssetId)) {
                                    requiredAssetList.put(cardBackgroundAssetId, "MDES");
                                }
                            }

                            if (Utils.isAssetIDValid(iconAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(iconAssetId)) {
                                    requiredAssetList.put(iconAssetId, "MDES");
                                }
                            }

                            // insertCard takes its values by position, so every argument here must
                            // stay in the order of its parameters. The MDES row passes the TDS
                            // registration URL and the asset ids, and "0" for the colours it does
                            // not have.
                            String cardDetail2ColumnValue = "0";
                            // Stores the last four digits once spaces are removed: "1234 5678 9012
                            // 3456" gives "3456".
                            payDataStoreHelper.insertCard(mCard.getAccountNumber().replace(" ", "").substring(mCard.getAccountNumber().replace(" ", "").length() - 4),
                                    cardDigitizeResponse.getTokenInfo().getTokenExpiry(), mCard.getCardHolderName(),
                                    mCard.getTokenRefNumber(), regDecision, mCard.getCardAID(), getSEInfo().getSeId(), "0",
                                    "0", "0",
                                    mForegroundColor, "0",
                                    mCard.getPnoType(),
                                    authMethod, cardDigitizeResponse.getTdsRegistrationUrl(),
                                    cardDetail2ColumnValue,
                                    mCustomerMail, mCustomerServiceUrl, mCustomerService,
                                    mPrivacyPolicyUrl, mIssuerName, mShortDescription,
                                    checkCardEligibilityResponse.getTermsAndConditionsAssetId(),
                                    cardBackgroundCombinedAssetId,
                                    cardDigitizeResponse.getTokenInfo().getTokenPanSuffix(),
                                    "0", "1", brandLogoAssetId,
                                    issuerLogoAssetId, coBrandLogoAssetId, cardBackgroundAssetId, iconAssetId, "0",
                                    mTnCUrl);


                            // The new card becomes the default when this SE has no default card
                            // and getIfAnyPrimaryCard returns exactly 1.
                            long defaultCardCount = payDataStoreHelper.getDefaultCardCount(getSEInfo().getSeId());
                            if (defaultCardCount == 0) {
                                int primaryCardsCount = payDataStoreHelper.getIfAnyPrimaryCard(getSEInfo().getSeId());

                                if (primaryCardsCount == 1) {
                                    isDefaultChanged = true;
                                    payDataStoreHelper.updateDefaultCardOnCardAid(mCard.getCardAID(), "1", getSEInfo().getSeId());
                                }
                            }

                        } else {
                            String authMethod = "0";
                            if (cardDigitizeResponse.getDecision() != null && "REQUIRE_ADDITIONAL_AUTHENTICATION".equals(cardDigitizeResponse.getDecision())) {
                                List<AuthenticationMethod> authenticationMethods = cardDigitizeResponse.getAuthenticationMethods();
                                Gson gson = new Gson();
                                authMethod = gson.toJson(authenticationMethods);
                                regDecision = "REQUIRE_ADDITIONAL_AUTHENTICATION";
                            }

                            String mBackgroundColor = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getBackgroundColor());
                            String mForegroundColor = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getForegroundColor());
                            String mLabelColor = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getLabelColor());
                            String mContactEmail = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getContactEmail());
                            String mContactWebsite = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getContactWebsite());
                            String mContactNumber = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getContactNumber());
                            String mPrivacyPolicyUrl = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getPrivacyPolicyURL());
                            String mIssuerService = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getShortDescription());
                            String mContactName = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getContactName());
                            String tnCId = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getTermsAndConditionsID());
                            String tnCurl = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getTermsAndConditionsURL());

                            // The "VTS" card image asset is the guid of the second card-data
                            // entry, so at least two entries are required.
                            String assetId128 = Utils.checkNull(cardDigitizeResponse.getCardMetaData().getCardData().get(1).getGuid());
                            // Collect the asset id if it still has to be downloaded

                            if (Utils.isAssetIDValid(assetId128)) {
                                if (!payDataStoreHelper.isAssetDownloaded(assetId128)) {
                                    requiredAssetList.put(assetId128, "VTS");
                                }
                            }

                            // "VTS" rows pass background, foreground and label colours and the
                            // terms id, with "0" in the TDS URL and logo asset positions.
                            payDataStoreHelper.insertCard(mCard.getAccountNumber().replace(" ", "").substring(mCard.getAccountNumber().replace(" ", "").length() - 4),
                                    cardDigitizeResponse.getTokenInfo().getTokenExpiry(), mCard.getCardHolderName(),
                                    mCard.getTokenRefNumber(), regDecision, mCard.getCardAID(), getSEInfo().getSeId(), "0",
                                    "0", mBackgroundColor, mForegroundColor, mLabelColor,
                                    mCard.getPnoType(),
                                    authMethod, "0",
                                    "0",
                                    mContactEmail, mContactWebsite, mContactNumber,
                                    mPrivacyPolicyUrl, mContactName, mIssuerService,
                                    tnCId, assetId128, cardDigitizeResponse.getTokenInfo().getTokenPanSuffix(),
                                    "0", "1", "0",
                                    "0", "0", "0", "0", "1",
                                    tnCurl);

                            long defaultCardCount = payDataStoreHelper.getDefaultCardCount(getSEInfo().getSeId());
                            if (defaultCardCount == 0) {
                                int primaryCardsCount = payDataStoreHelper.getIfAnyPrimaryCard(getSEInfo().getSeId());

                                if (primaryCardsCount == 1) {
                                    isDefaultChanged = true;
                                    payDataStoreHelper.updateDefaultCardOnCardAid(mCard.getCardAID(), "1", getSEInfo().getSeId());
                                }
                            }
                        }
                        // The default is also set through setDefaultCard. Only its success updates
                        // the stored default by token; a failure is logged and the card addition
                        // still completes.
                        if (isDefaultChanged) {
                            mCard.setSeId(getSEInfo().getSeId());
                            setDefaultCard(mCard, new SetDefaultCardListener() {
                                @Override
                                public void onSuccess() {
                                    logger.debug("default card set successfully");
                                    PayDataStoreHelper payDataStoreHelper1 = new PayDataStoreHelper(getAppContext());
                                    payDataStoreHelper1.updateDefaultCard(mCard.getTokenRefNumber(), "1", mCard.getSeId());
                                }

                                @Override
                                public void onFailed() {
                                    logger.debug("default card set failed");
                                }
                            });
                        }
                        // Copied into an effectively final local for the asset callback. An empty
                        // asset map finishes at once, because the download latch starts at zero.
                        String finalRegDecision2 = regDecision;
                        requestDownloadAssetIdList(requiredAssetList, new UiCallback<Response>() {
                            @Override
                            public void onSuccess(String message) {
                                if (finalRegDecision2.equals("REQUIRE_ADDITIONAL_AUTHENTICATION"))
                                    addCardCallback.onSuccess("ACTIVATE", result);
                                else
                                    addCardCallback.onSuccess("0", result);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                addCardCallback.onError(errorCode, errorMessage);
                            }
                        });
                    } else {
                        PaymentSDKServiceBaseImpl.this.addCardCallback.onError(Integer.parseInt("31105"), mContext.getString(R.string.suspend_wallet));
                    }
                } else {
                    PaymentSDKServiceBaseImpl.this.addCardCallback.onError(Integer.parseInt("0"), PaymentSDKServiceBaseImpl.this.getAppContext().getString(R.string.card_add_failed));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                PaymentSDKServiceBaseImpl.this.addCardCallback.onError(errorCode, errorMessage);
            }
        });
        task.execute(notifyProvisionStatusRequest);
    }

    /**
     * Returns true when no MDES certificate is stored, when no refresh timestamp exists, or when
     * Utils.checkForDayDiff(timestamp, 1) is true. The timestamp is written as "ddMMyyyy" by
     * getCertificatesAndKeys.
     */
    boolean isUpdateCertificatesAndKeysRequired() {
        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
        String mdesCertificate = payDataStoreHelper.getMDESCertificate();
        if (mdesCertificate != null && !mdesCertificate.isEmpty()) {
            String lastUpdateTimeStamp = SdkPreferenceStorage.getPnoCertsUpdateTimestamp();
            if (lastUpdateTimeStamp == null) {
                return true;
            } else {
                if (Utils.checkForDayDiff(lastUpdateTimeStamp, 1)) {
                    return true;
                } else {
                    logger.debug("no need to refresh certificates");
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Decodes the confidentiality and integrity certificates stored for the token as URL-safe
     * Base64 X.509. It returns false only when both are present and neither expires within 7 days
     * by CryptoUtils.checkForExpiry. getDynCertificates must not return null for the token.
     */
    boolean isUpdateSignedCertificatesRequired(String tokenRef) {
        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
        String dataPublicKeyCertificates = payDataStoreHelper.getDynCertificates(tokenRef).getConfidentiality();
        String autLrqPublicKeyCertificates = payDataStoreHelper.getDynCertificates(tokenRef).getIntegrity();

        if (dataPublicKeyCertificates != null && autLrqPublicKeyCertificates != null
                && !dataPublicKeyCertificates.isEmpty() && !autLrqPublicKeyCertificates.isEmpty()) {
            try {
                CertificateFactory f = CertificateFactory.getInstance("X.509");
                ByteArrayInputStream inputStream1 = new ByteArrayInputStream(Base64.decode(dataPublicKeyCertificates, Base64.URL_SAFE));
                ByteArrayInputStream inputStream2 = new ByteArrayInputStream(Base64.decode(autLrqPublicKeyCertificates, Base64.URL_SAFE));

                X509Certificate c1 = (X509Certificate) f.generateCertificate(inputStream1);
                X509Certificate c2 = (X509Certificate) f.generateCertificate(inputStream2);
                logger.debug("checking device certs going to expire in 7 days ? ...");
                if (CryptoUtils.checkForExpiry(c1, 7) || CryptoUtils.checkForExpiry(c2, 7)) {
                    logger.debug("device certs will expire within 7 days, renew it.");
                    return true;
                } else {
                    return false;
                }
            } catch (CertificateException e) {
                // A certificate that cannot be parsed falls through to the final return true, so
                // it gets renewed.
                logger.severe("Exception while checking for certificate expired " + e);
            }
        }
        return true;
    }

    /**
     * Fetches history for a "VTS" token. Each entry's encrypted info is turned into JSON by
     * VisaTxnUtil.parseTxnData and parsed. The last ten replace the stored rows for the token, and
     * the refresh flag is reset to "0". The callback then receives what is stored for the token,
     * not the raw server list. The token is removed from tokenList on both success and error.
     */
    void getTransactionHistoryVTS(String tokenRefNumber, final UiCallback<Response> callback) {
        final TransactionHistoryRequest transactionHistoryRequest = new TransactionHistoryRequest();
        transactionHistoryRequest.setTokenUniqueReference(tokenRefNumber);
        transactionHistoryRequest.setOriginChannel("MOBILE");
        transactionHistoryRequest.setWalletID(getDefaultWalletId());
        transactionHistoryRequest.setChannelSecurityContext(Utils.getChannelSecurityContext(getSEInfo().getSeId()));

        GenericAsyncTask task = new GenericAsyncTask(mContext, transactionHistoryRequest, "vts_transaction_history", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                logger.info(new Gson().toJson(result));
                PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
                VtsTransactionHistoryResponse vtsTransactionHistoryResponse = new Gson().fromJson(result.getResponseData(), VtsTransactionHistoryResponse.class);
                if (vtsTransactionHistoryResponse.getTransactionDetails() != null) {
                    if (vtsTransactionHistoryResponse.getTransactionDetails().size() > 0) {
                        List<VtsTransactionDetails> listOfVtsTransactionDetails = new ArrayList<>();
                        for (int i = 0; i < vtsTransactionHistoryResponse.getTransactionDetails().size(); i++) {
                            String transactionData = VisaTxnUtil.parseTxnData(vtsTransactionHistoryResponse.getTransactionDetails().get(i).getEncTransactionInfo());
                            logger.debug(transactionData);
                            VtsTransactionDetails vtsTransactionDetails = new Gson().fromJson(transactionData, VtsTransactionDetails.class);
                            listOfVtsTransactionDetails.add(vtsTransactionDetails);
                        }
                        // Keeps the tail of the list: with 15 entries, subList(5, 15) keeps the
                        // last ten.
                        if (listOfVtsTransactionDetails.size() > 10) {
                            listOfVtsTransactionDetails = listOfVtsTransactionDetails.subList(listOfVtsTransactionDetails.size() - 10, listOfVtsTransactionDetails.size());
                        }
                        // Old rows are replaced only when the server returned at least one entry.
                        // A null detail list also leaves the refresh flag unchanged.
                        payDataStoreHelper.deleteTransactionDetails(transactionHistoryRequest.getTokenUniqueReference());
                        payDataStoreHelper.saveTransactionListToDb(listOfVtsTransactionDetails);
                    }
                    payDataStoreHelper.setRefreshHistory(transactionHistoryRequest.getTokenUniqueReference(), "0");
                }
                Response res = new Response();
                res.setResponseData(new Gson().toJson(payDataStoreHelper.getTransactionHistoryOnTokenRefNum(tokenRefNumber)));
                callback.onSuccess(res);
                tokenList.remove(tokenRefNumber);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
                tokenList.remove(tokenRefNumber);
            }
        });
        task.execute(transactionHistoryRequest);
    }

    void getTransactionHistoryMDES(String tokenRefNumber, final UiCallback<Response> callback) {
        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
        final NXPCard card = payDataStoreHelper.getCardOnToken(tokenRefNumber);
        if (card.getIsTdsRegistered() != null && card.getIsTdsRegistered().equals("1")) {
            final TransactionHistoryRequest transactionHistoryRequest = new TransactionHistoryRequest();
            transactionHistoryRequest.setTokenUniqueReference(tokenRefNumber);
            transactionHistoryRequest.setAuthenticationCode(card.getAuthenticationCode());

            PayDataStoreHelper helper = new PayDataStoreHelper(getAppContext());
            String paymentAppInstanceId = helper.getPaymentAppInstanceId(NXPSEDevice.getSeId());

            String api = "https://" + card.getTdsTransactionUrl() + "/tds/1/0/" + paymentAppInstanceId;
            TransactionAsyncTask task = new TransactionAsyncTask(mContext, transactionHistoryRequest, api, "mdes_transaction_history", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response result) {
                    logger.info(new Gson().toJson(result));
                    PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
                    MdesTransactionHistoryResponse mdesTransactionHistoryResponse = new Gson().fromJson(result.getResponseData(), MdesTransactionHistoryResponse.class);
                    // The stored code is reset to "0" before registering again. Registration
                    // fetches history once more when isGetTxHistoryOperation is true.
                    if (mdesTransactionHistoryResponse.getErrorCode() != null) {
                        payDataStoreHelper.updateAuthenticationCode(tokenRefNumber, "MDES", 0 + "", card.getSeId());
                        getRegistrationCode(tokenRefNumber, callback);
                    } else {
                        // Each successful reply carries a new authentication code, and that code
                        // is stored for the next request.
                        payDataStoreHelper.updateAuthenticationCode(tokenRefNumber, "MDES", mdesTransactionHistoryResponse.getAuthenticationCode(), card.getSeId());
                        if (mdesTransactionHistoryResponse.getTransactions() != null) {
                            List<MdesTransaction> mdesTransactions = mdesTransactionHistoryResponse.getTransactions();
                            // Only the last ten transactions are kept, as in the "VTS" path.
                            if (mdesTransactions.size() > 10) {
                                mdesTransactions = mdesTransactions.subList(mdesTransactions.size() - 10, mdesTransactions.size());
                            }
                            payDataStoreHelper.deleteTransactionDetails(transactionHistoryRequest.getTokenUniqueReference());
                            payDataStoreHelper.saveTransactionListToDb(mdesTransactions);
                        }
                        Response res = new Response();
                        res.setResponseData(new Gson().toJson(payDataStoreHelper.getTransactionHistoryOnTokenRefNum(tokenRefNumber)));
                        // The token and the permit are released before the callback, so the
                        // callback can start another operation on the same token.
                        tokenList.remove(tokenRefNumber);
                        semaphore.release();
                        callback.onSuccess(res);
                    }
                    // Runs on both branches, so the refresh flag is also cleared when registration
                    // starts again.
                    payDataStoreHelper.setRefreshHistory(transactionHistoryRequest.getTokenUniqueReference(), "0");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Only this exact message leads to a new registration; any other error
                    // finishes the operation.
                    if (errorMessage.equals("Invalid Authentication Code")) {
                        getRegistrationCode(tokenRefNumber, callback);
                    } else {
                        tokenList.remove(tokenRefNumber);
                        semaphore.release();
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
            task.execute(transactionHistoryRequest);
        } else {
            getRegistrationCode(tokenRefNumber, callback);
        }
    }

    /**
     * Returns the payment app instance id cached for the SE, or fetches it from the server and
     * stores it. It updates the existing row when the SE already has a wallet id, and otherwise
     * adds a row for the default wallet. The result is delivered through the String form of
     * onSuccess.
     */
    private void getPaymentAppInstanceId(String walletId, final String seId, final UiCallback<Response> callback) {
        final PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(getAppContext());
        final String PaymentAppInstanceId = payDataStoreHelper.getPaymentAppInstanceId(seId);
        if (PaymentAppInstanceId != null && !PaymentAppInstanceId.isEmpty()) {
            callback.onSuccess(PaymentAppInstanceId);
        } else {
            final GetPaymentAppInstanceIdRequest getPaymentAppInstanceIdRequest = new GetPaymentAppInstanceIdRequest();
            getPaymentAppInstanceIdRequest.setWalletID(walletId);
            getPaymentAppInstanceIdRequest.setSeInfo(getSEInfo());
            GenericAsyncTask task = new GenericAsyncTask(mContext, getPaymentAppInstanceIdRequest, "get_payment_app_instance_id", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response result) {
                    GetPaymentAppInstanceIdResponse getPaymentAppInstanceIdResponse = new Gson().fromJson(result.getResponseData(), GetPaymentAppInstanceIdResponse.class);

                    if (payDataStoreHelper.getSeIdWalletId(seId) != null && !payDataStoreHelper.getSeIdWalletId(seId).isEmpty()) {
                        payDataStoreHelper.updatePaymentAppInstanceId(seId, getPaymentAppInstanceIdResponse.getPaymentAppInstanceId());
                    } else {
                        payDataStoreHelper.addPaymentAppInstanceId(getDefaultWalletId(), seId, getPaymentAppInstanceIdResponse.getPaymentAppInstanceId());
                    }
                    callback.onSuccess(getPaymentAppInstanceIdResponse.getPaymentAppInstanceId());
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
            task.execute(getPaymentAppInstanceIdRequest);
        }
    }

    /**
     * First step of TDS registration. After getting the payment app instance id, it asks the
     * card's TDS registration URL for registration code 1 and stores it. It then keeps the
     * callback in getTdsCallback, listens for the broadcast with code 2 and arms the 30-second
     * timeout. Errors in either request free the token and the permit before reporting.
     */
    void getRegistrationCode(String tokenRefNumber, final UiCallback<Response> callback) {
        PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
        final NXPCard card = payDataStoreHelper.getCardOnToken(tokenRefNumber);
        getPaymentAppInstanceId(getDefaultWalletId(), getSEInfo().getSeId(), new UiCallback<Response>() {
            @Override
            public void onSuccess(String paymentAppInstanceId) {
                RegisterTransactionRequest registerTransactionRequest = new RegisterTransactionRequest();
                registerTransactionRequest.setTokenUniqueReference(tokenRefNumber);
                String api = "https://" + card.getTdsRegistrationUrl() + "/tds/1/0/" + paymentAppInstanceId;
                TransactionAsyncTask regTask = new TransactionAsyncTask(mContext, registerTransactionRequest, api, "get_registration_code", new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response result) {
                        RegisterTransactionResponse registerTransactionResponse1 = new Gson().fromJson(result.getResponseData(), RegisterTransactionResponse.class);
                        // Only a non-null registration code 1 moves the flow on to waiting for
                        // code 2.
                        if (registerTransactionResponse1.getRegistrationCode1() != null) {
                            getTdsCallback = callback;
                            new PayDataStoreHelper(mContext).updateRegistrationCode1(tokenRefNumber, registerTransactionResponse1.getRegistrationCode1());
                            registerGetRegistrationCode2Receiver();
                            launchTimerForTds(tokenRefNumber);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        tokenList.remove(tokenRefNumber);
                        semaphore.release();
                        callback.onError(errorCode, errorMessage);
                    }
                });
                regTask.execute(registerTransactionRequest);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                tokenList.remove(tokenRefNumber);
                semaphore.release();
                callback.onError(errorCode, errorMessage);
            }
        });

    }

    /**
     * Completes the code exchange for "NOTIFY_TRANSACTION" broadcasts. It stores code 2 and, when
     * present, a new TDS URL for the token named in the intent, then stops the timeout and the
     * receiver before registering the card.
     */
    private BroadcastReceiver registrationCode2BroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String exchange = intent.getStringExtra("NOTIF_TYPE");
            if (exchange.equals("NOTIFY_TRANSACTION")) {
                PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(arg0);
                String tokenRef = intent.getStringExtra("TOKEN_REF_NUMBER");
                String registrationCode = intent.getStringExtra("REGISTRATION_REF_NUM");
                String tdsUrl = intent.getStringExtra("TDS_URL");

                payDataStoreHelper.updateRegistrationCode2(tokenRef, registrationCode);
                if (tdsUrl != null && !tdsUrl.isEmpty()) {
                    payDataStoreHelper.setTdsTransactionUrl(tokenRef, tdsUrl);
                }
                // Cancelled first, so the timeout cannot report an error after the code has
                // arrived.
                timerTds.cancel();
                unRegisterGetRegistrationCode2Receiver();
                specificCardRegister(tokenRef);

            }
        }
    };

    /**
     * Registers the token with TDS using a SHA-256 hash, in hex, of the UTF-8 bytes of code 1
     * followed by code 2. For example, codes "AB" and "CD" hash the text "ABCD". Success marks the
     * card registered and stores the returned TDS URL and authentication code; it then either
     * fetches history or reports success through getTdsCallback. "Invalid Registration Code"
     * starts the code exchange again, other errors finish the operation, and an exception reports
     * error_message.
     */
    private void specificCardRegister(final String tokenRefNumber) {
        try {
            PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
            String regCode1 = payDataStoreHelper.getregistrationCode1(tokenRefNumber);
            String regCode2 = payDataStoreHelper.getregistrationCode2(tokenRefNumber);
            logger.debug("RegCode 1 and RegCode 2 loaded");
            final NXPCard card = payDataStoreHelper.getCardOnToken(tokenRefNumber);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // A stored code that is null joins as the text "null": null and "X" give "nullX".
            String regCode = regCode1 + regCode2;
            byte[] hash = digest.digest(regCode.getBytes(StandardCharsets.UTF_8));

            final String registrationHash = Utils.byteArrayToHexString(hash);

            PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
            String paymentAppInstanceId = helper.getPaymentAppInstanceId(NXPSEDevice.getSeId());
            String api = "https://" + card.getTdsRegistrationUrl() + "/tds/1/0/" + paymentAppInstanceId;
            final RegisterTransactionRequest registerTransactionRequest = new RegisterTransactionRequest();
            registerTransactionRequest.setTokenUniqueReference(tokenRefNumber);
            registerTransactionRequest.setRegistrationHash(registrationHash);

            TransactionAsyncTask regTask = new TransactionAsyncTask(mContext, registerTransactionRequest, api, "specific_card_register", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response result) {
                    RegisterTransactionResponse registerTransactionResponse = new Gson().fromJson(result.getResponseData(), RegisterTransactionResponse.class);

                    // payDataStoreHelper is the effectively final local from above, captured by
                    // the callback.
                    payDataStoreHelper.updateIsTdsRegistered(tokenRefNumber, "1");
                    payDataStoreHelper.setTdsTransactionUrl(tokenRefNumber, registerTransactionResponse.getTdsUrl());
                    payDataStoreHelper.updateAuthenticationCode(tokenRefNumber, "MDES", registerTransactionResponse.getAuthenticationCode(), card.getSeId());
                    // History is fetched with the same callback, and that call releases the token
                    // and permit when it finishes.
                    if (isGetTxHistoryOperation) {
                        getTransactionHistoryMDES(tokenRefNumber, getTdsCallback);
                    } else {
                        tokenList.remove(tokenRefNumber);
                        semaphore.release();
                        getTdsCallback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if ("Invalid Registration Code".equals(errorMessage)) {
                        getRegistrationCode(tokenRefNumber, getTdsCallback);
                    } else {
                        tokenList.remove(tokenRefNumber);
                        semaphore.release();
                        getTdsCallback.onError(1, errorMessage);
                    }
                }
            });
            regTask.execute(registerTransactionRequest);
        } catch (Exception e) {
            logger.debug("Exception at specificCardRegister() " + e);
            tokenList.remove(tokenRefNumber);
            semaphore.release();
            getTdsCallback.onError(1, mContext.getString(R.string.error_message));
        }
    }

    /**
     * Unregisters the token at its TDS registration URL with the stored authentication code.
     * Success marks the card as not registered ("0"). Both outcomes free the token and the permit
     * before calling back.
     */
    void specificCardUnregister(final String tokenRefNumber, final UiCallback<Response> callback) {
        final PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
        final NXPCard card = payDataStoreHelper.getCardOnToken(tokenRefNumber);

        final String paymentAppInstanceId = payDataStoreHelper.getPaymentAppInstanceId(NXPSEDevice.getSeId());
        String api = "https://" + card.getTdsRegistrationUrl() + "/tds/1/0/" + paymentAppInstanceId;
        UnregisterTransactionRequest unregisterTransactionRequest = new UnregisterTransactionRequest();
        unregisterTransactionRequest.setTokenUniqueReference(tokenRefNumber);
        unregisterTransactionRequest.setAuthenticationCode(card.getAuthenticationCode());
        TransactionAsyncTask regTask = new TransactionAsyncTask(mContext, unregisterTransactionRequest, api, "specific_card_unregister", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                payDataStoreHelper.updateIsTdsRegistered(tokenRefNumber, "0");
                tokenList.remove(tokenRefNumber);
                semaphore.release();
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                tokenList.remove(tokenRefNumber);
                semaphore.release();
                callback.onError(errorCode, errorMessage);
            }
        });
        regTask.execute(unregisterTransactionRequest);
    }

    /**
     * The status extra is only logged. Provisioning starts only when the broadcast's token equals
     * the token of the card in flight. Other broadcasts leave the receiver and the timer in place.
     */
    private BroadcastReceiver provBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            logger.info("BROADCAST :: onReceive");
            int status = intent.getIntExtra("com.ralvelor.wallet.BROADCAST_STATUS", 0);
            logger.info("BROADCAST :: status : " + status);
            String tokenRefNum = intent.getStringExtra("TOKEN_REF_NUM");
            if (mCard != null) {
                if (mCard.getTokenRefNumber() != null && mCard.getTokenRefNumber().equals(tokenRefNum)) {
                    processProvision(mCard.getTokenRefNumber());
                }
            }
        }
    };

    /**
     * Continues card addition after the terms-and-conditions reply; values other than "SUCCESS"
     * leave the receiver registered. "VTS" cards call prepDigitize and handle its statuses and
     * scripts like prepSE does. Other cards go straight to digitizing with the stored eligibility
     * response.
     */
    private BroadcastReceiver termsAndCondsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context arg0, Intent intent) {
            String tcStatus = intent.getStringExtra("com.ralvelor.wallet.BROADCAST_TC");
            if (tcStatus != null && tcStatus.equals("SUCCESS")) {
                unRegisterTCReceiver();
                if (mCard.getPnoType().equals("VTS")) {
                    prepDigitize(mCard, new UiCallback<Response>() {
                        @Override
                        public void onSuccess(Response result) {
                            prepDigitizeResponseResponse = new Gson().fromJson(result.getResponseData(), PrepDigitizeResponse.class);
                            if (!prepDigitizeResponseResponse.getStatus().equals("PAY_WAL_0003") && !prepDigitizeResponseResponse.getStatus().equals("31105")) {
                                if (prepDigitizeResponseResponse.getStatus().equals("PAY_DIGIT_0040")) {
                                    addCardCallback.onSuccess("", result);
                                } else if (prepDigitizeResponseResponse.getStatus().equals("PAY_DIGIT_0036")) {
                                    addCardCallback.onSuccess("", result);
                                } else {
                                    List<LoadScriptData> lsScripts = prepDigitizeResponseResponse.getLsScript();
                                    List<LoadScriptData> encLsScript = prepDigitizeResponseResponse.getEncLsScript();
                                    // Unlike prepSE, the encrypted list is used here only when it
                                    // is non-empty. Otherwise the plain list must be non-null.
                                    if (prepDigitizeResponseResponse.getEncLsScript() != null && prepDigitizeResponseResponse.getEncLsScript().size() > 0) {
                                        executeEncLsScripts(encLsScript, lsScripts, mCard, mBillingAddress, true);
                                    } else if (prepDigitizeResponseResponse.getLsScript().size() == 2) {
                                        if ("FACTORY_RESET".equals(prepDigitizeResponseResponse.getLsScript().get(0).getPurpose())) {
                                            if (prepDigitizeResponseResponse.getLsScript().get(0).getScript() != null) {
                                                executeFacResetLoaderScript(lsScripts, mCard, mBillingAddress, null, false);
                                            } else {
                                                addCardCallback.onError(1, "Configuration scripts missing. Please check with Server Provider");
                                            }
                                        } else {
                                            executeInstallLoaderScript(lsScripts, mCard, mBillingAddress, false);
                                        }
                                    } else if (prepDigitizeResponseResponse.getLsScript().get(0).getPurpose().equals("INSTALL") ) {
                                        executeInstallLoaderScript(lsScripts, mCard, mBillingAddress, false);
                                    }
                                }
                            } else {
                                addCardCallback.onError(Integer.parseInt("31105"), arg0.getString(R.string.suspend_wallet));
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // Every prepDigitize error becomes code 1097 with card_add_failed.
                            addCardCallback.onError(1097, arg0.getString(R.string.card_add_failed));
                        }
                    });
                } else {
                    digitizePaymentCard(checkCardEligibilityResponse, checkCardEligibilityResponse.getEligibilityReceipt(), addCardCallback);
                }
            }
        }
    };

    /**
     * Turns a Base64 PDF into a Base64 bitmap. The bytes are written to "card.pdf" at the external
     * storage root, replacing any earlier file, and reopened read-only. Page 0 is rendered into a
     * fixed 1536 x 969 ARGB_8888 bitmap, 1536 * 969 * 4 = 5,953,536 bytes, and encoded by
     * Utils.bitmapToBase64. An IOException returns "". The finally block closes the stream, then
     * the page, then the renderer that opened it.
     */
    String pdfToBitmapBase64(String pdf) {
        FileOutputStream fos = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            int REQ_WIDTH = 1536;
            int REQ_HEIGHT = 969;
            Bitmap bitmap = null;
            byte[] bytesImage = Base64.decode(pdf, Base64.DEFAULT);
            File imageFile = new File(Environment.getExternalStorageDirectory(), "card.pdf");
            fos = new FileOutputStream(imageFile, false);
            fos.write(bytesImage);
            fos.flush();
            int pageNumber = 0;
            // Opens the same file as imageFile through a path rebuilt from the storage root.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(Environment.getExternalStorageDirectory() + "/card.pdf"), ParcelFileDescriptor.MODE_READ_ONLY));
            page = renderer.openPage(pageNumber);
            bitmap = Bitmap.createBitmap(REQ_WIDTH, REQ_HEIGHT, Bitmap.Config.ARGB_8888);

            // With null clip and transform, the page is scaled to fill the whole bitmap, whatever
            // its aspect ratio.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Deletion is only requested for VM exit; until then the file stays and is overwritten
            // by the next call.
            imageFile.deleteOnExit();
            return Utils.bitmapToBase64(bitmap);
        } catch (IOException e) {
            logger.severe("Exception while obtaining pdf image " + e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    logger.severe("Exception while closing pdf file " + e);
                }
            }
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
        }
        return "";
    }

    /**
     * Checks and claims a token in one step. It returns true while another operation holds the
     * token; otherwise it adds the token and returns false. For example, two calls for "T1" return
     * false and then true until a finishing path removes "T1". The caller that got false owns the
     * token.
     */
    boolean isTokenUnderTdsProcess(String tokenRefNumber) {
        synchronized (this) {
            if (tokenList.contains(tokenRefNumber)) {
                // Token under TDS operation
                return true;
            } else {
                // Token not present
                tokenList.add(tokenRefNumber);
                return false;
            }
        }
    }

    /**
     * Downloads each queued asset on a worker thread. A latch sized to the map waits for every
     * success or error callback, and the outcome is posted to the main looper. Failed single
     * assets are only logged; the overall result is an error only when the wait is interrupted. An
     * empty map gives a zero latch, and success is posted at once.
     */
    private void requestDownloadAssetIdList(final Map<String, String> assetIdList, final UiCallback<Response> callback) {
        final PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CountDownLatch latch = new CountDownLatch(assetIdList.size());
                for (final String assetId : assetIdList.keySet()) {
                    final String pno = assetIdList.get(assetId);
                    // Every id is requested with asset type "CARD_BACKGROUND_COMBINED_ASSET" and
                    // the pno stored as its map value.
                    getAssets(pno, assetId, "CARD_BACKGROUND_COMBINED_ASSET", new UiCallback<GetAssetsResponse>() {
                        @Override
                        public void onSuccess(GetAssetsResponse result) {
                            // Only status "0" stores the asset. It is kept under the first media
                            // content's type, resized to fit 480 x 300 with its proportions kept.
                            if (result.getStatus().equals("0")) {
                                final String getAssetsResponse = getAssetsResponse(result);
                                final String type = result.getMediaContents().get(0).getType();
                                helper.insertAssetData(type, assetId, Utils.getResizedBitmapKeepProportion(getAssetsResponse, 480, 300));
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            logger.warn(errorMessage);
                            latch.countDown();
                        }
                    });
                }
                boolean isInterrupted = false;
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    logger.severe("Assets download interrupted");
                    isInterrupted = true;
                }
                final boolean finalIsInterrupted = isInterrupted;
                // The callback runs on the main thread, whichever thread the downloads used.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finalIsInterrupted) {
                            callback.onSuccess("SUCCESS");
                        } else {
                            callback.onError(1, getAppContext().getResources().getString(R.string.get_assets_failed));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads only the first media content. "text/plain" and "text/html" are Base64-decoded to UTF-8
     * text, "image/png" is returned as its Base64 data, and "image/pdf" is rendered through
     * pdfToBitmapBase64. Any other type returns null.
     */
    private String getAssetsResponse(GetAssetsResponse getAssetsResponse) {
        byte[] assetsData;
        String mimeTypes = getAssetsResponse.getMediaContents().get(0).getType();
        String getAssetsResponseValue = null;
        if ("text/plain".equals(mimeTypes)) {
            assetsData = Base64.decode(getAssetsResponse.getMediaContents().get(0).getData(), Base64.DEFAULT);
            getAssetsResponseValue = new String(assetsData, StandardCharsets.UTF_8);
        } else if ("image/png".equals(mimeTypes)) {
            getAssetsResponseValue = getAssetsResponse.getMediaContents().get(0).getData();
        } else if ("text/html".equals(mimeTypes)) {
            assetsData = Base64.decode(getAssetsResponse.getMediaContents().get(0).getData(), Base64.DEFAULT);
            getAssetsResponseValue = new String(assetsData, StandardCharsets.UTF_8);
        } else if("image/pdf".equals(mimeTypes)){
            getAssetsResponseValue = pdfToBitmapBase64(getAssetsResponse.getMediaContents().get(0).getData());
        }
        return getAssetsResponseValue;
    }

    /**
     * Builds two signing requests. "INTEGRITY" uses the common name wallet id + "0" and
     * "CONFIDENTIALITY" uses wallet id + "1"; for wallet "W7" these are "W70" and "W71". Each type
     * name is also the key-store alias.
     */
    private List<SigningData> getSignedData() {
        List<SigningData> signingDataList = new ArrayList<>();
        SigningData integrityData = new SigningData();
        integrityData.setType("INTEGRITY");
        integrityData.setData(generateCsr(getDefaultWalletId() + "0", integrityData.getType()));
        signingDataList.add(integrityData);

        SigningData confidentialityData = new SigningData();
        confidentialityData.setType("CONFIDENTIALITY");
        confidentialityData.setData(generateCsr(getDefaultWalletId() + "1", confidentialityData.getType()));
        signingDataList.add(confidentialityData);

        return signingDataList;
    }

    /**
     * Creates a 2048-bit RSA pair and a certificate from VISAUtils for the common name. It stores
     * the private key in AndroidKeyStore under the alias with that certificate, replacing any
     * entry with the same alias. The CSR from CsrHelper is returned as URL-safe, unwrapped Base64.
     * Any listed exception returns null.
     */
    private String generateCsr(String cn, String alias) {
        KeyPair keyPair = generateKeyPair(alias);
        try {
            X509Certificate certificate = VISAUtils.generateCertificate(cn);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.setKeyEntry(alias, keyPair.getPrivate(), null, new Certificate[]{certificate});
            String csr = CsrHelper.generateCSR(keyPair, cn);
            // getBytes uses the default charset, which is UTF-8 on Android.
            return Base64.encodeToString(csr.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (IOException |
                OperatorCreationException |
                CertificateException |
                NoSuchAlgorithmException |
                KeyStoreException e) {
            logger.severe("Exception while generateCsr " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The pair is made by the default "RSA" provider in software, not inside the key store, and
     * null is returned when generation fails.
     */
    private KeyPair generateKeyPair(String alias) {
        KeyPair kp = null;
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            kp = kpg.generateKeyPair();
        } catch (Exception e) {
            logger.severe("Exception while generating generateKeyPair from Keystore " + e);
        }
        return kp;
    }

    /**
     * Syncs provisioned cards from the server. With a token, only the matching card's metadata is
     * updated, its metadata status is set to "0" and its history is flagged for refresh. Without a
     * token, every listed card missing locally, or stored without an SE id, is inserted. The
     * response counts only when it echoes the request id and has status "0". Missing assets are
     * downloaded before success is reported.
     */
    void getProvisionedCard(final String tokenRefNumber, final UiCallback<Response> callback) {

        GetProvisionedCardsRequest getProvisionedCardsRequest = new GetProvisionedCardsRequest();
        getProvisionedCardsRequest.setWalletId(getDefaultWalletId());
        getProvisionedCardsRequest.setTokenUniqueRefNo(tokenRefNumber);
        GenericAsyncTask task = new GenericAsyncTask(mContext, getProvisionedCardsRequest, "get_provisioned_cards", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                GetProvisionedCardsResponse getProvisionedCardsResponse = new Gson().fromJson(result.getResponseData(), GetProvisionedCardsResponse.class);
                Gson gson = new Gson();
                if (getProvisionedCardsRequest.getRequestID().equals(getProvisionedCardsResponse.getRequestID())
                        && getProvisionedCardsResponse.getStatus().equals("0")) {
                    PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
                    Map<String, String> requiredAssetList = new HashMap<>();
                    // decision status of the previously handled card
                    String decisionStatus = "0";
                    String myAuthenticationMethod = "0";

                    for (int i = 0; i < getProvisionedCardsResponse.getCardList().size(); i++) {
                        // Kept when the decision is "REQUIRE_ADDITIONAL_AUTHENTICATION" and the
                        // status is "Pending". Any other non-null decision gives "0" for "Active"
                        // and "1" otherwise, so "Suspended" gives "1".
                        String cardDecisionStatus = "REQUIRE_ADDITIONAL_AUTHENTICATION";
                        if (getProvisionedCardsResponse.getCardList().get(i).getPnoType().equals("VTS")) {
                            List<CardData> cardDataList = getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getCardData();
                            String plasticImage;

                            // The plastic image is the second card-data entry's first content. A
                            // PDF is rendered to a bitmap, other types are kept as sent, and null
                            // data becomes "0".
                            if ("image/pdf".equals(cardDataList.get(1).getContent().get(0).getMimeType())) {
                                if (cardDataList.get(1).getContent().get(0).getEncodedData() != null) {
                                    plasticImage = pdfToBitmapBase64(cardDataList.get(1).getContent().get(0).getEncodedData());
                                } else {
                                    plasticImage = "0";
                                }
                            } else {
                                if (cardDataList.get(1).getContent().get(0).getEncodedData() != null) {
                                    plasticImage = cardDataList.get(1).getContent().get(0).getEncodedData();
                                } else {
                                    plasticImage = "0";
                                }
                            }
                            if (getProvisionedCardsResponse.getCardList().get(i).getDecision() != null) {
                                if ("REQUIRE_ADDITIONAL_AUTHENTICATION".equals(getProvisionedCardsResponse.getCardList().get(i).getDecision()) && getProvisionedCardsResponse.getCardList().get(i).getStatus().equals("Pending")) {
                                    // When the decision is null, the authentication method is left
                                    // as the previous card's value.
                                    myAuthenticationMethod = gson.toJson(getProvisionedCardsResponse.getCardList().get(i).getStepUpMethods());
                                } else {
                                    cardDecisionStatus = getProvisionedCardsResponse.getCardList().get(i).getStatus().equals("Active") ? "0" : "1";
                                    myAuthenticationMethod = "0";
                                }
                            } else {
                                cardDecisionStatus = decisionStatus;
                            }

                            String returnedAID = null;
                            // Both branches store the first applet instance AID, so the list must
                            // be non-empty.
                            if (getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().size() == 2) {
                                returnedAID = getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().get(0);
                            } else {
                                returnedAID = getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().get(0);
                            }
                            String bgClr = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getBackgroundColor());
                            String fgClr = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getForegroundColor());
                            String lblClr = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getLabelColor());
                            String cntctMail = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getContactEmail());
                            String cntctWeb = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getContactWebsite());
                            String cntctNum = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getContactNumber());
                            String pvyUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getPrivacyPolicyURL());
                            String mIssuerName = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getShortDescription());
                            String cntctName = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getContactName());
                            String termsAndConditionsId = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getTermsAndConditionsID());
                            String termsAndConditionsUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getTermsAndConditionsURL());

                            String assetId128 = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getCardMetaData().getCardData().get(1).getGuid());

                            if (Utils.isAssetIDValid(assetId128)) {
                                if (!payDataStoreHelper.isAssetDownloaded(assetId128)) {
                                    // The first pno queued for an id is kept.
                                    if (!requiredAssetList.containsKey(assetId128)) {
                                        requiredAssetList.put(assetId128, "VTS");
                                    }
                                }
                            }

                            if (tokenRefNumber != null) {
                                if (getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference().equals(tokenRefNumber)) {
                                    payDataStoreHelper.updateMetadata(getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getAccountPanSuffix(), getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenExpiry(),
                                            getProvisionedCardsResponse.getCardList().get(i).getCardHolderName(), cardDecisionStatus, plasticImage, bgClr, fgClr, lblClr, myAuthenticationMethod, cntctMail, cntctWeb, cntctNum, pvyUrl, cntctName, mIssuerName,
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenPanSuffix(), assetId128, "0", termsAndConditionsId, "0", "0", "0", "0", "0",
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference());
                                    payDataStoreHelper.setMetadataStatus(tokenRefNumber, "0");
                                    payDataStoreHelper.setRefreshHistory(tokenRefNumber, "1");
                                }
                            } else {
                                // getCardOnToken is called twice; an existing row with an SE id is
                                // left untouched in this mode.
                                if (payDataStoreHelper.getCardOnToken(getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference()) == null || payDataStoreHelper.getCardOnToken(getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference()).getSeId() == null) {
                                    payDataStoreHelper.insertCard(getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getAccountPanSuffix(),
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenExpiry(), getProvisionedCardsResponse.getCardList().get(i).getCardHolderName(),
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference(), cardDecisionStatus, returnedAID, getProvisionedCardsResponse.getCardList().get(i).getSeId(),
                                            plasticImage, "0", bgClr, fgClr, lblClr, getProvisionedCardsResponse.getCardList().get(i).getPnoType(), myAuthenticationMethod, "0", "0", cntctMail, cntctWeb,
                                            cntctNum, pvyUrl, cntctName, mIssuerName, termsAndConditionsId, assetId128,
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenPanSuffix(), "0", "1", "0", "0", "0", "0", "0",
                                            "1", termsAndConditionsUrl);
                                }
                            }
                            // Remembered for the next card whose decision is null.
                            decisionStatus = cardDecisionStatus;

                        } else if (getProvisionedCardsResponse.getCardList().get(i).getPnoType().equals("MDES")) {

                            if (getProvisionedCardsResponse.getCardList().get(i).getDecision() != null) {
                                if ("REQUIRE_ADDITIONAL_AUTHENTICATION".equals(getProvisionedCardsResponse.getCardList().get(i).getDecision()) && getProvisionedCardsResponse.getCardList().get(i).getStatus().equals("Pending")) {
                                    myAuthenticationMethod = gson.toJson(getProvisionedCardsResponse.getCardList().get(i).getAuthenticationMethods());
                                } else {
                                    cardDecisionStatus = getProvisionedCardsResponse.getCardList().get(i).getStatus().equals("Active") ? "0" : "1";
                                    myAuthenticationMethod = "0";
                                }
                            } else {
                                cardDecisionStatus = decisionStatus;
                            }

                            String id = null;
                            if (getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().size() == 2) {
                                id = getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().get(0);
                            } else {
                                id = getProvisionedCardsResponse.getCardList().get(i).getAppletInstanceAID().get(0);
                            }

                            String brandLogoAssetId = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getBrandLogoAssetId();
                            String issuerLogoAssetId = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getIssuerLogoAssetId();
                            getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getIsCoBranded();
                            String coBrandName = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCoBrandName());
                            String coBrandLogoAssetId = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCoBrandLogoAssetId());
                            String cardBackgroundCombinedAssetId = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCardBackgroundCombinedAssetId());
                            String cardBackgroundAssetId = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCardBackgroundAssetId());
                            String iconAssetId = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getIconAssetId();
                            String mForegroundColor = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getForegroundColor();
                            String mIssuerName = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getIssuerName();
                            String mShortDescription = getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getShortDescription();
                            String mLongDescription = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getLongDescription());
                            String mCustomerServiceUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCustomerServiceUrl());
                            String mCustomerMail = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCustomerServiceEmail());
                            String mCustomerService = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getCustomerServicePhoneNumber());
                            String mOnlineLoginUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getOnlineBankingLoginUrl());
                            String mTnCUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getTermsAndConditionsUrl());
                            String mPrivacyPolicyUrl = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getPrivacyPolicyUrl());
                            String mIssuerConfigCode = Utils.checkNull(getProvisionedCardsResponse.getCardList().get(i).getProductConfig().getIssuerProductConfigCode());
                            // Collect the asset ids that still have to be downloaded
                            if (Utils.isAssetIDValid(cardBackgroundCombinedAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(cardBackgroundCombinedAssetId)) {
                                    if (!requiredAssetList.containsKey(cardBackgroundCombinedAssetId)) {
                                        requiredAssetList.put(cardBackgroundCombinedAssetId, "MDES");
                                    }
                                }
                            }

                            if (Utils.isAssetIDValid(brandLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(brandLogoAssetId)) {
                                    if (!requiredAssetList.containsKey(brandLogoAssetId)) {
                                        requiredAssetList.put(brandLogoAssetId, "MDES");
                                    }
                                }
                            }

                            if (Utils.isAssetIDValid(issuerLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(issuerLogoAssetId)) {
                                    if (!requiredAssetList.containsKey(issuerLogoAssetId)) {
                                        requiredAssetList.put(issuerLogoAssetId, "MDES");
                                    }
                                }
                            }

                            if (Utils.isAssetIDValid(coBrandLogoAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(coBrandLogoAssetId)) {
                                    if (!requiredAssetList.containsKey(coBrandLogoAssetId)) {
                                        requiredAssetList.put(coBrandLogoAssetId, "MDES");
                                    }
                                }
                            }

                            if (Utils.isAssetIDValid(cardBackgroundAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(cardBackgroundAssetId)) {
                                    if (!requiredAssetList.containsKey(cardBackgroundAssetId)) {
                                        requiredAssetList.put(cardBackgroundAssetId, "MDES");
                                    }
                                }
                            }

                            if (Utils.isAssetIDValid(iconAssetId)) {
                                if (!payDataStoreHelper.isAssetDownloaded(iconAssetId)) {
                                    if (!requiredAssetList.containsKey(iconAssetId)) {
                                        requiredAssetList.put(iconAssetId, "MDES");
                                    }
                                }
                            }

                            if (tokenRefNumber != null) {
                                if (getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference().equals(tokenRefNumber)) {
                                    payDataStoreHelper.updateMetadata(getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getAccountPanSuffix(), getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenExpiry(),
                                            getProvisionedCardsResponse.getCardList().get(i).getCardHolderName(), cardDecisionStatus, "0", "0", mForegroundColor, "0", myAuthenticationMethod, mCustomerMail, mCustomerServiceUrl, mCustomerService, mPrivacyPolicyUrl, mIssuerName, mShortDescription,
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenPanSuffix(), cardBackgroundCombinedAssetId, getProvisionedCardsResponse.getCardList().get(i).getTdsRegistrationUrl(), "0",
                                            brandLogoAssetId, issuerLogoAssetId, coBrandLogoAssetId, cardBackgroundAssetId, iconAssetId,
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference());
                                    payDataStoreHelper.setMetadataStatus(tokenRefNumber, "0");
                                    payDataStoreHelper.setRefreshHistory(tokenRefNumber, "1");
                                }
                            } else {
                                if (payDataStoreHelper.getCardOnToken(getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference()) == null || payDataStoreHelper.getCardOnToken(getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference()).getSeId() == null) {
                                    payDataStoreHelper.insertCard(getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getAccountPanSuffix(),
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenExpiry(), getProvisionedCardsResponse.getCardList().get(i).getCardHolderName(),
                                            getProvisionedCardsResponse.getCardList().get(i).getTokenUniqueReference(), cardDecisionStatus, id, getProvisionedCardsResponse.getCardList().get(i).getSeId(),
                                            "0", "0", "0", mForegroundColor, "0", getProvisionedCardsResponse.getCardList().get(i).getPnoType(), myAuthenticationMethod, getProvisionedCardsResponse.getCardList().get(i).getTdsRegistrationUrl(),
                                            "0", mCustomerMail, mCustomerServiceUrl, mCustomerService, mPrivacyPolicyUrl, mIssuerName, mShortDescription, "0", cardBackgroundCombinedAssetId, getProvisionedCardsResponse.getCardList().get(i).getTokenInfo().getTokenPanSuffix(),
                                            "0", "1", brandLogoAssetId, issuerLogoAssetId, coBrandLogoAssetId, cardBackgroundAssetId, iconAssetId,
                                            "0", mTnCUrl);
                                }
                            }
                            decisionStatus = cardDecisionStatus;

                        }
                    }
                    // Success waits for the downloads only when some asset is missing.
                    if (requiredAssetList.size() > 0) {
                        requestDownloadAssetIdList(requiredAssetList, new UiCallback<Response>() {
                            @Override
                            public void onSuccess(String message) {
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                super.onError(errorCode, errorMessage);
                            }
                        });
                    } else {
                        callback.onSuccess(result);
                    }
                } else if (result.getStatus().equals("PAY_DIGIT_0075")) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(1, result.getStatusMessage());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
        task.execute(getProvisionedCardsRequest);
    }

    /**
     * Fetches the JWKS on every call and checks the token's signature with JWTUtils.validateSign.
     * A bad signature gives code 1091 with error_jwt_signature, and fetch errors are passed
     * through.
     */
    void validateJWTSignature(final String jwtToken, final UiCallback<Response> callback) {
        UiCallback<Response> jwtCallback = new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                String jwks = result.getResponseData();
                if (JWTUtils.validateSign(jwtToken, jwks)) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(1091, getAppContext().getString(R.string.error_jwt_signature));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        };
        GetJWKSAsyncTask getJWKSAsyncTask = new GetJWKSAsyncTask(mContext, "get_jwks", jwtCallback);
        getJWKSAsyncTask.execute();
    }

    /**
     * Replaces the stored certificates with the server's values. "MDES", "VTS" and "DEK" entries
     * are picked by pno; a later entry of the same pno overwrites an earlier one, and a missing
     * pno stores "". CRS certificates are replaced only when the response has them. A "ddMMyyyy"
     * timestamp is then stored for isUpdateCertificatesAndKeysRequired. The callback may be null.
     */
    void getCertificatesAndKeys(final UiCallback<Response> callback) {
        PNOCertRequest request = new PNOCertRequest();
        request.setWalletId(getDefaultWalletId());
        GenericAsyncTask task = new GenericAsyncTask(mContext, request, "get_pno_certificates", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                PNOCertResponse response = new Gson().fromJson(result.getResponseData(), PNOCertResponse.class);
                String mdesCertificate = "";
                String vtsCertificate = "";
                String appDekCertificate = "";
                for (int i = 0; i < response.getCertificates().size(); i++) {
                    if (response.getCertificates().get(i).getPno().equals("MDES")) {
                        mdesCertificate = response.getCertificates().get(i).getValue();
                    } else if (response.getCertificates().get(i).getPno().equals("VTS")) {
                        vtsCertificate = response.getCertificates().get(i).getValue();
                    } else if (response.getCertificates().get(i).getPno().equals("DEK")) {
                        appDekCertificate = response.getCertificates().get(i).getValue();
                    }
                }
                PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
                helper.deletePNOCerts();
                helper.insertCertDetails(vtsCertificate, mdesCertificate, appDekCertificate);
                if (response.getCRSCertificates() != null) {
                    helper.deleteCRSCerts();
                    helper.insertCRSCerts(response.getCRSCertificates());
                }
                String timeStamp = new SimpleDateFormat("ddMMyyyy").format(new Date());
                SdkPreferenceStorage.setPnoCertsUpdateTimestamp(timeStamp);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                logger.severe("Error while getCertificatesAndKeys " + errorMessage);
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
        task.execute(request);
    }

    /**
     * Deletes this SE's cards and all certificates, user data and devices. Assets are deleted only
     * when no cards remain, so cards of other SEs keep their images. The factory-reset preferences
     * are cleared at the end.
     */
    void wipeOffApplicationData(String seId) {
        PayDataStoreHelper helper = new PayDataStoreHelper(mContext);
        helper.deleteAllCardsBySEID(seId);
        helper.deletePNOCerts();
        helper.deleteDeviceCerts();
        helper.deleteCRSCerts();
        helper.deleteUserData();
        helper.deleteDevices();
        int cardsAvailable = helper.cardAvailability();
        if (cardsAvailable == 0) {
            helper.deleteAssets();
        }
        SdkPreferenceStorage.clearFactoryReset();
    }

    /**
     * Collects risk entries: CVV2, billing ZIP and country, tracker address and location, IP, SE
     * id, OS, time zone, phone identifiers and the wearable address. The list is encrypted with a
     * fresh AES key and IV, the AES key is encrypted through DEKUtil, and all three are stored as
     * URL-safe, unwrapped Base64 and returned as JSON. Any exception is printed and the object is
     * returned as filled so far. If the billing address is null, nothing is set and Gson, which
     * skips null fields by default, returns "{}".
     */
    private String getRiskData() {
        Gson gson = new Gson();
        ArrayList<RiskData> riskDataList = new ArrayList<>();
        EncRiskDataInfo data = new EncRiskDataInfo();
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_CVV2, mCard.getSecurityCode()));
            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_BILLINGZIP, mBillingAddress.getZip()));
            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_BILLINGCOUNTRYCODE, mBillingAddress.getCountry()));

            if (mLocationTracker != null) {
                String addr1 = mLocationTracker.getAddressLine1();
                String addr2 = mLocationTracker.getAddressLine2();
                String city = mLocationTracker.getCity();
                String countryCode = mLocationTracker.getCountryCode();
                double latitude = mLocationTracker.getLatitude();
                double longitude = mLocationTracker.getLongitude();

                if (addr1 != null && !addr1.isEmpty()) {
                    // Only the text before the first comma is sent: "A, B" becomes "A".
                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_LINE1, addr1.split(",")[0]));
                }

                if (addr2 != null && !addr2.isEmpty()) {
                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_LINE2, addr2.split(",")[0]));
                }

                if (city != null && !city.isEmpty()) {
                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_CITY, city));
                }

                // The country code is sent both as the country and as the device country. The
                // state is added only for "US" or "CA".
                if (countryCode != null && !countryCode.isEmpty()) {
                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_COUNTRY, countryCode));

                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICECOUNTRY, countryCode));

                    if (countryCode.equals("US") || countryCode.equals("CA")) {
                        String state = mLocationTracker.getState();
                        if (state != null && !state.isEmpty()) {
                            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_STATE, state));
                        }
                    }

                }

                // Coordinates are sent only when neither is exactly 0.0. The ".##" pattern keeps
                // at most two decimals and drops a leading zero: 48.8566 gives "48.86" and 0.5
                // gives ".5".
                if (latitude != 0.0 && longitude != 0.0) {
                    DecimalFormat df = new DecimalFormat(".##");
                    riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICECURRENTLOCATION,
                            df.format(latitude) + ", " + df.format(longitude)));
                }
            }

            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICEIPADDRESS, Utils.getIPAddress(true)));
            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_SEID, getSEInfo().getSeId()));
            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_OSID, OsName.ANDROID.toString()));

            final TimeZone tz = TimeZone.getDefault();
            // The short, non-daylight name of the default time zone.
            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICETIMEZONE, tz.getDisplayName(false, TimeZone.SHORT)));

            // An automatic time-zone setting of 0, or a missing one (default 0), is reported as
            // "ConsumerSet"; any other value as "NetworkSet".
            final int autoTimeZone = android.provider.Settings.Global.getInt(getAppContext().getContentResolver(),
                    android.provider.Settings.Global.AUTO_TIME_ZONE, 0);
            if (autoTimeZone == 0) {
                riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICETIMEZONESETTING, "ConsumerSet"));
            } else {
                riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICETIMEZONESETTING, "NetworkSet"));
            }

            if (telephonyManager != null) {
                // Phone identifiers are read only when READ_PHONE_STATE is granted. An empty
                // device id is replaced by ANDROID_ID.
                if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    String emei = telephonyManager.getDeviceId();
                    String deviceSerialNumber = telephonyManager.getSimSerialNumber();
                    String mobileNumber = telephonyManager.getLine1Number();

                    if (emei == null || emei.length() == 0) {
                        emei = Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }

                    if (emei != null && !emei.isEmpty()) {
                        riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICEIMEI, emei));
                    }

                    if (deviceSerialNumber != null && !deviceSerialNumber.isEmpty()) {
                        riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICESERIALNUMBER, deviceSerialNumber));
                    }

                    if (mobileNumber != null && !mobileNumber.isEmpty()) {
                        // Only the last four digits are sent: "5551234" gives "1234". A number
                        // shorter than four characters throws, and the catch below ends the
                        // collection.
                        riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_MOBILENUMBERSUFFIX, mobileNumber.substring(mobileNumber.length() - 4)));
                    }
                }

            }


            riskDataList.add(new RiskData(RiskData.KEY_RISKDATA_DEVICEBLUETOOHMAC, mWearableDetails.getDeviceAddress()));

            //Generate AES Key
            AESKeyGenerator aesKeyGenerator = new AESKeyGenerator();
            //AES Key
            byte[] aesKeyBytes = aesKeyGenerator.getSecretKey().getEncoded();
            //Get IV
            byte[] ivParameters = aesKeyGenerator.getIvParameterSpec().getIV();
            //Encrypt AES Key with DEK
            data.setEncryptedKey(Base64.encodeToString(DEKUtil.encrypt((aesKeyBytes)), Base64.URL_SAFE | Base64.NO_WRAP));

            //Encrypt Data with AES Key
            byte[] aesEncryptedData = aesKeyGenerator.encrypt(gson.toJson(riskDataList).getBytes("UTF-8"));
            // The encrypted data and the IV are sent in the same Base64 form as the encrypted key.
            data.setEncryptedData(Base64.encodeToString(aesEncryptedData, Base64.URL_SAFE | Base64.NO_WRAP));

            data.setIv(Base64.encodeToString(ivParameters, Base64.URL_SAFE | Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return gson.toJson(data);
    }

    /**
     * Sends the two CSRs from getSignedData and stores the first three returned signing entries,
     * in order, for the current SE. The response must have at least three entries. The callback
     * may be null.
     */
    void getSignedCertificates(final UiCallback<Response> callback) {
        GetSignedCertsRequest request = new GetSignedCertsRequest();
        request.setWalletId(getDefaultWalletId());
        request.setSigningDatas(getSignedData());
        GenericAsyncTask task = new GenericAsyncTask(mContext, request, "get_signed_certs", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response result) {
                GetSignedCertsResponse response = new Gson().fromJson(result.getResponseData(), GetSignedCertsResponse.class);
                PayDataStoreHelper payDataStoreHelper = new PayDataStoreHelper(mContext);
                payDataStoreHelper.insertDynCerts(response.getSigningDatas().get(0).getData(),
                        response.getSigningDatas().get(1).getData(),
                        response.getSigningDatas().get(2).getData(), getSEInfo().getSeId());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                logger.severe("Error while getSignedCertificates " + errorMessage);
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
        task.execute(request);
    }

    /**
     * A new Timer is created on every call. Its task runs after 30 seconds on the timer's own
     * thread and starts provisioning for mCard's token unless processProvision has already
     * cancelled it.
     */
    private void launchTimerForProv() {
        timerProv = new Timer();
        timerProv.schedule(new TimerTask() {
            @Override
            public void run() {
                processProvision(mCard.getTokenRefNumber());
            }
        }, DELAY);
    }

    /**
     * If registration code 2 has not arrived within 30 seconds, it stops listening, frees the
     * token and the permit, and reports error code 0 through getTdsCallback. The callback then
     * runs on the timer's thread.
     */
    private void launchTimerForTds(String tokenRefNumber) {
        timerTds = new Timer();
        timerTds.schedule(new TimerTask() {
            @Override
            public void run() {
                unRegisterGetRegistrationCode2Receiver();
                tokenList.remove(tokenRefNumber);
                semaphore.release();
                getTdsCallback.onError(Integer.parseInt("0"), getAppContext().getString(R.string.mastercard_no_callback));
            }
        }, DELAY);
    }

    /**
     * True only when the wallet config and the context are both set; the device config and the SE
     * device are not checked.
     */
    boolean isSDKInialized() {
        return NXPWalletConfig != null && mContext != null;
    }
}
