/*
 * Gives a Spinner's selected position two-way data binding through a "selection" attribute.
 * Binding writes the position with setSelection. Whenever the listener installed for the
 * "bindSelectionChanged" event fires, binding reads the position back with selectedItemPosition.
 */
package sony.wena.views.binding.adapters

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object SpinnerBindingAdapter {

    @BindingAdapter("selection")
    @JvmStatic fun setSelection(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
    }

    @InverseBindingAdapter(attribute = "selection", event = "bindSelectionChanged")
    @JvmStatic fun getSelection(spinner: Spinner): Int {
        return spinner.selectedItemPosition
    }

    @BindingAdapter("bindSelectionChanged")
    @JvmStatic fun bindSelectionChanged(spinner: Spinner, inverseBindingListener: InverseBindingListener) {
        // Replaces any item-selected listener already set on the spinner. Both a new selection and
        // a cleared one notify binding, so the bound value rereads the position.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                inverseBindingListener.onChange()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                inverseBindingListener.onChange()
            }
        }
    }

}
