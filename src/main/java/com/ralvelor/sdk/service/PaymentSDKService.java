/*
 * Declares the whole payment-service API as one abstract class and hands out a single shared
 * implementation through the static Instance() method. Every operation is abstract; a concrete
 * subclass that Instance() builds carries out the real work. A few calls return their answer
 * directly, such as getWalletState, getProvisionedCards, isValid, getPaymentCardType and
 * getVersion. Most others report back later through a UiCallback typed with the response model
 * they deliver, or through a dedicated listener for PIN, default-card and SE-detail operations.
 * Deprecated entry points sit beside their replacements, such as getWearableDetails next to
 * getSEDetails and setSEDeviceInterface next to setSEDevice, so both shapes stay callable.
 */
package com.ralvelor.sdk.service;

import android.content.Context;

import com.ralvelor.sdk.common.callback.UiCallback;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.model.CleanUpResponse;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.MobileDeviceDetail;
import com.ralvelor.sdk.common.model.NXPCard;
import com.ralvelor.sdk.common.model.NXPDeviceConfig;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWearableDetails;
import com.ralvelor.sdk.common.model.RegisterSeIdResponse;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.UnlinkResponse;
import com.ralvelor.sdk.common.model.WearableInfoResponse;
import com.ralvelor.sdk.pay.enums.WalletState;
import com.ralvelor.sdk.pay.listener.ActivateDefaultCardListener;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.pay.listener.GetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.listener.WearableDetailsListener;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.util.List;

/**
 * Service class of the Payment SDK with all methods to use the library. 
 */
public abstract class PaymentSDKService
{
	/**
	 * Holds the one shared service object, declared with the abstract type so it can hold the
	 * concrete implementation. It is null until the first Instance() call. Being private, it is
	 * assigned only inside Instance() and only while still null, so once set it keeps pointing at
	 * the same object for the rest of the class's life.
	 */
	private static PaymentSDKService INSTANCE;
	
	/**
	 * Lazily creates and caches the service. For example, the first call finds INSTANCE null,
	 * builds object A, stores it and returns A. A second call finds A already stored and returns A
	 * again without building anything. Because every caller gets the same object, whatever the
	 * implementation keeps after initialize, setSEDevice or userLogin is seen by all code that
	 * later calls Instance().
	 */
	public static PaymentSDKService Instance()
	{
		// The null test is the only guard against building a second object, so the constructor
		// runs on the first call and is skipped by every later call that finds the field set.
		if(INSTANCE == null)
		{
			// The implementation is built with no arguments, so nothing from the caller reaches it
			// here. Wallet config, device config, context and the SE device have to arrive through
			// later calls such as initialize and setSEDevice.
			INSTANCE = new PaymentSDKServiceImpl();
		}
		// Callers get the object typed as the abstract class, so only the methods declared in this
		// class are reachable without a cast.
		return INSTANCE;
	}
	
	/**
	 * Initializes the SDK
	 * @param walletConfig
	 * @param deviceConfig
	 * @param context
	 */
	public abstract void initialize(NXPWalletConfig walletConfig, NXPDeviceConfig deviceConfig, Context context);
	
	/**
	 * Set SE - Secure Element device
	 * @param seDevice
	 */
	public abstract void setSEDevice(NXPSEDevice seDevice);
	
	/**
	 * Get wearable details including wearable information and device information from the payment service.
	 * @param listener WearableDetailsListener
	 * @deprecated use {@link #getSEDetails(WearableDetailsListener) getSEDetails} instead
	 */
	@Deprecated
	public abstract void getWearableDetails(WearableDetailsListener listener);
	
	/**
	 * SE details managed by payment service
	 * @param seDetailsListener the callback invoked on completion or failure of method {@link #getSEDetails(WearableDetailsListener) getSEDetails}
	 */
	public abstract void getSEDetails(WearableDetailsListener seDetailsListener);
	
	/**
	 * Get the application's context
	 * @return Context
	 */
	public abstract Context getAppContext();
	
	/**
	 * Get wallet state
	 * @return WalletState
	 */
	public abstract WalletState getWalletState();
	
