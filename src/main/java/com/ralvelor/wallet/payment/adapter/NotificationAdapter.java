/*
 * Lists stored notifications, shows unread ones in bold and opens a modal message dialog when one
 * is tapped. Read state comes from getNotificationCheckedStatus: "1" renders bold and "0" renders
 * normal. Pressing OK in the dialog switches the tapped row to normal type straight away and
 * persists "0" through DataStoreHelper, identifying the notification by its time string.
 */
package com.ralvelor.wallet.payment.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.wallet.payment.model.NotificationModel;
import com.ralvelor.wallet.store.DataStoreHelper;

import java.util.List;

import jp.co.draratro.wena.R;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private List<NotificationModel> notificatioList;
    private Context context;
    /**
     * Reassigned to the item being bound on every onBindViewHolder call, so it always refers to
     * the last row bound.
     */
    NotificationModel notificationData;
    /**
     * Created once from the adapter's context in the constructor and shared by all rows to persist
     * read status.
     */
    private DataStoreHelper helper;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private TextView notificationDetailsView,notificationDateTimeView, notificationtype;
        private LinearLayout viewll;

        public MyViewHolder(View view) {
            super(view);
            notificationDetailsView = (TextView) view.findViewById(R.id.notification_details_view);
            notificationDateTimeView = (TextView) view.findViewById(R.id.date_time_view);
            notificationtype = (TextView) view.findViewById(R.id.notification_type);
            viewll = view.findViewById(R.id.viewll);

        }

    }


    public NotificationAdapter(List<NotificationModel> notificatioList, Context context) {
        this.notificatioList = notificatioList;
        this.context = context;
        helper = new DataStoreHelper(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_adapterview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        notificationData  = notificatioList.get(position);
        // equals is called on the literal, so a null status does not throw. Any value other than
        // "1" or "0" leaves the typeface the recycled holder already had.
        if("1".equals(notificatioList.get(position).getNotificationCheckedStatus())){
            holder.notificationDetailsView.setTypeface(null, Typeface.BOLD);
            holder.notificationDateTimeView.setTypeface(null, Typeface.BOLD);
            holder.notificationtype.setTypeface(null, Typeface.BOLD);
        }
        if("0".equals(notificatioList.get(position).getNotificationCheckedStatus())) {
            holder.notificationDetailsView.setTypeface(null, Typeface.NORMAL);
            holder.notificationDateTimeView.setTypeface(null, Typeface.NORMAL);
            holder.notificationtype.setTypeface(null, Typeface.NORMAL);
        }
        holder.notificationDetailsView.setText(notificatioList.get(position).getNotificationDetails());
        holder.notificationDateTimeView.setText(notificatioList.get(position).getNotificationTime());
        holder.notificationtype.setText(notificatioList.get(position).getNotificationHeader());

        // A fresh listener per bind captures this holder and position, so the OK handler restyles
        // the correct row.
        holder.viewll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog alertDialog = new Dialog(context);
                alertDialog.setContentView(R.layout.display_dialogue);
                // Not cancelable, so back or an outside touch cannot close it; only OK does, and
                // OK is where the read state is saved.
                alertDialog.setCancelable(false);
                TextView txtMessage = (TextView) alertDialog.findViewById(R.id.txtMessage);
                TextView txtOK = (TextView) alertDialog.findViewById(R.id.txtOK);
                // Setting Dialog Message
                txtMessage.setText(notificatioList.get(position).getNotificationHeader() + " - " + notificatioList.get(position).getNotificationTime() + "\n" +
                        notificatioList.get(position).getNotificationDetails());

                txtOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The holder is restyled directly, so the row looks read at once without a
                        // rebind.
                        holder.notificationDetailsView.setTypeface(null, Typeface.NORMAL);
                        holder.notificationDateTimeView.setTypeface(null, Typeface.NORMAL);
                        holder.notificationtype.setTypeface(null, Typeface.NORMAL);
                        // The time string is the only key passed, together with the new status
                        // "0".
                        helper.updateNotificationCheckedStatus(notificatioList.get(position).getNotificationTime(),"0");
                        alertDialog.dismiss();

                    }
                });

                alertDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return notificatioList.size();
    }


}
