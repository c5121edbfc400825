/*
 * A TimePickerDialog whose select button can refuse to close: after the time is reported, an
 * optional validator decides whether the dialog is dismissed.
 */
package sony.wena.views.customtimepicker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class CustomTimePickerDialog extends TimePickerDialog implements View.OnClickListener {

    private TimePickerValidator timePickerValidator = null;

    /**
     * Set the TimePickerValidator.
     * @param timePickerValidator TimePickerValidator
     */
    public void setTimePickerValidator(TimePickerValidator timePickerValidator){
        this.timePickerValidator = timePickerValidator;
    }

    public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, 0, callBack, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onClick(View v) {
        // Runs the normal positive-button handling, which reports the time to the
        // OnTimeSetListener before validation. The listener therefore sees the time even when the
        // dialog then stays open.
        super.onClick(this, BUTTON_POSITIVE);
        if (timePickerValidator != null && !timePickerValidator.validateTime()){
            return;
        }

        dismiss();
    }

    @Override
    public void show(){
        super.show();

        // TimePickerDialog.show() sets the button's own listener, so this one goes in after it;
        // replacing that listener stops the default close on every press.
        Button positiveButton = getButton(BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this);
    }

    /**
     * The interface you should return `true/false` if your pick time is valid.
     */
    public interface TimePickerValidator {
        boolean validateTime();
    }
}
