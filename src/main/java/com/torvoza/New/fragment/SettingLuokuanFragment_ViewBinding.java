/*
 * Assigns every @BindView field of SettingLuokuanFragment from the inflated view, and clears them
 * again on unbind. An instance of this class is what ButterKnife.bind returns to the fragment. The
 * constructor does all lookups at once; findRequiredViewAsType fails with an error naming the
 * field if an id is missing or its view has another type. unbind may run only once per instance.
 */
package com.torvoza.New.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

public class SettingLuokuanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null so that a second unbind call can be detected.
   */
  private SettingLuokuanFragment target;

  @UiThread
  public SettingLuokuanFragment_ViewBinding(SettingLuokuanFragment target, View source) {
    this.target = target;

    // The quoted description is used only to build the error message when a lookup fails.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvZigao = Utils.findRequiredViewAsType(source, R.id.tv_zigao, "field 'tvZigao'", TextView.class);
    target.amountLuokuanshupian = Utils.findRequiredViewAsType(source, R.id.amount_luokuanshupian, "field 'amountLuokuanshupian'", AmountView.class);
    target.editEtc1 = Utils.findRequiredViewAsType(source, R.id.edit_etc1, "field 'editEtc1'", EditText.class);
    target.editEtc2 = Utils.findRequiredViewAsType(source, R.id.edit_etc2, "field 'editEtc2'", EditText.class);
    target.switchFenggexian = Utils.findRequiredViewAsType(source, R.id.switch_fenggexian, "field 'switchFenggexian'", SwitchCompat.class);
    target.layoutFenggexian = Utils.findRequiredViewAsType(source, R.id.layout_fenggexian, "field 'layoutFenggexian'", LinearLayout.class);
    target.switchWeizhi = Utils.findRequiredViewAsType(source, R.id.switch_weizhi, "field 'switchWeizhi'", SwitchCompat.class);
    target.switchLogo = Utils.findRequiredViewAsType(source, R.id.switch_logo, "field 'switchLogo'", SwitchCompat.class);
    target.amountLogo = Utils.findRequiredViewAsType(source, R.id.amount_logo, "field 'amountLogo'", AmountView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingLuokuanFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer keeps the fragment reachable.
    this.target = null;

    // Every field assigned in the constructor is nulled here. The two lists must stay in step
    // whenever a @BindView field is added or removed.
    target.editName = null;
    target.editPhone = null;
    target.tvZigao = null;
    target.amountLuokuanshupian = null;
    target.editEtc1 = null;
    target.editEtc2 = null;
    target.switchFenggexian = null;
    target.layoutFenggexian = null;
    target.switchWeizhi = null;
    target.switchLogo = null;
    target.amountLogo = null;
  }
}
