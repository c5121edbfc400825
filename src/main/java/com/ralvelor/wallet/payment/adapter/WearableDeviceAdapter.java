/*
 * Lists wearables by name, with the model name on the second line, using the same row layout as
 * MobileDevicesAdapter. Taps reach a ClickListener set through setOnItemClickListener. That
 * listener is held by this adapter instance and must be set before the first
 * tap. Each holder registers its click handler once and reports getAdapterPosition, so the
 * position is the row's current one.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.sdk.common.model.WearableInfo;

import java.util.List;

import jp.co.draratro.wena.R;

public class WearableDeviceAdapter extends RecyclerView.Adapter<WearableDeviceAdapter.MyViewHolder> {

    private List<WearableInfo> wearablelist;
    Context context;
    int index = 0;
    private ClickListener clickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtwearableName, txtDatetime;


        public MyViewHolder(View view) {
            super(view);
            txtwearableName = (TextView) view.findViewById(R.id.wearableName);
            txtDatetime = (TextView) view.findViewById(R.id.connectionDate);

            // Registered once per holder, so recycling never adds a second listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) during adapter updates and is
            // passed on unchanged.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }


    public WearableDeviceAdapter(List<WearableInfo> wearablelist, Context context) {
        this.wearablelist = wearablelist;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wearable_devices_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry shows a toast and clears the recycled holder's text.
        if (wearablelist.get(position) != null) {
            holder.txtwearableName.setText(wearablelist.get(position).getName());
            // The second text view, named for a date, shows the model name here.
            holder.txtDatetime.setText(wearablelist.get(position).getModelName());
        }else {
            holder.txtwearableName.setText("");
            holder.txtDatetime.setText("");
            Toast.makeText(context, context.getString(R.string.transaction_history_data), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        return wearablelist.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        // Replaces the listener for this adapter instance.
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
