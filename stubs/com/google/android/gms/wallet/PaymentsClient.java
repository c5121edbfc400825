/*
 * Stand-in for Google Pay's PaymentsClient (play-services-wallet, not served). It answers as a
 * phone where Google Pay is set up and whose user closes the payment sheet without paying:
 * isReadyToPay gives true, and loadPaymentData gives a cancelled task, which AutoResolveHelper
 * turns into RESULT_CANCELED. No payment is ever made.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(true);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forCanceled();
    }
}
