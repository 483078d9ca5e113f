/*
 * Lists the rows of a PrintBean as selectable equipment entries and reports taps to a listener
 * supplied by the caller. Each row shows the name with idCloudBox in parentheses, a fixed online
 * status text, and a USB1 prefix before the drive name. The row layout carries its position as a
 * tag. The click handler reads that tag back to fetch the row, then passes the row and the
 * position to onItemOnClick.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvoza.New.api.PrintBean;
import com.torvoza.btprinter.R;

public class PrintListEquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and count, so mPrintBean.data and its row list must be non-null. No copy
     * is taken, so changes to the list show only after the adapter is notified.
     */
    private final PrintBean mPrintBean;
    private final Context context;

    class NormalHolder extends RecyclerView.ViewHolder{
        TextView nameTv = null;
        TextView statusTv = null;
        TextView contentTv = null;
        LinearLayout itemLayoutLL = null;
        public NormalHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            statusTv = itemView.findViewById(R.id.statusTv);
            contentTv = itemView.findViewById(R.id.contentTv);
            itemLayoutLL = itemView.findViewById(R.id.itemLayoutLL);
        }
    }

    private onItemOnClickListen mOnItemOnClick;
    public interface onItemOnClickListen
    {
        void onItemOnClick(PrintBean.PrintList.RowBean rowBean,int position);
    }
    /**
     *
     * @param context  上下文
     * @param mPrintBean    对象
     * @param mOnItemOnClick    item监听器
     */
    public PrintListEquipmentAdapter(Context context,PrintBean mPrintBean,onItemOnClickListen mOnItemOnClick)
    {
        this.context = context;
        this.mPrintBean = mPrintBean;
        this.mOnItemOnClick = mOnItemOnClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_print_list_equipment, parent, false));
    }

    /**
     * Fills the row from the current row list. The tag set on itemLayoutLL holds the bind-time
     * position and is overwritten whenever a recycled holder is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NormalHolder) holder).nameTv.setText(mPrintBean.data.getRow().get(position).name+"("+mPrintBean.data.getRow().get(position).idCloudBox+")");
        ((NormalHolder) holder).statusTv.setText("在线");
        ((NormalHolder) holder).contentTv.setText("USB1 | "+mPrintBean.data.getRow().get(position).getDrivce_name());
        ((NormalHolder) holder).itemLayoutLL.setTag(position);
        ((NormalHolder) holder).itemLayoutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag is parsed back from its string form. Any exception from the parse,
                    // the row lookup or the listener, including a null listener, is caught and
                    // dropped.
                    mOnItemOnClick.onItemOnClick(mPrintBean.data.getRow().get(Integer.valueOf(v.getTag().toString())),Integer.valueOf(v.getTag().toString()));
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPrintBean.data.getRow().size();
    }

}
