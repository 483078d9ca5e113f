/*
 * Connects a CardPrintEditActivity's view fields and click handling to the views in a layout tree,
 * and later takes that wiring apart. The constructor looks up each id under the source view. It
 * casts the view when the field has a declared type, stores it on the activity, and gives every
 * clickable id a listener that forwards to target.onClick. The binding keeps its own reference to
 * each view that got a listener, so unbind can detach them. unbind can succeed only once per
 * binding; a second call throws IllegalStateException.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.New.view.ScaleViewLayout;
import com.torvoza.btprinter.R;

public class CardPrintEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only marker of a cleared binding.
   */
  private CardPrintEditActivity target;
  /**
   * These views hold the forwarding listeners. They are kept here rather than read back from the
   * activity because four of them (imageView, template_module, textDelete, imageChange) have no
   * activity field at all.
   */
  private View mScaleViewLayoutView;
  private View settingWindowSureView;
  private View layerSortView;
  private View addTextView;
  private View addPicturesView;
  private View cardSettingA5View;
  private View cardSettingA4View;
  private View cardSettingInsertBackgroundView;
  private View cardSettingRemoveBackgroundView;
  private View cardSettingOverallPreviewView;
  private View imageDeleteView;
  private View imageViewView;
  private View templateModuleView;
  private View textDeleteView;
  private View imageChangeView;

  @UiThread
  public CardPrintEditActivity_ViewBinding(CardPrintEditActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window. The content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPrintEditActivity_ViewBinding(final CardPrintEditActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view both fills a field and
    // receives a listener. The description string only appears in ButterKnife's exception message
    // when the id is missing or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.mScaleViewLayout, "field 'mScaleViewLayout' and method 'onClick'");
    target.mScaleViewLayout = Utils.castView(view, R.id.mScaleViewLayout, "field 'mScaleViewLayout'", ScaleViewLayout.class);
    mScaleViewLayoutView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls doClick. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All of these listeners call the same target.onClick with the clicked view. The activity
        // has to branch on that view's id to tell the buttons apart.
        target.onClick(p0);
      }
    });
    // These four are stored without a cast. Whatever view class the layout uses for these ids is
    // accepted as long as the fields can hold a plain View.
    target.cardSettingLayout = Utils.findRequiredView(source, R.id.cardSettingLayout, "field 'cardSettingLayout'");
    target.picSettingLayout = Utils.findRequiredView(source, R.id.picSettingLayout, "field 'picSettingLayout'");
    target.textSettingLayout = Utils.findRequiredView(source, R.id.textSettingLayout, "field 'textSettingLayout'");
    target.layerSettingLayout = Utils.findRequiredView(source, R.id.layerSettingLayout, "field 'layerSettingLayout'");
    // findRequiredViewAsType does lookup and cast in one call. It is used for ids that only fill a
    // field and need no listener.
    target.settingWindowLL = Utils.findRequiredViewAsType(source, R.id.settingWindowLL, "field 'settingWindowLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.settingWindowSureTv, "field 'settingWindowSureTv' and method 'onClick'");
    target.settingWindowSureTv = Utils.castView(view, R.id.settingWindowSureTv, "field 'settingWindowSureTv'", TextView.class);
    settingWindowSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingWindowTitleTv = Utils.findRequiredViewAsType(source, R.id.settingWindowTitleTv, "field 'settingWindowTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layerSortTv, "field 'layerSortTv' and method 'onClick'");
    target.layerSortTv = Utils.castView(view, R.id.layerSortTv, "field 'layerSortTv'", TextView.class);
    layerSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTextTv, "field 'addTextTv' and method 'onClick'");
    target.addTextTv = Utils.castView(view, R.id.addTextTv, "field 'addTextTv'", TextView.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addPicturesTv, "field 'addPicturesTv' and method 'onClick'");
    target.addPicturesTv = Utils.castView(view, R.id.addPicturesTv, "field 'addPicturesTv'", TextView.class);
    addPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scaling label and the three card-size inputs get no listeners. The activity reads or
    // writes them directly.
    target.scalingRatioTv = Utils.findRequiredViewAsType(source, R.id.scalingRatioTv, "field 'scalingRatioTv'", TextView.class);
    target.cardSettingEditTextNumberWidth = Utils.findRequiredViewAsType(source, R.id.cardSettingEditTextNumberWidth, "field 'cardSettingEditTextNumberWidth'", EditText.class);
    target.cardSettingEditTextNumberHeight = Utils.findRequiredViewAsType(source, R.id.cardSettingEditTextNumberHeight, "field 'cardSettingEditTextNumberHeight'", EditText.class);
    target.cardSettingEditTextNumberBackground = Utils.findRequiredViewAsType(source, R.id.cardSettingEditTextNumberBackground, "field 'cardSettingEditTextNumberBackground'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cardSettingA5, "field 'cardSettingA5' and method 'onClick'");
    target.cardSettingA5 = Utils.castView(view, R.id.cardSettingA5, "field 'cardSettingA5'", TextView.class);
    cardSettingA5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSettingA4, "field 'cardSettingA4' and method 'onClick'");
    target.cardSettingA4 = Utils.castView(view, R.id.cardSettingA4, "field 'cardSettingA4'", TextView.class);
    cardSettingA4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSettingInsertBackground, "field 'cardSettingInsertBackground' and method 'onClick'");
    target.cardSettingInsertBackground = Utils.castView(view, R.id.cardSettingInsertBackground, "field 'cardSettingInsertBackground'", TextView.class);
    cardSettingInsertBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSettingRemoveBackground, "field 'cardSettingRemoveBackground' and method 'onClick'");
    target.cardSettingRemoveBackground = Utils.castView(view, R.id.cardSettingRemoveBackground, "field 'cardSettingRemoveBackground'", TextView.class);
    cardSettingRemoveBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardSettingOverallPreview, "field 'cardSettingOverallPreview' and method 'onClick'");
    target.cardSettingOverallPreview = Utils.castView(view, R.id.cardSettingOverallPreview, "field 'cardSettingOverallPreview'", TextView.class);
    cardSettingOverallPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch is bound as a field only, so changes to it reach the activity only through
    // listeners the activity installs itself.
    target.cardSettingSwitch = Utils.findRequiredViewAsType(source, R.id.cardSettingSwitch, "field 'cardSettingSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.imageDelete, "field 'imageDelete' and method 'onClick'");
    target.imageDelete = Utils.castView(view, R.id.imageDelete, "field 'imageDelete'", TextView.class);
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text-property inputs are bound without click handling. Each id must still exist in the
    // layout, or construction throws before the remaining bindings run.
    target.editTextLeft = Utils.findRequiredViewAsType(source, R.id.editTextLeft, "field 'editTextLeft'", EditText.class);
    target.editTextRight = Utils.findRequiredViewAsType(source, R.id.editTextRight, "field 'editTextRight'", EditText.class);
    target.editTextWidth = Utils.findRequiredViewAsType(source, R.id.editTextWidth, "field 'editTextWidth'", EditText.class);
    target.editTextHeight = Utils.findRequiredViewAsType(source, R.id.editTextHeight, "field 'editTextHeight'", EditText.class);
    target.systemFontTv = Utils.findRequiredViewAsType(source, R.id.systemFontTv, "field 'systemFontTv'", TextView.class);
    target.editTextFontSize = Utils.findRequiredViewAsType(source, R.id.editTextFontSize, "field 'editTextFontSize'", EditText.class);
    target.editTextKerning = Utils.findRequiredViewAsType(source, R.id.editTextKerning, "field 'editTextKerning'", EditText.class);
    target.editTextRowSpacing = Utils.findRequiredViewAsType(source, R.id.editTextRowSpacing, "field 'editTextRowSpacing'", EditText.class);
    target.alignLeftTv = Utils.findRequiredViewAsType(source, R.id.alignLeftTv, "field 'alignLeftTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.editTextBg = Utils.findRequiredViewAsType(source, R.id.editTextBg, "field 'editTextBg'", EditText.class);
    target.editTextFontColor = Utils.findRequiredViewAsType(source, R.id.editTextFontColor, "field 'editTextFontColor'", EditText.class);
    target.editTextLayer = Utils.findRequiredViewAsType(source, R.id.editTextLayer, "field 'editTextLayer'", EditText.class);
    target.editTextRotate = Utils.findRequiredViewAsType(source, R.id.editTextRotate, "field 'editTextRotate'", EditText.class);
    target.editTextAlias = Utils.findRequiredViewAsType(source, R.id.editTextAlias, "field 'editTextAlias'", EditText.class);
    target.editTextSampleContent = Utils.findRequiredViewAsType(source, R.id.editTextSampleContent, "field 'editTextSampleContent'", EditText.class);
    target.editImageLeft = Utils.findRequiredViewAsType(source, R.id.editImageLeft, "field 'editImageLeft'", EditText.class);
    target.editImageTop = Utils.findRequiredViewAsType(source, R.id.editImageTop, "field 'editImageTop'", EditText.class);
    target.editImageWidth = Utils.findRequiredViewAsType(source, R.id.editImageWidth, "field 'editImageWidth'", EditText.class);
    target.editImageHeight = Utils.findRequiredViewAsType(source, R.id.editImageHeight, "field 'editImageHeight'", EditText.class);
    // This id is cast to TextView while its neighbours are cast to EditText. The layout may supply
    // a TextView or any subclass of it here.
    target.editImageBg = Utils.findRequiredViewAsType(source, R.id.editImageBg, "field 'editImageBg'", TextView.class);
    target.switchAspectRatio = Utils.findRequiredViewAsType(source, R.id.switchAspectRatio, "field 'switchAspectRatio'", Switch.class);
    target.editImageAlias = Utils.findRequiredViewAsType(source, R.id.editImageAlias, "field 'editImageAlias'", EditText.class);
    target.editImageLayer = Utils.findRequiredViewAsType(source, R.id.editImageLayer, "field 'editImageLayer'", EditText.class);
    target.editImageSpin = Utils.findRequiredViewAsType(source, R.id.editImageSpin, "field 'editImageSpin'", EditText.class);
    // The last four ids get a listener but no activity field, which is why the description
    // mentions only the method. After construction these views are reachable only through the
    // binding's own references.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    imageViewView = view;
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
    view = Utils.findRequiredView(source, R.id.textDelete, "method 'onClick'");
    textDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageChange, "method 'onClick'");
    imageChangeView = view;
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
    // Reads target into a local and clears the field before any other work. A repeated call
    // therefore fails at the null check instead of on the already-nulled listener views.
    CardPrintEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds these views once
    // unbind returns.
    target.mScaleViewLayout = null;
    target.cardSettingLayout = null;
    target.picSettingLayout = null;
    target.textSettingLayout = null;
    target.layerSettingLayout = null;
    target.settingWindowLL = null;
    target.settingWindowSureTv = null;
    target.settingWindowTitleTv = null;
    target.layerSortTv = null;
    target.addTextTv = null;
    target.addPicturesTv = null;
    target.scalingRatioTv = null;
    target.cardSettingEditTextNumberWidth = null;
    target.cardSettingEditTextNumberHeight = null;
    target.cardSettingEditTextNumberBackground = null;
    target.cardSettingA5 = null;
    target.cardSettingA4 = null;
    target.cardSettingInsertBackground = null;
    target.cardSettingRemoveBackground = null;
    target.cardSettingOverallPreview = null;
    target.cardSettingSwitch = null;
    target.imageDelete = null;
    target.editTextLeft = null;
    target.editTextRight = null;
    target.editTextWidth = null;
    target.editTextHeight = null;
    target.systemFontTv = null;
    target.editTextFontSize = null;
    target.editTextKerning = null;
    target.editTextRowSpacing = null;
    target.alignLeftTv = null;
    target.levelTv = null;
    target.editTextBg = null;
    target.editTextFontColor = null;
    target.editTextLayer = null;
    target.editTextRotate = null;
    target.editTextAlias = null;
    target.editTextSampleContent = null;
    target.editImageLeft = null;
    target.editImageTop = null;
    target.editImageWidth = null;
    target.editImageHeight = null;
    target.editImageBg = null;
    target.switchAspectRatio = null;
    target.editImageAlias = null;
    target.editImageLayer = null;
    target.editImageSpin = null;

    // Removing each listener matters because every anonymous listener captured the final target.
    // Leaving a listener on a view would keep the activity reachable through that view.
    mScaleViewLayoutView.setOnClickListener(null);
    mScaleViewLayoutView = null;
    settingWindowSureView.setOnClickListener(null);
    settingWindowSureView = null;
    layerSortView.setOnClickListener(null);
    layerSortView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addPicturesView.setOnClickListener(null);
    addPicturesView = null;
    cardSettingA5View.setOnClickListener(null);
    cardSettingA5View = null;
    cardSettingA4View.setOnClickListener(null);
    cardSettingA4View = null;
    cardSettingInsertBackgroundView.setOnClickListener(null);
    cardSettingInsertBackgroundView = null;
    cardSettingRemoveBackgroundView.setOnClickListener(null);
    cardSettingRemoveBackgroundView = null;
    cardSettingOverallPreviewView.setOnClickListener(null);
    cardSettingOverallPreviewView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    templateModuleView.setOnClickListener(null);
    templateModuleView = null;
    textDeleteView.setOnClickListener(null);
    textDeleteView = null;
    imageChangeView.setOnClickListener(null);
    imageChangeView = null;
  }
}
