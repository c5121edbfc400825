/*
 * Shows the name and model name of each WearableInfoList entry, the same element type that
 * MobileDevicesAdapter serializes for its detail screen. Rows have no click handling.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.model.WearableInfoList;

import java.util.List;

import jp.co.draratro.wena.R;

public class WearableInfoListAdapter extends RecyclerView.Adapter<WearableInfoListAdapter.MyViewHolder> {

    private List<WearableInfoList> wearablelist;
    Context context;
    int index = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtwearableName, txtDatetime;


        public MyViewHolder(View view) {
            super(view);
            txtwearableName = (TextView) view.findViewById(R.id.wearableName);
            txtDatetime = (TextView) view.findViewById(R.id.connectionDate);

        }

    }


    public WearableInfoListAdapter(List<WearableInfoList> wearablelist, Context context) {
        this.wearablelist = wearablelist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wearable_info_list_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (wearablelist.get(position) != null) {
            // Exceptions raised while reading or setting either text are caught and printed. A
            // failing entry is left partly filled instead of aborting the bind.
            try {
                holder.txtwearableName.setText(wearablelist.get(position).getName());
                holder.txtDatetime.setText(wearablelist.get(position).getModelName());
            }catch (Exception ae){
                ae.printStackTrace();
            }

        }else {
            // A null entry shows a toast and clears the recycled holder's text.
            holder.txtwearableName.setText("");
            holder.txtDatetime.setText("");
            Toast.makeText(context, context.getString(R.string.transaction_history_data), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, null ones included.
        return wearablelist.size();
    }

}