	/**
	 * Acknowledge for a push notification.
	 * @param messageId
	 * @param uiCallback the callback to notify UI about the success or failure of acknowledgment service.
	 */
	public abstract void acknowledgePushNotification(String messageId, UiCallback<Response> uiCallback);
	
	/**
	 * Get activation code from the payment wallet associated with the wristband 
	 * @param walletId
	 * @param authenticationMethod
	 * @param uiCallback
	 */
	public abstract void getActivationCode(String walletId, AuthenticationMethod authenticationMethod, UiCallback<Response> uiCallback);
	
	/**
	 * Verify the activation code received from the payment service 
	 * @param walletId
	 * @param code
	 * @param uiCallback
	 */
	public abstract void verifyActivationCode(String walletId, String code, UiCallback<Response> uiCallback);
	
	/**
	 * Add card to the payment wallet associated with the wristband
	 * @param wearableDetails
	 * @param product
	 * @param billingAddress
	 * @param uiCallback
	 */
	public abstract void addCard(NXPWearableDetails wearableDetails, NXPCard product, NXPBillingAddress billingAddress, UiCallback<Response> uiCallback);

	/**
	 * Get provisioned cards from the payment wallet associated with the wristband
	 * @param walletId
	 * @return
	 */
	public abstract List<NXPCard> getProvisionedCards(String walletId);

	/**
	 * Activate or de-activate a card in the payment wallet associated with the wristband
	 * @param card
	 * @param isActive
	 * @param reason
	 * @param uiCallback
	 */
	public abstract void changeCardStatus(NXPCard card, boolean isActive, String reason, UiCallback<Response> uiCallback);
	
	/**
	 * Get pending notifications to the wallet
	 * @param uiCallback
	 */
	public abstract void getPendingNotifications(UiCallback<Response> uiCallback);
	
	/**
	 * Processes/executes the SE device scripts  
	 * @deprecated This method will be no longer supported in future releases
	 */
	@Deprecated
	public abstract void processLoaderScript(byte[] data, ProcessLoaderScriptListener processLoaderScriptListener);
	
	/**
	 * Validates user login for the payment service
	 * @return boolean
	 */
	public abstract boolean isValid();

	/**
	 * Login user for payment service
	 * @param accessToken
	 * @param notificationToken
	 * @param uiCallback
	 */
	public abstract void userLogin(String accessToken, String notificationToken, UiCallback<Response> uiCallback);
	
	/**
	 * Logout user from the payment service 
	 */
	public abstract void userLogout();
	
	/**
	 * Get Wearable information from payment service
	 * @param uiCallback
	 */
	public abstract void getWearableInfo(UiCallback<WearableInfoResponse> uiCallback);
	
	/**
	 * Get mobile device information from payment service
	 * @param uiCallback
	 */
	public abstract void getMobileDeviceInfo(UiCallback<MobileDeviceDetail> uiCallback);

	/**
	 * Delete account from payment service
	 * @param walletId
	 * @param uiCallback
	 */
	public abstract void deleteAccount(String walletId, UiCallback<Response> uiCallback);
	
	/**
	 * Delete account from payment service
	 * @deprecated This method will be no longer supported in future releases - "Use {@link #deleteAccount(String, UiCallback) deleteAccount} instead"
	 * @param walletId
	 * @param password
	 * @param uiCallback
	 */
	@Deprecated
	public abstract void deleteAccount(String walletId, String password, UiCallback<Response> uiCallback);
	
	/**
	 * Reset wearable device and delete account from payment service
	 * @param walletId
	 * @param uiCallback
	 */
	public abstract void factoryReset(String walletId, UiCallback<FactoryResetResponse> uiCallback);
	
	/**
	 * Unlink payment service from wearable device
	 * @param walletId
	 * @param uiCallback
	 */
	public abstract void unlink(String walletId, UiCallback<UnlinkResponse> uiCallback);
	
	/**
	 * Clean up of card data from wearable device
	 * @param walletId
	 * @param uiCallback
	 */
	public abstract void cleanUp(String walletId, UiCallback<CleanUpResponse> uiCallback);
	
