/*
 * Binds the title and list fields of CardPrintEditContentActivity and routes clicks on back and
 * print_now_tv to its onClick. unbind reverses all of this and may succeed only once.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.torvoza.btprinter.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardPrintEditContentActivity_ViewBinding implements Unbinder {
  private CardPrintEditContentActivity target;

  /**
   * back and print_now_tv have no activity fields, so this binding's references are the only
   * handles that unbind can use to detach their listeners.
   */
  private View backView;

  private View printNowView;

  @UiThread
  public CardPrintEditContentActivity_ViewBinding(CardPrintEditContentActivity target) {
    // Searches the whole window, which requires the content view to be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPrintEditContentActivity_ViewBinding(final CardPrintEditContentActivity target,
      View source) {
    this.target = target;

    View view;
    // All of these ids must exist in the inflated layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Each listener captures target. If these listeners were left on the views, the activity would
    // stay reachable from them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_now_tv, "method 'onClick'");
    printNowView = view;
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
    // Clearing target first turns any second call into the IllegalStateException below.
    CardPrintEditContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;

    // Detaches both listeners so the views stop referring to the activity.
    backView.setOnClickListener(null);
    backView = null;
    printNowView.setOnClickListener(null);
    printNowView = null;
  }
}
