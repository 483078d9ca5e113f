// Stand-in for kongzue DialogV2 (com.kongzue.dialog, no registry serves it): the OK listener of
// InputDialog, written from its one caller (SettingActivity).
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {

    /**
     * Gets the typed text and the dialog; the dialog stays open until the listener dismisses it.
     */
    void onClick(Dialog dialog, String inputText);
}
