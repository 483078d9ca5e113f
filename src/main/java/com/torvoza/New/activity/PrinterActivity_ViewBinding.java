/*
 * Assigns PrinterActivity's @BindView fields from its layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. Each id is looked up and cast to the
 * declared field type: TextView, Button, LinearLayout, ImageView, SwitchCompat or the custom
 * AmountView. unbind nulls every field the constructor set, in the same order, and throws if
 * called twice. A field added to PrinterActivity needs a matching line in both places.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.New.view.AmountView;
import com.torvoza.btprinter.R;

/**
 * Binds PrinterActivity's twenty views by id from activity_print. Each lookup is required, so the
 * layout must hold them all, including the Bluetooth and Wi-Fi rows that initView hides.
 */
public class PrinterActivity_ViewBinding implements Unbinder {
  private PrinterActivity target;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // Valid only after setContentView, once the decor view contains activity_print.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the activity fails
    // to start. It does not get a null field.
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    target.port = Utils.findRequiredViewAsType(source, R.id.port, "field 'port'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Button.class);
    target.layoutIp = Utils.findRequiredViewAsType(source, R.id.layout_ip, "field 'layoutIp'", LinearLayout.class);
    target.layoutPort = Utils.findRequiredViewAsType(source, R.id.layout_port, "field 'layoutPort'", LinearLayout.class);
    target.layoutSmart = Utils.findRequiredViewAsType(source, R.id.layout_smart, "field 'layoutSmart'", LinearLayout.class);
    // The layout's auto view must be a SwitchCompat (or a subclass of it); a platform Switch would
    // fail the cast.
    target.auto = Utils.findRequiredViewAsType(source, R.id.auto, "field 'auto'", SwitchCompat.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", TextView.class);
    target.layoutAuto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'layoutAuto'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.layoutIpPort = Utils.findRequiredViewAsType(source, R.id.layout_ip_port, "field 'layoutIpPort'", LinearLayout.class);
    // The three AmountView fields (amountFenshu, amountSudu, amountNongdu) need the layout to
    // declare the custom AmountView class at these ids.
    target.amountFenshu = Utils.findRequiredViewAsType(source, R.id.amount_fenshu, "field 'amountFenshu'", AmountView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutBlue = Utils.findRequiredViewAsType(source, R.id.layout_blue, "field 'layoutBlue'", LinearLayout.class);
    target.blueRight = Utils.findRequiredViewAsType(source, R.id.blue_right, "field 'blueRight'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", Button.class);
    target.amountSudu = Utils.findRequiredViewAsType(source, R.id.amount_sudu, "field 'amountSudu'", AmountView.class);
    target.amountNongdu = Utils.findRequiredViewAsType(source, R.id.amount_nongdu, "field 'amountNongdu'", AmountView.class);
    target.searchIp = Utils.findRequiredViewAsType(source, R.id.search_ip, "field 'searchIp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterActivity target = this.target;
    // Guards against a double unbind, which would otherwise null the fields of an activity that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code that touches these fields throws a NullPointerException.
    target.ip = null;
    target.port = null;
    target.start = null;
    target.layoutIp = null;
    target.layoutPort = null;
    target.layoutSmart = null;
    target.auto = null;
    target.smart = null;
    target.layoutAuto = null;
    target.status = null;
    target.back = null;
    target.layoutIpPort = null;
    target.amountFenshu = null;
    target.title = null;
    target.layoutBlue = null;
    target.blueRight = null;
    target.empty = null;
    target.amountSudu = null;
    target.amountNongdu = null;
    target.searchIp = null;
  }
}
