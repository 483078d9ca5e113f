/*
 * Writes seventeen view fields into HomeActivity from the views under a root, and unbind sets the
 * same seventeen back to null so the activity stops holding its views. No click listeners are
 * attached here, so Home wires its buttons itself. Two fields, btnHengban and btnZidong, are
 * CheckBoxes; the other buttons are TextViews.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

/**
 * Assigns Home's badge, preview container, drawer and bottom buttons from activity_home and clears
 * them on unbind.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; null marks the binding as already unbound.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has put the
    // layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.queneNumber = Utils.findRequiredViewAsType(source, R.id.quene_number, "field 'queneNumber'", TextView.class);
    // parentFl and rlMain are both RelativeLayouts; swapping their ids in the layout would still
    // bind without error but give Home the wrong containers.
    target.parentFl = Utils.findRequiredViewAsType(source, R.id.parentFl, "field 'parentFl'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuLayoutLeft = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'menuLayoutLeft'", FrameLayout.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btnTest'", TextView.class);
    target.btnBanmian = Utils.findRequiredViewAsType(source, R.id.btn_banmian, "field 'btnBanmian'", TextView.class);
    target.btnLuokuan = Utils.findRequiredViewAsType(source, R.id.btn_luokuan, "field 'btnLuokuan'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    // btnHengban and, below, btnZidong must be CheckBoxes in the layout, or the type check fails
    // at bind time.
    target.btnHengban = Utils.findRequiredViewAsType(source, R.id.btn_hengban, "field 'btnHengban'", CheckBox.class);
    target.btnFangda = Utils.findRequiredViewAsType(source, R.id.btn_fangda, "field 'btnFangda'", TextView.class);
    target.btnSuoxiao = Utils.findRequiredViewAsType(source, R.id.btn_suoxiao, "field 'btnSuoxiao'", TextView.class);
    target.btnMoban = Utils.findRequiredViewAsType(source, R.id.btn_moban, "field 'btnMoban'", TextView.class);
    target.btnWode = Utils.findRequiredViewAsType(source, R.id.btn_wode, "field 'btnWode'", TextView.class);
    target.btnDayin = Utils.findRequiredViewAsType(source, R.id.btn_dayin, "field 'btnDayin'", TextView.class);
    target.btnQuene = Utils.findRequiredViewAsType(source, R.id.btn_quene, "field 'btnQuene'", TextView.class);
    target.btnZidong = Utils.findRequiredViewAsType(source, R.id.btn_zidong, "field 'btnZidong'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each field through the local copy.
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other.
    target.queneNumber = null;
    target.parentFl = null;
    target.rlMain = null;
    target.drawerLayout = null;
    target.menuLayoutLeft = null;
    target.btnTest = null;
    target.btnBanmian = null;
    target.btnLuokuan = null;
    target.btnSave = null;
    target.btnHengban = null;
    target.btnFangda = null;
    target.btnSuoxiao = null;
    target.btnMoban = null;
    target.btnWode = null;
    target.btnDayin = null;
    target.btnQuene = null;
    target.btnZidong = null;
  }
}
