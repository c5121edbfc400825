/*
 * Serves as the single facade an app calls for wallet operations, sending each request to one of
 * two backing singletons: PaymentSDKService for payment cards, PIN, account and secure-element
 * work, and MIFARESDKService for MIFARE cards and product catalogs. initialize must run first,
 * because most asynchronous methods check that a config and a context are stored and otherwise
 * report error code 2000 through the callback. setSEDevice puts the secure-element device into
 * shared static state, getSEDetails writes its identifiers into it, and addCard reads them back to
 * describe the wearable when provisioning a payment card. Each call wraps the caller's listener in
 * an adapter that narrows the service callbacks: the two onSuccess forms collapse into one, and
 * only the numeric error code is passed on. A few operations skip the services and run a
 * GenericAsyncTask directly, then decode the JSON response data with Gson into typed results.
 */
package com.ralvelor.sdk.wallet;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.asynctask.GenericAsyncTask;
import com.ralvelor.sdk.common.callback.NXPUiCallback;
import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.listener.NXPSEDetailsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.model.CleanUpResponse;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.GetServiceProviderListRequest;
import com.ralvelor.sdk.common.model.GetServiceProviderListResponse;
import com.ralvelor.sdk.common.model.MobileDeviceDetail;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPCardStatus;
import com.ralvelor.sdk.common.model.NXPCardType;
import com.ralvelor.sdk.common.model.NXPMifareToken;
import com.ralvelor.sdk.common.model.NXPNotificationDetails;
import com.ralvelor.sdk.common.model.NXPProduct;
import com.ralvelor.sdk.common.model.NXPSEDeviceInfoResponse;
import com.ralvelor.sdk.common.model.NXPServiceProvider;
import com.ralvelor.sdk.common.model.NXPVirtualCard;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWalletState;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.RegisterSeIdResponse;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.UnlinkResponse;
import com.ralvelor.sdk.common.model.WalletInfoResponse;
import com.ralvelor.sdk.common.model.WearableInfoRequest;
import com.ralvelor.sdk.common.model.WearableInfoResponse;
import com.ralvelor.sdk.mifare.model.GetWidgetsResponse;
import com.ralvelor.sdk.mifare.model.Widget;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.ActivateDefaultCardListener;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.pay.listener.GetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.GetDefaultNXPCardListener;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.WearableDetailsListener;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.pay.model.PrepSEResponse;
import com.ralvelor.sdk.pay.store.PayDataStoreHelper;
import com.ralvelor.sdk.service.MIFARESDKService;
import com.ralvelor.sdk.service.PaymentSDKService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*package*/
class DefaultNXPWalletSDK extends NXPWalletSDK {

    /**
     * Singleton handed out by Instance(). It is created on the first request and reused
     * afterwards.
     */
    static NXPWalletSDK INSTANCE = null;
    /**
     * Set by initialize and read by isSDKInialized and by getServiceProviderList for the wallet
     * provider id. The field is static, so a new call to initialize replaces it for every caller.
     */
    static NXPWalletConfig nxpWalletConfig;
    /**
     * Shared secure-element device. setSEDevice replaces it, getSEDetails writes the firmware,
     * master UID and SE id into it, and the payment branch of addCard reads them back. Both of
     * those methods dereference it, so setSEDevice has to be called before either one.
     */
    static NXPSEDevice nxpseDevice;
    /**
     * Application context stored by initialize. GenericAsyncTask and PayDataStoreHelper use it,
     * and its being non-null is one half of the initialized check.
     */
    private Context mContext;

    @Override
    public Context getAppContext() {
        return mContext;
    }

    /**
     * Stores the config and context before starting the payment and MIFARE services, which makes
     * isSDKInialized true from then on. The context lives on this instance, while the config is
     * static and shared.
     */
    @Override
    public void initialize(NXPWalletConfig nxpWalletConfig, Context context) {
        DefaultNXPWalletSDK.nxpWalletConfig = nxpWalletConfig;
        mContext = context;

        PaymentSDKService.Instance().initialize(nxpWalletConfig, null, context);
        MIFARESDKService.Instance().initialize(context);
    }

