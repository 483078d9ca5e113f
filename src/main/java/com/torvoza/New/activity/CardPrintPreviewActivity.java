/*
 * Shows a card preview screen with a title and a right-side action labelled for saving. Both the
 * back control and that action only close the activity, and getIntentData, registerListener and
 * initData do nothing.
 */
package com.torvoza.New.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.btprinter.R;
import com.cpic.team.basetools.base.BaseActivity;

public class CardPrintPreviewActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.title)    TextView             title;
  @BindView(R.id.right)    TextView             right;

  @Override
  protected void loadXml() {
    setContentView(R.layout.activity_card_preview);
    // Binding after setContentView fills title and right and routes clicks to onClick.
    ButterKnife.bind(this);
  }

  @Override
  protected void registerListener() {

  }

  @Override
  protected void initView() {
    title.setText("卡片预览");
    right.setText("保存");
  }

  @Override
  protected void initData() {

  }

  @OnClick({R.id.right,R.id.back})
  @Override public void onClick(View v) {
    int id = v.getId();
    // The save control closes the screen without storing anything, exactly like back.
    if (id == R.id.right) {
      finish();
    } else if (id == R.id.back) {
      finish();
    }
  }

  @Override
  protected void getIntentData(Bundle bundle) {

  }
}
