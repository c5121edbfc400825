/*
 * Acts as a pass-through host for a payment-data request. The caller starts it with an Intent
 * carrying Args(price), and onResume loads payment data for that price and hands the task to
 * AutoResolveHelper. onActivityResult then copies the result code and data back to the caller and
 * finishes. Args travels as a Parcelable holding only the price as one long.
 */
package sony.wena.ui.settings.payment.suica

import android.content.ComponentName
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.wallet.AutoResolveHelper
import kotlin.reflect.jvm.jvmName
import sony.wena.models.usecase.googlepay.GooglePayUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.setArgs

class GooglePayActivity : AppCompatActivity() {

    companion object {
        /**
         * Tags the AutoResolveHelper request; onActivityResult does not check it and forwards any
         * result it receives.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991

        /**
         * Names the component by explicit package and class name, so the intent can only start
         * that one activity; the price rides along as Args.
         */
        fun intent(price: Long): Intent = Intent()
            .setComponent(
                ComponentName("jp.co.draratro.wena3", GooglePayActivity::class.jvmName)
            )
            .setArgs(Args(price))
    }

    /**
     * Args to get this activity
     */
    data class Args(val price: Long) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The only field is written as one long, and createFromParcel reads it back the same
            // way.
            parcel.writeLong(price)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(parcel.readLong())
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // activity created...  request payment.
        requestPayment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data pass through unchanged, so the caller receives the payment
        // outcome directly.
        setResult(resultCode, data)
        finish()
    }

    // ---------------------------------------------------------------------------------------------
    // private
    // ---------------------------------------------------------------------------------------------
    /**
     * show the google pay.
     *
     * the result comes back in [onActivityResult] and is passed on to the caller.
     */
    private fun requestPayment() {
        // Reads back the Args that intent() stored with setArgs.
        val args: Args = getArgs()
        val paymentData = GooglePayUseCase().loadPaymentData(args.price)
        AutoResolveHelper.resolveTask(paymentData, this, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }
}
