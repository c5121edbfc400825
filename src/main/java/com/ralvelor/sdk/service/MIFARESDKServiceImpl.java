/*
 * Provisions MIFARE transit cards onto a secure element (SE) and manages them, by chaining server
 * requests run through GenericMFAsyncTask with APDU exchanges run through CommonSDKService. Adding
 * a card runs initiate-download, then a loader script on the SE, then a pull-key callback, then
 * download_service, then the APDUs, and finally a provision-status notification that stores the
 * card locally. Suspend, resume, delete and top-up follow a shorter path: server APDUs, then the
 * SE, then the notification. Listing cards pops one provisioned entry at a time, fetches its image
 * and stores it until the queue is empty. The fields hold the in-flight card, quantity, service ID
 * and caller callback across these asynchronous steps, so initialize and setSEDevice must be
 * called first and one operation should finish before the next begins.
 */
package com.ralvelor.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.asynctask.GenericMFAsyncTask;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.enums.Mode;
import com.ralvelor.sdk.common.listener.ProcessAPDUsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.DeviceDetails;
import com.ralvelor.sdk.common.model.GetStaticContentRequest;
import com.ralvelor.sdk.common.model.GetStaticContentResponse;
import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.LoadScriptMetaData;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.SEDetails;
import com.ralvelor.sdk.common.model.UserAuthEntry;
import com.ralvelor.sdk.common.model.WearableInfo;
import com.ralvelor.sdk.mifare.enums.ServiceType;
import com.ralvelor.sdk.mifare.exception.MIFARESDKException;
import com.ralvelor.sdk.mifare.model.GetProvisionedServicesRequest;
import com.ralvelor.sdk.mifare.model.GetProvisionedServicesResponse;
import com.ralvelor.sdk.mifare.model.GetWidgetsRequest;
import com.ralvelor.sdk.mifare.model.InitiateServiceDownloadRequest;
import com.ralvelor.sdk.mifare.model.InitiateServiceDownloadResponse;
import com.ralvelor.sdk.mifare.model.MIFAREService;
import com.ralvelor.sdk.mifare.model.PresentationData;
import com.ralvelor.sdk.mifare.model.ProvisionedSEDetails;
import com.ralvelor.sdk.mifare.model.ProvisionedWidgets;
import com.ralvelor.sdk.mifare.model.ProvisionedWidgetsService;
import com.ralvelor.sdk.mifare.model.ServiceDownloadRequest;
import com.ralvelor.sdk.mifare.model.ServiceDownloadResponse;
import com.ralvelor.sdk.mifare.model.ServiceStatus;
import com.ralvelor.sdk.mifare.model.TopUpRequest;
import com.ralvelor.sdk.mifare.model.TopUpResponse;
import com.ralvelor.sdk.mifare.model.UserTopUpInputsEntry;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.mifare.store.MifareDataStoreController;
import com.ralvelor.sdk.mifare.util.ParseMFLoadScriptData;
import com.ralvelor.sdk.pay.R;
import com.ralvelor.sdk.pay.model.ChangeCardStatusRequest;
import com.ralvelor.sdk.pay.model.ChangeCardStatusResponse;
import com.ralvelor.sdk.pay.model.NotifyProvisionStatusRequest;
import com.ralvelor.sdk.pay.model.PaymentToken;
import com.ralvelor.sdk.pay.model.SpsdDetails;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One instance carries the state of the current operation in fields; every public entry that sets
 * callback replaces the listener that later asynchronous steps will report to.
 */
class MIFARESDKServiceImpl extends MIFARESDKService implements Constants {

