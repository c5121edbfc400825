/*
 * Shows a single-wheel dialog for choosing one interval from a caller-supplied list of seconds,
 * with each entry labelled in seconds or whole minutes. setRowValues and mDefaultValue must be set
 * first. onCreateDialog then builds the wheel, the unit label and an AlertDialog from those
 * fields, and the select button reports the wheel position to the listener.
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

public class DisconnectNotificationIntevalPickerDialog extends DialogFragment {

    private CustomNumberPicker mNumberPicker;
    private List<Integer> mValuesInSec = new ArrayList<>();
    /**
     * Seconds value the wheel starts on. It must equal an entry of mValuesInSec, because the start
     * position comes from indexOf, which gives -1 when no entry matches.
     */
    public Integer mDefaultValue = 0;
    private OnOKClickedLisener mLisener;
    private String mTitle;
    private String mUnit;

    /**
     * Only stores references in fields, so it must run before the dialog is created; none of these
     * values is kept in the saved instance state.
     */
    public void setRowValues(String title, String unit ,List<Integer> rowValuesInSec, OnOKClickedLisener lisener) {
        mValuesInSec = rowValuesInSec;
        mTitle = title;
        mUnit = unit;
        mLisener = lisener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.int_number_picker_dialog, (ViewGroup)null, false);
        mNumberPicker = view.findViewById(R.id.numberPickerInt);

        mNumberPicker.setWrapSelectorWheel(false);

        // Clears old labels before the range changes, so the new bounds are not paired with an old
        // label array of another length.
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(mValuesInSec.size() - 1);

        String[] z = new String[mValuesInSec.size()];
        for (int i = 0;i < z.length; i++) {
            // Values under 60 show as seconds; others use integer division by 60, so 30 shows as
            // 30 seconds, 120 as 2 minutes, and 90 also as 1 minute.
            if (mValuesInSec.get(i) < 60) {
                z[i] = mValuesInSec.get(i) + getString(R.string.second);
            } else {
                z[i] = mValuesInSec.get(i) / 60 + getString(R.string.minute);
            }
        }
        mNumberPicker.setDisplayedValues(z);
        mNumberPicker.setValue(mValuesInSec.indexOf(mDefaultValue));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mTitle);
        builder.setPositiveButton(getString(R.string.select_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mLisener != null) {
                    // Sends the selected index into mValuesInSec, not the seconds value: with
                    // values 30, 60 and 300 and the third row chosen, the listener gets 2.
                    mLisener.didOKClickedLisener(mNumberPicker.getValue());
                }
            }
        });

        TextView unitTextView = view.findViewById(R.id.unit);
        unitTextView.setText(mUnit);

        builder.setNegativeButton(getString(R.string.cancel_button), null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // Tinting waits for the show event because the buttons are created then; a detached
        // fragment has no context and keeps the default colours.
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
