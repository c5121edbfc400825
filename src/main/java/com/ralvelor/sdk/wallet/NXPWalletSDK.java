/*
 * Declares the wallet SDK as an abstract class whose single shared implementation comes from
 * Instance(). Results come back in two ways: some calls return them directly, such as
 * getProvisionedCards, getWalletState, isAccessTokenValid, getCardDetails and
 * generateMWallet2GoRnsId. The rest report later through an NXPUiCallback typed with the expected
 * response, or through a listener for PIN, default-card and SE-detail work. Cards move through the
 * API as NXPVirtualCard: getProductCatalog yields NXPProduct items, NXPCardFactory.getNXPCard
 * turns one into a virtual card, and addCard, deleteCard, changeCardStatus and setDefaultCard take
 * that model. The SE device given to setSEDevice is an NXPSEDevice subclass that supplies the byte
 * exchange.
 */
package com.ralvelor.sdk.wallet;

import android.content.Context;

import com.ralvelor.sdk.common.callback.NXPUiCallback;
import com.ralvelor.sdk.common.listener.NXPSEDetailsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.model.CleanUpResponse;
import com.ralvelor.sdk.common.model.FactoryResetResponse;
import com.ralvelor.sdk.common.model.MobileDeviceDetail;
import com.ralvelor.sdk.common.model.NXPCardStatus;
import com.ralvelor.sdk.common.model.NXPNotificationDetails;
import com.ralvelor.sdk.common.model.NXPProduct;
import com.ralvelor.sdk.common.model.NXPSEDeviceInfoResponse;
import com.ralvelor.sdk.common.model.NXPServiceProvider;
import com.ralvelor.sdk.common.model.NXPVirtualCard;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.model.NXPWalletState;
import com.ralvelor.sdk.common.model.RegisterSeIdResponse;
import com.ralvelor.sdk.common.model.Response;
import com.ralvelor.sdk.common.model.UnlinkResponse;
import com.ralvelor.sdk.common.model.WalletInfoResponse;
import com.ralvelor.sdk.pay.listener.ActivateDefaultCardListener;
import com.ralvelor.sdk.pay.listener.CDCVMStatusListener;
import com.ralvelor.sdk.pay.listener.GetDefaultNXPCardListener;
import com.ralvelor.sdk.pay.listener.IsPINSetListener;
import com.ralvelor.sdk.pay.listener.SetDefaultCardListener;
import com.ralvelor.sdk.pay.model.AuthenticationMethod;
import com.ralvelor.sdk.pay.model.GetAssetsResponse;

import java.util.List;
import java.util.Map;

/**
 * Abstract wallet facade. Every operation except Instance() is abstract, so behaviour, threading
 * of callbacks and any stored session or SE state all belong to the concrete subclass created in
 * Instance(). PINs are passed as String, and the card-status reason uses NXPCardStatus rather than
 * free text. Query parameters for the catalog and service-provider lookups are an untyped Map
 * handed straight to the implementation.
 */
public abstract class NXPWalletSDK {
	/**
	 * The cached wallet SDK object. It is separate from PaymentSDKService's own INSTANCE: neither
	 * Instance() method touches the other class's field, so each class builds and keeps its own
	 * object. Only Instance() writes this private field, and only while it is still null.
	 */
	private static NXPWalletSDK INSTANCE;

	/**
	 * Returns the shared wallet SDK, creating it on first use. For example, call one sees null,
	 * builds object W, stores it and returns W. Call two and every later call see W and return it
	 * unchanged. Code that calls initialize or setSEDevice through one reference therefore affects
	 * what all later Instance() callers get back.
	 */
	public static NXPWalletSDK Instance() {
		// The only guard against building a second object: the field is null on the first pass, so
		// construction happens there, and later calls that find it set skip straight to the
		// return.
		if (INSTANCE == null) {
			// The concrete implementation is built with no arguments, so the wallet config,
			// context, SE device and login all have to reach it afterwards through initialize,
			// setSEDevice and userLogin.
			INSTANCE = new DefaultNXPWalletSDK();
		}
		// The object is handed out typed as the abstract class, so callers see only the operations
		// declared here.
		return INSTANCE;
	}

	/**
	 * Initializes the SDK
	 * @param walletConfig
	 * @param context
	 */
	public abstract void initialize(NXPWalletConfig walletConfig, Context context);

