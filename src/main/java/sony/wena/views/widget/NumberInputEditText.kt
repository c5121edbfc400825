/*
 * A labeled number field whose current value lives in valueLiveData, with its text views bound to
 * this view through data binding. Editing is delegated: setEditor hands the view to an Editor
 * subclass, which stores the context and then wires the field to its own input UI. The Editor
 * writes results back by assigning valueLiveData.
 */
package sony.wena.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NumberInputEditTextBinding

class NumberInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WenaLabeledItem(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: NumberInputEditTextBinding

    val valueView: EditText

    override var label: CharSequence
        get() = binding.labelView.text
        set(value) {
            binding.labelView.text = value
        }

    val valueLiveData: MutableLiveData<Number> = MutableLiveData()

    /**
     * Reads as 0 while no value has been set, so callers never get null here.
     */
    var value: Number
        get() = valueLiveData.value ?: 0
        set(value) {
            valueLiveData.value = value
        }

    var hint: CharSequence?
        set(hint) {
            binding.valueView.hint = hint
        }
        get() = binding.valueView.hint

    var unit: CharSequence?
        set(unit) {
            binding.unitView.text = unit
        }
        get() = binding.unitView.text

    var note: CharSequence? = null

    init {
        binding = NumberInputEditTextBinding.inflate(LayoutInflater.from(context), this, false).apply {
            // If the context is not a LifecycleOwner, this is null and LiveData expressions in the
            // layout are not observed.
            lifecycleOwner = context as? LifecycleOwner
            v = this@NumberInputEditText
        }
        valueView = binding.valueView

        addView(binding.root)

        context.obtainStyledAttributes(attrs, R.styleable.NumberInputEditText).apply {
            // An XML value such as "12.5" becomes BigDecimal 12.5, and a missing attribute gives
            // Int 0.
            value = getString(R.styleable.NumberInputEditText_value)?.let { BigDecimal(it) } ?: 0
            hint = getString(R.styleable.NumberInputEditText_hint) ?: ""
            unit = getString(R.styleable.NumberInputEditText_unit) ?: ""

            recycle()
        }
    }

    fun setEditor(editor: Editor) {
        editor.init(this)
    }

    abstract class Editor {
        lateinit var context: Context

        protected abstract fun onInit(numberInputEditText: NumberInputEditText)

        internal fun init(numberInputEditText: NumberInputEditText) {
            // The context is set before onInit so that subclasses can use it there and later when
            // building dialogs.
            context = numberInputEditText.context
            onInit(numberInputEditText)
        }
    }
}
