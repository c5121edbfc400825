/*
 * Fragment that shows a blocking progress state. An overlay view with id progress_hud in the
 * fragment's layout is made visible and swallows touches, and a non-cancelable spinner dialog is
 * shown on top. Closing waits one second on the UI thread, then hides the overlay, dismisses the
 * dialog and optionally shows an error toast. Show and close do nothing when the fragment has no
 * view, no overlay or no activity.
 */
package sony.wena.controller.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import jp.co.draratro.wena.R;

@Deprecated
public class ProgressHUDFragment extends Fragment {
    ProgressDialog mProgressDialog;

    public ProgressHUDFragment() {
    }

    public void showProgressHUDView() {
        // A null message makes the dialog show the writing_message string.
        showProgressHUDView(null);
    }

    public void showProgressHUDView(String message) {
        final RelativeLayout progressView;
        View currentView = getView();
        if (currentView == null)
            return;

        progressView = currentView.findViewById(R.id.progress_hud);
        if (progressView == null)
            return;

        progressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so views beneath the visible overlay cannot
                // be tapped.
                return true;
            }
        });

        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        }

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setTitle("");
        mProgressDialog.setMessage(message == null ? getString(R.string.writing_message) : message);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Because the dialog is non-cancelable, the back key does not close it; only
        // closeProgressHUDView or onDestroy dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This dismisses the dialog if the fragment is destroyed before a close call reaches it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void closeProgressHUDView(final String errorMessage) {

        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the UI thread, so the delayed hide runs there 1000 ms
                // later. If the view is gone by then, the overlay lookup returns early.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                setProgressHUDViewInvisible();

                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                if (errorMessage != null) {
                                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        1000);
            }
        });
    }

    public void closeProgressHUDView() {
        closeProgressHUDView(null);
    }

    private void setProgressHUDViewInvisible() {

        View currentView = getView();
        if (currentView == null)
            return;

        RelativeLayout progressHUD = currentView.findViewById(R.id.progress_hud);
        if (progressHUD == null)
            return;

        if (progressHUD.getVisibility() == View.VISIBLE) {
            progressHUD.setVisibility(View.INVISIBLE);
        }
    }
}
