/*
 * Wires back, title, the found-label text and the IP list of SearchIpActivity to their fields by
 * resource id, and clears them on unbind. Each lookup throws if a view is missing or has the wrong
 * class. A second unbind throws.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class SearchIpActivity_ViewBinding implements Unbinder {
  private SearchIpActivity target;

  @UiThread
  public SearchIpActivity_ViewBinding(SearchIpActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchIpActivity_ViewBinding(SearchIpActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.foundLabel = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'foundLabel'", TextView.class);
    target.ipList = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'ipList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIpActivity target = this.target;
    // A second unbind fails immediately rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.foundLabel = null;
    target.ipList = null;
  }
}
