/*
 * Binds AddCloudBoxDeviceActivity's two EditText fields and sends clicks from five views to its
 * single onClick through debouncing listeners. The debouncing listeners drop a click that arrives
 * before the main thread has re-enabled them after the previous click. unbind detaches everything
 * and can run only once per binding.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class AddCloudBoxDeviceActivity_ViewBinding implements Unbinder {
  private AddCloudBoxDeviceActivity target;

  private View backView;

  private View rightView;

  private View pasteIDView;

  private View pasteKeyView;

  private View saveTvView;

  @UiThread
  public AddCloudBoxDeviceActivity_ViewBinding(AddCloudBoxDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCloudBoxDeviceActivity_ViewBinding(final AddCloudBoxDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view is not an EditText.
    target.edittextID = Utils.findRequiredViewAsType(source, R.id.edittextID, "field 'edittextID'", EditText.class);
    target.edittextKey = Utils.findRequiredViewAsType(source, R.id.edittextKey, "field 'edittextKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The view is kept so that unbind can remove its listener later.
    backView = view;
    // All five listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pasteID, "method 'onClick'");
    pasteIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pasteKey, "method 'onClick'");
    pasteKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onClick'");
    saveTvView = view;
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
    AddCloudBoxDeviceActivity target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any repeat call is caught by the check
    // above.
    this.target = null;

    target.edittextID = null;
    target.edittextKey = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    pasteIDView.setOnClickListener(null);
    pasteIDView = null;
    pasteKeyView.setOnClickListener(null);
    pasteKeyView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