	/**
	 * Set SE - Secure Element device
	 */
	public abstract void setSEDevice(NXPSEDevice nxpSeDevice);

	/**
	 * Processes/executes the SE device scripts
	 */
	public abstract void processLoaderServiceScript(byte[] loaderServiceScript, ProcessLoaderScriptListener loaderServiceScriptListener);

	/**
	 * Update SE from wallet to wristband
	 */
	public abstract void updateSE(NXPUiCallback<Response> uiCallback);

	/**
	 * Register for getting transaction details in push notification
	 * @deprecated This method will be no longer supported in future releases - use {@link #getPendingNotifications(NXPUiCallback) getPendingNotifications} instead
	 */
	@Deprecated
	public abstract void registerForTransactionDetails(NXPVirtualCard nxpVirtualCard, boolean isRegister, NXPUiCallback<Response> uiCallback);

	/**
	 * Application's context.
	 */
	public abstract Context getAppContext();

	/**
	 * Get version of the SDK
	 * @param context
	 * @return Return version string
	 */
	public abstract String getVersion(Context context);

	/**
	 * Get card assets from the payment wallet associated with the wristband
	 * @param walletId the ID of the wallet
	 * @param cardId the ID of the card
	 */
	public abstract void getAssets(String walletId, String cardId, String language, NXPUiCallback<GetAssetsResponse> uiCallback);

	/**
	 * Deletes the card from the payment wallet associated with the wristband 
	 * @param nxpVirtualCard the card that has to be removed from the wallet
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void deleteCard(NXPVirtualCard nxpVirtualCard, NXPUiCallback<Response> uiCallback);

	/**
	 * Change the status of a card
	 * @param nxpVirtualCard the card whose status has to be changed
	 * @param isActive true or false represents an active or inactive state of the card
	 * @param reason the reason behind the status change
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void changeCardStatus(NXPVirtualCard nxpVirtualCard, boolean isActive, NXPCardStatus reason, NXPUiCallback<Response> uiCallback);

	/**
	 * This method will execute logout of the current service provider.
	 */
	public abstract void userLogout();

	/**
	 * Delete Service Provider account.
	 * @param walletId the ID of the wallet to be deleted
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void deleteAccount(String walletId, NXPUiCallback<Response> uiCallback);

	/**
	 * Reset SDK to default state.
	 * @param walletId the ID of the wallet to be deleted
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void factoryReset(String walletId, NXPUiCallback<FactoryResetResponse> uiCallback);

	/**
	 * Unlink service provider from the SE.
	 * @param walletId
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void unlink(String walletId, NXPUiCallback<UnlinkResponse> uiCallback);

	/**
	 * Clean up Or Factory reset of card data from secure element
	 * @param walletId
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void cleanUp(String walletId, NXPUiCallback<CleanUpResponse> uiCallback);

	/**
	 * Update card data from wallet to SE
	 * @param cardId the ID of the card
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void updateCardData(String cardId, NXPUiCallback<Response> uiCallback);

	/**
	 * Get pending notifications to the wallet
	 */
	public abstract void getPendingNotifications(NXPUiCallback<Response> uiCallback);

	/**
	 * Acknowledge a push notification.
	 */
	public abstract void acknowledgePushNotification(String notificationId, NXPUiCallback uiCallback);

	/**
	 * get the state of the SDK. 
	 */
	public abstract NXPWalletState getWalletState();

	/**
	 * Get activation code from the payment wallet associated with the SE
	 * @param walletId
	 * @param authenticationMethod notify the service provider about the method selected from the available authentication methods
	 * @param uiCallback
	 */
	public abstract void getActivationCode(String walletId, AuthenticationMethod authenticationMethod, NXPUiCallback<Response> uiCallback);

	/**
	 * Verify the activation code received from the payment service
	 * @param walletId
	 * @param code activation code received from the service provider
	 * @param uiCallback
	 */
	public abstract void verifyActivationCode(String walletId, String code, NXPUiCallback<Response> uiCallback);

	/**
	 * Get mobile device information
	 */
	public abstract void getMobileDeviceInfo(NXPUiCallback<MobileDeviceDetail> uiCallback);

	/**
	 * get type of the card from Payment API's
	 * @param cardNumber
	 * @return returns the payment card type
	 */
	public abstract String getPaymentCardType(String cardNumber);

