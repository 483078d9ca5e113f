/*
 * Fills a TempletAdapter.VH row holder with its text view, delete icon and layout. Each is found
 * by id under the source view and checked against its expected type. unbind clears the holder
 * reference and nulls those three fields.
 */
package com.torvoza.New.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class TempletAdapter$VH_ViewBinding implements Unbinder {
  private TempletAdapter.VH target;

  @UiThread
  public TempletAdapter$VH_ViewBinding(TempletAdapter.VH target, View source) {
    this.target = target;

    target.textTemplet = Utils.findRequiredViewAsType(source, R.id.text_templet, "field 'textTemplet'", TextView.class);
    // delete must be an ImageView and layoutTemplet a LinearLayout. A missing id or a view of
    // another type throws an exception naming the field.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.layoutTemplet = Utils.findRequiredViewAsType(source, R.id.layout_templet, "field 'layoutTemplet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempletAdapter.VH target = this.target;
    // A repeated unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTemplet = null;
    target.delete = null;
    target.layoutTemplet = null;
  }
}
