package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

/**
 * ButterKnife binding: finds the views by id and sends their clicks to target.onClick. unbind()
 * may run only once.
 */
public class AddCloudBoxDeviceActivity_ViewBinding implements Unbinder {
  private AddCloudBoxDeviceActivity target;

  private View view2131755208;

  private View view2131755083;

  private View view2131755210;

  private View view2131755212;

  private View view2131755213;

  @UiThread
  public AddCloudBoxDeviceActivity_ViewBinding(AddCloudBoxDeviceActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCloudBoxDeviceActivity_ViewBinding(final AddCloudBoxDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.edittextID = Utils.findRequiredViewAsType(source, R.id.edittextID, "field 'edittextID'", EditText.class);
    target.edittextKey = Utils.findRequiredViewAsType(source, R.id.edittextKey, "field 'edittextKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131755208 = view;
    // The debouncing listener ignores a click that arrives before the previous click's frame has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    view2131755083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pasteID, "method 'onClick'");
    view2131755210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pasteKey, "method 'onClick'");
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onClick'");
    view2131755213 = view;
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
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextID = null;
    target.edittextKey = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755083.setOnClickListener(null);
    view2131755083 = null;
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
  }
}