	/**
	 * Get transaction details from service provider
	 * @param isReset
	 * @param uiCallback
	 */
	public abstract void getTransactionHistory(NXPVirtualCard virtualCard, boolean isReset, NXPUiCallback<Response> uiCallback);

	/**
	 * Add card to the payment wallet associated with the wristband
	 * @param nxpVirtualCard associated NXPVirtualCard
	 * @param uiCallback
	 */
	public abstract void addCard(NXPVirtualCard nxpVirtualCard, NXPUiCallback<Response> uiCallback);

	/**
	 * Get provisioned cards from the payment wallet associated with the wristband
	 * @param walletId
	 * @return returns the list of NXPVirtualCard provisioned in the wallet
	 */
	public abstract List<NXPVirtualCard> getProvisionedCards(String walletId);

	/**
	 * Get the product catalog of the wallet.
	 */
	public abstract void getProductCatalog(String walletId, Map queryParams, NXPUiCallback<List<NXPProduct>> uiCallback);

	/**
	 * Check if PIN is set for wallet. If PIN is set, the PIN entry UI would be displayed during payment.
	 * @param listener
	 */
	public abstract void isPINSet(IsPINSetListener listener);

	/**
	 * Set PIN for the wallet. PIN can be used as CDCVM while transaction
	 * @param newPin the new PIN
	 * @param oldPin the old PIN, null in case not set earlier
	 * @param listener
	 */
	public abstract void setWalletPIN(String oldPin, String newPin, CDCVMStatusListener listener);

	/**
	 * Verify PIN set for payment wallet associated with the wristband
	 * @param listener
	 */
	public abstract void verifyWalletPIN(String pin, CDCVMStatusListener listener);

	/**
	 * Activate or De-activate default card
	 * @param isActive {@code true} for activating the default card and {@code false} for deactivating it
	 */
	public abstract void activateDefaultCard(boolean isActive, ActivateDefaultCardListener defaultCardListener);

	/**
	 * Set default card from the wallet associated with the wristband.
	 * @param nxpVirtualCard irrespective of the status of the card, it's made default.
	 * @param defaultNXPCardListener
	 */
	public abstract void setDefaultCard(NXPVirtualCard nxpVirtualCard, SetDefaultCardListener defaultNXPCardListener);

	/**
	 * Get default card from the wallet associated with the wristband
	 * @param defaultNXPCardListener
	 */
	public abstract void getDefaultCard(GetDefaultNXPCardListener defaultNXPCardListener);

	/**
	 * Generate a wallet ID for MWallet2Go
	 * @return returns the generated wallet ID
	 */
	public abstract String generateMWallet2GoRnsId();

	/**
	 * Get wallets. The List of wallet Id's are managed by the backend service providers
	 */
	public abstract void getWallets(NXPUiCallback<WalletInfoResponse> uiCallback);

	/**
	 * Get SE details managed by service provider.
	 * @param seDetailsListener the callback to notify UI about the execution state of the method
	 */
	public abstract void getSEDetails(NXPSEDetailsListener seDetailsListener);

	/**
	 * Get SE device information for the given SE ID.
	 * @param seId the ID of the SE
	 * @param uiCallback the callback to notify UI about the success or failure of the method
	 */
	public abstract void getSEDeviceInfo(String seId, NXPUiCallback<NXPSEDeviceInfoResponse> uiCallback);


	/**
	 * Specify SE ID managed by backend service provider to manage the downloading payloads.
	 */
	public abstract void setDefaultWalletIdFromSeID(String seid, NXPUiCallback<RegisterSeIdResponse> uiCallback);

	/**
	 * get card details
	 * @param card
	 */
	public abstract String getCardDetails(NXPVirtualCard card);

	/**
	 * Return if the access token is valid or not.
	 * @return
	 */
	public abstract boolean isAccessTokenValid();

	/**
	 * User login
	 * @param accessToken the access token
	 * @param notificationDetails device information used for notification service
	 */
	public abstract void userLogin(String accessToken, NXPNotificationDetails notificationDetails, NXPUiCallback<Response> uiCallback);

	/**
	 * Return a List of registered Service providers to manage the wallets
	 */
	public abstract void getServiceProviderList(Map queryParams, NXPUiCallback<List<NXPServiceProvider>> uiCallback);

}
