/*
 * Turns either a catalog product or raw creation data plus a billing address into the
 * NXPVirtualCard model that the wallet calls work with.
 */
package com.ralvelor.sdk.wallet;

import com.ralvelor.sdk.common.model.NXPCardCreationData;
import com.ralvelor.sdk.common.model.NXPProduct;
import com.ralvelor.sdk.common.model.NXPVirtualCard;
import com.ralvelor.sdk.pay.model.NXPBillingAddress;

/**
 * This class is a factory to create Virtual or physical card models for the SDK.
 */
public class NXPCardFactory {

    /**
     * Method to create a card from a product or creation data and billing address
     *
     * @param product         NXPProduct fetched from the service method {@link com.ralvelor.sdk.wallet.NXPWalletSDK#getProductCatalog(String, Map, NXPUiCallback) getProductCatalog}
     * @param creationData    the card creation data for the card to be created, used when no product is given
     * @param billingAddress  the billing address for a card, used when no product is given
     *
     */
    public static NXPVirtualCard getNXPCard(NXPProduct product, NXPCardCreationData creationData, NXPBillingAddress billingAddress) {
        // A non-null product always wins, and creationData and billingAddress are then ignored
        // even when they are set.
        if (product != null) {
            return new NXPVirtualCard(product);
        }
        // Reached only when product is null, and both remaining arguments are passed on as given,
        // null included, with no check here.
        return new NXPVirtualCard(creationData, billingAddress);
    }
}
