/*
 * Binds CardPrintPreviewActivity's title and right fields and routes clicks on right and back to
 * its onClick. unbind clears the fields, detaches both listeners and fails on a second call.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.torvoza.btprinter.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardPrintPreviewActivity_ViewBinding implements Unbinder {
  private CardPrintPreviewActivity target;

  /**
   * Both views are kept here so unbind can remove their listeners. back has no field on the
   * activity.
   */
  private View rightView;

  private View backView;

  @UiThread
  public CardPrintPreviewActivity_ViewBinding(CardPrintPreviewActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPrintPreviewActivity_ViewBinding(final CardPrintPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right is looked up once and then serves two purposes, as the activity's field and as a
    // listener target.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is bound for clicks only, so its description string names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    CardPrintPreviewActivity target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;

    // Removing the listeners drops the references from these views to the activity that the
    // listeners captured.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
