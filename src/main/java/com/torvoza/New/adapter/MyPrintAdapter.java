/*
 * Lists print records, one item_my_print row per OrderBean. The title shows the printed text, and
 * the line below shows the length in millimetres and the print time. setData replaces the list
 * that getItemCount and onBindViewHolder read.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.OrderListBean;
import com.torvoza.btprinter.R;

import java.util.ArrayList;
import java.util.List;

public class MyPrintAdapter extends RecyclerView.Adapter<MyPrintAdapter.VH> {
    private Context context;

    private List<OrderListBean.OrderBean> datas = new ArrayList<>();

    private int type;

    public MyPrintAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_print, parent, false);
        return new VH(view);
    }
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Content containing the %%% separator is shown as two labelled lines. split with limit -1
        // keeps empty parts, so "a%%%" gives ["a",""] and index 1 always exists. Any text after a
        // second separator is not shown.
        if (datas.get(position).content.contains("%%%")) {
            holder.title.setText("上联: " + datas.get(position).content.split("%%%", -1)[0] + "\n下联: " + datas.get(position).content.split("%%%", -1)[1]);
        } else {
            holder.title.setText(datas.get(position).content);
        }
        holder.content.setText("打印：" + datas.get(position).num_meters + "毫米   时间：" + datas.get(position).print_time);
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
        // Stores the list reference without notifying the adapter.
        this.datas = datas;
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
