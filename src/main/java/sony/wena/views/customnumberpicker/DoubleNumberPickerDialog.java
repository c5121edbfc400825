/*
 * Builds a two-wheel dialog that picks a decimal number with one digit after the point: the first
 * wheel gives the whole part and the second the tenths. setRowValues supplies exactly two ranges,
 * the title, unit and listener, and the public intValue and pointValue set the starting positions.
 * onCreateDialog reads all of these, so they must be set before the dialog is shown. The select
 * button combines both wheels into one double for the listener.
 */
package sony.wena.views.customnumberpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;

public class DoubleNumberPickerDialog extends DialogFragment {

    private NumberPicker numberPickerInt;
    private NumberPicker numberPickerPoint;
    private List<RowValue> mRowValues = new ArrayList<>();
    public int intValue, pointValue;
    private OnOKClickedListener lisener;
    private String title;
    private String unit;

    /**
     * Throws InvalidParameterException unless exactly two rows are given; row 0 bounds the whole
     * part and row 1 the tenths.
     */
    public void setRowValues(String title, String unit ,List<RowValue> rowValues, OnOKClickedListener lisener) {
        if (rowValues.size() != 2) {
            throw new InvalidParameterException();
        }
        mRowValues = rowValues;
        this.title = title;
        this.unit = unit;
        this.lisener = lisener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.double_number_picker_dialog, (ViewGroup)null, false);
        numberPickerInt = view.findViewById(R.id.numberPickerInt);

        numberPickerInt.setWrapSelectorWheel(false);

        numberPickerInt.setMinValue(mRowValues.get(0).minValue);
        numberPickerInt.setMaxValue(mRowValues.get(0).maxValue);
        // intValue is a real value inside row 0's bounds, not an index, since this wheel's minimum
        // is the row's own minimum.
        numberPickerInt.setValue(intValue);

        numberPickerPoint = view.findViewById(R.id.numberPickerPoint);

        numberPickerPoint.setWrapSelectorWheel(false);

        numberPickerPoint.setMinValue(mRowValues.get(1).minValue);
        numberPickerPoint.setMaxValue(mRowValues.get(1).maxValue);
        numberPickerPoint.setValue(pointValue);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(getString(R.string.select_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (lisener != null) {
                    // The second wheel is scaled as tenths: 3 and 5 give 3.5, and a second-wheel
                    // value of 12 would add 1.2.
                    double value = numberPickerInt.getValue() + numberPickerPoint.getValue() / 10.0;
                    lisener.didOKClickedLisener(value);
                }
            }
        });

        TextView unitTextView = view.findViewById(R.id.unit);
        unitTextView.setText(unit);

        builder.setNegativeButton(getString(R.string.cancel_button), null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Buttons exist only after the dialog is shown, so tinting waits for the show event and is
        // skipped if the fragment has no context.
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

    public interface OnOKClickedListener {
        void didOKClickedLisener(double value);
    }
}
