/*
 * Logs the user out of the payment SDK singleton only when it already has an app context, then
 * always deletes stored notifications and user data through DataStoreHelper.
 */
package sony.wena.models.repository.wenapay

import com.ralvelor.sdk.service.PaymentSDKService
import com.ralvelor.wallet.store.DataStoreHelper

import sony.wena.App

class WenaPaySdk(private val app: App) {

    private val sdk: PaymentSDKService = PaymentSDKService.Instance()

    fun logout() {
        if (sdk.appContext != null) {
            sdk.userLogout()
        }

        DataStoreHelper(app).apply {
            deleteNotifications()
            deleteUserData()
        }
    }
}
