/*
 * Shows up to ten payment transactions in a RecyclerView and opens a detail dialog anchored to the
 * bottom of the screen when a row is tapped. onCreateViewHolder inflates the row layout, and
 * MyViewHolder caches its views. onBindViewHolder formats one Transaction into those views and
 * attaches a click handler that passes values from the same list entry to showTransactionDialog.
 * The list is held by reference, so any change to it needs the usual RecyclerView notify calls.
 * Both the row and the dialog get their icon by turning a name from MccIconMapper into a drawable
 * id at run time.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.pay.model.Transaction;
import com.ralvelor.wallet.FacadeApplication;
import com.ralvelor.wallet.common.util.MccIconMapper;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.wena.R;

public class CardTransactionHistoryAdapter extends RecyclerView.Adapter<CardTransactionHistoryAdapter.MyViewHolder>{

    private List<Transaction> transactionList;
    Context context;
    int index = 0;
    private static ClickListener clickListener;
    /**
     * Holds the status text last computed by showTransactionDialog; each dialog overwrites it.
     */
    private String txnStatus = "";
    /**
     * Cap applied in getItemCount: a list of 25 entries shows only its first 10 rows.
     */
    private int maxcount = 10;
    /**
     * Medium date plus short time in the device's default locale; built once and reused for every
     * bound row.
     */
    private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtDatetime, txtTxnAmt,txtTxnDes,location;
        private ImageView transImg;
        private RelativeLayout rl_transHistory;

        public MyViewHolder(View view) {
            super(view);
            txtDatetime = (TextView) view.findViewById(R.id.txtDatetime);
            txtTxnAmt = (TextView) view.findViewById(R.id.txtTxnAmt);
            txtTxnDes = (TextView) view.findViewById(R.id.txtTxnDes);
            transImg = (ImageView) view.findViewById(R.id.trans_img);
            location = (TextView) view.findViewById(R.id.location);
            rl_transHistory = (RelativeLayout) view.findViewById(R.id.rl_transHistory);
        }

        @Override
        public void onClick(View v) {

        }
    }


    public CardTransactionHistoryAdapter(List<Transaction> transactionList, Context context) {
        this.transactionList = transactionList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry still counts in getItemCount; binding it shows a toast and clears the
        // holder's views and click listener.
        if (transactionList.get(position) != null) {
            // The timestamp goes to the Date constructor, so it is read as milliseconds since the
            // epoch.
            String date = dateFormat.format(new Date(transactionList.get(position).getTransactionTimestamp()));
            holder.txtDatetime.setText(date);
            // Currency code, one space, then the amount's string form; the same text is sent to
            // the dialog.
            holder.txtTxnAmt.setText(transactionList.get(position).getCurrencyCode() + " " + transactionList.get(position).getAmount());
            holder.txtTxnDes.setText(transactionList.get(position).getMerchantName());
            // The view named location actually shows the transaction type.
            holder.location.setText(transactionList.get(position).getTransactionType());
            String iconName = MccIconMapper.getIconName(transactionList.get(position).getMerchantType());
            // getIdentifier looks up a drawable by name in the app's own package and returns 0 when
            // none exists.
            int resId = FacadeApplication.getAppContext().getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            holder.transImg.setImageResource(resId);
            // A new listener is set on every bind, replacing the one from the holder's previous
            // item; it captures this position and the formatted date.
            holder.rl_transHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses the row's formatted date and sends an empty location. The raw status
                    // code is sent, and showTransactionDialog maps it to a label.
                    showTransactionDialog(
                            transactionList.get(position).getMerchantName(),
                            date,"",
                            transactionList.get(position).getAuthorizationStatus(),
                            R.drawable.pl_icon_food,
                            transactionList.get(position).getCurrencyCode() + " " + transactionList.get(position).getAmount(),
                            transactionList.get(position).getTransactionID(),
                            transactionList.get(position).getMerchantType());
                }
            });
        }else {
            holder.txtDatetime.setText("");
            holder.txtTxnAmt.setText("");
            holder.txtTxnDes.setText("");
            holder.location.setText("");
            holder.transImg.setImageDrawable(null);
            holder.rl_transHistory.setOnClickListener(null);
            Toast.makeText(context, context.getString(R.string.transaction_history_data), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // Smaller of the cap and the list size, e.g. 4 entries give 4 rows and 40 give 10.
        return Math.min(maxcount, transactionList.size());
    }


    /**
     * Stored in a static field shared by every instance, so each call replaces the listener for
     * all adapters of this class.
     */
    public  void setOnItemClickListener(ClickListener clickListener) {
        CardTransactionHistoryAdapter.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
    /**
     * Inflates the detail layout, fills its fields, maps the status code to a label and shows the
     * dialog near the bottom of the screen. The close image dismisses it.
     */
    public void showTransactionDialog (String transActionDetail, String date, String location, String status, int transImgId, String amount, String transactionId, String merchantType) {

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog supplies the window the view is placed in.
        View textEntryView = factory.inflate(R.layout.transaction_details, null);
        TextView transHeadingDailog = (TextView) textEntryView.findViewById(R.id.trans_heading);
        TextView transAmountDailog = (TextView) textEntryView.findViewById(R.id.trans_amount);
        TextView transLocationDailog = (TextView)textEntryView.findViewById(R.id.trans_location);
        TextView transIdDialog = (TextView)textEntryView.findViewById(R.id.trans_id);
        TextView transDateDialog = (TextView) textEntryView.findViewById(R.id.trans_date);
        TextView transStatusDialog = (TextView)textEntryView.findViewById(R.id.transaction_status_result);
        ImageView transCloseImg = (ImageView)textEntryView.findViewById(R.id.close_transaction_dialog);
        ImageView transImg = (ImageView)textEntryView.findViewById(R.id.trans_img);
        String iconName = MccIconMapper.getIconName(merchantType);
        // Same name-to-drawable lookup as the row, but applied as the background instead of the
        // image source.
        int resId = FacadeApplication.getAppContext().getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        transImg.setBackgroundResource(resId);
        // String switch uses equals, so a null status throws NullPointerException. "2" becomes
        // "Reversed", and an unlisted code such as "7" is shown as "7".
        switch (status){
            case "1":
                txnStatus = "Approved";
                break;

            case "2":
                txnStatus = "Reversed";
                break;

            case "3":
                txnStatus = "Declined";
                break;

            case "4":
                txnStatus = "Settled";
                break;

            default:
                txnStatus = status;
                break;

        }
        transHeadingDailog.setText(transActionDetail);
        transAmountDailog.setText(amount);
        transLocationDailog.setText(location);
        transIdDialog.setText(transactionId);
        transDateDialog.setText(date);
        transStatusDialog.setText(txnStatus);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textEntryView);
        final AlertDialog alertDialog = builder.create();
        // Window attributes are changed after create and before show, so the dialog opens at the
        // bottom edge, offset 20 pixels upward.
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.y = 20;
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corner);
        alertDialog.show();
        // Wired after show; a tap can only arrive later, so the dialog reference is already live.
        transCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
