/*
 * Lets the user enter a cloud print box id and key by typing, by pasting from the clipboard, or by
 * scanning a barcode that holds protocol,id,key. It then appends the entry to a JSON list kept in
 * default SharedPreferences. The click and scan handlers all work on the single item created in
 * initData. A scan fills the item's protocol, id and key and both text fields. Save copies the
 * fields into the item, stamps the time, checks isValidData, stores the item and closes the
 * screen. An id that is already stored is not added again.
 */
package com.torvoza.New.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.CloudBoxInfo;
import com.torvoza.New.Model.CloudBoxItem;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加云打印盒设备
 */
public class AddCloudBoxDeviceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edittextID)
    EditText edittextID;
    @BindView(R.id.edittextKey)
    EditText edittextKey;
    /**
     * A successful scan gives this item its protocol; id and key are read from the two fields, and
     * the time is set, when saving.
     */
    CloudBoxItem mCloudBoxItem=null;
    @Override
    protected void getIntentData(Bundle bundle) {
        StatusBarUtil.setStatusTextColor(false,this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_add_cloud_box_devicet);
        ButterKnife.bind(this);
    }

    @Override
    protected void registerListener() {
    }

    @Override
    protected void initData() {
        // The item is created once per activity instance, so a protocol from a scan and the field
        // values read at save time end up in the same object.
        mCloudBoxItem=new CloudBoxItem();
        mCloudBoxItem.setProtocol("");
    }

    @Override
    protected void initView() {

    }
    @OnClick({ R.id.back, R.id.right,R.id.pasteID,R.id.pasteKey, R.id.saveTv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                //二维码扫码
                new IntentIntegrator(this).initiateScan();

                break;
            case R.id.pasteID:
                pasteUI(edittextID);
                break;
            case R.id.pasteKey:
                pasteUI(edittextKey);
                break;

            case R.id.saveTv:
                // The fields are read at save time, so any edit made after a scan overrides the id
                // and key the scan put into the item.
                mCloudBoxItem.setId(edittextID.getText().toString());
                mCloudBoxItem.setKey(edittextKey.getText().toString());
                // Save time in the device's time zone and default locale.
                mCloudBoxItem.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                //判断数据是否完整
                if(mCloudBoxItem!=null&&mCloudBoxItem.isValidData()){
                    //保存信息
                    saveDeviceInfo(mCloudBoxItem);
                    // The screen closes after any valid save, even when saveDeviceInfo skipped a
                    // duplicate id or caught an exception.
                    finish();
                }else{
                    Toast.makeText(this,"信息不完整",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**粘贴
     * @param ui
     */
    private void pasteUI(EditText ui){
        // Uses only the first clip item's text. An empty clipboard, or a first item without text,
        // leaves the field unchanged. After pasting, the cursor is placed after the pasted text.
        ClipboardManager cmb=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cmb.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item.getText() == null) {
            return;
        }
        String content = item.getText().toString();
        ui.setText(content);
        ui.setSelection(ui.getText().toString().length());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator returns null for request codes that are not its own. Those results,
        // like a cancelled or empty scan, fall through to super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && scanResult.getContents() != null && !scanResult.getContents().isEmpty()) {
            String mqttIdkey= scanResult.getContents();
            // Expects exactly three comma-separated parts. For example, "p,123,abc" sets protocol
            // p, id 123 and key abc. Trailing empty parts are dropped by split, so "p,123," has
            // two parts, and any count other than three is ignored without a message.
            String[] splits=mqttIdkey.split(",");
            if(splits.length==3){
                mCloudBoxItem.setProtocol(splits[0]);
                mCloudBoxItem.setId(splits[1]);
                // The item and the visible field are kept in step, so a later Save reads the same
                // id back from the field.
                edittextID.setText(splits[1]);
                edittextID.setSelection(edittextID.getText().toString().length());

                mCloudBoxItem.setKey(splits[2]);
                edittextKey.setText(splits[2]);
                edittextKey.setSelection(edittextKey.getText().toString().length());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 保存打印机云盒信息
     */
    private void saveDeviceInfo(CloudBoxItem cloudBoxItem){
        // Reads the stored JSON list and returns without writing if an entry with the same id
        // exists; otherwise it appends the new item and writes the whole list back. When nothing
        // is stored, or the text parses to no object or no list, a new list is started. Any
        // exception is printed, and nothing is written.
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, "");
            CloudBoxInfo info = new Gson().fromJson(value, CloudBoxInfo.class);
            if(info!=null&&info.getList()!=null){
                for (CloudBoxItem item: info.getList()) {
                    // Entries are matched by id only, and null entries in the stored list are
                    // skipped.
                    if(item!=null&&item.getId().equals(cloudBoxItem.id)){
                        return;
                    }
                }
            }else{
                info = new CloudBoxInfo();
                info.setList(new ArrayList<CloudBoxItem>());
            }
            info.getList().add(cloudBoxItem);
            String json = new Gson().toJson(info);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process already sees the new list.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString(BSConstant.CLOUD_BOX_EQUIPMENT_INFO, json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
