/*
 * Shows a themed dialog whose layout wiring and key handling belong to an ICustomDialog owner.
 */
package com.mimetra.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

/**
 * A dialog that shows a layout and lets its owner wire the layout's views and take its key
 * presses.
 */
public class CustomDialog extends Dialog {
    private ICustomDialog mCustomDialog;

    public interface ICustomDialog {
        void showWindowDetail(Window window);

        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showDialog(int layoutId, ICustomDialog customDialog) {
        mCustomDialog = customDialog;
        setContentView(layoutId);
        // show() comes before showWindowDetail, so the owner gets a window whose content view is
        // already set and displayed.
        show();
        customDialog.showWindowDetail(getWindow());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to the owner, whose return value decides whether the dialog
        // consumes it; a key press before showDialog throws, since mCustomDialog is still null.
        return mCustomDialog.onKeyDown(keyCode, event);
    }

    public void dismissDialog() {
        dismiss();
    }
}
