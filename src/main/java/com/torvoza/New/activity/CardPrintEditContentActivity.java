/*
 * Shows the elements of one CardPrintBean, received through the intent, in a vertical list, and
 * can pass the bean's image on to IntelligentPrintActivity. initData gives the adapter the bean
 * that getIntentData read, so it depends on getIntentData running first. If the extra is absent,
 * the adapter receives null.
 */
package com.torvoza.New.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.New.adapter.CardPrintEditContentAdapter;
import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.ElementModelsBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

public class CardPrintEditContentActivity extends BaseActivity implements View.OnClickListener,
                                                                          CardPrintEditContentAdapter.onItemOnClickListen {
  @BindView(R.id.title)    TextView     title;
  @BindView(R.id.recyclerview)    RecyclerView recyclerview;
  private CardPrintBean               mCardPrintBean               = null;
  private CardPrintEditContentAdapter mCardPrintEditContentAdapter = null;

  @Override
  protected void getIntentData(Bundle bundle) {
    if (getIntent() != null) {
      // getSerializableExtra returns null when the key is missing. In that case mCardPrintBean
      // stays null.
      mCardPrintBean = (CardPrintBean) getIntent().getSerializableExtra(BSConstant.IMAGE_PATH);
    }
  }

  @Override
  protected void loadXml() {
    setContentView(R.layout.activity_card_content_edit);
    // bind must follow setContentView so that every bound id can be found. It also attaches the
    // click listeners that route back and print_now_tv to onClick.
    ButterKnife.bind(this);
  }

  @Override
  protected void registerListener() {

  }

  @Override
  protected void initView() {
    title.setText("卡片内容编辑");
  }

  @Override
  protected void initData() {
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    mCardPrintEditContentAdapter = new CardPrintEditContentAdapter(this, mCardPrintBean, this);
    recyclerview.setAdapter(mCardPrintEditContentAdapter);
  }

  @OnClick({R.id.back, R.id.print_now_tv})
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.back) {
      finish();
    } else if (id == R.id.print_now_tv) {
      // Printing starts only when the intent carries the extra. The same key carries the whole
      // bean on the way in but only the bean's image on the way out to IntelligentPrintActivity.
      if (getIntent() != null) {
        if (getIntent().hasExtra(BSConstant.IMAGE_PATH)) {
          Intent intent = new Intent(CardPrintEditContentActivity.this,IntelligentPrintActivity.class);
          intent.putExtra(BSConstant.IMAGE_PATH,mCardPrintBean.getImage());
          startActivity(intent);
        }
      }
    }
  }


  /**
   * Item clicks from the adapter are accepted and ignored.
   */
  @Override
  public void onItemOnClick(ElementModelsBean bean, int position) {
  }
}
