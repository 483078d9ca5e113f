/*
 * Shows orders in a RecyclerView, one inflated item_my_order row per OrderBean. setData swaps in
 * the list that getItemCount and onBindViewHolder read. Each row shows the order number, shipping
 * number, creation time, goods count and goods description. Tapping the ship view opens
 * WebActivity with a tracking page for that order.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.OrderListBean;
import com.torvoza.New.activity.WebActivity;
import com.torvoza.btprinter.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.VH> {
    private Context context;

    /**
     * Starts empty, so the adapter reports zero rows until setData is called.
     */
    private List<OrderListBean.OrderBean> datas = new ArrayList<>();

    private int type;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new VH(view);
    }
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.orderNo.setText(datas.get(position).order_num);
        holder.shipNo.setText(datas.get(position).transport_num);
        holder.time.setText(datas.get(position).create_at);
        holder.good_num.setText(datas.get(position).goods_num);
        holder.goog.setText(datas.get(position).goods_desc);

        // The listener captures the bind-time position and reads whichever order sits at that
        // index when tapped, so rows must be rebound after the list changes.
        holder.ship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, WebActivity.class);
                intent.putExtra("title","快递信息");
                // The page address is built from the order's transport_way and transport_num,
                // which are appended as query values without encoding.
                intent.putExtra("url","https://m.kuaidi100.com/index_all.html?type="+datas.get(position).transport_way+"&postid="+datas.get(position).transport_num);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 设置数据
     * @param datas
     */
    public void setData(List<OrderListBean.OrderBean> datas) {
        // Keeps the caller's list reference rather than a copy and sends no change notification,
        // so later edits to that list appear only on the next bind.
        this.datas = datas;
        this.type = type;
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.ship_no)
        TextView shipNo;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.good_num)
        TextView good_num;
        @BindView(R.id.goog)
        TextView goog;
        @BindView(R.id.ship)
        TextView ship;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