    private static final Logger logger = ConsoleLogger.getNewLogger(MIFARESDKServiceImpl.class.getName());
    private static String SHARED_PREF_NAME = "mifare-sdk-shared-preference-private";
    /**
     * Cards from get_provisioned_services still waiting to be processed; saveProvisionedCardData
     * pops from the front until the list is empty.
     */
    private List<ProvisionedWidgetsService> provisionedCardsList;
    /**
     * The provisioned entry being processed now, taken from the front of provisionedCardsList.
     */
    private ProvisionedWidgetsService provisionedCard;
    private SharedPreferences sharedPref;
    /**
     * Set only by setSEDevice; addCard, getProvisionedCards, downloadService,
     * notifyProvisionStatusToServer and both save paths read its SE ID, so it must be set before
     * any of them runs.
     */
    protected NXPSEDevice nxpseDevice;
    /**
     * Parsed CREATE loader script and its metadata, kept from executeLoaderScript so that the
     * pull-key callback and saveCardData can read the AIDs later.
     */
    private LoadScriptData installLoadScriptData = null;
    private LoadScriptMetaData installLoadScriptMetaData = null;
    /**
     * Service ID returned by initiate_service_download, read by downloadService when it builds the
     * download request.
     */
    private String serviceID;
    /**
     * Widget and quantity chosen in addCard, used later for the download counter and the stored
     * price.
     */
    private Widget widget;
    private int quantity;
    /**
     * Listener for the current operation; the anonymous callbacks below report through this field
     * or through the parameter they captured.
     */
    private UiCallback<Response> callback;
    /**
     * Set by initialize; used to construct every async task, to read error strings and to open the
     * data store.
     */
    private Context context;

