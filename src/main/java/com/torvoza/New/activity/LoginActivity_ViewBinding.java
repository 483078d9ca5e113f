/*
 * Binds LoginActivity's @BindView fields to their views and clears them again. The constructor
 * looks up each id in a source view and assigns the view to the matching field. unbind sets every
 * one of those fields back to null and drops the target reference.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the source, so this must run after the content view is set.
    // Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing or its view is not the requested type. The
    // quoted field name appears in that message.
    target.rbLoginP = Utils.findRequiredViewAsType(source, R.id.rb_login_p, "field 'rbLoginP'", RadioButton.class);
    target.rbLoginM = Utils.findRequiredViewAsType(source, R.id.rb_login_m, "field 'rbLoginM'", RadioButton.class);
    target.rbLoginO = Utils.findRequiredViewAsType(source, R.id.rb_login_o, "field 'rbLoginO'", RadioButton.class);
    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rgLogin'", RadioGroup.class);
    target.phoneP = Utils.findRequiredViewAsType(source, R.id.phone_p, "field 'phoneP'", EditText.class);
    target.layoutPhoneP = Utils.findRequiredViewAsType(source, R.id.layout_phone_p, "field 'layoutPhoneP'", LinearLayout.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.m_code, "field 'mCode'", EditText.class);
    target.layoutPhoneM = Utils.findRequiredViewAsType(source, R.id.layout_phone_m, "field 'layoutPhoneM'", LinearLayout.class);
    target.phoneO = Utils.findRequiredViewAsType(source, R.id.phone_o, "field 'phoneO'", EditText.class);
    target.layoutPhoneO = Utils.findRequiredViewAsType(source, R.id.layout_phone_o, "field 'layoutPhoneO'", LinearLayout.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerGetCode = Utils.findRequiredViewAsType(source, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.register_m = Utils.findRequiredViewAsType(source, R.id.register_m, "field 'register_m'", TextView.class);
    target.register_p = Utils.findRequiredViewAsType(source, R.id.register_p, "field 'register_p'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.agreement2 = Utils.findRequiredViewAsType(source, R.id.agreement2, "field 'agreement2'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's field list, so a new @BindView field needs an entry in both
    // places.
    target.rbLoginP = null;
    target.rbLoginM = null;
    target.rbLoginO = null;
    target.rgLogin = null;
    target.phoneP = null;
    target.layoutPhoneP = null;
    target.mCode = null;
    target.layoutPhoneM = null;
    target.phoneO = null;
    target.layoutPhoneO = null;
    target.registerCode = null;
    target.registerGetCode = null;
    target.btnLogin = null;
    target.title = null;
    target.register_m = null;
    target.register_p = null;
    target.agreement = null;
    target.agreement2 = null;
    target.checkBox = null;
  }
}