    /**
     * Maps the payment service's WalletState one-to-one onto the public NXPWalletState. Any value
     * the switch does not list falls through to STATE_NOT_INITIALIZED.
     */
    @Override
    public NXPWalletState getWalletState() {
        WalletState state = PaymentSDKService.Instance().getWalletState();
        switch (state) {
            case STATE_NOT_INITIALIZED: return NXPWalletState.STATE_NOT_INITIALIZED;
            case STATE_INITIALIZED: return NXPWalletState.STATE_INITIALIZED;
            case STATE_VERIFIED: return NXPWalletState.STATE_VERIFIED;
            case STATE_FAILED: return NXPWalletState.STATE_FAILED;
            case STATE_BLOCKED: return NXPWalletState.STATE_BLOCKED;
            case STATE_PERMANENTLY_BLOCKED: return NXPWalletState.STATE_PERMANENTLY_BLOCKED;
        }
        return NXPWalletState.STATE_NOT_INITIALIZED;
    }

    /**
     * True only after initialize has stored both a config and a context. Almost every
     * callback-based method checks this and answers error code 2000 when it is false.
     */
    boolean isSDKInialized() {
        return nxpWalletConfig != null && mContext != null;
    }

    /**
     * The PIN arrives as a string and goes through Utils.hexStringToByteArray before it reaches
     * the payment service. The adapter passes success, plain failure and failure-with-value to the
     * caller unchanged. There is no initialization check here.
     */
    @Override
    public void verifyWalletPIN(String pin, final CDCVMStatusListener cdcvmStatusListener) {
        PaymentSDKService.Instance().verifyWalletPIN(Utils.hexStringToByteArray(pin), new CDCVMStatusListener() {
            @Override
            public void onSuccess() {
                cdcvmStatusListener.onSuccess();
            }

            @Override
            public void onFailed() {
                cdcvmStatusListener.onFailed();
            }

            @Override
            public void onFailed(int value) {
                cdcvmStatusListener.onFailed(value);
            }
        });
    }

    /**
     * A null old PIN is passed on as null instead of being converted, so only the new PIN must be
     * a convertible string. The three outcomes reach the caller's listener as in verifyWalletPIN.
     */
    @Override
    public void setWalletPIN(String oldpin, String newPin, final CDCVMStatusListener mCDCVMListener) {
        PaymentSDKService.Instance().setWalletPIN(oldpin == null ? null : Utils.hexStringToByteArray(oldpin), Utils.hexStringToByteArray(newPin), new CDCVMStatusListener() {
            @Override
            public void onSuccess() {
                mCDCVMListener.onSuccess();
            }

            @Override
            public void onFailed() {
                mCDCVMListener.onFailed();
            }

            @Override
            public void onFailed(int value) {
                mCDCVMListener.onFailed(value);
            }
        });
    }

    /**
     * Passes the payment service's boolean PIN status straight to the caller's listener, with no
     * initialization check.
     */
    @Override
    public void isPINSet(final IsPINSetListener isPINSetListener) {
        PaymentSDKService.Instance().isPINSet(new IsPINSetListener() {
            @Override
            public void onStatus(boolean isSet) {
                isPINSetListener.onStatus(isSet);
            }
        });
    }

    /**
     * Wraps the public virtual card in an NXPCard, since the payment service works with that type,
     * then relays success and failure unchanged.
     */
    @Override
    public void setDefaultCard(NXPVirtualCard nxpVirtualCard, final SetDefaultCardListener setDefaultCardListener) {
        PaymentSDKService.Instance().setDefaultCard(new NXPCard(nxpVirtualCard), new SetDefaultCardListener() {
            @Override
            public void onSuccess() {
                setDefaultCardListener.onSuccess();
            }

            @Override
            public void onFailed() {
                setDefaultCardListener.onFailed();
            }
        });
    }

