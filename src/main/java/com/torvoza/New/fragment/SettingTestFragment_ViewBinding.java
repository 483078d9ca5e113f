/*
 * Connects a SettingTestFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up each annotated id under the given root view and assigns it, cast to the
 * field's declared type, to the matching fragment field; a missing id or a view of another type
 * raises an exception there, so a layout mismatch fails as soon as binding runs. unbind clears the
 * stored target and then every one of those fields, so the fragment no longer refers to views of a
 * destroyed layout. The two calls are meant to come once each, in that order.
 */
package com.torvoza.New.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.New.view.AmountView;
import com.torvoza.New.view.AmountViewFloat;
import com.torvoza.btprinter.R;

public class SettingTestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is how unbind detects a
   * second call.
   */
  private SettingTestFragment target;

  @UiThread
  public SettingTestFragment_ViewBinding(SettingTestFragment target, View source) {
    this.target = target;

    // The order of lookups does not matter: each assignment is independent, and any one failing
    // stops the whole constructor.
    target.rbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    target.rbHuabian = Utils.findRequiredViewAsType(source, R.id.rb_huabian, "field 'rbHuabian'", RadioButton.class);
    target.rgSetting = Utils.findRequiredViewAsType(source, R.id.rg_setting, "field 'rgSetting'", RadioGroup.class);
    target.tvZhichang = Utils.findRequiredViewAsType(source, R.id.tv_zhichang, "field 'tvZhichang'", TextView.class);
    target.amountZhichang = Utils.findRequiredViewAsType(source, R.id.amount_zhichang, "field 'amountZhichang'", AmountView.class);
    target.tvZhikuan = Utils.findRequiredViewAsType(source, R.id.tv_zhikuan, "field 'tvZhikuan'", TextView.class);
    target.amountZhikuan = Utils.findRequiredViewAsType(source, R.id.amount_zhikuan, "field 'amountZhikuan'", AmountView.class);
    target.tvZikuan = Utils.findRequiredViewAsType(source, R.id.tv_zikuan, "field 'tvZikuan'", TextView.class);
    target.amountZikuan = Utils.findRequiredViewAsType(source, R.id.amount_zikuan, "field 'amountZikuan'", AmountView.class);
    target.tvZigao = Utils.findRequiredViewAsType(source, R.id.tv_zigao, "field 'tvZigao'", TextView.class);
    target.amountZigao = Utils.findRequiredViewAsType(source, R.id.amount_zigao, "field 'amountZigao'", AmountView.class);
    target.tvZijianju = Utils.findRequiredViewAsType(source, R.id.tv_zijianju, "field 'tvZijianju'", TextView.class);
    target.amountZijianju = Utils.findRequiredViewAsType(source, R.id.amount_zijianju, "field 'amountZijianju'", AmountView.class);
    target.tvShangkong = Utils.findRequiredViewAsType(source, R.id.tv_shangkong, "field 'tvShangkong'", TextView.class);
    target.amountShangkong = Utils.findRequiredViewAsType(source, R.id.amount_shangkong, "field 'amountShangkong'", AmountView.class);
    target.tvXiakong = Utils.findRequiredViewAsType(source, R.id.tv_xiakong, "field 'tvXiakong'", TextView.class);
    target.amountXiakong = Utils.findRequiredViewAsType(source, R.id.amount_xiakong, "field 'amountXiakong'", AmountView.class);
    target.tvHengpian = Utils.findRequiredViewAsType(source, R.id.tv_hengpian, "field 'tvHengpian'", TextView.class);
    target.amountHengpian = Utils.findRequiredViewAsType(source, R.id.amount_hengpian, "field 'amountHengpian'", AmountView.class);
    target.tvShupian = Utils.findRequiredViewAsType(source, R.id.tv_shupian, "field 'tvShupian'", TextView.class);
    target.amountShupian = Utils.findRequiredViewAsType(source, R.id.amount_shupian, "field 'amountShupian'", AmountView.class);
    target.switchFenggexian = Utils.findRequiredViewAsType(source, R.id.switch_fenggexian, "field 'switchFenggexian'", SwitchCompat.class);
    target.layoutFenggexian = Utils.findRequiredViewAsType(source, R.id.layout_fenggexian, "field 'layoutFenggexian'", LinearLayout.class);
    target.switchYanwei = Utils.findRequiredViewAsType(source, R.id.switch_yanwei, "field 'switchYanwei'", SwitchCompat.class);
    target.layoutYanwei = Utils.findRequiredViewAsType(source, R.id.layout_yanwei, "field 'layoutYanwei'", LinearLayout.class);
    target.tvHuabianyangshi = Utils.findRequiredViewAsType(source, R.id.tv_huabianyangshi, "field 'tvHuabianyangshi'", TextView.class);
    target.amountHuabianyangshi = Utils.findRequiredViewAsType(source, R.id.amount_huabianyangshi, "field 'amountHuabianyangshi'", TextView.class);
    target.tvHuabianbianju = Utils.findRequiredViewAsType(source, R.id.tv_huabianbianju, "field 'tvHuabianbianju'", TextView.class);
    target.amountHuabianbianju = Utils.findRequiredViewAsType(source, R.id.amount_huabianbianju, "field 'amountHuabianbianju'", AmountView.class);
    target.amountShuangpai = Utils.findRequiredViewAsType(source, R.id.amount_shuangpai, "field 'amountShuangpai'", AmountViewFloat.class);
    target.amountSanpan = Utils.findRequiredViewAsType(source, R.id.amount_sanpan, "field 'amountSanpan'", AmountViewFloat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTestFragment target = this.target;
    // A second unbind fails here rather than clearing fields that may already have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if this call is interrupted, a later call
    // still reports that the bindings were already cleared.
    this.target = null;

    // Every field the constructor set is reset to null, so a handler that runs after the view is
    // destroyed would meet a null field rather than a stale view.
    target.rbTest = null;
    target.rbHuabian = null;
    target.rgSetting = null;
    target.tvZhichang = null;
    target.amountZhichang = null;
    target.tvZhikuan = null;
    target.amountZhikuan = null;
    target.tvZikuan = null;
    target.amountZikuan = null;
    target.tvZigao = null;
    target.amountZigao = null;
    target.tvZijianju = null;
    target.amountZijianju = null;
    target.tvShangkong = null;
    target.amountShangkong = null;
    target.tvXiakong = null;
    target.amountXiakong = null;
    target.tvHengpian = null;
    target.amountHengpian = null;
    target.tvShupian = null;
    target.amountShupian = null;
    target.switchFenggexian = null;
    target.layoutFenggexian = null;
    target.switchYanwei = null;
    target.layoutYanwei = null;
    target.tvHuabianyangshi = null;
    target.amountHuabianyangshi = null;
    target.tvHuabianbianju = null;
    target.amountHuabianbianju = null;
    target.amountShuangpai = null;
    target.amountSanpan = null;
  }
}
