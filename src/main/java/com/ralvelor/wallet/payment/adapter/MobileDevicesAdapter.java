/*
 * Lists the user's mobile device instances. Each row shows the nickname and how many wearables are
 * paired to that device. Tapping a device that has wearables serializes its wearable list to JSON
 * with Gson and starts MobileDeviceDetailActivity with extras keyed "wearableList" and "nickName".
 * A device with no wearables only shows a toast.
 */
package com.ralvelor.wallet.payment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvelor.sdk.common.model.DeviceInstance;
import com.ralvelor.sdk.common.model.WearableInfoList;
import com.ralvelor.wallet.payment.activity.settings.MobileDeviceDetailActivity;

import java.util.List;

import jp.co.draratro.wena.R;

public class MobileDevicesAdapter extends RecyclerView.Adapter<MobileDevicesAdapter.MyViewHolder> {

    private List<DeviceInstance> mobileList;
    Context context;
    int index = 0;

    /**
     * Caches the nickname view, the pairing summary view and the clickable row container.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtwearableName, txtDatetime;
        private RelativeLayout relativeView;


        public MyViewHolder(View view) {
            super(view);
            txtwearableName = (TextView) view.findViewById(R.id.wearableName);
            txtDatetime = (TextView) view.findViewById(R.id.connectionDate);
            relativeView = (RelativeLayout) view.findViewById(R.id.relative_layout);


        }

    }


    public MobileDevicesAdapter(List<DeviceInstance> mobileList, Context context) {
        this.mobileList = mobileList;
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
        if (mobileList.get(position) != null) {
            holder.txtwearableName.setText(mobileList.get(position).getNickName());
            // A null or empty list falls to the no-wearable text. One wearable uses the singular
            // string, and any larger count uses the plural, e.g. 3 gives "3 " plus the plural
            // text.
            if(mobileList.get(position).getWearableInfoList() != null && mobileList.get(position).getWearableInfoList().size() > 0){
                if(mobileList.get(position).getWearableInfoList().size() == 1){
                    holder.txtDatetime.setText(mobileList.get(position).getWearableInfoList().size() +  " " + context.getResources().getString(R.string.str_wearable_paired));
                }else{
                    holder.txtDatetime.setText(mobileList.get(position).getWearableInfoList().size() +  " " + context.getResources().getString(R.string.str_wearables_paired));
                }
            }else{
                holder.txtDatetime.setText(context.getResources().getString(R.string.str_no_werable_paired));
            }
        }else {
            holder.txtwearableName.setText("");
            holder.txtDatetime.setText("");
            Toast.makeText(context, context.getString(R.string.transaction_history_data), Toast.LENGTH_LONG).show();
        }
        // Reattached on every bind with this position captured; the wearable check runs against
        // the list contents at tap time, not bind time.
        holder.relativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobileList.get(position) == null) return;
                if(mobileList.get(position).getWearableInfoList() != null && mobileList.get(position).getWearableInfoList().size() > 0 ) {
                    Intent intent = new Intent(context, MobileDeviceDetailActivity.class);
                    List<WearableInfoList> wearableInfoLists = mobileList.get(position).getWearableInfoList();
                    Gson gson = new Gson();
                    // The list travels as a JSON string, so WearableInfoList needs no Parcelable
                    // or Serializable support to fit in the intent.
                    String wearableList = gson.toJson(wearableInfoLists);
                    intent.putExtra("wearableList", wearableList);
                    intent.putExtra("nickName", mobileList.get(position).getNickName());
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_werable_paired), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts null entries too; they appear as rows handled by the toast branch.
        return mobileList.size();
    }
}