    /**
     * The payment service reports an NXPCard. convertNXPCardToNXPVirtualCard turns it back into
     * the public type before the caller sees it.
     */
    @Override
    public void getDefaultCard(final GetDefaultNXPCardListener getDefaultCardListener) {
        PaymentSDKService.Instance().getDefaultCard(new GetDefaultCardListener() {
            @Override
            public void onSuccess(NXPCard nxpCard) {
                getDefaultCardListener.onSuccess(convertNXPCardToNXPVirtualCard(nxpCard));
            }

            @Override
            public void onFailed() {
                getDefaultCardListener.onFailed();
            }
        });

    }

    /**
     * Synchronous lookup handed to the payment service with the card number exactly as given.
     */
    @Override
    public String getPaymentCardType(String cardNumber) {
        return PaymentSDKService.Instance().getPaymentCardType(cardNumber);
    }

    /**
     * Passes the enable flag unchanged to the payment service and relays its success or failure.
     */
    @Override
    public void activateDefaultCard(boolean enable, final ActivateDefaultCardListener activateDefaultCardListener) {
        PaymentSDKService.Instance().activateDefaultCard(enable, new ActivateDefaultCardListener() {
            @Override
            public void onSuccess() {
                activateDefaultCardListener.onSuccess();
            }

            @Override
            public void onFailed() {
                activateDefaultCardListener.onFailed();
            }
        });
    }

    /**
     * On success, the SE id and master UID byte arrays are stored as hex strings on the shared
     * nxpseDevice along with the firmware version. The caller still receives the original byte
     * arrays. addCard later takes these stored strings to build its wearable details.
     */
    @Override
    public void getSEDetails(final NXPSEDetailsListener nxpSEDetailsListener) {
        PaymentSDKService.Instance().getSEDetails(new WearableDetailsListener() {
            @Override
            public void onSuccess(byte[] seId, byte[] masterUid, String firmwareVersion) {
                // The device is updated before the caller is notified. A caller that starts
                // addCard from its own onSuccess therefore already sees the new identifiers.
                nxpseDevice.setFirmwareVersion(firmwareVersion);
                nxpseDevice.setMasterUID(Utils.byteArrayToHexString(masterUid));
                nxpseDevice.setSeId(Utils.byteArrayToHexString(seId));
                nxpSEDetailsListener.onSuccess(seId, masterUid, firmwareVersion);
            }

            @Override
            public void onFailed() {
                nxpSEDetailsListener.onFailed();
            }
        });
    }

    /**
     * Creates the singleton on the first call and returns that same object afterwards. The context
     * that initialize stores on it stays available to later calls.
     */
    public static NXPWalletSDK Instance() {
        if (INSTANCE == null) {
            INSTANCE = new DefaultNXPWalletSDK();
        }
        return INSTANCE;
    }

