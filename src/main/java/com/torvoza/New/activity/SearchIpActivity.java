/*
 * Lists printer IP addresses found by a network search and hands the one the user taps to other
 * screens. initData shows an empty list, then the search callback swaps in a new adapter on the
 * main thread. A tap posts RefreshBlueEvent with that address and closes the screen, and the
 * search is stopped when the activity is destroyed.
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

import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.PrintManager;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchIpActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textView1)
    TextView foundLabel;
    @BindView(R.id.listView1)
    ListView ipList;
    private ArrayAdapter<String> adapter;
    /**
     * Backs both the adapter and the click handler, so position i in the list always maps to
     * ips.get(i).
     */
    private List<String> ips = new ArrayList<>();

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
        // The search starts during initView, and only listIp updates the screen; the success and
        // failure callbacks do nothing here.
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
                        ips = found;
                        adapter = new ArrayAdapter<>(SearchIpActivity.this, android.R.layout.simple_list_item_1, ips);
                        ipList.setAdapter(adapter);
                    }
                });
            }

            @Override
            public void findSuccess(String ip, int port) {

            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts with the empty list, so the view is valid before any search result arrives.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ips);
        ipList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the search when the screen goes away, so it does not keep running after the
        // activity has closed.
        PrintManager.getInstance(this).stopUdp();
    }

    @Override
    protected void registerListener() {
        ipList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen address travels by event bus rather than as an activity result, so
                // any registered subscriber receives it.
                EventBus.getDefault().post(new RefreshBlueEvent(ips.get(position)));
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
