/*
 * Builds JSON requests for the payments API of the Wallet library and sends them through a
 * payments client. isReadyToPay asks whether the user can pay by card and turns the outcome into a
 * Completable. loadPaymentData returns the raw task for a full payment sheet with price, merchant
 * and shipping details. Every request is put together from getters that create new JSONObjects on
 * each access, so the put calls made for one request never appear in another.
 */
package sony.wena.models.repository.googlepay

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import io.reactivex.Completable
import org.json.JSONArray
import org.json.JSONObject
import sony.wena.App
import sony.wena.environment.Environment

class GooglePay(private val app: App) {

    /**
     * A new client is created on every access.
     */
    val paymentsClient: PaymentsClient
        get() = Wallet.getPaymentsClient(
            app, Wallet.WalletOptions.Builder()
                .setEnvironment(paymentsEnvironment)
                .build()
        )

    fun isReadyToPay(): Completable {
        // Success is reported only when the task succeeded and says the user can pay; otherwise, if
        // the task carries no exception, UnknownError is used so the subscriber still receives an error.
        return Completable.create { em ->
            paymentsClient
                .isReadyToPay(IsReadyToPayRequest.fromJson(readyToPayRequest.toString()))
                .apply {
                    addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result == true) {
                            em.onComplete()
                        } else {
                            em.onError(task.exception ?: UnknownError())
                        }
                    }
                    addOnFailureListener { if (!em.isDisposed) em.onError(it) }
                }
        }
    }

    /**
     * The caller handles the returned task itself; a price of 1500, for example, is sent as the
     * string "1500" in transactionInfo.
     */
    fun loadPaymentData(price: Long): Task<PaymentData> {
        return paymentsClient
            .loadPaymentData(PaymentDataRequest.fromJson(getPaymentDataRequest(price).toString()))
    }

    private val readyToPayRequest: JSONObject
        get() = baseRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))

    private fun getPaymentDataRequest(price: Long): JSONObject {
        // The full request adds transaction, merchant and shipping fields to the same card method
        // that the ready-to-pay check uses, so both requests agree on networks and authentication
        // methods.
        return baseRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
            .put("transactionInfo", getTransactionInfo(price))
            .put("merchantInfo", merchantInfo)
            // Optionally, add shipping address parameters
            .put("shippingAddressRequired", true)
            .put(
                "shippingAddressParameters", JSONObject(
                    mapOf(
                        "phoneNumberRequired" to false,
                        "allowedCountryCodes" to JSONArray(shippingSupportedCountries)
                    )
                )
            )
    }

    private val baseRequest: JSONObject
        get() = JSONObject(
            mapOf(
                "apiVersion" to 2,
                "apiVersionMinor" to 0
            )
        )

    private fun getTransactionInfo(price: Long): JSONObject {
        return JSONObject(
            mapOf(
                "totalPrice" to price.toString(),
                "totalPriceStatus" to "FINAL",
                "countryCode" to COUNTRY_CODE,
                "currencyCode" to CURRENCY_CODE,
                "checkoutOption" to "COMPLETE_IMMEDIATE_PURCHASE"
            )
        )
    }

    private val merchantInfo: JSONObject
        get() = JSONObject(
            mapOf(
                "merchantName" to MERCHANT_NAME
            )
        )

    private val cardPaymentMethod: JSONObject
        get() = baseCardPaymentMethod
            .put("tokenizationSpecification", gatewayTokenizationSpecification)

    private val baseCardPaymentMethod: JSONObject
        get() = JSONObject(
            mapOf(
                "type" to "CARD",
                "parameters" to mapOf(
                    "allowedAuthMethods" to JSONArray(supportedMethods),
                    "allowedCardNetworks" to JSONArray(supportedNetworks),
                    "billingAddressRequired" to true,
                    "billingAddressParameters" to mapOf("format" to "FULL")
                )
            )
        )

    private val gatewayTokenizationSpecification: JSONObject
        get() = JSONObject(
            mapOf(
                "type" to "PAYMENT_GATEWAY",
                "parameters" to mapOf(
                    "gateway" to GATEWAY,
                    "gatewayMerchantId" to GATEWAY_MERCHANT_ID
                )
            )
        )

    companion object {
        // Read once when the companion object initialises, so every client created by
        // paymentsClient uses the same environment.
        private val paymentsEnvironment = Environment.getPaymentsEnvironment()

        /**
         * Card networks supported by your app and your gateway
         */
        private val supportedNetworks = listOf("AMEX", "JCB", "MASTERCARD", "VISA")

        /**
         * Card authentication methods supported by your app and your gateway
         */
        private val supportedMethods = listOf("PAN_ONLY")

        /** Where you are in the world */
        private const val COUNTRY_CODE = "JP"
        private const val CURRENCY_CODE = "JPY"

        /** Where you have to ship with this transaction */
        private val shippingSupportedCountries = listOf("JP")

        private const val MERCHANT_NAME = "JR東日本（Suica）"
        private const val GATEWAY = "sbps"
        private const val GATEWAY_MERCHANT_ID = "YOUR_GATEWAY_MERCHANT_ID"
    }
}
