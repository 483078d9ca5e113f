/*
 * Looks up each widget of the default-value settings screen in a root view and stores it in the
 * matching field of SettingDefaultValueActivity, then sets those fields back to null on unbind.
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

public class SettingDefaultValueActivity_ViewBinding implements Unbinder {
  private SettingDefaultValueActivity target;

  @UiThread
  public SettingDefaultValueActivity_ViewBinding(SettingDefaultValueActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDefaultValueActivity_ViewBinding(SettingDefaultValueActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class, and the
    // message names the field. A layout that drops or retypes any of these ids therefore fails at
    // binding time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", TextView.class);
    target.layoutLimit = Utils.findRequiredViewAsType(source, R.id.layout_limit, "field 'layoutLimit'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDefaultValueActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.content = null;
    target.value = null;
    target.danwei = null;
    target.limit = null;
    target.layoutLimit = null;
    target.save = null;
  }
}
