/*
 * Connects a TextSettingActivity to the views in its layout, and later clears those links. The
 * one-argument constructor searches under the activity window's decor view and passes that view to
 * the two-argument constructor. The two-argument constructor finds each required view by id,
 * checks its class and stores it in the matching activity field. unbind first forgets the activity
 * and then nulls every field, so calling it twice throws instead of acting on a released activity.
 * Build the binding only after the activity's layout is set, because every lookup needs its view
 * to exist already.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

public class TextSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TextSettingActivity target;

  @UiThread
  public TextSettingActivity_ViewBinding(TextSettingActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // reached from it. The activity must already have a window for this call to work.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSettingActivity_ViewBinding(TextSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error. A failure stops the constructor, and fields
    // bound before it stay set.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rbDan = Utils.findRequiredViewAsType(source, R.id.rb_dan, "field 'rbDan'", RadioButton.class);
    target.rbShuang = Utils.findRequiredViewAsType(source, R.id.rb_shuang, "field 'rbShuang'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btnKongge = Utils.findRequiredViewAsType(source, R.id.btn_kongge, "field 'btnKongge'", TextView.class);
    target.btnShuanglian = Utils.findRequiredViewAsType(source, R.id.btn_shuanglian, "field 'btnShuanglian'", TextView.class);
    target.btnSanlian = Utils.findRequiredViewAsType(source, R.id.btn_sanlian, "field 'btnSanlian'", TextView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.edit_text_2, "field 'editText2'", EditText.class);
    target.btnKongge2 = Utils.findRequiredViewAsType(source, R.id.btn_kongge_2, "field 'btnKongge2'", TextView.class);
    target.btnShuanglian2 = Utils.findRequiredViewAsType(source, R.id.btn_shuanglian_2, "field 'btnShuanglian2'", TextView.class);
    target.btnSanlian2 = Utils.findRequiredViewAsType(source, R.id.btn_sanlian_2, "field 'btnSanlian2'", TextView.class);
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", TextView.class);
    target.layoutShuang = Utils.findRequiredViewAsType(source, R.id.layout_shuang, "field 'layoutShuang'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.switchOld = Utils.findRequiredViewAsType(source, R.id.switch_old, "field 'switchOld'", SwitchCompat.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSettingActivity target = this.target;
    // A second call finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding its views once they are no longer
    // needed.
    target.back = null;
    target.title = null;
    target.rbDan = null;
    target.rbShuang = null;
    target.radioGroup = null;
    target.editText = null;
    target.btnKongge = null;
    target.btnShuanglian = null;
    target.btnSanlian = null;
    target.editText2 = null;
    target.btnKongge2 = null;
    target.btnShuanglian2 = null;
    target.btnSanlian2 = null;
    target.ziti = null;
    target.layoutShuang = null;
    target.right = null;
    target.switchOld = null;
    target.tvTips = null;
  }
}
