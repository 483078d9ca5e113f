/*
 * Attaches SettingDefaultActivity's view fields to the views of its layout, found by id under a
 * source view, and unbind nulls them again. Most settings come as a pair: a TextView or
 * SwitchCompat showing the value, and the LinearLayout row that holds it. The constructor and
 * unbind handle these pairs in the same order. No click listeners are set here, so the activity
 * must attach its own handlers after binding. A binding is single-use: after unbind, the instance
 * cannot be unbound again.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class SettingDefaultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks that the fields were already cleared.
   */
  private SettingDefaultActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs; otherwise the first lookup fails.
   */
  @UiThread
  public SettingDefaultActivity_ViewBinding(SettingDefaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns directly to the activity's fields, so they cannot be private; source may be any view
   * that contains every id below.
   */
  @UiThread
  public SettingDefaultActivity_ViewBinding(SettingDefaultActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once with the
    // quoted field name. One absent view therefore stops the whole binding, and the fields
    // assigned before it stay set.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // zhichang holds the value text and layoutZhichang its row; the same value-then-row pattern
    // repeats for each setting down to layoutWifi.
    target.zhichang = Utils.findRequiredViewAsType(source, R.id.zhichang, "field 'zhichang'", TextView.class);
    target.layoutZhichang = Utils.findRequiredViewAsType(source, R.id.layout_zhichang, "field 'layoutZhichang'", LinearLayout.class);
    target.zhikuan = Utils.findRequiredViewAsType(source, R.id.zhikuan, "field 'zhikuan'", TextView.class);
    target.layoutZhikuan = Utils.findRequiredViewAsType(source, R.id.layout_zhikuan, "field 'layoutZhikuan'", LinearLayout.class);
    target.zigao = Utils.findRequiredViewAsType(source, R.id.zigao, "field 'zigao'", TextView.class);
    target.layoutZigao = Utils.findRequiredViewAsType(source, R.id.layout_zigao, "field 'layoutZigao'", LinearLayout.class);
    target.zitijianju = Utils.findRequiredViewAsType(source, R.id.zitijianju, "field 'zitijianju'", TextView.class);
    target.layoutZitijianju = Utils.findRequiredViewAsType(source, R.id.layout_zitijianju, "field 'layoutZitijianju'", LinearLayout.class);
    target.shangkong = Utils.findRequiredViewAsType(source, R.id.shangkong, "field 'shangkong'", TextView.class);
    target.layoutShangkong = Utils.findRequiredViewAsType(source, R.id.layout_shangkong, "field 'layoutShangkong'", LinearLayout.class);
    target.xiakong = Utils.findRequiredViewAsType(source, R.id.xiakong, "field 'xiakong'", TextView.class);
    target.layoutXiakong = Utils.findRequiredViewAsType(source, R.id.layout_xiakong, "field 'layoutXiakong'", LinearLayout.class);
    target.hengpian = Utils.findRequiredViewAsType(source, R.id.hengpian, "field 'hengpian'", TextView.class);
    target.layoutHengpian = Utils.findRequiredViewAsType(source, R.id.layout_hengpian, "field 'layoutHengpian'", LinearLayout.class);
    target.shupian = Utils.findRequiredViewAsType(source, R.id.shupian, "field 'shupian'", TextView.class);
    target.layoutShupian = Utils.findRequiredViewAsType(source, R.id.layout_shupian, "field 'layoutShupian'", LinearLayout.class);
    target.huabianjianju = Utils.findRequiredViewAsType(source, R.id.huabianjianju, "field 'huabianjianju'", TextView.class);
    target.layoutHuabianjianju = Utils.findRequiredViewAsType(source, R.id.layout_huabianjianju, "field 'layoutHuabianjianju'", LinearLayout.class);
    target.huabianyangshi = Utils.findRequiredViewAsType(source, R.id.huabianyangshi, "field 'huabianyangshi'", TextView.class);
    target.layoutHuabianyangshi = Utils.findRequiredViewAsType(source, R.id.layout_huabianyangshi, "field 'layoutHuabianyangshi'", LinearLayout.class);
    // Toggle settings bind a SwitchCompat instead of a TextView; the field on the activity must be
    // declared with a type that accepts it, or this assignment does not compile.
    target.switchFenggexian = Utils.findRequiredViewAsType(source, R.id.switch_fenggexian, "field 'switchFenggexian'", SwitchCompat.class);
    // switchFenggexian and layoutFengexian are spelled differently; each lookup uses its id
    // exactly as written, so renaming one means changing the layout and this line together.
    target.layoutFengexian = Utils.findRequiredViewAsType(source, R.id.layout_fengexian, "field 'layoutFengexian'", LinearLayout.class);
    target.switchYanwei = Utils.findRequiredViewAsType(source, R.id.switch_yanwei, "field 'switchYanwei'", SwitchCompat.class);
    target.layoutYanwei = Utils.findRequiredViewAsType(source, R.id.layout_yanwei, "field 'layoutYanwei'", LinearLayout.class);
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", TextView.class);
    target.layoutZiti = Utils.findRequiredViewAsType(source, R.id.layout_ziti, "field 'layoutZiti'", LinearLayout.class);
    target.shuming = Utils.findRequiredViewAsType(source, R.id.shuming, "field 'shuming'", TextView.class);
    target.layoutShuming = Utils.findRequiredViewAsType(source, R.id.layout_shuming, "field 'layoutShuming'", LinearLayout.class);
    target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
    target.layoutDianhua = Utils.findRequiredViewAsType(source, R.id.layout_dianhua, "field 'layoutDianhua'", LinearLayout.class);
    target.luokuanshupian = Utils.findRequiredViewAsType(source, R.id.luokuanshupian, "field 'luokuanshupian'", TextView.class);
    target.layoutLuokuanshupian = Utils.findRequiredViewAsType(source, R.id.layout_luokuanshupian, "field 'layoutLuokuanshupian'", LinearLayout.class);
    target.dayinsudu = Utils.findRequiredViewAsType(source, R.id.dayinsudu, "field 'dayinsudu'", TextView.class);
    target.layoutDayinsudu = Utils.findRequiredViewAsType(source, R.id.layout_dayinsudu, "field 'layoutDayinsudu'", LinearLayout.class);
    target.dayinnongdu = Utils.findRequiredViewAsType(source, R.id.dayinnongdu, "field 'dayinnongdu'", TextView.class);
    target.layoutDayinnongdu = Utils.findRequiredViewAsType(source, R.id.layout_dayinnongdu, "field 'layoutDayinnongdu'", LinearLayout.class);
    target.shuangpai = Utils.findRequiredViewAsType(source, R.id.shuangpai, "field 'shuangpai'", TextView.class);
    target.layoutShuangpai = Utils.findRequiredViewAsType(source, R.id.layout_shuangpai, "field 'layoutShuangpai'", LinearLayout.class);
    target.sanpai = Utils.findRequiredViewAsType(source, R.id.sanpai, "field 'sanpai'", TextView.class);
    target.layoutSanpai = Utils.findRequiredViewAsType(source, R.id.layout_sanpai, "field 'layoutSanpai'", LinearLayout.class);
    // etc1 and ect2 follow their ids as spelled, while the second row uses layout_etc2; each field
    // name and view id must be kept in step with the layout file.
    target.etc1 = Utils.findRequiredViewAsType(source, R.id.etc1, "field 'etc1'", TextView.class);
    target.layoutEtc1 = Utils.findRequiredViewAsType(source, R.id.layout_etc1, "field 'layoutEtc1'", LinearLayout.class);
    target.ect2 = Utils.findRequiredViewAsType(source, R.id.ect2, "field 'ect2'", TextView.class);
    target.layoutEtc2 = Utils.findRequiredViewAsType(source, R.id.layout_etc2, "field 'layoutEtc2'", LinearLayout.class);
    // switchCanjian pairs with the row layoutCaijian; the lookup depends only on the R.id values,
    // not on the two names matching each other.
    target.switchCanjian = Utils.findRequiredViewAsType(source, R.id.switch_canjian, "field 'switchCanjian'", SwitchCompat.class);
    target.layoutCaijian = Utils.findRequiredViewAsType(source, R.id.layout_caijian, "field 'layoutCaijian'", LinearLayout.class);
    target.switchZidongpaiban = Utils.findRequiredViewAsType(source, R.id.switch_zidongpaiban, "field 'switchZidongpaiban'", SwitchCompat.class);
    target.layoutZidongpaiban = Utils.findRequiredViewAsType(source, R.id.layout_zidongpaiban, "field 'layoutZidongpaiban'", LinearLayout.class);
    target.switchXianshi = Utils.findRequiredViewAsType(source, R.id.switch_xianshi, "field 'switchXianshi'", SwitchCompat.class);
    target.layoutXianshi = Utils.findRequiredViewAsType(source, R.id.layout_xianshi, "field 'layoutXianshi'", LinearLayout.class);
    target.switchDibu = Utils.findRequiredViewAsType(source, R.id.switch_dibu, "field 'switchDibu'", SwitchCompat.class);
    target.layoutDibu = Utils.findRequiredViewAsType(source, R.id.layout_dibu, "field 'layoutDibu'", LinearLayout.class);
    // switchLogo and logoShupian are separate lookups; finding one does not depend on the other
    // being visible, because lookups also find hidden views.
    target.switchLogo = Utils.findRequiredViewAsType(source, R.id.switch_logo, "field 'switchLogo'", SwitchCompat.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", LinearLayout.class);
    target.logoShupian = Utils.findRequiredViewAsType(source, R.id.logo_shupian, "field 'logoShupian'", TextView.class);
    target.layoutLogoShupian = Utils.findRequiredViewAsType(source, R.id.layout_logo_shupian, "field 'layoutLogoShupian'", LinearLayout.class);
    // ip and port are bound as plain TextViews, so this class imposes no format on their text.
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    target.layoutIp = Utils.findRequiredViewAsType(source, R.id.layout_ip, "field 'layoutIp'", LinearLayout.class);
    target.port = Utils.findRequiredViewAsType(source, R.id.port, "field 'port'", TextView.class);
    target.layoutPort = Utils.findRequiredViewAsType(source, R.id.layout_port, "field 'layoutPort'", LinearLayout.class);
    // switchWifi is the last lookup; adding a setting means adding its lookup here and its
    // matching null assignment in unbind.
    target.switchWifi = Utils.findRequiredViewAsType(source, R.id.switch_wifi, "field 'switchWifi'", SwitchCompat.class);
    target.layoutWifi = Utils.findRequiredViewAsType(source, R.id.layout_wifi, "field 'layoutWifi'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingDefaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so later activity code that
    // reads them sees null rather than a detached view; this list mirrors the constructor one for
    // one.
    target.back = null;
    target.title = null;
    target.zhichang = null;
    target.layoutZhichang = null;
    target.zhikuan = null;
    target.layoutZhikuan = null;
    target.zigao = null;
    target.layoutZigao = null;
    target.zitijianju = null;
    target.layoutZitijianju = null;
    target.shangkong = null;
    target.layoutShangkong = null;
    target.xiakong = null;
    target.layoutXiakong = null;
    target.hengpian = null;
    target.layoutHengpian = null;
    target.shupian = null;
    target.layoutShupian = null;
    target.huabianjianju = null;
    target.layoutHuabianjianju = null;
    target.huabianyangshi = null;
    target.layoutHuabianyangshi = null;
    target.switchFenggexian = null;
    target.layoutFengexian = null;
    target.switchYanwei = null;
    target.layoutYanwei = null;
    target.ziti = null;
    target.layoutZiti = null;
    target.shuming = null;
    target.layoutShuming = null;
    target.dianhua = null;
    target.layoutDianhua = null;
    target.luokuanshupian = null;
    target.layoutLuokuanshupian = null;
    target.dayinsudu = null;
    target.layoutDayinsudu = null;
    target.dayinnongdu = null;
    target.layoutDayinnongdu = null;
    target.shuangpai = null;
    target.layoutShuangpai = null;
    target.sanpai = null;
    target.layoutSanpai = null;
    target.etc1 = null;
    target.layoutEtc1 = null;
    target.ect2 = null;
    target.layoutEtc2 = null;
    target.switchCanjian = null;
    target.layoutCaijian = null;
    target.switchZidongpaiban = null;
    target.layoutZidongpaiban = null;
    target.switchXianshi = null;
    target.layoutXianshi = null;
    target.switchDibu = null;
    target.layoutDibu = null;
    target.switchLogo = null;
    target.layoutLogo = null;
    target.logoShupian = null;
    target.layoutLogoShupian = null;
    target.ip = null;
    target.layoutIp = null;
    target.port = null;
    target.layoutPort = null;
    // Any field left off this list would keep its view after unbind, so the list must stay in step
    // with the assignments above.
    target.switchWifi = null;
    target.layoutWifi = null;
  }
}
