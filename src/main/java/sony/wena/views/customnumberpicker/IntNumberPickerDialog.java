/*
 * Offers a single-wheel integer picker over an inclusive range taken from one RowValue. The wheel
 * always runs from 0, and each position is labelled with minValue plus that position. As a result
 * the wheel, the starting intValue and the listener all work in offsets rather than real values.
 * setRowValues must run before the dialog is created, since onCreateDialog reads the row, title,
 * unit and listener from fields.
 */
package sony.wena.views.customnumberpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;

public class IntNumberPickerDialog extends DialogFragment {

    private CustomNumberPicker numberPickerInt;
    private RowValue mRowValue;
    /**
     * Starting wheel position as an offset from the row's minValue: with a row of 5 to 8, intValue
     * 2 starts on the label 7.
     */
    public int intValue;
    private OnOKClickedLisener lisener;
    private String title;
    private String unit;

    public void setRowValues(String title, String unit ,RowValue rowValues, OnOKClickedLisener lisener) {
        mRowValue = rowValues;
        this.title = title;
        this.unit = unit;
        this.lisener = lisener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.int_number_picker_dialog, (ViewGroup)null, false);
        numberPickerInt = view.findViewById(R.id.numberPickerInt);

        numberPickerInt.setWrapSelectorWheel(false);

        // Clears old labels first, so the new range is not paired with a label array of another
        // length.
        numberPickerInt.setDisplayedValues(null);
        List<String> tmpList = new ArrayList<>();
        // length is the number of positions minus one; a row of 5 to 8 gives 3, so positions 0 to
        // 3 are labelled 5, 6, 7 and 8.
        int length = mRowValue.maxValue - mRowValue.minValue;
        numberPickerInt.setMinValue(0);
        numberPickerInt.setMaxValue(length);

        for (int i = 0;i <= length; i++) {
            tmpList.add((mRowValue.minValue + i) + "");
        }

        String[] z = tmpList.toArray(new String[tmpList.size()]);
        numberPickerInt.setDisplayedValues(z);
        numberPickerInt.setValue(intValue);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(getString(R.string.select_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (lisener != null) {
                    // Reports the offset, not the labelled value: choosing 7 in a 5 to 8 row sends
                    // 2.
                    lisener.didOKClickedLisener(numberPickerInt.getValue());
                }
            }
        });

        TextView unitTextView = view.findViewById(R.id.unit);

        unitTextView.setText(unit);

        builder.setNegativeButton(getString(R.string.cancel_button), null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Tinting runs on show because the buttons are created then; a detached fragment has no
        // context and keeps the default colours.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Context context = getContext();
                if(context != null) {
                   dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppThemeSetting.getFontColor(context));
                   dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppThemeSetting.getFontColor(context));
                }
            }
        });

        return dialog;
    }

    public interface OnOKClickedLisener {
        void didOKClickedLisener(int value);
    }
}
