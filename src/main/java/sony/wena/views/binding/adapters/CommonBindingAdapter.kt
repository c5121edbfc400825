/*
 * Shows the view when the bound Boolean is true and hides it with GONE when it is false. A null
 * value leaves the view's current visibility unchanged.
 */
package sony.wena.views.binding.adapters

import android.view.View
import androidx.databinding.BindingAdapter

object CommonBindingAdapter {
    @BindingAdapter(value = ["android:visibility"])
    @JvmStatic
    fun setVisibility(view: View, visibility: Boolean?) {
        visibility?.let {
            view.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
