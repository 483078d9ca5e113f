/*
 * Fills the view fields of a MyOrderAdapter.VH row holder from its item view, and clears them
 * again. The constructor looks up six TextViews by id under the source view. unbind drops the
 * holder reference and nulls the same six fields.
 */
package com.torvoza.New.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class MyOrderAdapter$VH_ViewBinding implements Unbinder {
  private MyOrderAdapter.VH target;

  @UiThread
  public MyOrderAdapter$VH_ViewBinding(MyOrderAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view found is not a TextView.
    target.good_num = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'good_num'", TextView.class);
    target.goog = Utils.findRequiredViewAsType(source, R.id.goog, "field 'goog'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.shipNo = Utils.findRequiredViewAsType(source, R.id.ship_no, "field 'shipNo'", TextView.class);
    target.ship = Utils.findRequiredViewAsType(source, R.id.ship, "field 'ship'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.VH target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.good_num = null;
    target.goog = null;
    target.orderNo = null;
    target.time = null;
    target.shipNo = null;
    target.ship = null;
  }
}