    MIFARESDKServiceImpl() {
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public MIFAREService getActiveService() throws MIFARESDKException {
        // Always returns null; no active service is tracked here.
        return null;
    }

    @Override
    public void initialize(Context context) {
        // Must run before any request method, since each one passes this context to
        // GenericMFAsyncTask or to context.getString.
        this.context = context;

    }

    @Override
    public void getServiceProviderWidgets(String serviceProviderId, final UiCallback<Response> callback) {
        GetWidgetsRequest request = new GetWidgetsRequest();
        DeviceDetails deviceDetails = Utils.getDeviceDetails();
        request.setServiceProviderID(serviceProviderId);
        request.setDeviceDetails(deviceDetails);
        // Only the first page, with up to 50 widgets, is requested; no further pages are fetched.
        request.setPageNumber(1);
        request.setPageSize(50);

        // The caller's callback goes straight to the task, so the raw widget response is returned
        // without parsing and the callback field is left unchanged.
        new GenericMFAsyncTask(context, request, "get_widgets", callback).execute(request);
    }

    @Override
    public void addCard(Widget widget, int quantity, final UiCallback<Response> callback) {
        // These three fields stay in place for the rest of the add flow: downloadService and
        // saveCardData read widget and quantity, and every error path reports through callback.
        this.widget = widget;
        this.quantity = quantity;
        this.callback = callback;
        try {
            DeviceDetails deviceDetails = Utils.getDeviceDetails();
            SEDetails seDetails = new SEDetails();

            Map<String, String> seCaps = new HashMap<>();
            // The same single-entry capability map is built again in downloadService, so both
            // requests describe the SE the same way.
            seCaps.put("seCaps", "1");
            seDetails.setId(nxpseDevice.getSeId());
            seDetails.setSeCapabilities(seCaps);

            WearableInfo wearableInfo = Utils.getWearableInfo();

            InitiateServiceDownloadRequest request = new InitiateServiceDownloadRequest();
            request.setMode(Mode.SE.name());
            request.setDeviceDetails(deviceDetails);
            request.setSeDetails(seDetails);
            request.setWidgetID(widget.getWidgetID());
            request.setWearableInfo(wearableInfo);

            // On success the response is parsed and its loader scripts are handed to
            // executeLoaderScript, which runs them on the SE and continues the flow through
            // listener callbacks.
            new GenericMFAsyncTask(context, request, "initiate_service_download", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    InitiateServiceDownloadResponse initiateServiceDownloadResponse = new Gson().fromJson(response.getResponseData(), InitiateServiceDownloadResponse.class);
                    executeLoaderScript(initiateServiceDownloadResponse.getLsScriptData());
                    // Stored for downloadService, which reads this field when it builds the
                    // service download request.
                    serviceID = initiateServiceDownloadResponse.getServiceID();
                }

                @Override
                public void onError(int code, String message) {
                    callback.onError(code, message);
                }
            }).execute(request);
        } catch (Exception e) {
            // Only exceptions raised while the request is being built or the task started land
            // here; they are logged and the caller's callback is not invoked.
            logger.severe("Exception while installWidget " + e);
        }

    }


    @Override
    public void suspendCard(String serviceId, String widgetId, final UiCallback<Response> callback) {
        this.callback = callback;
        // The three card-status methods differ only in the status string, which later also picks
        // the local store update in saveUpdateServiceStatus.
        updateCardStatusService("SUSPEND", serviceId, widgetId);
    }

    @Override
    public void unsuspendCard(String serviceId, String widgetId, final UiCallback<Response> callback) {
        this.callback = callback;
        updateCardStatusService("RESUME", serviceId, widgetId);
    }

    @Override
    public void deleteCard(String serviceId, String widgetId, final UiCallback<Response> callback) {
        this.callback = callback;
        updateCardStatusService("DELETE", serviceId, widgetId);
    }

    @Override
    public void updateTopup(final String serviceId, final String widgetId, List<UserTopUpInputsEntry> inputsEntries, final UiCallback<Response> callback) {
        // Fixed payment-token values and a zero current balance go into the request; the caller
        // supplies only the service, the widget and the user inputs.
        this.callback = callback;
        PaymentToken paymentToken = new PaymentToken();
        paymentToken.setPaymentToken("10");
        paymentToken.setTxnReference("20");
        paymentToken.setExpiry("");

        TopUpRequest request = new TopUpRequest();
        request.setServiceID(serviceId);
        request.setCardImage("");
        request.setCurrentBalance("0");
        request.setUserTopupInputsEntry(inputsEntries);
        request.setPaymentToken(paymentToken);
        request.setWidgetID(widgetId);

        // Success starts the SE side: each hex APDU from the server is converted to bytes, sent in
        // order, and the responses are reported under notify type update_top_up, which changes no
        // local store entry.
        new GenericMFAsyncTask(context, request, "update_top_up", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                try {
                    TopUpResponse topUpResponse = new Gson().fromJson(response.getResponseData(), TopUpResponse.class);
                    List<byte[]> apduResponses = new ArrayList<>();
                    // Each command is decoded from hex into raw bytes, so the list keeps the
                    // server's order when it reaches processAPDUs.
                    for (ApduCommand apduCommand : topUpResponse.getApduCommands()) {
                        byte[] cmdByte = Utils.hexStringToByteArray(apduCommand.getApduCommand());
                        apduResponses.add(cmdByte);
                    }
                    CommonSDKService.Instance().processAPDUs(apduResponses, true, new ProcessAPDUsListener() {
                        @Override
                        public void onResponse(List<byte[]> apduResponses) {
                            notifyProvisionStatusToServer(apduResponses, serviceId, widgetId, "update_top_up");
                        }
                    });
                } catch (Exception e) {
                    // Parse or conversion failures are logged and reported to the caller's
                    // callback.
                    logger.severe("ERROR " + e);
                    callback.onError(1, context.getString(R.string.error_message));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).execute(request);
    }

    @Override
    public void getProvisionedCards(final UiCallback<Response> callback) {
        // The same callback is also handed on explicitly to getStaticContentImage and
        // saveProvisionedCardData, which report the end of the whole listing through it.
        this.callback = callback;
        SEDetails seDetails = new SEDetails();
        seDetails.setId(nxpseDevice.getSeId());

        GetProvisionedServicesRequest request = new GetProvisionedServicesRequest();
        request.setSeDetails(seDetails);

        new GenericMFAsyncTask(context, request, "get_provisioned_services", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                GetProvisionedServicesResponse servicesResponse = new Gson().fromJson(response.getResponseData(), GetProvisionedServicesResponse.class);
                // A null or empty list goes to the error branch. Otherwise the list becomes the
                // shared queue: the first card is removed here and the rest are popped one by one
                // in saveProvisionedCardData.
                if (servicesResponse.getProvisionedServiceLists() != null && servicesResponse.getProvisionedServiceLists().size() > 0) {
                    provisionedCardsList = servicesResponse.getProvisionedServiceLists();
                    // For example, a list of three cards leaves two in provisionedCardsList while
                    // the first is processed, and the recursion handles those two.
                    provisionedCard = provisionedCardsList.remove(0);
                    getStaticContentImage(provisionedCard, callback);
                } else {
                    callback.onError(1, context.getString(R.string.provisioned_card_error_message));
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).execute(request);
    }

    @Override
    public void getStaticContentImage(ProvisionedWidgetsService provisionedService, final UiCallback<Response> callback) {
        this.callback = callback;

        // These values are captured as finals so that the anonymous callback can still save this
        // card after the asynchronous content fetch returns.
        final String serviceID = provisionedService.getServiceID();
        final ProvisionedWidgets widget = provisionedService.getWidget();
        final ProvisionedSEDetails seDetails = provisionedService.getDownloadDetails();
        // With no static content ID there is nothing to fetch, so the card is saved at once and
        // the queue moves on.
        if (Utils.isEmptyString(widget.getImageStaticContentId())) {
            saveProvisionedCardData(serviceID, widget, seDetails, callback);
        } else {
            GetStaticContentRequest request = new GetStaticContentRequest();
            request.setStaticContentId(widget.getImageStaticContentId());

            // Runs on the thread-pool executor rather than through execute, so this task does not
            // wait in line behind tasks on AsyncTask's default serial executor.
            new GenericMFAsyncTask(context, request, "get_static_content", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    GetStaticContentResponse contentResponse = new Gson().fromJson(response.getResponseData(), GetStaticContentResponse.class);
                    // For IMAGE_URL the content is base64 text whose decoded bytes become the
                    // image URL string; if decoding yields null the URL is left unset. Any other
                    // content type is stored as the thumbnail without change.
                    if (contentResponse.getContentType().equals("IMAGE_URL")) {
                        byte[] decodeByte = Utils.base64ImageDecode(contentResponse.getContent());
                        if (decodeByte != null) {
                            widget.setImageURL(new String(decodeByte));
                        }
                    } else {
                        widget.setThumbnail(contentResponse.getContent());
                    }
                    saveProvisionedCardData(serviceID, widget, seDetails, callback);
                }

                @Override
                public void onError(int code, String message) {
                    logger.debug("getStaticContentResponse : onError : " + message);
                    // A failed fetch still saves the card without an image, so one failure does
                    // not stop the rest of the queue from being processed.
                    saveProvisionedCardData(serviceID, widget, seDetails, callback);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        }
    }

    /**
     * Picks the loader script to run from the server's list, runs it on the SE, and turns the
     * pull-key result into a downloadService call. Precondition: the list is not null, because the
     * for-each loop would throw on null.
     */
    private void executeLoaderScript(List<LoadScriptData> loadScriptData) {
        installLoadScriptData = null;
        installLoadScriptMetaData = null;
        for (LoadScriptData data : loadScriptData) {
            // The scan stops at the first entry that is null or has no purpose, or at the first
            // CREATE entry. Entries with any other purpose are skipped.
            if (data == null || data.getPurpose() == null) {
                callback.onError(1, context.getString(R.string.missing_lsscript_message));
                return;
            } else if (data.getPurpose().equalsIgnoreCase("CREATE")) {
                installLoadScriptData = ParseMFLoadScriptData.parseMetaDataData(data.getScript());
                installLoadScriptMetaData = installLoadScriptData.getLoadScriptMetaData();
                break;
            }
        }

        // All four values must be present: the script for the SE call and the SD AID for the later
        // SpsdDetails. If any one is missing, the card_metadata_not_present error is reported and
        // nothing runs on the SE.
        if (installLoadScriptData == null || installLoadScriptData.getScript() == null || installLoadScriptMetaData == null || installLoadScriptMetaData.getSdAID() == null) {
            callback.onError(1, context.getString(R.string.card_metadata_not_present));
        } else {
            logger.debug("INSTALL SCRIPT " + installLoadScriptData.getScript());

            // The hex script is converted to bytes first. The listener then receives the raw
            // script response in onResponse and the pull-key pair in onPullKeyResponse.
            CommonSDKService.Instance().processLoaderScript(Utils.hexStringToByteArray(installLoadScriptData.getScript()), new ProcessLoaderScriptListener() {
                @Override
                public void onResponse(byte[] apduResponse) {
                    if (apduResponse != null) {
                        logger.debug("Response " + Utils.byteArrayToHexString(apduResponse));

                        // The match reads the four bytes just before the last one, at respLen-5
                        // through respLen-2, and requires more than 8 bytes in total. The final
                        // byte is not examined.
                        int respLen = apduResponse.length;
                        // success is signalled by the ASCII text "9000" at the end of the response
                        if (apduResponse.length > 8 && (apduResponse[respLen - 2] == (byte) 0x30) &&
                                (apduResponse[respLen - 3] == (byte) 0x30) && (apduResponse[respLen - 4] == (byte) 0x30) &&

                                apduResponse[respLen - 5] == (byte) 0x39) {
                            logger.debug("ls execution is success");
                        } else if (apduResponse.length == 2 && apduResponse[1] == (byte) 0x30) {

                            logger.debug("ls execution is already executed before.. waiting for pullkey response");
                        } else {
                            logger.debug("Installation loader script not found, please check your loader script");
                        }
                    }
                }

                // Only this callback moves the flow forward; onResponse just logs. Both pull-key
                // arrays must be non-null or the error_fetch_pull_keys error is reported.
                @Override
                public void onPullKeyResponse(byte[] pullKeyCert, byte[] pullKeypkr) {
                    if (pullKeyCert != null && pullKeypkr != null) {
                        logger.debug("PULL KEY CERT " + Utils.byteArrayToHexString(pullKeyCert));
                        logger.debug("PULL KEY PKR " + Utils.byteArrayToHexString(pullKeypkr));

                        // The AIDs map from the script metadata as follows: CardAID becomes smAID,
                        // SdAID becomes spSdAID, and CardAID2 becomes vcmAID.
                        // saveProvisionedCardData uses the same mapping in reverse when it
                        // rebuilds metadata.
                        SpsdDetails spsdDetails = new SpsdDetails();
                        spsdDetails.setMasterUID(nxpseDevice.getMasterUID());
                        spsdDetails.setPullkeyLSCERT(Utils.byteArrayToHexString(pullKeyCert));
                        spsdDetails.setPullkeyLSPKR(Utils.byteArrayToHexString(pullKeypkr));
                        spsdDetails.setSmAID(installLoadScriptMetaData.getCardAID());
                        spsdDetails.setSpSdAID(installLoadScriptMetaData.getSdAID());
                        spsdDetails.setVcmAID(installLoadScriptMetaData.getCardAID2());
                        downloadService(spsdDetails);
                    } else {
                        callback.onError(1, context.getString(R.string.error_fetch_pull_keys));
                    }

                }
            });
        }
    }


    /**
     * Sends the SE's pull-key details together with the chosen widget to download_service, runs
     * the returned APDUs on the SE, and then notifies the server under download_service, which
     * leads to saveCardData.
     */
    private void downloadService(final SpsdDetails spsdDetails) {
        DeviceDetails deviceDetails = Utils.getDeviceDetails();
        ArrayList<UserAuthEntry> userAuthEntryList = new ArrayList<>();
        ServiceDownloadRequest serviceDownloadRequest = new ServiceDownloadRequest();
        serviceDownloadRequest.setDeviceDetails(deviceDetails);
        serviceDownloadRequest.setSpsdInfo(spsdDetails);
        serviceDownloadRequest.setMode(Mode.SE.name());
        // For top-up widgets the counter is quantity times price times 100, sent as a double
        // string. For example, quantity 2 and price 1.5 give "300.0". Otherwise the counter is
        // simply the quantity, for example "2".
        if (widget.isTopupAllowed()) {
            serviceDownloadRequest.setCounter(String.valueOf(quantity * widget.getPrice() * 100.0));
        } else {
            serviceDownloadRequest.setCounter(String.valueOf(quantity));
        }

        SEDetails seDetails = new SEDetails();
        Map<String, String> seCaps = new HashMap<>();
        seCaps.put("seCaps", "1");
        seDetails.setId(nxpseDevice.getSeId());
        seDetails.setSeCapabilities(seCaps);
        serviceDownloadRequest.setSeDetails(seDetails);
        // An empty user-authentication list is always sent.
        serviceDownloadRequest.setUserAuthEntries(userAuthEntryList);
        serviceDownloadRequest.setWidgetID(widget.getWidgetID());
        serviceDownloadRequest.setServiceID(serviceID);

        new GenericMFAsyncTask(context, serviceDownloadRequest, "download_service", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // The service ID used in the notification comes from this response, not from the
                // serviceID field.
                final ServiceDownloadResponse serviceDownload = new Gson().fromJson(response.getResponseData(), ServiceDownloadResponse.class);
                List<byte[]> apduResponses = new ArrayList<>();
                for (ApduCommand apduCommand : serviceDownload.getApduCommands()) {
                    byte[] cmdByte = Utils.hexStringToByteArray(apduCommand.getApduCommand());
                    apduResponses.add(cmdByte);
                }
                CommonSDKService.Instance().processAPDUs(apduResponses, true, new ProcessAPDUsListener() {
                    @Override
                    public void onResponse(List<byte[]> apduResponses) {
                        notifyProvisionStatusToServer(apduResponses, serviceDownload.getServiceID(), widget.getWidgetID(), "download_service");
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).execute(serviceDownloadRequest);
    }


    /**
     * Sends the new status to the server, runs the returned APDUs on the SE, and then notifies the
     * server. updateServiceType is carried through the chain so that saveUpdateServiceStatus can
     * apply the same change locally.
     */
    private void updateCardStatusService(final String updateServiceType, final String serviceId, final String widgetId) {
        ChangeCardStatusRequest changeCardStatusRequest = new ChangeCardStatusRequest();
        changeCardStatusRequest.setServiceID(serviceId);
        changeCardStatusRequest.setWidgetID(widgetId);
        changeCardStatusRequest.setNewStatus(updateServiceType);

        new GenericMFAsyncTask(context, changeCardStatusRequest, "update_card_status", new UiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                ChangeCardStatusResponse statusResponse = new Gson().fromJson(response.getResponseData(), ChangeCardStatusResponse.class);
                List<byte[]> apduResponses = new ArrayList<>();
                for (ApduCommand apduCommand : statusResponse.getApduCommands()) {
                    byte[] cmdByte = Utils.hexStringToByteArray(apduCommand.getApduCommand());
                    apduResponses.add(cmdByte);
                }
                CommonSDKService.Instance().processAPDUs(apduResponses, true, new ProcessAPDUsListener() {
                    @Override
                    public void onResponse(List<byte[]> apduResponses) {
                        notifyProvisionStatusToServer(apduResponses, serviceId, widgetId, "update_card_status", updateServiceType);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        }).execute(changeCardStatusRequest);
    }


    /**
     * Overload for flows that change no status. It passes null, which saveUpdateServiceStatus
     * never receives because only update_card_status reaches it.
     */
    private void notifyProvisionStatusToServer(List<byte[]> apduResponses, String serviceId, String widgetId, String notifyType) {
        notifyProvisionStatusToServer(apduResponses, serviceId, widgetId, notifyType, null);
    }

    /**
     * Converts the SE responses back to hex ApduCommand objects and reports them to the server.
     * The local store is changed only after the server replies with success.
     */
    private void notifyProvisionStatusToServer(List<byte[]> apduResponses, final String serviceID, final String widgetId, final String notifyType, final String updateServiceType) {
        List<ApduCommand> apduCommands = null;
        // A null response list leaves apduCommands null, and an empty list leaves it empty. In
        // both cases the block below is skipped, so no request is sent and no callback fires.
        if (apduResponses != null) {
            apduCommands = new ArrayList<>();
            for (byte[] bytes : apduResponses) {
                ApduCommand apduCmd = new ApduCommand();
                apduCmd.setApduCommand(Utils.byteArrayToHexString(bytes));
                apduCommands.add(apduCmd);
            }
        }

        if (apduCommands != null && !apduCommands.isEmpty()) {
            //call the notify service
            SEDetails seDetails = new SEDetails();
            seDetails.setId(nxpseDevice.getSeId());

            NotifyProvisionStatusRequest notifyProvisionStatusRequest = new NotifyProvisionStatusRequest();
            notifyProvisionStatusRequest.setServiceID(serviceID);
            notifyProvisionStatusRequest.setWidgetID(widgetId);
            notifyProvisionStatusRequest.setApduCommands(apduCommands);
            notifyProvisionStatusRequest.setSeDetails(seDetails);

            new GenericMFAsyncTask(context, notifyProvisionStatusRequest, "notify_provision_status_mf", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    logger.debug("notify provision status to server success");
                    // The notify type selects the local step: download_service adds the new card,
                    // update_card_status updates or deletes it, and update_top_up stores nothing.
                    // The caller is told of success in every case.
                    if (notifyType.equalsIgnoreCase("download_service")) {
                        saveCardData(serviceID);
                    } else if (notifyType.equalsIgnoreCase("update_card_status")) {
                        saveUpdateServiceStatus(updateServiceType, serviceID);
                    }
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int code, String message) {
                    callback.onError(code, message);
                }
            }).execute(notifyProvisionStatusRequest);
        }
    }

    /**
     * Builds the local record for a card just downloaded, from the widget and quantity saved by
     * addCard, and stores it together with the loader-script metadata under the given ID.
     */
    private void saveCardData(String cardID) {
        Gson gson = new Gson();
        // A Gson round trip copies into a MIFAREService every widget field whose JSON name
        // matches. The fields set after it override or add to that copy.
        String json = gson.toJson(widget);
        MIFAREService service = gson.fromJson(json, MIFAREService.class);
        service.setServiceID(cardID);
        service.setQuantity(quantity);
        // The stored price is the total for the purchase. For example, quantity 3 at price 2 gives
        // 6.
        service.setPrice(quantity * widget.getPrice());
        service.setServiceStatus(ServiceStatus.ACTIVE);
        service.setServiceType(ServiceType.TRANSIT);
        service.setSeID(nxpseDevice.getSeId());
        // Top-up is enabled only when the copied record has a non-empty list of top-up user
        // inputs.
        boolean isTopUpAllowed = (service.getTopupUserInputs() != null && !service.getTopupUserInputs().isEmpty());
        service.setTopupAllowed(isTopUpAllowed);
        PresentationData presentationData = new PresentationData();
        presentationData.setName(widget.getName());
        presentationData.setShortName(widget.getName());
        presentationData.setThumbnailImage(widget.getThumbnailImage());
        presentationData.setImage(widget.getImageURL());
        presentationData.setDetails(widget.getDescription());
        presentationData.setUrl(widget.getImageURL());
        service.setPresentationData(presentationData);

        // The two store writes are tried separately, so a failure in addService is logged and the
        // metadata is still written.
        MifareDataStoreController mifareDataStoreController = new MifareDataStoreController(context);
        try {
            mifareDataStoreController.addService(service);
        } catch (MIFARESDKException e) {
            logger.severe("Exception while addService " + e);
        }

        try {
            // Stores the metadata parsed in executeLoaderScript under the same ID, so that the
            // AIDs can be found by service later.
            mifareDataStoreController.addLsMetaDataService(cardID, installLoadScriptMetaData);
        } catch (MIFARESDKException e) {
            logger.severe("Exception while addLsMetaDataService " + e);
        }

    }

    /**
     * Despite the name, notifyType receives the status string. SUSPEND maps to SUSPENDED, RESUME
     * maps to ACTIVE, and DELETE removes the service. Any other value changes nothing.
     */
    private void saveUpdateServiceStatus(String notifyType, String cardID) {
        MifareDataStoreController mifareDataStoreController = new MifareDataStoreController(context);
        try {
            switch (notifyType) {
                case "SUSPEND":
                    mifareDataStoreController.updateServiceStatus(cardID, ServiceStatus.SUSPENDED);
                    break;
                case "RESUME":
                    mifareDataStoreController.updateServiceStatus(cardID, ServiceStatus.ACTIVE);
                    break;
                case "DELETE":
                    mifareDataStoreController.deleteService(cardID);
                    break;
            }
        } catch (MIFARESDKException e) {
            // Store failures here are logged at debug level only, and success has already been
            // reported to the caller by notifyProvisionStatusToServer.
            logger.debug("Exception while updating service status " + e);
        }
    }

    /**
     * Stores one server-provisioned card, then either continues with the next queued card or, when
     * the queue is empty, reports success to the callback with an empty Response.
     */
    private void saveProvisionedCardData(String serviceID, final ProvisionedWidgets provisionedWidgets, ProvisionedSEDetails provisionedSEDetails, UiCallback<Response> callback) {
        // Storing requires all three objects to be non-null and a non-empty VcmAID. If any check
        // fails, the card is skipped with a log entry, but the queue below still advances.
        if (serviceID != null && provisionedWidgets != null && provisionedSEDetails != null && !Utils.isEmptyString(provisionedSEDetails.getVcmAID())) {
            MIFAREService service = new MIFAREService();
            service.setServiceID(serviceID);
            service.setWidgetID(String.valueOf(provisionedWidgets.getWidgetId()));
            service.setName(provisionedWidgets.getName());
            service.setServiceProviderID(provisionedWidgets.getSubServiceProviderId());
            service.setServiceProvider(provisionedWidgets.getSubServiceProvider());
            service.setServiceType(ServiceType.TRANSIT);
            service.setTermsAndConditions(provisionedWidgets.getTermsAndCondition());
            service.setThumbnailImage(provisionedWidgets.getThumbnail());
            service.setTermsAndConditionsURL(provisionedWidgets.getTermsAndConditionsURL());
            service.setImageURL(provisionedWidgets.getImageURL());
            service.setCurrency(provisionedWidgets.getCurrency());
            service.setPrice(provisionedWidgets.getPrice());
            service.setAcceptedLocations(provisionedWidgets.getAcceptedLocation());
            service.setAuthenticationRequired(provisionedWidgets.getIsAuthenticationRequired() == 1);
            service.setTopupAllowed(provisionedWidgets.getTopUpAllowed());
            service.setAid(provisionedWidgets.getAid());
            service.setPtoReferenceId(provisionedWidgets.getPtoReferenceId());
            service.setOverlayTextColor(provisionedWidgets.getOverlayText());
            service.setImgaeStaticContentID(provisionedWidgets.getImageStaticContentId());
            // Provisioned cards are always stored with quantity 1.
            service.setQuantity(1L);
            service.setSeID(nxpseDevice.getSeId());

            // An empty status defaults to ACTIVE. Otherwise the status is upper-cased in the
            // English locale and matched by enum name, so suspended becomes SUSPENDED. A name that
            // matches no constant throws IllegalArgumentException.
            if (Utils.isEmptyString(provisionedSEDetails.getStatus())) {
                service.setServiceStatus(ServiceStatus.ACTIVE);
            } else {
                service.setServiceStatus(ServiceStatus.valueOf(provisionedSEDetails.getStatus().toUpperCase(Locale.ENGLISH)));
            }

            PresentationData presentationData = new PresentationData();
            presentationData.setName(provisionedWidgets.getName());
            presentationData.setShortName(provisionedWidgets.getName());
            presentationData.setThumbnailImage(provisionedWidgets.getThumbnail());
            presentationData.setImage(provisionedWidgets.getImageURL());
            presentationData.setUrl(provisionedWidgets.getImageURL());

            // A present expiry is parsed as a numeric timestamp before formatting; non-numeric
            // text throws NumberFormatException. A missing expiry is stored as an empty string.
            if (!Utils.isEmptyString(provisionedWidgets.getExpiryDate())) {
                Long date = Long.parseLong(provisionedWidgets.getExpiryDate());
                service.setExpDate(Utils.getDateFromTimeStamp(date));
            } else {
                service.setExpDate("");
            }

            try {
                new MifareDataStoreController(context).addService(service);
            } catch (MIFARESDKException e) {
                logger.severe("Exception while addService " + e);
            }

            // This rebuilds the metadata that addCard would have saved, using the same AID mapping
            // as the pull-key step. Each value passes through Utils.checkNull before it is set.
            LoadScriptMetaData loadScriptMetaData = new LoadScriptMetaData();
            loadScriptMetaData.setCardAID2(Utils.checkNull(provisionedSEDetails.getVcmAID()));
            loadScriptMetaData.setSdAID(Utils.checkNull(provisionedSEDetails.getSsdId()));
            loadScriptMetaData.setCardAID(Utils.checkNull(provisionedSEDetails.getSmAID()));

            try {
                new MifareDataStoreController(context).addLsMetaDataService(serviceID, loadScriptMetaData);
            } catch (MIFARESDKException e) {
                logger.severe("Exception while addLsMetaDataService " + e);
            }
        } else {
            logger.severe("Provisioned widgets is null");
        }
        // This is the recursion step: each pass removes one card and calls getStaticContentImage
        // again, which comes back here, until the list is empty.
        if (provisionedCardsList != null && !provisionedCardsList.isEmpty()) {
            provisionedCard = provisionedCardsList.remove(0);
            getStaticContentImage(provisionedCard, callback);
        } else {
            callback.onSuccess(new Response());
        }
    }


    /**
     * Precondition: seDevice is not null, because its interface is read first. A device with its
     * own interface is wrapped by the adapter singleton; otherwise the device itself goes to
     * CommonSDKService.
     */
    @Override
    public void setSEDevice(NXPSEDevice seDevice) throws InvalidParameterException {
        if (seDevice.getSeDeviceInterface() != null) {
            NXPSEDeviceInterfaceAdapter.Instance().setDeviceInterface(seDevice.getSeDeviceInterface());
            CommonSDKService.Instance().setSEDevice(NXPSEDeviceInterfaceAdapter.Instance());
        } else {
            CommonSDKService.Instance().setSEDevice(seDevice);
        }
        // The original device is always kept here, even when it is wrapped, because later calls
        // read the SE ID and master UID from it directly.
        nxpseDevice = seDevice;
    }


}
