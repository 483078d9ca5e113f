/*
 * Shows stored cloud box entries as swipeable rows and lets the user delete them. Each row's swipe
 * layout is bound to binderHelper under its item key. The helper's state can be written to and
 * read back from a Bundle through saveStates and restoreStates. Tapping a row's delete area
 * removes the entry from the JSON kept in default shared preferences, then from the in-memory
 * list, and then notifies the RecyclerView.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.Model.CloudBoxItem;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.btprinter.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAddCloudBoxAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument, which may be null; the null checks then show zero
     * rows. Deletes remove items from this same list, so the caller's list shrinks too.
     */
    private List<CloudBoxItem> mDataSet = new ArrayList<>();
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    public RecyclerAddCloudBoxAdapter(Context mContext, List<CloudBoxItem> mDataSet) {
        this.mContext = mContext;
        this.mDataSet = mDataSet;
        mInflater = LayoutInflater.from(mContext);
        binderHelper.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder)viewHolder;
        // A null list or an out-of-range position returns before any binding, so a recycled holder
        // keeps whatever it showed before.
        if (mDataSet ==null || position < 0 || position>= mDataSet.size()) return;
        final CloudBoxItem item = this.mDataSet.get(position);
        // Registers the row's swipe layout with binderHelper under item.key before the row's own
        // views are filled.
        binderHelper.bind(holder.swipeLayout, item.key);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        if (mDataSet ==null)
            return 0;
        return mDataSet.size();
    }

    /**
     * Hands outState to binderHelper so it can write its row state; restoreStates later reads that
     * state from the Bundle it is given.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private SwipeRevealLayout swipeLayout;
        private View frontLayout;
        private View deleteLayout;
        private TextView namePswTv;
        private TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            frontLayout = itemView.findViewById(R.id.front_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            namePswTv = itemView.findViewById(R.id.namePswTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }

        public void bind(final CloudBoxItem item) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the entry removed is the one
                    // shown now, even after earlier removals shifted positions. The stored copy is
                    // deleted first, then the list item, then the removal is notified. A tap on a
                    // row already removed finds no position and does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    deleteDeviceInfo(mDataSet.get(getAdapterPosition()));
                    mDataSet.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            });

            namePswTv.setText(item.protocol+"("+item.id+")");
            timeTv.setText(item.time);
            frontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Rewrites the stored list without the given entry. It reads the JSON string, parses it with
     * Gson, and removes the first element whose key equals deviceItem.key, so with duplicate keys
     * only one is removed. It then writes the result back with apply, which saves asynchronously.
     */
    private void deleteDeviceInfo(CloudBoxItem deviceItem) {
        try{
            String deviceInfoList = PreferenceManager.getDefaultSharedPreferences(mContext).getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "");
            CloudBoxInfo info = new Gson().fromJson(deviceInfoList, CloudBoxInfo.class);
            // When nothing is stored, the empty default parses to null. The loop is then skipped
            // and Gson's text for null is written back.
            if (info!=null && info.list!=null) {
                for (int i=0; i<info.list.size(); i++) {
                    if (info.list.get(i).key.equals(deviceItem.key)) {
                        info.list.remove(i);
                        break;
                    }
                }
            }
            String json = new Gson().toJson(info);
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, json).apply();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
