/*
 * Shows a bottom-anchored options sheet for one card and reports the chosen action to a listener
 * as a fixed string code. The caller builds it through newInstance, which stores the listener on
 * the fragment and the card's default and suspended flags in its arguments. onActivityCreated sizes the
 * inherited dialog window and then calls initViews, which uses those flags to decide which rows
 * show and how the suspend row reads. Every tap goes through one shared click handler that sends a
 * code to the listener and then cancels the dialog.
 */
package com.ralvelor.wallet.mifare.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvelor.wallet.BaseDialogFragment;

import jp.co.draratro.wena.R;

public class CardOptionsDialogFragment extends BaseDialogFragment {
    /**
     * Receives the option code; a sheet recreated by the system has none, and a tap then only
     * closes it.
     */
    private OnCardOptionsSelectedListener listener;
    /**
     * When true, the toggle row reads resume and reports "RESUME", and the set-as-default row is
     * hidden.
     */
    private boolean isSuspended;
    private boolean isDefaultCard;

    public interface OnCardOptionsSelectedListener {
        void onCardOptionsSelected(String optionSelected);
    }

    public static CardOptionsDialogFragment newInstance(OnCardOptionsSelectedListener listener, boolean isDefaultCard, boolean isSuspended) {
        CardOptionsDialogFragment fragment = new CardOptionsDialogFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putBoolean("isSuspended", isSuspended);
        args.putBoolean("isDefaultCard", isDefaultCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isSuspended = args.getBoolean("isSuspended");
            isDefaultCard = args.getBoolean("isDefaultCard");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_options_dialog, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the window held by the base class, so the sheet spans the screen width, is only as
        // tall as its rows, and sits at the bottom edge.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {

        View view = getView();

        // getView() returns null if onCreateView produced no view, and in that case all row setup
        // and click wiring is skipped.
        if (view != null) {
            dialogFragment.setCanceledOnTouchOutside(true);

            final TextView cardDetails = view.findViewById(R.id.optionCardDetails);
            final TextView setAsDefault = view.findViewById(R.id.optionSetDefault);
            final TextView suspendAndResume = view.findViewById(R.id.optionSuspendAndResume);
            final TextView removeCard = view.findViewById(R.id.optionRemove);

            // The details row never shows in this dialog; set-as-default starts visible and may be
            // hidden further down.
            cardDetails.setVisibility(View.GONE);
            setAsDefault.setVisibility(View.VISIBLE);

            if (isSuspended) {
                suspendAndResume.setText(activity.getResources().getString(R.string.resume));
                suspendAndResume.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle,0,0,0);
            } else {
                suspendAndResume.setText(activity.getResources().getString(R.string.suspend));
                suspendAndResume.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_do_not_disturb_alt,0,0,0);
            }

            setAsDefault.setOnClickListener(onClickListener);
            cardDetails.setOnClickListener(onClickListener);
            suspendAndResume.setOnClickListener(onClickListener);
            removeCard.setOnClickListener(onClickListener);

            // Set-as-default is offered only for a card that is neither default nor suspended; for
            // example isDefaultCard=false with isSuspended=true hides it, leaving the resume and
            // remove rows.
            if (isDefaultCard || isSuspended) {
                setAsDefault.setVisibility(View.GONE);
            }

        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                cancelDialogFragment();
                return;
            }

            // Maps the tapped row's id to the code the listener receives; each branch reports
            // first and then cancels, so the listener runs while the dialog is still showing.
            if (v.getId() == R.id.optionCardDetails) {
                listener.onCardOptionsSelected("CARD_DETAILS");
                cancelDialogFragment();
            } else if (v.getId() == R.id.optionSuspendAndResume) {
                // Reports the opposite of the current state, matching the label chosen in
                // initViews: a suspended card yields "RESUME", an active one "SUSPEND".
                if (isSuspended) {
                    listener.onCardOptionsSelected("RESUME");
                } else {
                    listener.onCardOptionsSelected("SUSPEND");
                }
                cancelDialogFragment();
            } else if (v.getId() == R.id.optionRemove) {
                listener.onCardOptionsSelected("DELETE");
                cancelDialogFragment();
            } else if (v.getId() == R.id.optionSetDefault) {
                listener.onCardOptionsSelected("ACTIVATE");
                cancelDialogFragment();
            }
        }
    };
}
