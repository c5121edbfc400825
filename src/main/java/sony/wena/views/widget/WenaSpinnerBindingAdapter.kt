/*
 * Connects WenaSpinner to two-way data binding through the "selection" attribute. The binding
 * writes a position with setSelection. The listener installed for bindSelectionChanged then calls
 * onChange on every selection or clear, which makes the binding read the value back through
 * getSelection.
 */
package sony.wena.views.widget

import android.view.View
import android.widget.AdapterView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@Suppress("unused")
object WenaSpinnerBindingAdapter {
    @JvmStatic
    @BindingAdapter("selection")
    fun setSelection(view: WenaSpinner, value: Int) {
        view.setSelection(value)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "selection", event = "bindSelectionChanged")
    fun getSelection(view: WenaSpinner): Int {
        return view.selectedItemPosition
    }

    @JvmStatic
    @BindingAdapter("bindSelectionChanged")
    fun bindSelectionChanged(spinner: WenaSpinner, inverseBindingListener: InverseBindingListener) {
        // Only one listener fits on the spinner, so this replaces any listener set through
        // setOnItemSelectedListener.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // A clear is reported too, so the bound value follows selectedItemPosition, which
                // is AdapterView.INVALID_POSITION (-1) when nothing is selected.
                inverseBindingListener.onChange()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                inverseBindingListener.onChange()
            }
        }
    }
}
