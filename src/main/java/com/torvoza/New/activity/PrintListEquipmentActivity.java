/*
 * Lets the user choose one printer from a PrintBean passed in by the caller, and returns the
 * choice as a result. The activity hands the bean to PrintListEquipmentAdapter and registers
 * itself as the adapter's click listener. The back arrow finishes without calling setResult, so
 * the caller receives RESULT_CANCELED and no "position" extra.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvoza.New.adapter.PrintListEquipmentAdapter;
import com.torvoza.New.api.PrintBean;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

/**
 * 选择打印设备: lists the printers of the PrintBean passed as "printbean" and returns the tapped
 * row's index as the int extra "position".
 */
public class PrintListEquipmentActivity extends BaseActivity implements PrintListEquipmentAdapter.onItemOnClickListen {

    private PrintBean mPrintBean;

    @Override
    protected void getIntentData(Bundle bundle) {
        // The caller must put the bean under the key "printbean". If the extra is missing, the
        // cast yields null, and that null is passed on to the adapter.
        mPrintBean = (PrintBean) getIntent().getSerializableExtra("printbean");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_print_list_equipment);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("选择设备");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // this is passed twice: once as the Context and once as the onItemOnClickListen that
        // receives row taps.
        recyclerView.setAdapter(new PrintListEquipmentAdapter(this, mPrintBean, this));
    }

    /**
     * Left empty because the back listener is set in initView and row taps arrive through the
     * adapter.
     */
    @Override
    protected void registerListener() {
    }

    @Override
    public void onItemOnClick(PrintBean.PrintList.RowBean rowBean, int position) {
        // Only the index goes back, not rowBean. The caller must look it up in its own copy of the
        // same PrintBean list, whose order must match the adapter's.
        setResult(RESULT_OK, new Intent().putExtra("position", position));
        finish();
    }
}
