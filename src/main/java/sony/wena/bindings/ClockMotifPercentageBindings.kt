/*
 * Lets layouts drive a ClockMotif through a percentage attribute by forwarding the value to
 * its progress.
 */
package sony.wena.bindings

import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic
import sony.wena.views.arc.ClockMotif

object ClockMotifPercentageBindings {

    @BindingAdapter("percentage")
    @JvmStatic
    fun setPercentage(clockMotif: ClockMotif, percentage: Double) {
        clockMotif.progress = percentage
    }

}
