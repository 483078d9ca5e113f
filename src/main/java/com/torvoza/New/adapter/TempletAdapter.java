/*
 * Lists template texts and applies the tapped one to the ViewConfig held by ViewConfigManager,
 * then posts a RefreshViewEvent on the default EventBus. setData supplies the strings together
 * with a type. For types 3 and 4, a tap loads a saved configuration from the database by row
 * position and installs it as a new ViewConfig. For any other type, a tap only changes the main
 * texts of the current config. The delete icon is visible only for types 3 and 4, and its clicks
 * go to the listener passed in.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.Model.ViewConfig;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.btprinter.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempletAdapter extends RecyclerView.Adapter<TempletAdapter.VH> {
    private Context context;

    private List<String> datas = new ArrayList<>();

    /**
     * Set only by setData and read at both bind and click time. The values 3 and 4 select the two
     * database-backed modes.
     */
    private int type;
    /**
     * One listener is shared by every row's delete icon; it tells rows apart by the position
     * stored under the R.id.tab1 tag.
     */
    private final View.OnClickListener listener;

    public int getType() {
        return type;
    }

    public TempletAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
		this.listener = onClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_templet, parent, false);
        return new VH(view);
    }
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Text containing %%% shows the part before the first separator and the part after it, up
        // to any second separator, as two labelled lines. Limit -1 keeps an empty trailing part,
        // so "a%%%" shows "a" and an empty second line.
        if (datas.get(position).contains("%%%")) {
            holder.textTemplet.setText("上联：" + datas.get(position).split("%%%", -1)[0] + "\n下联：" + datas.get(position).split("%%%", -1)[1]);
        } else {
            holder.textTemplet.setText(datas.get(position));
        }
        if (type == 3 || type == 4) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }
        // The tag and listener are set in every mode, but the icon can be tapped only when it is
        // visible, in types 3 and 4.
        holder.delete.setTag(R.id.tab1, position);
        holder.delete.setOnClickListener(listener);
        // The handler captures the bind-time position, so it assumes that datas and the stored
        // rows still line up with that index when the row is tapped.
        holder.layoutTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 3 || type == 4) {
                        if (type == 3) {
                        try {
                            // Rows from queryForAll are indexed directly, so position must follow
                            // the table's query order for the shown entry to load.
                            ConfigData configData = DatabaseHelper.getHelper(context).getConfigDao().queryForAll().get(position);
                            // A fresh ViewConfig is filled field by field and then replaces the
                            // current one, so any setting not copied here takes the initial value
                            // of a new ViewConfig.
                            ViewConfig viewConfig = new ViewConfig(context);
                            viewConfig.mainText = configData.getMainText();
                            viewConfig.mainText_2 = configData.getMainText_2();
                            viewConfig.pagerWith = configData.getPagerWith();
                            viewConfig.pagerHeight = configData.getPagerHeight();
                            viewConfig.textH = configData.getTextH();
                            viewConfig.textWdigital = configData.getTextWdigital();
                            viewConfig.textW = configData.getTextW();
                            viewConfig.shangkong = configData.getShangkong();
                            viewConfig.xiakong = configData.getXiakong();
                            viewConfig.hengpian = configData.getHengpian();
                            viewConfig.shupian = configData.getShupian();
                            viewConfig.huabian = configData.getHuabian();
                            viewConfig.huabianMargin = configData.getHuabianMargin();
                            viewConfig.reverse = configData.isReverse();
                            viewConfig.cutline = configData.isCutline();
                            viewConfig.yanwei = configData.getYanwei();
                            ViewConfigManager.getInstance(context).setViewConfig(viewConfig);
                        } catch (SQLException e) {
                            // A database failure is printed and leaves the current config
                            // unchanged, but the refresh event is still posted afterwards.
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            List<ConfigHosData> hosDataList = DatabaseHelper.getHelper(context).getConfigHosDao().queryForAll();
                            // History rows are reversed before indexing. With rows A, B, C
                            // returned in that order, positions 0, 1 and 2 load C, B and A.
                            Collections.reverse(hosDataList);
                            ConfigHosData configData = hosDataList.get(position);
                            ViewConfig viewConfig = new ViewConfig(context);
                            viewConfig.mainText = configData.getMainText();
                            viewConfig.mainText_2 = configData.getMainText_2();
                            viewConfig.pagerWith = configData.getPagerWith();
                            viewConfig.pagerHeight = configData.getPagerHeight();
                            viewConfig.textH = configData.getTextH();
                            viewConfig.textWdigital = configData.getTextWdigital();
                            viewConfig.textW = configData.getTextW();
                            viewConfig.shangkong = configData.getShangkong();
                            viewConfig.xiakong = configData.getXiakong();
                            viewConfig.hengpian = configData.getHengpian();
                            viewConfig.shupian = configData.getShupian();
                            viewConfig.huabian = configData.getHuabian();
                            viewConfig.huabianMargin = configData.getHuabianMargin();
                            viewConfig.reverse = configData.isReverse();
                            viewConfig.cutline = configData.isCutline();
                            viewConfig.yanwei = configData.getYanwei();
                            ViewConfigManager.getInstance(context).setViewConfig(viewConfig);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    EventBus.getDefault().post(new RefreshViewEvent());
                } else {
                    // Edits the current config in place instead of replacing it, so only mainText
                    // and mainText_2 change. When there is no separator, the second text is
                    // cleared to an empty string.
                    if (datas.get(position).contains("%%%")) {
                        ViewConfigManager.getInstance(context).getViewConfig().mainText = datas.get(position).split("%%%", -1)[0];
                        ViewConfigManager.getInstance(context).getViewConfig().mainText_2 = datas.get(position).split("%%%", -1)[1];
                    } else {
                        ViewConfigManager.getInstance(context).getViewConfig().mainText = datas.get(position);
                        ViewConfigManager.getInstance(context).getViewConfig().mainText_2 = "";
                    }
                    EventBus.getDefault().post(new RefreshViewEvent());
                }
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
    public void setData(List<String> datas, int type) {
        // Keeps the list reference and sends no change notification. type is read again at click
        // time, so existing rows switch mode at once, but delete visibility changes only when rows
        // are rebound.
        this.datas = datas;
        this.type = type;
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.text_templet)
        TextView textTemplet;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.layout_templet)
        LinearLayout layoutTemplet;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
