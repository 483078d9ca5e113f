/*
 * Binds the title and content TextViews of a MyPrintAdapter.VH row from its item view. unbind
 * releases them by nulling both fields and the holder reference.
 */
package com.torvoza.New.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.torvoza.btprinter.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPrintAdapter$VH_ViewBinding implements Unbinder {
  private MyPrintAdapter.VH target;

  @UiThread
  public MyPrintAdapter$VH_ViewBinding(MyPrintAdapter.VH target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is absent or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrintAdapter.VH target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
