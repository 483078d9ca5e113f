// Stand-in for kongzue DialogV2 (com.kongzue.dialog, no registry serves it): a small input dialog
// built on the framework AlertDialog, written from its one caller (SettingActivity). Only show is here.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

/**
 * A dialog with the title, the message, one input field and two buttons. OK hands the typed text
 * and the dialog to the listener and leaves the closing to it; cancel closes the dialog.
 */
public class InputDialog {

    private AlertDialog alertDialog;

    public static InputDialog show(Context context, String title, String tips, String okButtonText,
                                   final InputDialogOkButtonClickListener onOkButtonClickListener,
                                   String cancelButtonText, DialogInterface.OnClickListener onCancelButtonClickListener) {
        final InputDialog inputDialog = new InputDialog();
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        inputDialog.alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tips)
                .setView(editText)
                .setPositiveButton(okButtonText, null)
                .setNegativeButton(cancelButtonText, onCancelButtonClickListener)
                .show();
        // Set after show so that OK does not close the dialog by itself.
        inputDialog.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkButtonClickListener != null) {
                    onOkButtonClickListener.onClick(inputDialog.alertDialog, editText.getText().toString());
                }
            }
        });
        return inputDialog;
    }
}
