package com.torvoza.New.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.Model.OrderListBean;
import com.torvoza.New.adapter.MyOrderAdapter;
import com.torvoza.New.adapter.MyPrintAdapter;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

import retrofit2.Response;

/**
 * 登录后的首页: 设计对联、设置、卡片打印三个入口, 下面是用户的订单和打印记录
 */
public class MenuActivity extends BaseActivity {

    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.print_list)
    RecyclerView printList;

    private MyOrderAdapter orderAdapter;
    private MyPrintAdapter printAdapter;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(false, this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        orderAdapter = new MyOrderAdapter(this);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        orderList.setAdapter(orderAdapter);
        printAdapter = new MyPrintAdapter(this);
        printList.setLayoutManager(new LinearLayoutManager(this));
        printList.setAdapter(printAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到首页刷新订单和打印记录
        String userId = sp.getString("user_id", "");
        ApiServiceSupport.getInstance().getUserAction().orderList(userId).enqueue(new WrapperCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean bean, Response<OrderListBean> response) {
                if (bean.data != null) {
                    orderAdapter.setData(bean.data);
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onHttpFailed(String msg) {
                showFailedToast(msg);
            }

            @Override
            public void onFailed(String msg) {
                showFailedToast(msg);
            }
        });
        ApiServiceSupport.getInstance().getUserAction().printList(userId).enqueue(new WrapperCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean bean, Response<OrderListBean> response) {
                if (bean.data != null) {
                    printAdapter.setData(bean.data);
                    printAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onHttpFailed(String msg) {
                showFailedToast(msg);
            }

            @Override
            public void onFailed(String msg) {
                showFailedToast(msg);
            }
        });
    }

    @OnClick({R.id.menu_home, R.id.menu_setting, R.id.menu_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_home:
                //设计对联: HomeActivity
                startActivity(new android.content.Intent(this, HomeActivity.class));
                break;
            case R.id.menu_setting:
                //设置: SettingActivity
                break;
            case R.id.menu_card:
                //卡片打印: CardPrintActivity
                break;
        }
    }
}
