/*
 * Base class for plain fragments. It caches the hosting activity as BaseActivity once that
 * activity exists, and shows dialog fragments through the fragment manager.
 */
package com.ralvelor.wallet;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvelor.sdk.common.Constants;

public class BaseFragment extends Fragment implements Constants {
    protected BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    protected void showDialog(DialogFragment dialogFragment){
        // The dialog's class name is its tag, so showing a dialog of the same class first removes
        // the earlier instance. The transaction is added to the back stack, so Back pops the
        // dialog.
        String TAG = dialogFragment.getClass().getName();

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag(TAG);

            if (prev != null) {
                fragmentTransaction.remove(prev);
            }

            fragmentTransaction.addToBackStack(null);
        dialogFragment.show(fragmentTransaction, TAG);
    }
}