    /**
     * Only the getRnsInfo() value is taken from the notification details. Both success forms
     * deliver just the Response, without the response type, and errors keep only their code.
     */
    @Override
    public void userLogin(String customerId, NXPNotificationDetails notificationDetails, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            // notificationDetails must not be null, because getRnsInfo is called on it before the
            // service is reached.
            PaymentSDKService.Instance().userLogin(customerId, notificationDetails.getRnsInfo(), new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * No initialization check; the logout goes straight to the payment service.
     */
    @Override
    public void userLogout() {
        PaymentSDKService.Instance().userLogout();
    }

    /**
     * Runs the "se_info" request on a GenericAsyncTask instead of going through the payment
     * service. It then decodes the JSON response data with Gson into a WearableInfoResponse and
     * converts that into the public NXPSEDeviceInfoResponse.
     */
    @Override
    public void getSEDeviceInfo(String defaultWalletId, final NXPUiCallback<NXPSEDeviceInfoResponse> callback) {
        if (isSDKInialized()) {
            // A null or empty wallet id falls back to the default wallet id stored by
            // PayDataStoreHelper, so callers can pass "" to mean the stored wallet.
            if (defaultWalletId == null || defaultWalletId.isEmpty()) {
                defaultWalletId = new PayDataStoreHelper(getAppContext()).getDefaultWalletId();
            }

            WearableInfoRequest request = new WearableInfoRequest();
            request.setWalletId(defaultWalletId);
            new GenericAsyncTask(getAppContext(), request, "se_info", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    // The callback is optional once the task is running. When it is null, the
                    // response data is not even decoded.
                    if (callback != null) {
                        WearableInfoResponse sedeviceInfoResponse = new Gson().fromJson(response.getResponseData(), WearableInfoResponse.class);
                        callback.onSuccess(sedeviceInfoResponse.toNXPSEInfoResponse());
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    if (callback != null)
                        callback.onError(errorCode);
                }
            }).execute(request);
        } else {
            callback.onError(2000);
        }
    }

    /**
     * The card status enum is sent as its constant name from name(), and securityStatus goes
     * through unchanged. Both success forms deliver the Response.
     */
    @Override
    public void changeCardStatus(NXPVirtualCard nxpVirtualCard, boolean securityStatus, NXPCardStatus nxpCardStatus, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().changeCardStatus(new NXPCard(nxpVirtualCard), securityStatus, nxpCardStatus.name(), new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Pure delegation to Utils; it needs no initialization and touches no state.
     */
    @Override
    public String generateMWallet2GoRnsId() {
        return Utils.generateMWallet2GoRnsId();
    }

    /**
     * The adapter relays the single-argument onSuccess and errors. The error message string is
     * dropped, and only the code reaches the caller.
     */
    @Override
    public void getPendingNotifications(final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().getPendingNotifications(new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });

        } else {
            callback.onError(2000);
        }
    }

    /**
     * The callback is a raw NXPUiCallback, so the Response reaches it without generic type
     * checking. Both success forms deliver the Response.
     */
    @Override
    public void acknowledgePushNotification(String groupId, final NXPUiCallback callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().acknowledgePushNotification(groupId, new UiCallback<Response>() {
                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });

        } else {
            callback.onError(2000);
        }

    }

