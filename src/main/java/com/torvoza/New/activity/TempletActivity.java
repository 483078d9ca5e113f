/*
 * Shows text templates in four kinds and lets the user delete saved entries of the third and
 * fourth kinds. initView fills two fixed lists from literals and two more from the ConfigData and
 * ConfigHosData tables, then shows kind 1. The radio group listener gives the adapter one of the
 * four lists with its type code, 1 to 4. Row clicks come back through onClick, which deletes the
 * matching database row, rebuilds that list and installs a new adapter. A RefreshViewEvent closes
 * the screen.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.RefreshViewEvent;
import com.torvoza.New.adapter.TempletAdapter;
import com.torvoza.New.database.ConfigData;
import com.torvoza.New.database.ConfigHosData;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TempletActivity extends BaseActivity implements View.OnClickListener {

    private TempletAdapter adapter;
    @BindView(R.id.rb_xilian)
    RadioButton rbXilian;
    @BindView(R.id.rb_sangli)
    RadioButton rbSangli;
    @BindView(R.id.rb_zidingyi)
    RadioButton rbZidingyi;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.rg_templet)
    RadioGroup rgTemplet;
    /**
     * Display strings for type codes 1 to 4, in this order; each adapter.setData call pairs one of
     * these lists with its code.
     */
    private List<String> xilianTemplete = new ArrayList<>();
    private List<String> sangLiTemplete = new ArrayList<>();
    private List<String> zidingyiTemplete = new ArrayList<>();
    private List<String> hosTemplete = new ArrayList<>();
    /**
     * Rows as last read from the database. configHosDataList is kept in reversed query order, and
     * onClick relies on that order to map a row position back to a database index.
     */
    private List<ConfigData> configDataList = new ArrayList<>();
    private List<ConfigHosData> configHosDataList = new ArrayList<>();
    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void loadXml() {
        StatusBarUtil.setStatusTextColor(false, TempletActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_templet);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        // Checked before the listener is attached, so this first selection triggers no setData
        // call; the first list is loaded in initView instead.
        rbXilian.setChecked(true);
        rgTemplet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any id other than the first three radio buttons falls through to the fourth list
                // with type 4.
                if (id == R.id.rb_xilian) {
                    adapter.setData(xilianTemplete,1);
                } else if (id == R.id.rb_sangli) {
                    adapter.setData(sangLiTemplete,2);
                } else if (id == R.id.rb_zidingyi) {
                    adapter.setData(zidingyiTemplete,3);
                } else {

                    adapter.setData(hosTemplete,4);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Closes this screen whenever a RefreshViewEvent is delivered, such as the one
     * TextSettingActivity posts when it confirms or goes back.
     */
    @Subscribe
    public void onEventMainThread(RefreshViewEvent event) {
        finish();
    }

    @Override
    protected void initView() {
        // The '&' and '/…*…/' markers in these literals are the same markers that
        // TextSettingActivity inserts with its buttons.
        xilianTemplete.add("祝 某某某 开业大吉");
        xilianTemplete.add("恭贺 某某某 盛大开业");
        xilianTemplete.add("祝&/新娘&某某某*新郎&某某某/ 新婚大吉");
        xilianTemplete.add("&&某某某&敬贺");
        xilianTemplete.add("&&/某某某*某某某/&敬贺");

        xilianTemplete.add("财源滚滚达三江 生意兴隆通四海");


        xilianTemplete.add("祝 某某某 开业大吉%%%&&某某某&敬贺");
        xilianTemplete.add("祝&/新娘&某某某*新郎&某某某/ 新婚大吉%%%&&某某某&敬贺");


        sangLiTemplete.add("沉痛悼念某某某大人 千古");
        sangLiTemplete.add("沉痛悼念某某某大人");
        sangLiTemplete.add("某某某大人 一路走好");
        sangLiTemplete.add("某某某大人 千古");
        sangLiTemplete.add("&&奉/慈*严/命孙/媳某某某*子某某某/ 敬挽");
        sangLiTemplete.add("&&侄/媳某某某*子某某某/携全家 敬挽");
        sangLiTemplete.add("&&晚辈/某某某*某某某*某某某/ 敬挽");
        sangLiTemplete.add("&&某某某&携全家&敬挽");
        sangLiTemplete.add("沉痛悼念某某某大人 千古%%%&&某某某&携全家&敬挽");
        sangLiTemplete.add("沉痛悼念某某某大人 千古%%%&&侄/媳某某某*子某某某/携全家 敬挽");

        // If a query throws, the exception is only logged and the affected list keeps its earlier
        // contents, which start empty. The custom list or the fourth list then shows nothing.
        try {
            configDataList = DatabaseHelper
                    .getHelper(getApplicationContext())
                    .getConfigDao()
                    .queryForAll();
            configHosDataList = DatabaseHelper
                    .getHelper(getApplicationContext())
                    .getConfigHosDao()
                    .queryForAll();
            // Reversed so that the last row returned by queryForAll is shown first: rows A, B, C
            // are listed as C, B, A.
            Collections.reverse(configHosDataList);
        }catch (SQLException e) {
            e.printStackTrace();
        }

        for (ConfigData configData : configDataList) {
            // A row with an empty second text is shown as its first text alone. Otherwise both
            // texts are shown on two lines, with the upper-line and lower-line labels in front.
            if (TextUtils.isEmpty(configData.getMainText_2())) {
                zidingyiTemplete.add(configData.getMainText());
            } else {

                zidingyiTemplete.add("上联："+configData.getMainText() + "\n下联："+ configData.getMainText_2());
            }
        }

        for (ConfigHosData configData : configHosDataList) {
            if (TextUtils.isEmpty(configData.getMainText_2())) {
                hosTemplete.add(configData.getMainText());
            } else {

                hosTemplete.add("上联："+configData.getMainText() + "\n下联："+configData.getMainText_2());
            }
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TempletAdapter(this, this);
        // Starts on type 1, which matches rbXilian being checked in registerListener.
        adapter.setData(xilianTemplete,1);
        recycleView.setAdapter(adapter);

    }

    public void onBack(View view) {

        finish();
    }

    @Override
    public void onClick(View v) {

        // Row position stored by the adapter on the clicked view under R.id.tab1. It must be an
        // Integer, because the cast unboxes it.
        int tag= (int) v.getTag(R.id.tab1);

        // The adapter's current type picks the table: type 3 deletes from the custom ConfigData
        // table, and every other type deletes from the ConfigHosData table.
        if (adapter.getType() == 3) {
            try {
                // The custom list is built in plain query order, so the displayed position is used
                // directly as the index into a fresh queryForAll result.
                DatabaseHelper
                        .getHelper(getApplicationContext())
                        .getConfigDao()
                        .delete(DatabaseHelper
                                .getHelper(getApplicationContext())
                                .getConfigDao()
                                .queryForAll().get(tag));
                zidingyiTemplete.clear();
                configDataList = DatabaseHelper
                        .getHelper(getApplicationContext())
                        .getConfigDao()
                        .queryForAll();
                Collections.reverse(configHosDataList);
                for (ConfigData configData : configDataList) {
                    if (TextUtils.isEmpty(configData.getMainText_2())) {
                        zidingyiTemplete.add(configData.getMainText());
                    } else {
                        zidingyiTemplete.add("上联："+configData.getMainText() + "\n下联："+ configData.getMainText_2());
                    }
                }
                // A new adapter is installed instead of notifying the old one, so the list redraws
                // from the top with type 3 kept.
                recycleView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TempletAdapter(this,this);
                adapter.setData(zidingyiTemplete,3);
                recycleView.setAdapter(adapter);
                Toast.makeText(TempletActivity.this,"删除成功!",Toast.LENGTH_SHORT).show();
            }catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The displayed list is reversed, so position tag maps to query index size - 1 -
                // tag. With four rows, tapping the first entry (tag 0) deletes query index 3. The
                // size comes from configHosDataList as last loaded, so it has to still match the
                // table.
                DatabaseHelper
                        .getHelper(getApplicationContext())
                        .getConfigHosDao()
                        .delete(DatabaseHelper
                                .getHelper(getApplicationContext())
                                .getConfigHosDao()
                                .queryForAll().get(configHosDataList.size() - 1 - tag));
                hosTemplete.clear();
                configHosDataList = DatabaseHelper
                        .getHelper(getApplicationContext())
                        .getConfigHosDao()
                        .queryForAll();
                // Reversed again after reloading, so the rebuilt list keeps the last-row-first
                // order that the index mapping above expects.
                Collections.reverse(configHosDataList);
                for (ConfigHosData configData : configHosDataList) {
                    if (TextUtils.isEmpty(configData.getMainText_2())) {
                        hosTemplete.add(configData.getMainText());
                    } else {
                        hosTemplete.add("上联："+configData.getMainText() + "\n下联："+configData.getMainText_2());
                    }
                }
                recycleView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TempletAdapter(this,this);
                adapter.setData(hosTemplete,4);
                recycleView.setAdapter(adapter);
                Toast.makeText(TempletActivity.this,"删除成功!",Toast.LENGTH_SHORT).show();

            }catch (SQLException e) {
                e.printStackTrace();
            }

        }

    }
}
