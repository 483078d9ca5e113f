/*
 * Writes fifteen view fields into IntelligentPrintActivity and attaches a debounced click listener
 * to thirteen views, all calling the same target.onClick, so that method must tell the clicks
 * apart by view id. Three views, addImageIv and the two print-count buttons, are both a field and
 * clickable; the other ten clickable views get no field. Every clickable view is also kept in a
 * private field here so unbind can remove its listener, after which the activity's fields are null
 * and its clicks stop reaching onClick.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvoza.btprinter.R;

/**
 * Binds IntelligentPrintActivity's labels, copies field and file preview, and sends the clicks of
 * its buttons and option rows to target.onClick.
 */
public class IntelligentPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared on the first unbind; a null here makes a second unbind
   * throw.
   */
  private IntelligentPrintActivity target;
  /**
   * Each of these holds a view whose listener this binding set, only so unbind can detach it.
   */
  private View addImageIvView;
  private View printNumReduceTvView;
  private View printNumAddTvView;
  private View backView;
  private View printNowTvView;
  private View morePrintListTvView;
  private View printSizeLLView;
  private View printColorLLView;
  private View printDirectionLLView;
  private View paperTypeLLView;
  private View printQualityLLView;
  private View alignmentLLView;
  private View autoZoomLLView;

  @UiThread
  public IntelligentPrintActivity_ViewBinding(IntelligentPrintActivity target) {
    // Binds against the decor view, so it can only be used once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentPrintActivity_ViewBinding(final IntelligentPrintActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup before it is stored in its own field.
    View view;
    // The twelve plain fields come first: texts, the print-count input and the labels showing each
    // chosen option; none of them gets a listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.printNumET = Utils.findRequiredViewAsType(source, R.id.printNumET, "field 'printNumET'", EditText.class);
    target.selectPrintSize = Utils.findRequiredViewAsType(source, R.id.selectPrintSize, "field 'selectPrintSize'", TextView.class);
    target.selectPrintColor = Utils.findRequiredViewAsType(source, R.id.selectPrintColor, "field 'selectPrintColor'", TextView.class);
    target.selectPrintDirection = Utils.findRequiredViewAsType(source, R.id.selectPrintDirection, "field 'selectPrintDirection'", TextView.class);
    target.selectPaperType = Utils.findRequiredViewAsType(source, R.id.selectPaperType, "field 'selectPaperType'", TextView.class);
    target.selectPrintQuality = Utils.findRequiredViewAsType(source, R.id.selectPrintQuality, "field 'selectPrintQuality'", TextView.class);
    target.selectAlignment = Utils.findRequiredViewAsType(source, R.id.selectAlignment, "field 'selectAlignment'", TextView.class);
    target.selectAutoZoom = Utils.findRequiredViewAsType(source, R.id.selectAutoZoom, "field 'selectAutoZoom'", TextView.class);
    // A clickable view with a field is found as a plain View first, so a missing id is reported
    // naming both the field and onClick, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.addImageIv, "field 'addImageIv' and method 'onClick'");
    target.addImageIv = Utils.castView(view, R.id.addImageIv, "field 'addImageIv'", ImageView.class);
    // The view is also kept here, because after unbind the activity's field is null and could not
    // be used to remove the listener.
    addImageIvView = view;
    // The debouncing listener lets one click through and drops further clicks that arrive right
    // after it, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, which is what lets one onClick serve all thirteen
        // views.
        target.onClick(p0);
      }
    });
    // The two count buttons are bound like addImageIv: a field plus a listener.
    view = Utils.findRequiredView(source, R.id.printNumReduceTv, "field 'printNumReduceTv' and method 'onClick'");
    target.printNumReduceTv = Utils.castView(view, R.id.printNumReduceTv, "field 'printNumReduceTv'", TextView.class);
    printNumReduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printNumAddTv, "field 'printNumAddTv' and method 'onClick'");
    target.printNumAddTv = Utils.castView(view, R.id.printNumAddTv, "field 'printNumAddTv'", TextView.class);
    printNumAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get no field in the activity; only the listener and this binding's
    // reference are set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_now_tv, "method 'onClick'");
    printNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morePrintListTv, "method 'onClick'");
    morePrintListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven option rows (size, color, direction, paper type, quality, alignment, zoom) are
    // clickable as whole rows; the label TextViews bound above are fields only.
    view = Utils.findRequiredView(source, R.id.printSizeLL, "method 'onClick'");
    printSizeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printColorLL, "method 'onClick'");
    printColorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printDirectionLL, "method 'onClick'");
    printDirectionLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paperTypeLL, "method 'onClick'");
    paperTypeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printQualityLL, "method 'onClick'");
    printQualityLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alignmentLL, "method 'onClick'");
    alignmentLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoZoomLL, "method 'onClick'");
    autoZoomLLView = view;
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
    // Read into a local before the field is cleared, so the activity's fields can still be reached
    // below.
    IntelligentPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fifteen fields are nulled first; the activity must not use them after unbind.
    target.title = null;
    target.nameTv = null;
    target.contentTv = null;
    target.statusTv = null;
    target.printNumET = null;
    target.selectPrintSize = null;
    target.selectPrintColor = null;
    target.selectPrintDirection = null;
    target.selectPaperType = null;
    target.selectPrintQuality = null;
    target.selectAlignment = null;
    target.selectAutoZoom = null;
    target.addImageIv = null;
    target.printNumReduceTv = null;
    target.printNumAddTv = null;

    // Each listener is removed before the reference is dropped; the anonymous listener holds the
    // final target, so leaving it set would keep the activity reachable from the view.
    addImageIvView.setOnClickListener(null);
    addImageIvView = null;
    printNumReduceTvView.setOnClickListener(null);
    printNumReduceTvView = null;
    printNumAddTvView.setOnClickListener(null);
    printNumAddTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    printNowTvView.setOnClickListener(null);
    printNowTvView = null;
    morePrintListTvView.setOnClickListener(null);
    morePrintListTvView = null;
    printSizeLLView.setOnClickListener(null);
    printSizeLLView = null;
    printColorLLView.setOnClickListener(null);
    printColorLLView = null;
    printDirectionLLView.setOnClickListener(null);
    printDirectionLLView = null;
    paperTypeLLView.setOnClickListener(null);
    paperTypeLLView = null;
    printQualityLLView.setOnClickListener(null);
    printQualityLLView = null;
    alignmentLLView.setOnClickListener(null);
    alignmentLLView = null;
    autoZoomLLView.setOnClickListener(null);
    autoZoomLLView = null;
  }
}
