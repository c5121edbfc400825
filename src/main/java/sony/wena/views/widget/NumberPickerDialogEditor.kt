/*
 * Lets the user choose a value for a NumberInputEditText from a fixed list of integers in values,
 * shown in a NumberPicker dialog that opens when the field is tapped. The picker works on list
 * indexes, and OK maps the selected index back to the Int at that position before writing it to
 * valueLiveData.
 */
package sony.wena.views.widget

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NumberInputEditTextDialogNumberPickerBinding

class NumberPickerDialogEditor : NumberInputEditText.Editor() {
    var values: Iterable<Int> = emptyList()

    override fun onInit(numberInputEditText: NumberInputEditText) {
        numberInputEditText.valueView.apply edit@ {
            isFocusable = false

            setOnClickListener { _ ->
                if (!this@edit.isEnabled) return@setOnClickListener
                showDialog(numberInputEditText)
            }
        }
    }

    private fun showDialog(numberInputEditText: NumberInputEditText) {
        val layoutInflater = LayoutInflater.from(context)

        val binding = NumberInputEditTextDialogNumberPickerBinding.inflate(layoutInflater)

        binding.numberPicker.apply {
            val values = this@NumberPickerDialogEditor.values
            // The picker shows these strings, but its own value is an index from 0 to lastIndex;
            // for example, values 5, 10, 15 give indexes 0 to 2.
            displayedValues = values.map { it.toString() }.toTypedArray()
            minValue = 0
            maxValue = displayedValues.lastIndex
            // A current value that is not in the list, say 7 with values 5, 10, 15, falls back to
            // index 0, so pressing OK then stores 5.
            value = values.indexOf(numberInputEditText.valueLiveData.value!!.toInt()).takeIf { it >= 0 }
                ?: 0
            wrapSelectorWheel = false
        }

        val dialog = AlertDialog.Builder(context)
            .setTitle(numberInputEditText.label)
            .setMessage(numberInputEditText.note)
            .setView(binding.root)
            .setPositiveButton(R.string.generalOk, null)
            .setNegativeButton(R.string.generalCancel, null)
            .show()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val value = values.elementAt(binding.numberPicker.value)

            numberInputEditText.valueLiveData.value = value
            dialog.dismiss()
        }
    }
}
