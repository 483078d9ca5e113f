/*
 * Connects PrintListActivity's @BindView fields to its layout. The one-argument constructor
 * searches the window's decor view, which holds the content view after setContentView. Each id is
 * found, cast to the field's type and assigned directly to the activity's fields. unbind clears
 * those same fields and can run only once.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

/**
 * Binds PrintListActivity's four views by id from activity_print_list.
 */
public class PrintListActivity_ViewBinding implements Unbinder {
  private PrintListActivity target;

  @UiThread
  public PrintListActivity_ViewBinding(PrintListActivity target) {
    // The decor view holds the layout only after setContentView has run, so this constructor must
    // not be used before that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintListActivity_ViewBinding(PrintListActivity target, View source) {
    this.target = target;

    // If the id is missing from the layout, or the view has a different type, this throws and the
    // activity fails to start. The string is used in the error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listBonded = Utils.findRequiredViewAsType(source, R.id.list_bonded, "field 'listBonded'", ListView.class);
    target.listFound = Utils.findRequiredViewAsType(source, R.id.list_found, "field 'listFound'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintListActivity target = this.target;
    // A second unbind call throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity's fields, so the binding stops pointing at the
    // activity even if a later line fails.
    this.target = null;

    target.back = null;
    target.title = null;
    target.listBonded = null;
    target.listFound = null;
  }
}
