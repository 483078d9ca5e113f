/*
 * Wires the views of RegisterActivity to its annotated fields, ten lookups by resource id, and
 * clears them again on unbind. The single-argument constructor searches the activity's whole
 * window. The two-argument one takes any root view. unbind may be called only once per instance.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so any view inside the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class; the quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.m_code, "field 'mCode'", EditText.class);
    target.layoutPhoneM = Utils.findRequiredViewAsType(source, R.id.layout_phone_m, "field 'layoutPhoneM'", LinearLayout.class);
    target.phoneO = Utils.findRequiredViewAsType(source, R.id.phone_o, "field 'phoneO'", EditText.class);
    target.layoutPhoneO = Utils.findRequiredViewAsType(source, R.id.layout_phone_o, "field 'layoutPhoneO'", LinearLayout.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    target.registerGetCode = Utils.findRequiredViewAsType(source, R.id.register_get_code, "field 'registerGetCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails at once instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity no longer references them after
    // unbind.
    target.back = null;
    target.title = null;
    target.mCode = null;
    target.layoutPhoneM = null;
    target.phoneO = null;
    target.layoutPhoneO = null;
    target.registerCode = null;
    target.registerGetCode = null;
    target.btnLogin = null;
    target.tips = null;
  }
}
