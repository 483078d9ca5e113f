/*
 * A dialog using the app's input-dialog style, whose content is inflated from the edit_dialog
 * layout during construction. Callers set the title through the chainable setTile, read the typed
 * text through getEditText, and attach click listeners to the confirm and cancel buttons. Those
 * listeners are the only code that runs on a button tap, so any dismissal is their job.
 */
package com.torvoza.New.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.btprinter.R;

/**
 * Dialog with a title, one input, and confirm and cancel buttons. The buttons do nothing, and do
 * not dismiss, until listeners are set.
 */
public class CustomEditTextDialog extends Dialog {

    private TextView title;
    private EditText editText;
    private TextView btnCancle;
    private TextView btnSure;

    Context mContext;

    public CustomEditTextDialog(@NonNull Context context) {
        super(context, R.style.InputDialog);
        this.mContext = context;
        // Building the view inside the constructor means every widget field is set before a caller
        // can use any setter.
        initView();
    }

    public void initView() {
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied; the inflated view then becomes the whole content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog, null);
        title = view.findViewById(R.id.title);
        editText = view.findViewById(R.id.edittext);
        btnSure = view.findViewById(R.id.dialog_confirm_sure);
        btnCancle = view.findViewById(R.id.dialog_confirm_cancle);
        super.setContentView(view);
    }

    /**
     * Returning the dialog lets the title be set and show() called in one chained expression.
     */
    public CustomEditTextDialog setTile(String tile) {
        title.setText(tile);
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnCanlceListener(View.OnClickListener listener) {
        btnCancle.setOnClickListener(listener);
    }

    public void setOnSureListener(View.OnClickListener listener) {
        btnSure.setOnClickListener(listener);
    }
}
