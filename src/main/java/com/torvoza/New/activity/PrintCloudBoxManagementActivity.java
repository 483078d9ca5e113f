/*
 * mList is the one list the adapter shows: initView hands it to the adapter, and onResume refills
 * it in place from the saved JSON, then tells the adapter to redraw. The adapter's row state is
 * written into the saved-instance bundle and read back when the activity is recreated.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.Model.CloudBoxItem;
import com.torvoza.New.adapter.RecyclerAddCloudBoxAdapter;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 云打印盒管理: lists the boxes saved under BSConstant.CLOUD_BOX_EQUIPMENT_INFO. A row swipes open
 * to delete its box; "right" opens AddCloudBoxDeviceActivity, and the list reloads on return.
 */
public class PrintCloudBoxManagementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Passed to the adapter in initView, and afterwards only cleared and refilled here, never
     * replaced.
     */
    private List<CloudBoxItem> mList = new ArrayList<>();
    private RecyclerAddCloudBoxAdapter mAdapter;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_print_cloud_box_management);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("云打印盒管理");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAddCloudBoxAdapter(this, mList);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void registerListener() {
    }

    /**
     * Reads the list again each time, so a box added in AddCloudBoxDeviceActivity shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // All boxes are stored as one CloudBoxInfo JSON string in the default preferences.
        String value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "");
        // info or its list may be null; the checks below then leave the list empty.
        CloudBoxInfo info = new Gson().fromJson(value, CloudBoxInfo.class);
        // Clearing first keeps boxes from being listed twice after each return.
        mList.clear();
        if (info != null && info.getList() != null) {
            mList.addAll(info.getList());
        }
        // Called even when nothing was loaded, so rows from the previous read disappear.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter adds its own row state to the bundle; restoreStates below reads it back.
        mAdapter.saveStates(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAdapter.restoreStates(savedInstanceState);
    }

    /**
     * Serves both the ButterKnife bindings for back and right and the View.OnClickListener
     * interface.
     */
    @OnClick({R.id.back, R.id.right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // This screen stays open underneath, so returning runs onResume and reloads the
                // list.
                startActivity(new Intent(this, AddCloudBoxDeviceActivity.class));
                break;
        }
    }
}
