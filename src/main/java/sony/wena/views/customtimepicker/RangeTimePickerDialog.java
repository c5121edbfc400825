/*
 * Shows an hour wheel and a minute wheel, each limited to a caller-given range, and reports the
 * chosen pair. setPrams stores the title and listener and, through setTimeRange, validates the
 * range and appends the two rows. onCreateDialog then configures the wheels from those rows and
 * builds an AlertDialog. The fragment itself is the select-button and show listener, so mDialog
 * and the picker fields are shared between those callbacks.
 */
package sony.wena.views.customtimepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.appthemesetting.AppThemeSetting;
import sony.wena.views.customnumberpicker.RowValue;

public class RangeTimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    private String mTitle = "";
    private AlertDialog mDialog;
    private NumberPicker mNumberPickerHour;
    private NumberPicker mNumberPickerMinute;

    private OnOKClickedListener mLisener;
    /**
     * Rows are only appended, never cleared, so it holds the two rows the wheels need only after
     * exactly one accepted setPrams call.
     */
    private final List<RowValue> mRowValues = new ArrayList<>();

    /**
     * @param rangeMinHour 0 <= rangeMinHour <= 23
     * @param rangeMaxHour 0 <= rangeMaxHour <= 23
     * @param rangeMinMinute 0 <= rangeMinMinute <= 59
     * @param rangeMaxMinute 0 <= rangeMaxMinute <= 59
     * @param lisener callback
     * @return true if the range is valid, false otherwise
     */
    public boolean setPrams(String title,
                            int rangeMinHour, int rangeMaxHour,
                            int rangeMinMinute, int rangeMaxMinute,
                            @NonNull OnOKClickedListener lisener) {

        mTitle = title;
        mLisener = lisener;
        // Title and listener are stored even when the range is rejected; the return value is the
        // only sign of rejection.
        return setTimeRange(rangeMinHour, rangeMaxHour, rangeMinMinute, rangeMaxMinute);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.range_time_picker_dialog, null, false);

        createAndSetNumberPicker(view);
        createAndSetDialog(view);

        return mDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pickers stay null when the rows were missing, and in that case the select button
        // reports nothing.
        if (mLisener != null && mNumberPickerHour !=null && mNumberPickerMinute != null) {
            mLisener.rangeTimePickerOKClicked(mNumberPickerHour.getValue(),mNumberPickerMinute.getValue());
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Context context = getContext();
        if(context != null) {
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppThemeSetting.getFontColor(context));
            mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppThemeSetting.getFontColor(context));
        }
    }

    private boolean setTimeRange(int rangeMinHour, int rangeMaxHour, int rangeMinMinute, int rangeMaxMinute) {


        // Hours and minutes are bounded separately, each with its minimum not above its maximum:
        // 8, 17, 0, 30 is accepted, while 8, 9, 45, 15 is rejected because 45 exceeds 15.
        if (0 <= rangeMinHour && 23 >= rangeMinHour &&
                0 <= rangeMaxHour && 23 >= rangeMaxHour &&
                0 <= rangeMinMinute && 59 >= rangeMinMinute &&
                0 <= rangeMaxMinute && 59 >= rangeMaxMinute &&
                rangeMaxHour >= rangeMinHour &&
                rangeMaxMinute >= rangeMinMinute) {
            mRowValues.add(new RowValue(rangeMinHour, rangeMaxHour));
            mRowValues.add(new RowValue(rangeMinMinute, rangeMaxMinute));
            return true;
        }

        return false;
    }

    private void createAndSetNumberPicker(View parent) {
        // Without exactly two rows, the layout's wheels are left unconfigured and both picker
        // fields stay null.
        if (mRowValues.size() != 2) {
            return;
        }

        mNumberPickerHour = parent.findViewById(R.id.number_picker_hour);
        mNumberPickerHour.setWrapSelectorWheel(false);
        mNumberPickerHour.setMinValue(mRowValues.get(0).minValue);
        mNumberPickerHour.setMaxValue(mRowValues.get(0).maxValue);

        mNumberPickerMinute = parent.findViewById(R.id.number_picker_minute);
        mNumberPickerMinute.setWrapSelectorWheel(false);
        mNumberPickerMinute.setMinValue(mRowValues.get(1).minValue);
        mNumberPickerMinute.setMaxValue(mRowValues.get(1).maxValue);
    }

    private void createAndSetDialog(View parent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mTitle);
        builder.setPositiveButton(getString(R.string.select_button), this);
        builder.setNegativeButton(getString(R.string.cancel_button), null);
        builder.setView(parent);

        mDialog = builder.create();
        // The show listener is attached to mDialog before it is returned, since onShow reads that
        // field's buttons.
        mDialog.setOnShowListener(this);
    }

    public interface OnOKClickedListener {
        void rangeTimePickerOKClicked(int hour, int minute);
    }
}
