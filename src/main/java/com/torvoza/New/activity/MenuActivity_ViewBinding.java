/*
 * Writes orderList and printList into MenuActivity and gives each of the three entries a debounced
 * listener that calls target.onClick, where the switch picks the screen by id. unbind nulls the
 * two lists, detaches and drops the three listeners, and throws if run a second time.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

/**
 * ButterKnife binding for the menu screen: the two lists and the three entries.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * viewHome, viewSetting and viewCard are kept only so unbind can remove the listeners set on
   * them.
   */
  private View viewHome;

  private View viewSetting;

  private View viewCard;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // The decor view is the search root, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.printList = Utils.findRequiredViewAsType(source, R.id.print_list, "field 'printList'", RecyclerView.class);
    // The entries have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.menu_home, "method 'onClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_card, "method 'onClick'");
    viewCard = view;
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
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    target.printList = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
  }
}
