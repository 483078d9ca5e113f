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

import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.PrintManager;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists printer addresses found by PrintManager's UDP search. Choosing one posts it in a
 * RefreshBlueEvent and closes the screen.
 */
public class SearchIpActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.listView1)
    ListView listView1;
    private ArrayAdapter<String> adapter1;
    private List<String> deviceList_bonded = new ArrayList<>();

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_search_ip);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        title.setText("搜索打印机中...");
        PrintManager.getInstance(SearchIpActivity.this).sendUdp(new PrintManager.IUdpCallback() {
            @Override
            public void listIp(List<String> items) {
                // A copy, because the search thread keeps adding to its list.
                final List<String> found = new ArrayList<>(items);
                // The adapter is replaced inside runOnUiThread because the ListView must only be
                // changed on the main thread. The field is set there too, so item positions in the
                // click handler index the same list the adapter shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceList_bonded = found;
                        adapter1 = new ArrayAdapter<>(SearchIpActivity.this, android.R.layout.simple_list_item_1, deviceList_bonded);
                        listView1.setAdapter(adapter1);
                    }
                });
            }

            @Override
            public void findSuccess(String name, int index) {

            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void initData() {
        // Shows the initial empty list until the first listIp result replaces the adapter.
        adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceList_bonded);
        listView1.setAdapter(adapter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the UDP search so it does not keep running after the screen is gone.
        PrintManager.getInstance(this).stopUdp();
    }

    @Override
    protected void registerListener() {
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new RefreshBlueEvent(deviceList_bonded.get(position)));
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

}
