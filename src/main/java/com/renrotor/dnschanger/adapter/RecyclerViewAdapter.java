/*
 * Shows a list of DnsModel entries as rows with name and primary address, and forwards three kinds
 * of taps to one OnServerClickListener. RecyclerView calls onCreateViewHolder to inflate a row and
 * look up its views once, then onBindViewHolder to fill that row for a position and attach its tap
 * handlers. getItemCount and binding both read dnsList, which updateItems replaces.
 */
package com.renrotor.dnschanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrotor.dnschanger.AppResources;
import com.renrotor.dnschanger.model.DnsModel;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "__RecyclerViewAdapter";
    private final OnServerClickListener onServerClickListener;
    private final Context context;
    /**
     * Not final because updateItems replaces it; the adapter keeps the reference it was given, not
     * a copy.
     */
    private List<DnsModel> dnsList;

    public RecyclerViewAdapter(Context context, List<DnsModel> dnsList, OnServerClickListener onServerClickListener) {
        this.context = context;
        this.dnsList = dnsList;
        this.onServerClickListener = onServerClickListener;
    }

    private void handleClick(DnsModel model, View v) {
        onServerClickListener.onClick(model);
    }

    private void handlePingClick(DnsModel model, View v) {
        onServerClickListener.onPingClick(model);
    }

    private void handleInfoClick(DnsModel model, View v) {
        onServerClickListener.onInfoClick(model);
    }

    @Override
    public int getItemCount() {
        return this.dnsList.size();
    }

    /**
     * notifyChanged is unboxed, so it must not be null. With false, rows already on screen keep
     * their old content until something else triggers a rebind, while getItemCount already reports
     * the new size.
     */
    public void updateItems(@NonNull List<DnsModel> list, Boolean notifyChanged) {
        this.dnsList = list;
        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //binding views and their values
        holder.dnsName.setText(this.dnsList.get(position).getDnsName());
        holder.dnsPrimary.setText(this.dnsList.get(position).getDnsPrimary());
        // Listeners are set again on every bind because a recycled holder still carries the
        // handlers of the row it showed before; capturing model here makes each tap report the
        // item bound at this position.
        DnsModel model = this.dnsList.get(position);
        holder.itemContainer.setOnClickListener(v -> handleClick(model, v));
        holder.btnPing.setOnClickListener(v -> handlePingClick(model, v));
        holder.btnInfo.setOnClickListener(v -> handleInfoClick(model, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.layout.layout_listitem, parent, false);
        return new ViewHolder(view);
    }

    public interface OnServerClickListener {
        void onClick(DnsModel model);

        void onPingClick(DnsModel model);

        void onInfoClick(DnsModel model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dnsName, dnsPrimary;
        LinearLayout itemContainer;
        ImageButton btnPing, btnInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(AppResources.id.itemContainer);
            dnsName = itemView.findViewById(AppResources.id.dnsName);
            dnsPrimary = itemView.findViewById(AppResources.id.dnsAddress);
            btnPing = itemView.findViewById(AppResources.id.btn_ping);
            btnInfo = itemView.findViewById(AppResources.id.btnInfo);
        }
    }
}
