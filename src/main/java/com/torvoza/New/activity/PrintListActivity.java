/*
 * Lists the Bluetooth printers PrintManager knows about and hands the tapped one back to
 * PrintManager for connecting. initData asks the manager to refresh its lists, then wraps the
 * manager's bonded and found lists in two ArrayAdapters. Discovery keeps adding to the found list,
 * and each BlueChangeEvent makes the found adapter redraw. A tap on either list passes a list type
 * and the row index to sendble, then closes the screen.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvoza.New.Model.BlueChangeEvent;
import com.torvoza.New.PrintManager;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Bluetooth printer list opened from the print screen's status: PrintManager's bonded devices
 * and the ones discovery finds (each new one arrives with a BlueChangeEvent). Choosing one connects
 * it through PrintManager.sendble (type 1 = bonded) and closes the screen; the print screen then
 * shows the outcome.
 */
public class PrintListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_bonded)
    ListView listBonded;
    @BindView(R.id.list_found)
    ListView listFound;
    private ArrayAdapter<String> adapterBonded;
    private ArrayAdapter<String> adapterFound;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_print_list);
        // Fills the @BindView fields from the decor view. Without it, title.setText in initView
        // would throw a NullPointerException.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("选择蓝牙打印机");
    }

    @Override
    protected void initData() {
        // Restarts discovery and rebuilds the bonded list; the adapters show PrintManager's own lists.
        PrintManager manager = PrintManager.getInstance(this);
        manager.showblueboothlist();
        adapterBonded = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, manager.deviceList_bonded);
        listBonded.setAdapter(adapterBonded);
        // The found list starts with whatever discovery has already reported. Later finds change
        // the list behind the adapter, and they only appear on screen when onEventMainThread calls
        // notifyDataSetChanged.
        adapterFound = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, manager.deviceList_found);
        listFound.setAdapter(adapterFound);
    }

    @Override
    protected void registerListener() {
        listBonded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index matches the index in deviceList_bonded because the adapter shows
                // that list in order. sendble must read from the same list, so the list must not
                // change between the tap and this call.
                PrintManager.getInstance(PrintListActivity.this).sendble(1, position);
                finish();
            }
        });
        listFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 2 makes position an index into deviceList_found, the discovered devices,
                // rather than into the bonded list.
                PrintManager.getInstance(PrintListActivity.this).sendble(2, position);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The event is delivered on the main thread, which notifyDataSetChanged requires, since it
     * redraws the ListView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlueChangeEvent event) {
        // Only the found list is refreshed here. The bonded list is built once in initData and
        // never changes while this screen is open.
        adapterFound.notifyDataSetChanged();
    }
}
