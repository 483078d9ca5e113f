/*
 * Shows the saved cards as a vertical list. The list is read as JSON from default
 * SharedPreferences and rebuilt in every onResume, so changes made in other screens appear on
 * return. Tapping a card opens CardPrintEditContentActivity with that card. The buttons open
 * template editing or image printing, or close the screen.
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

import com.torvoza.New.MainApplication;
import com.torvoza.New.adapter.CardPrintAdapter;
import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.CardPrintListBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.New.utils.StatusBarUtil;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;
import com.google.gson.Gson;

/**
 * 卡片打印
 */
public class CardPrintActivity extends BaseActivity implements View.OnClickListener, CardPrintAdapter.onItemOnClickListen {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.picture_printing)
    TextView picture_printing;
    @Override
    protected void getIntentData(Bundle bundle) {
        StatusBarUtil.setStatusTextColor(false,this);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_card_print);
        ButterKnife.bind(this);/**BindView的初始化*/
    }

    @Override
    protected void initData() {
        //获取布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A LinearLayoutManager without further arguments lays items out vertically, top to
        // bottom.
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void registerListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter is built on each resume. When nothing can be read, the adapter is left
        // as it was: none on first show, and the previously shown list after that.
        CardPrintListBean cardPrintList=getCardPrintBeanList();
        if(cardPrintList!=null){
            CardPrintAdapter mCardPrintAdapter = new CardPrintAdapter(CardPrintActivity.this,cardPrintList,this);
            mRecyclerView.setAdapter(mCardPrintAdapter);
        }
    }

    /**
     * Returns null when nothing is stored, because Gson yields null for empty text. It also
     * returns null when parsing throws, after printing the exception.
     */
    private CardPrintListBean getCardPrintBeanList(){
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getString(BSConstant.CARD_PRINT_INFO, "");
            return new Gson().fromJson(value, CardPrintListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onItemOnClick(CardPrintBean cardPrintBean, int pos) {
        //卡片列表点击事件（编辑）
        Intent intent = new Intent(CardPrintActivity.this, CardPrintEditContentActivity.class);
        // The tapped card is passed as an extra under BSConstant.IMAGE_PATH, and
        // CardPrintEditContentActivity reads it by that key.
        intent.putExtra(BSConstant.IMAGE_PATH, cardPrintBean);
        startActivity(intent);
    }
    @OnClick({R.id.picture_printing, R.id.back, R.id.template_module})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.template_module://模板编辑
                startActivity(new Intent(CardPrintActivity.this, CardPrintEditActivity.class));
                break;
            case R.id.picture_printing://图片打印
                startActivity(new Intent(CardPrintActivity.this, IntelligentPrintActivity.class));

                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
