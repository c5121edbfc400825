/*
 * Shows each notification's details and time in a plain list and forwards row taps to a
 * ClickListener registered through setOnItemClickListener. Each holder makes itself its item
 * view's click handler and reports getAdapterPosition, so the listener gets the row's current
 * position, not the one at bind time. The listener is held per adapter instance, so it must be
 * set before any row is tapped.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.payment.model.NotificationModel;

import java.util.List;

import jp.co.draratro.wena.R;

public class PaymentNotificationAdapter extends RecyclerView.Adapter<PaymentNotificationAdapter.MyViewHolder> {

    private List<NotificationModel> notificatioList;
    Context context;
    int index = 0;
    private ClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtDatetime,txtnotificationdetails;


        public MyViewHolder(View view) {
            super(view);
            txtDatetime = (TextView) view.findViewById(R.id.notification_date);
            txtnotificationdetails = (TextView) view.findViewById(R.id.notification_title);

            // Registered once when the holder is created, so recycling never stacks listeners on
            // the same view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed or the adapter is updating, and that value is passed on unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }


    public PaymentNotificationAdapter(List<NotificationModel> notificatioList, Context context) {
        this.notificatioList = notificatioList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry only shows a toast, leaving the recycled views unchanged.
        if (notificatioList.get(position) != null) {
            holder.txtnotificationdetails.setText(notificatioList.get(position).getNotificationDetails());
            holder.txtDatetime.setText(notificatioList.get(position).getNotificationTime());
        }else {
            Toast.makeText(context, context.getString(R.string.transaction_history_data), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return notificatioList.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // Instance assignment: the most recent call on this adapter wins.
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
