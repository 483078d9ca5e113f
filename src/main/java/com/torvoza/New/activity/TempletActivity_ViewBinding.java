/*
 * Looks up the template screen's radio buttons, radio group and list in a root view and stores
 * them in TempletActivity's fields, then sets those fields back to null on unbind.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class TempletActivity_ViewBinding implements Unbinder {
  private TempletActivity target;

  @UiThread
  public TempletActivity_ViewBinding(TempletActivity target) {
    // Searches the window's decor view, so these ids must exist in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempletActivity_ViewBinding(TempletActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class, and the message
    // names the field.
    target.rbXilian = Utils.findRequiredViewAsType(source, R.id.rb_xilian, "field 'rbXilian'", RadioButton.class);
    target.rbSangli = Utils.findRequiredViewAsType(source, R.id.rb_sangli, "field 'rbSangli'", RadioButton.class);
    target.rbZidingyi = Utils.findRequiredViewAsType(source, R.id.rb_zidingyi, "field 'rbZidingyi'", RadioButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rgTemplet = Utils.findRequiredViewAsType(source, R.id.rg_templet, "field 'rgTemplet'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempletActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbXilian = null;
    target.rbSangli = null;
    target.rbZidingyi = null;
    target.recycleView = null;
    target.rgTemplet = null;
  }
}
