/*
 * Binds CardPrintActivity's RecyclerView and picture_printing TextView, and sends clicks from
 * three views to its onClick through debouncing listeners. unbind clears the fields, detaches the
 * listeners and can run only once.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class CardPrintActivity_ViewBinding implements Unbinder {
  private CardPrintActivity target;

  private View picturePrintingView;

  private View backView;

  private View templateModuleView;

  @UiThread
  public CardPrintActivity_ViewBinding(CardPrintActivity target) {
    // Uses the window's decor view as the root, so it has to run after setContentView; loadXml
    // keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPrintActivity_ViewBinding(final CardPrintActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both as the activity's picture_printing field and as a click source, so
    // this view is stored twice.
    view = Utils.findRequiredView(source, R.id.picture_printing, "field 'picture_printing' and method 'onClick'");
    // castView throws IllegalStateException when the view with that id is not a TextView.
    target.picture_printing = Utils.castView(view, R.id.picture_printing, "field 'picture_printing'", TextView.class);
    picturePrintingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_module, "method 'onClick'");
    templateModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPrintActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.picture_printing = null;

    // Removing each listener releases the reference its anonymous class holds to the activity.
    picturePrintingView.setOnClickListener(null);
    picturePrintingView = null;
    backView.setOnClickListener(null);
    backView = null;
    templateModuleView.setOnClickListener(null);
    templateModuleView = null;
  }
}
