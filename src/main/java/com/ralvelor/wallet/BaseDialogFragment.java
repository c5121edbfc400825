/*
 * Base class for dialog fragments. It applies a title-less Holo light dialog theme. Once the
 * activity exists, it caches the hosting activity, the dialog and the dialog's window. It also
 * offers helpers to cancel or dismiss the dialog and to size its window. The cached fields stay
 * null until onActivityCreated runs, so the helpers check them and do nothing before then.
 */
package com.ralvelor.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ralvelor.sdk.common.Constants;
import com.ralvelor.sdk.common.logger.Logger;

public class BaseDialogFragment extends DialogFragment implements Constants {
    protected Dialog dialogFragment;
    protected BaseActivity activity;
    protected android.view.Window dialogWindow;
    private static Logger logger = Logger.getNewLogger(BaseDialogFragment.class.getName());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here in onCreate, before the dialog is built, for the no-title style
        // and theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // getDialog returns null when the fragment is not shown as a dialog; dialogWindow then
        // stays null and setDialogWindowSize does nothing.
        dialogFragment = this.getDialog();
        if (dialogFragment != null) {
            dialogWindow = dialogFragment.getWindow();
        }
    }

    protected void cancelDialogFragment() {
        if (dialogFragment != null) {
            dialogFragment.cancel();
        }
    }
    protected void cancelDismissFragment() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }


    // Values other than MATCH_PARENT / WRAP_CONTENT are fractions of the screen size.
    public void setDialogWindowSize(double windowWidth, double windowHeight) {

        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int dialogWidth = 0, dialogHeight = 0;

            // The layout constants are negative (MATCH_PARENT -1, WRAP_CONTENT -2) and pass
            // through unchanged. Any other value is a fraction of the screen: 0.9 on a
            // 1080-pixel-wide screen gives (int)(1080*0.9) = 972 pixels, truncated toward zero.
            if (windowWidth == WindowManager.LayoutParams.MATCH_PARENT || windowWidth == WindowManager.LayoutParams.WRAP_CONTENT) {
                dialogWidth = (int) windowWidth;
            } else {
                dialogWidth = (int) (displayMetrics.widthPixels * windowWidth);
            }

            if (windowHeight == WindowManager.LayoutParams.MATCH_PARENT || windowHeight == WindowManager.LayoutParams.WRAP_CONTENT) {
                dialogHeight = (int) windowHeight;
            } else {
                dialogHeight = (int) (displayMetrics.heightPixels * windowHeight);
            }

            // Before onActivityCreated this is still null, so the computed size is dropped without
            // error.
            if (dialogWindow != null) {
                dialogWindow.setLayout(dialogWidth, dialogHeight);
            }
        } catch (Exception e) {
            logger.severe("Get Response Data error : " + e);
        }
    }

}