	/**
	 * Check if PIN is set for payment wallet associated with the wristband 
	 * @param listener
	 */
	public abstract void isPINSet(IsPINSetListener listener);
	
	/**
	 * Set PIN for payment wallet associated with the wristband
	 * @param listener
	 */
	public abstract void setWalletPIN(byte[] OldPIN, byte[] NewPIN, CDCVMStatusListener listener);
	
	/**
	 * Verify PIN set for payment wallet associated with the wristband
	 * @param listener
	 */
	public abstract void verifyWalletPIN(byte[] PIN, CDCVMStatusListener listener);
	
	/**
	 * Get default card from the wallet associated with the wristband
	 * @param listener
	 */
	public abstract void getDefaultCard(GetDefaultCardListener listener);
	
	/**
	 * Set default card from the wallet associated with the wristband
	 * @param listener
	 */
	public abstract void setDefaultCard(NXPCard product, SetDefaultCardListener listener);

	/**
	 * Activate default card from the wallet associated with the wristband
	 * @param active
	 * @param listener
	 */
	public abstract void activateDefaultCard(boolean active, ActivateDefaultCardListener listener);
	
	/**
	 * Get type of the card from Payment API's
	 * @param cardId
	 * @return payment card type
	 */
	public abstract String getPaymentCardType(String cardId);
	
	/**
	 * Update card data from wallet to wristband
	 * @param cardId
	 * @param uiCallback
	 */
	public abstract void updateCardData(String cardId, UiCallback<Response> uiCallback);
	
	/**
	 * Update SE from wallet to wristband
	 * @param uiCallback
	 */
	public abstract void updateSE(UiCallback<Response> uiCallback);
	
	/**
	 * Register for getting transaction details in push notification
	 * @param cardId
	 * @param isRegister
	 * @param uiCallback
	 */
	@Deprecated
	public abstract void registerForTransactionDetails(String cardId, boolean isRegister, UiCallback<Response> uiCallback);
	
	
	/**
	 * Get transaction details from payment service
	 * @param nxpCard
	 * @param isRefresh
	 * @param uiCallback
	 */
	public abstract void getTransactionHistory(NXPCard nxpCard, boolean isRefresh, UiCallback<Response> uiCallback);
	
	/**
	 * Get transaction details from payment service
	 * @param cardId
	 * @param uiCallback
	 */
	@Deprecated
	public abstract void getTransactionHistory(String cardId, UiCallback<Response> uiCallback);
	
	/**
	 * Process SE data
	 * @deprecated This method will be no longer supported in future releases
	 * @param byteSequence
	 */
	@Deprecated
	public abstract void processSEDeviceData(byte[] byteSequence);
	
	/**
	 * Get card assets from the payment wallet associated with the wristband
	 * @param walletId
	 * @param cardId
	 * @param language
	 * @param uiCallback
	 */
	public abstract void getAssets(String walletId, String cardId, String language,  UiCallback<GetAssetsResponse> uiCallback);
	
	/**
	 * Deletes the card from the payment wallet associated with the wristband 
	 * @param nxpCard
	 * @param uiCallback
	 */
	public abstract void deleteCard(NXPCard nxpCard, UiCallback<Response> uiCallback);
	
	/**
	 * Sets the default wallet id from seid passed by user
	 * @param seid
	 * @param uiCallback
	 */
	public abstract void setDefaultWalletIdFromSeID(String seid, UiCallback<RegisterSeIdResponse> uiCallback);
	
	/**
	 * Get version of the SDK
	 * @param context
	 * @return Version string
	 */
	public abstract String getVersion(Context context);
	
	/**
	 * Set SEDeviceInterface
	 * @deprecated This method will be no longer supported in future releases - "Use {@link #setSEDevice(NXPSEDevice nxpSeDevice) setSEDevice} instead"
	 * @param seDeviceInterface
	 */
	@Deprecated
	public abstract void setSEDeviceInterface(SEDeviceInterface seDeviceInterface);
}
