/*
 * Places a label and a Spinner, inflated from a binding layout, inside a labeled item container,
 * and exposes the spinner's adapter, listener, selection and enabled state as properties of the
 * container. Each property reads and writes the inner spinner directly, so the container keeps no
 * copy of its own. Callers usually set an adapter (for example through setDefaultAdapterFromList),
 * then a selection and a listener. The lambda overload and the listener property write the same
 * spinner field, so whichever is set last wins.
 */
package sony.wena.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WenaSpinnerBinding

class WenaSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    WenaLabeledItem(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Passing attachToParent true adds the layout's views as children of this container during
     * construction, so spinner and labelView exist before any property is used.
     */
    private val binding = WenaSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    val spinner: Spinner = binding.spinner

    override var label: CharSequence
        get() {
            return binding.labelView.text
        }
        set(value) {
            binding.labelView.text = value
        }

    var adapter: SpinnerAdapter
        get() {
            return binding.spinner.adapter
        }
        set(value) {
            binding.spinner.adapter = value
        }

    var onItemSelectedListener: AdapterView.OnItemSelectedListener?
        get() {
            return binding.spinner.onItemSelectedListener
        }
        set(value) {
            binding.spinner.onItemSelectedListener = value
        }

    val selectedItemPosition: Int
        get() = binding.spinner.selectedItemPosition

    /**
     * Disabling the container would not stop the inner spinner from reacting by itself, so the
     * flag is forwarded to it.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.spinner.isEnabled = enabled
    }

    fun setSelection(position: Int) {
        binding.spinner.setSelection(position)
    }

    /**
     * Wraps the lambda so that callers see only the position. Any earlier listener is replaced,
     * including one installed by a data-binding adapter.
     */
    fun setOnItemSelectedListener(onItemSelected: (position: Int) -> Unit) {
        onItemSelectedListener = SimpleOnItemSelectedListener(onItemSelected)
    }


    /**
     * Forwards only real selections. onNothingSelected does nothing, so the callback stays silent
     * when the selection is cleared.
     */
    class SimpleOnItemSelectedListener(val onItemSelected: (position: Int) -> Unit) :
        AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            onItemSelected.invoke(position)
        }

    }

    /**
     * Uses one layout for the closed spinner and another for dropdown rows. For example, a list of
     * three strings gives positions 0 to 2 for setSelection and the callback.
     */
    fun setDefaultAdapterFromList(items: List<String>) {
        ArrayAdapter(
            context,
            R.layout.wena_spinner_selected_item,
            items
        ).apply { setDropDownViewResource(R.layout.wena_spinner_dropdown_item) }
            .let {
                adapter = it
            }
    }
}
