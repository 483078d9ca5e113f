/*
 * Input dialog with a title, two edit fields for a width and a height, and confirm and cancel
 * buttons. Callers read the fields through the getters and attach click listeners to the buttons;
 * the buttons do nothing until listeners are set, and nothing in this class dismisses the dialog.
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

public class CustomEditText2Dialog extends Dialog {

    private TextView title;
    private EditText edittextWidth;
    private EditText edittextHeight;
    private TextView btnCancle;
    private TextView btnSure;

    Context mContext;

    public CustomEditText2Dialog(@NonNull Context context) {
        super(context, R.style.InputDialog);
        this.mContext = context;
        initView();
    }

    /**
     * Must run before the other methods, since the fields it fills are null until then; the
     * constructor calls it.
     */
    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.edit2_dialog, null);
        title = view.findViewById(R.id.title);

        edittextWidth = view.findViewById(R.id.edittextWidth);
        edittextHeight = view.findViewById(R.id.edittextHeight);

        btnSure = view.findViewById(R.id.dialog_confirm_sure);
        btnCancle = view.findViewById(R.id.dialog_confirm_cancle);
        super.setContentView(view);
    }

    /**
     * Returns this so calls can be chained.
     */
    public CustomEditText2Dialog setTile(String tile) {
        title.setText(tile);
        return this;
    }

    public EditText getEdittextWidth() {
        return edittextWidth;
    }

    /**
     * Replaces only the stored reference; the field shown in the dialog stays the inflated one.
     */
    public void setEdittextWidth(EditText edittextWidth) {
        this.edittextWidth = edittextWidth;
    }

    public EditText getEdittextHeight() {
        return edittextHeight;
    }

    public void setEdittextHeight(EditText edittextHeight) {
        this.edittextHeight = edittextHeight;
    }

    /**
     * The listener has to dismiss the dialog itself if that is wanted.
     */
    public void setOnCanlceListener(android.view.View.OnClickListener listener) {
        btnCancle.setOnClickListener(listener);
    }

    public void setOnSureListener(android.view.View.OnClickListener listener) {
        btnSure.setOnClickListener(listener);
    }
}