    /**
     * Passes the authentication model string and the AuthenticationMethod as given. The Response
     * is relayed whichever success form the payment service uses.
     */
    @Override
    public void getActivationCode(String authenticationModel, AuthenticationMethod method, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().getActivationCode(authenticationModel, method, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Same relay pattern as getActivationCode, with the activation code string passed in place of
     * the method.
     */
    @Override
    public void verifyActivationCode(String authenticationModel, String activationCode, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().verifyActivationCode(authenticationModel, activationCode, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * MIFARE cards are deleted through the MIFARE service by token service id and product id.
     * Every other card type goes to the payment service as an NXPCard.
     */
    @Override
    public void deleteCard(NXPVirtualCard nxpVirtualCard, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            // Compares the enum's toString with the card's type string, so the type must match
            // that text exactly. A null card type makes equals return false and selects the
            // payment branch.
            if (NXPCardType.MIFARE.toString().equals(nxpVirtualCard.getCardType())) {
                NXPMifareToken nxpMifareToken = nxpVirtualCard.getNxpMifareToken();
                // Only the first linked product is used, so the MIFARE token must carry at least
                // one linked product.
                NXPProduct nxpProduct = nxpMifareToken.getLinkedProductList().get(0);
                MIFARESDKService.Instance().deleteCard(nxpMifareToken.getServiceID(), nxpProduct.getProductID(), new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        // In the MIFARE branch a null callback is allowed, and the result is then
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onSuccess(String responseType, Response response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        if (callback != null) {
                            callback.onError(errorCode);
                        }
                    }
                });
            } else {
                PaymentSDKService.Instance().deleteCard(new NXPCard(nxpVirtualCard), new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onSuccess(String responseType, Response response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode);
                    }
                });
            }
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Passes the wallet id unchanged to the payment service. The typed UnlinkResponse is relayed
     * from either success form.
     */
    @Override
    public void unlink(String defaultWalletId, final NXPUiCallback<UnlinkResponse> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().unlink(defaultWalletId, new UiCallback<UnlinkResponse>() {
                @Override
                public void onSuccess(UnlinkResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, UnlinkResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Same relay as unlink, but for a factory reset, delivering a FactoryResetResponse.
     */
    @Override
    public void factoryReset(String defaultWalletId, final NXPUiCallback<FactoryResetResponse> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().factoryReset(defaultWalletId, new UiCallback<FactoryResetResponse>() {
                @Override
                public void onSuccess(FactoryResetResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, FactoryResetResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Same relay as unlink, delivering a CleanUpResponse for the given wallet id.
     */
    @Override
    public void cleanUp(String defaultWalletId, final NXPUiCallback<CleanUpResponse> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().cleanUp(defaultWalletId, new UiCallback<CleanUpResponse>() {
                @Override
                public void onSuccess(CleanUpResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, CleanUpResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Two provisioning routes. A MIFARE card is rebuilt as a Widget from its first linked product
     * and sent to the MIFARE service. Any other card goes to the payment service together with
     * wearable details read from the shared SE device and the card's billing address.
     */
    @Override
    public void addCard(NXPVirtualCard nxpVirtualCard, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            if (NXPCardType.MIFARE.toString().equals(nxpVirtualCard.getCardType())) {
                // As in deleteCard, the MIFARE token must carry at least one linked product; only
                // the first is provisioned.
                NXPProduct nxpProduct = nxpVirtualCard.getNxpMifareToken().getLinkedProductList().get(0);
                Widget widget = new Widget();
                widget.setName(nxpProduct.getName());
                widget.setWidgetID(nxpProduct.getProductID());
                widget.setLocation(nxpProduct.getLocation());
                widget.setServiceProviderID(nxpProduct.getServiceProviderID());
                widget.setServiceProvider(nxpProduct.getServiceProvider());
                widget.setExpDate(nxpProduct.getExpiryDate());
                widget.setCurrency(nxpProduct.getCurrency());
                // The product keeps its price as text, which is parsed here, so "12.50" becomes
                // 12.5. A null or non-numeric price throws before the MIFARE service is called.
                widget.setPrice(Double.parseDouble(nxpProduct.getPrice()));
                widget.setTermsAndConditionsURL(nxpProduct.getTermsAndConditionsURL());
                widget.setThumbnailImage(nxpProduct.getThumbnailImage());
                // The product's category becomes the widget's service type, the reverse of the
                // mapping in convertWidgetListToNXPProductList.
                widget.setServiceType(nxpProduct.getCategory());
                MIFARESDKService.Instance().addCard(widget, 1, new UiCallback<Response>() {
                    @Override
                    public void onSuccess(String responseType, Response response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode);
                    }
                });
            } else {
                // The wearable description comes from nxpseDevice. The name and serial number are
                // those of the device passed to setSEDevice, while the firmware, master UID and SE
                // id are the values getSEDetails stored, so both calls should come before this
                // one.
                NXPWearableDetails nxpWearableDetails = new NXPWearableDetails();
                nxpWearableDetails.setDeviceName(nxpseDevice.getName());
                // The device's serial number is what fills the wearable's device address field.
                nxpWearableDetails.setDeviceAddress(nxpseDevice.getSerialNumber());
                nxpWearableDetails.setFirmwareVersion(nxpseDevice.getFirmwareVersion());
                nxpWearableDetails.setMasterUID(nxpseDevice.getMasterUID());
                nxpWearableDetails.setSeId(nxpseDevice.getSeId());

                // The card must carry a payment token; its billing address is sent with the
                // provisioning request.
                NXPBillingAddress billingAddress = nxpVirtualCard.getNxpPaymentToken().getNxpBillingAddress();


                PaymentSDKService.Instance().addCard(nxpWearableDetails, new NXPCard(nxpVirtualCard), billingAddress, new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        callback.onSuccess(response);
                    }

                    // The two-argument success carries a response type that decides the outcome.
                    // "ACTIVATE" and "0" count as success, and "NoLS" becomes error 1094. Any
                    // other type has its response data decoded as a PrepSEResponse, whose status
                    // selects the error code, 1 for a status not listed.
                    @Override
                    public void onSuccess(String responseType, Response response) {
                        // responseType must not be null, because equals is called on it directly.
                        if (responseType.equals("ACTIVATE")) {
                            callback.onSuccess(response);
                        } else if (responseType.equals("0")) {

                            callback.onSuccess(response);
                        } else {
                            if (!responseType.equals("NoLS")) {
                                PrepSEResponse prepSEResponse = new Gson().fromJson(response.getResponseData(), PrepSEResponse.class);
                                // For example, status "PAY_DIGIT_0040" reports error 1092 and
                                // "PAY_DIGIT_0036" reports error 1093.
                                if (prepSEResponse.getStatus().equals("PAY_DIGIT_0040")) {
                                    callback.onError(1092);
                                } else if (prepSEResponse.getStatus().equals("PAY_DIGIT_0036")) {
                                    callback.onError(1093);
                                } else {
                                    callback.onError(1);
                                }
                            } else {
                                callback.onError(1094);
                            }
                        }
                    }

                    // Errors from payment provisioning keep only their numeric code; the message
                    // string is dropped.
                    @Override
                    public void onError(int i, String s) {
                        callback.onError(i);
                    }
                });

            }
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Only non-MIFARE cards are sent to the payment service, as an NXPCard together with the
     * resetTransaction flag; a MIFARE card gets error 1.
     */
    @Override
    public void getTransactionHistory(NXPVirtualCard nxpVirtualCard, boolean resetTransaction, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            // equals is called on the card's own type here, so unlike deleteCard and addCard the
            // card type must not be null.
            if (!nxpVirtualCard.getCardType().equals(NXPCardType.MIFARE.toString())) {

                PaymentSDKService.Instance().getTransactionHistory(new NXPCard(nxpVirtualCard), resetTransaction, new UiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode);
                    }
                });
            } else {
                callback.onError(1);
            }
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Synchronous, with no initialization check. Each NXPCard from the payment service is
     * converted in order into a list sized to match, so an empty source gives an empty list.
     */
    @Override
    public List<NXPVirtualCard> getProvisionedCards(String defaultWalletId) {
        List<NXPCard> nxpCards = PaymentSDKService.Instance().getProvisionedCards(defaultWalletId);
        List<NXPVirtualCard> nxpVirtualCards = new ArrayList<>(nxpCards.size());
        for (NXPCard c : nxpCards) {
            nxpVirtualCards.add(convertNXPCardToNXPVirtualCard(c));
        }
        return nxpVirtualCards;
    }

    /**
     * Relays account deletion for the given wallet id. Both success forms deliver the Response,
     * and errors keep only their code.
     */
    @Override
    public void deleteAccount(String defaultWalletId, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().deleteAccount(defaultWalletId, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Uses the context passed by the caller, not the one stored by initialize, so it can be called
     * before initialization.
     */
    @Override
    public String getVersion(Context context) {
        return PaymentSDKService.Instance().getVersion(context);
    }

    /**
     * The widget id, expiry date and access token are passed as given. The typed GetAssetsResponse
     * is relayed from either success form.
     */
    @Override
    public void getAssets(String widgetID, String expiryDate, String accessToken, final NXPUiCallback<GetAssetsResponse> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().getAssets(widgetID, expiryDate, accessToken, new UiCallback<GetAssetsResponse>() {
                @Override
                public void onSuccess(GetAssetsResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, GetAssetsResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Relays the payment service's MobileDeviceDetail from either success form, or the error code.
     */
    @Override
    public void getMobileDeviceInfo(final NXPUiCallback<MobileDeviceDetail> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().getMobileDeviceInfo(new UiCallback<MobileDeviceDetail>() {
                @Override
                public void onSuccess(MobileDeviceDetail response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, MobileDeviceDetail response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Stores the device in the static field and hands the same object to both services, so all
     * three share one device. getSEDetails later updates that object in place.
     */
    @Override
    public void setSEDevice(NXPSEDevice nxpSeDevice) {
        DefaultNXPWalletSDK.nxpseDevice = nxpSeDevice;
        PaymentSDKService.Instance().setSEDevice(nxpSeDevice);
        MIFARESDKService.Instance().setSEDevice(nxpSeDevice);
    }

    /**
     * Synchronous pass-through to the payment service's isValid check, with no initialization
     * check.
     */
    @Override
    public boolean isAccessTokenValid() {
        return PaymentSDKService.Instance().isValid();
    }

    /**
     * Passes the authentication model string unchanged and relays the Response or the error code.
     */
    @Override
    public void updateCardData(String authenticationModel, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().updateCardData(authenticationModel, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    @Override
    public String getCardDetails(NXPVirtualCard nxpVirtualCard) {
        return null;
    }

    /**
     * Only the payment token's reference number is sent, so the card must carry a payment token.
     * The register flag goes through unchanged.
     */
    @Override
    public void registerForTransactionDetails(NXPVirtualCard nxpVirtualCard, boolean registerForNotification, final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().registerForTransactionDetails(nxpVirtualCard.getNxpPaymentToken().getTokenRefNumber(), registerForNotification, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onSuccess(String responseType, Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Passes the SE id to the payment service. The adapter relays the single-argument success with
     * its RegisterSeIdResponse, and errors by code.
     */
    @Override
    public void setDefaultWalletIdFromSeID(String seid, final NXPUiCallback<RegisterSeIdResponse> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().setDefaultWalletIdFromSeID(seid, new UiCallback<RegisterSeIdResponse>() {
                @Override
                public void onSuccess(RegisterSeIdResponse response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }


    /**
     * Builds the request from three values: the stored default wallet id, the wallet provider id
     * in the config given to initialize, and the fixed origin channel "MOBILE". It then runs
     * "get_payment_service_provider_list" on a GenericAsyncTask and delivers the decoded provider
     * list.
     */
    @Override
    public void getServiceProviderList(Map filters, final NXPUiCallback<List<NXPServiceProvider>> callback) {
        if (isSDKInialized()) {
            String defaultWalletId = new PayDataStoreHelper(getAppContext()).getDefaultWalletId();
            GetServiceProviderListRequest request = new GetServiceProviderListRequest();
            request.setWalletID(defaultWalletId);
            request.setWalletProviderID(DefaultNXPWalletSDK.nxpWalletConfig.getWalletProviderId());
            request.setOriginChannel("MOBILE");
            new GenericAsyncTask(getAppContext(), request, "get_payment_service_provider_list", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    if (callback != null) {

                        GetServiceProviderListResponse getServiceProviderListResponse = new Gson().fromJson(response.getResponseData(), GetServiceProviderListResponse.class);
                        // Gson returns null for empty JSON input. Only a response that decodes to
                        // an object has its provider list delivered.
                        if (getServiceProviderListResponse != null) {
                            callback.onSuccess(getServiceProviderListResponse.getServiceProviderList());
                        }
                    }
                }
                @Override
                public void onError(int errorCode, String error) {
                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            }).execute(request);
        } else {
            callback.onError(2000);
        }
    }
    /**
     * Copies each Widget field into a new NXPProduct, the reverse of the mapping in addCard, with
     * the service type landing in category. A null or empty list yields a new empty list, never
     * null.
     */
    private static List<NXPProduct> convertWidgetListToNXPProductList(List<Widget> widgets) {
        ArrayList<NXPProduct> nxpProducts = new ArrayList<>();
        if (widgets != null && !widgets.isEmpty()) {

            for(Widget widget : widgets){
                NXPProduct product = new NXPProduct();
                product.setName(widget.getName());
                product.setProductID(widget.getWidgetID());
                product.setLocation(widget.getLocation());
                product.setServiceProviderID(widget.getServiceProviderID());
                product.setServiceProvider(widget.getServiceProvider());
                product.setCategory(widget.getServiceType());
                product.setExpiryDate(widget.getExpDate());
                // The double price is turned back into text, so 12.5 becomes "12.5" and 5 becomes
                // "5.0". A price that went into addCard as "12.50" therefore comes back as "12.5".
                product.setPrice(Double.valueOf(widget.getPrice()).toString());
                product.setCurrency(widget.getCurrency());
                product.setTermsAndConditionsURL(widget.getTermsAndConditionsURL());
                product.setThumbnailImage(widget.getThumbnailImage());
                nxpProducts.add(product);
            }

            return nxpProducts;
        }
        return nxpProducts;
    }


    /**
     * Fetches the provider's widgets from the MIFARE service, decodes the response data as a
     * GetWidgetsResponse and converts its widget list into products. A null widget list becomes an
     * empty product list.
     */
    @Override
    public void getProductCatalog(String nxpServiceProviderID, Map filters, final NXPUiCallback<List<NXPProduct>> callback) {
        if (isSDKInialized()) {
            MIFARESDKService.Instance().getServiceProviderWidgets(nxpServiceProviderID, new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    // The callback is optional here; when it is null the response is not decoded.
                    if (callback != null) {
                        GetWidgetsResponse getWidgetsResponse = new Gson().fromJson(response.getResponseData(), GetWidgetsResponse.class);
                        List<NXPProduct> nxpProducts = convertWidgetListToNXPProductList(getWidgetsResponse.getWidgetList());
                        callback.onSuccess(nxpProducts);
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            });
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Wraps the card in NXPVirtualCard's constructor. getDefaultCard and getProvisionedCards both
     * use it for their results.
     */
    NXPVirtualCard convertNXPCardToNXPVirtualCard(NXPCard card) {
        return new NXPVirtualCard(card);
    }


    /**
     * Sends an empty Request under "get_walletids" on a GenericAsyncTask and decodes the response
     * data into a WalletInfoResponse. Unlike getSEDeviceInfo, the callback is called without a
     * null check.
     */
    @Override
    public void getWallets(final NXPUiCallback<WalletInfoResponse> callback) {
        if (isSDKInialized()) {
            Request request = new Request();
            new GenericAsyncTask(getAppContext(), request, "get_walletids", new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    WalletInfoResponse walletInfoResponse = new Gson().fromJson(response.getResponseData(), WalletInfoResponse.class);
                    callback.onSuccess(walletInfoResponse);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            }).execute(request);
        } else {
            callback.onError(2000);
        }
    }

    /**
     * Passes the raw script bytes and the caller's listener straight to the payment service's
     * processLoaderScript, with no adapter and no initialization check.
     */
    @Override
    public void processLoaderServiceScript(byte[] script, final ProcessLoaderScriptListener listener) {
        PaymentSDKService.Instance().processLoaderScript(script, listener);
    }

    /**
     * Relays the secure-element update outcome: the single-argument success, or only the error
     * code.
     */
    @Override
    public void updateSE(final NXPUiCallback<Response> callback) {
        if (isSDKInialized()) {
            PaymentSDKService.Instance().updateSE(new UiCallback<Response>() {
                @Override
                public void onSuccess(Response response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(2000);
        }
    }
}
