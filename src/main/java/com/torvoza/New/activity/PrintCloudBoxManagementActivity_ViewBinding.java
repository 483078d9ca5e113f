/*
 * Writes title and recyclerview into the activity and routes back and right through debounced
 * listeners to target.onClick. The two clicked views are kept in viewBack and viewRight so unbind
 * can detach their listeners; after unbind the activity's two fields are null and must not be
 * used.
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

/**
 * ButterKnife binding: finds the title and the list and sends the back and add clicks to
 * target.onClick. unbind() may run only once.
 */
public class PrintCloudBoxManagementActivity_ViewBinding implements Unbinder {
  private PrintCloudBoxManagementActivity target;

  private View viewBack;

  private View viewRight;

  @UiThread
  public PrintCloudBoxManagementActivity_ViewBinding(PrintCloudBoxManagementActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintCloudBoxManagementActivity_ViewBinding(final PrintCloudBoxManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // back and right get no activity field; only the listener is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    viewRight = view;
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
    PrintCloudBoxManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest is what makes a second call throw above.
    this.target = null;

    target.title = null;
    target.recyclerview = null;

    // Detaching the listeners drops the views' hold on the activity through the anonymous
    // listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
