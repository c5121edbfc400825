/*
 * Provides the same two-way binding under the attribute "wena_spinner_selection", which is marked
 * deprecated in favour of "selection". Writes go to setSelection and reads come from
 * selectedItemPosition. The read is triggered by the bindSelectionChanged event, whose listener
 * calls onChange when the spinner reports a selection or nothing selected.
 */
package sony.wena.views.widget

import android.view.View
import android.widget.AdapterView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@Suppress("unused")
object WenaSpinnerBindingAdapterOld {
    /**
     * The position is passed to the spinner unchanged, with no range check here.
     */
    @JvmStatic
    @BindingAdapter("wena_spinner_selection")
    @Deprecated("Use selection")
    fun setSelection(view: WenaSpinner, value: Int) {
        view.setSelection(value)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "wena_spinner_selection", event = "bindSelectionChanged")
    @Deprecated("Use selection")
    fun getSelection(view: WenaSpinner): Int {
        return view.selectedItemPosition
    }

    @JvmStatic
    @BindingAdapter("bindSelectionChanged")
    @Deprecated("Use selection")
    fun bindSelectionChanged(spinner: WenaSpinner, inverseBindingListener: InverseBindingListener) {
        // Setting this listener overwrites any listener set earlier, because WenaSpinner holds
        // only one.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                inverseBindingListener.onChange()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // onChange makes the binding call getSelection, which copies selectedItemPosition
                // into the bound variable.
                inverseBindingListener.onChange()
            }
        }
    }
}
