/*
 * Makes the field of a NumberInputEditText open an AlertDialog with a text box for typing a new
 * number when tapped. A validator set through setValidation or setValidationRawString must be
 * installed before OK is pressed. It parses the text and either writes the result to valueLiveData
 * and closes the dialog, or shows the exception message in the dialog and leaves it open.
 */
package sony.wena.views.widget

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.view.LayoutInflater
import java.math.BigDecimal
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NumberInputEditTextDialogEditTextBinding
import timber.log.Timber

class NumberInputDialogEditor : NumberInputEditText.Editor() {
    /**
     * Wraps the caller's parser so that a thrown exception becomes a failed Result instead of
     * escaping the click handler.
     */
    private lateinit var validate: (value: String) -> Result<Number>

    var inputType: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    override fun onInit(numberInputEditText: NumberInputEditText) {
        numberInputEditText.valueView.apply edit@ {
            // The field is not focusable, so tapping it never starts inline editing and edits
            // happen only through the dialog.
            isFocusable = false

            setOnClickListener { _ ->
                if (!this@edit.isEnabled) return@setOnClickListener
                showDialog(numberInputEditText)
            }
        }
    }

    fun setValidationRawString(validate: (String) -> Number): NumberInputDialogEditor {
        this.validate = { value: String ->
            try {
                Result.success(validate(value))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
        return this
    }

    fun setValidation(validate: (BigDecimal) -> Number): NumberInputDialogEditor {
        // Text that is not a plain decimal, such as "1,5" or empty text, is rejected with the
        // localized error before the caller's check runs; "2.50" reaches the check as BigDecimal
        // 2.50.
        class Validator(private val validate: (BigDecimal) -> Number) : (String) -> Number {
            override fun invoke(value: String) =
                value.toBigDecimalOrNull()?.let { validate(it) }
                    ?: throw IllegalArgumentException(context.getString(R.string.errorPleaseEnterNumber))
        }
        return setValidationRawString(Validator(validate))
    }

    fun showDialog(numberInputEditText: NumberInputEditText) {
        val layoutInflater = LayoutInflater.from(context)

        val binding = NumberInputEditTextDialogEditTextBinding.inflate(layoutInflater).apply {
            value.inputType = this@NumberInputDialogEditor.inputType
            value.setText(numberInputEditText.valueLiveData.value!!.toString())
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(numberInputEditText.label)
            .setMessage(numberInputEditText.note)
            .setView(binding.root)
            .setPositiveButton(R.string.generalOk, null)
            .setNegativeButton(R.string.generalCancel, null)
            .show()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            validate(binding.value.text.toString()).onSuccess { value ->
                numberInputEditText.valueLiveData.value = value
                dialog.dismiss()
            }.onFailure { e ->
                Timber.w(e)
                binding.errorMessage.text = e.message ?: e.toString()
            }
        }
    }
}
