/*
 * Shows a dialog anchored to the bottom of the screen with a wearable's name and a connection
 * message, and lets the user disconnect, start pairing or close it. newInstance stores the
 * listener on the new instance and keeps the two texts for the view. onCreateView inflates the
 * layout. onActivityCreated then sizes and places the window, and initViews fills in the texts and
 * wires all three controls to one click listener. That listener routes each click by view id to
 * the matching callback and closes the dialog.
 */
package com.ralvelor.wallet.payment.fragment.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.wallet.BaseDialogFragment;

import jp.co.draratro.wena.R;

public class WearableInfoDialogFragment extends BaseDialogFragment
{
    /**
     * Set only by newInstance, and the disconnect and pairing clicks call it. A dialog that the
     * system rebuilds has none, and those clicks then only close it.
     */
    private OnDisconnectListener listener;
    private String wearableName;
    private String connectionMessage;

    public static WearableInfoDialogFragment newInstance(OnDisconnectListener listener, String wearable_Name, String message)
    {
        WearableInfoDialogFragment dialog = new WearableInfoDialogFragment();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("wearableName", wearable_Name);
        args.putString("connectionMessage", message);
        dialog.setArguments(args);
        return dialog;
    }

    public interface OnDisconnectListener
    {
        void onDisconnect();
        void onPairing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            wearableName = args.getString("wearableName");
            connectionMessage = args.getString("connectionMessage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.wearable_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setDialogWindowSize(WindowManager.LayoutParams.MATCH_PARENT, 0.75);
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The margin string resource must hold a plain integer, or parseInt throws
        // NumberFormatException. With BOTTOM gravity, the window's y offset is measured up from
        // the bottom edge, so this value lifts the dialog by that many pixels.
        dialogWindow.getAttributes().y = Integer.parseInt(getString(R.string.margin_bottom));
        initViews();
    }

    private void initViews()
    {
        View view = getView();
        // getView is null only if onCreateView produced no view. In that case the dialog shows
        // with no texts and no click handling.
        if (view != null)
        {
            // Touching outside the dialog cancels it, which has the same effect as the close icon.
            dialogFragment.setCanceledOnTouchOutside(true);
            TextView wearableNameTextView = (TextView) view.findViewById(R.id.wearableName);
            TextView description = (TextView) view.findViewById(R.id.message);
            wearableNameTextView.setText(wearableName);
            description.setText(connectionMessage);
            Button disconnectButton = (Button) view.findViewById(R.id.disconnect_wearable);
            disconnectButton.setOnClickListener(onClickListener);
            ImageView cancelButton = (ImageView) view.findViewById(R.id.close_wearable_dialog);
            cancelButton.setOnClickListener(onClickListener);
            TextView resetLinkPairingLink = (TextView) view.findViewById(R.id.start_pairinglink);
            // Underlines the pairing text so it reads as a link. It shares the same click listener
            // as the two buttons.
            resetLinkPairingLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            resetLinkPairingLink.setOnClickListener(onClickListener);
        }
    }

    // Registration of Listeners
    View.OnClickListener onClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Routes by view id. Disconnect notifies the listener before closing, while pairing
            // closes the dialog first and then notifies, so the pairing flow starts once this
            // dialog is gone. Clicks from any other view are ignored.
            if (view.getId() == R.id.disconnect_wearable)
            {
                if (listener != null)
                {
                    listener.onDisconnect();
                }
                cancelDialogFragment();
            }
            else if(view.getId() == R.id.start_pairinglink)
            {
                cancelDialogFragment();
                if (listener != null)
                {
                    listener.onPairing();
                }
            }
            else if (view.getId() == R.id.close_wearable_dialog)
            {
                cancelDialogFragment();
            }
        }
    };
}
