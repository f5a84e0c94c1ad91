/*
 * Stand-in for the CocoaDialog library, which no registry serves: an alert with a title, a
 * message and one button that closes it. Its views are the platform AlertDialog's, not the
 * layouts the library's R names.
 */
package com.branodex.cocoadialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CocoaDialog extends AlertDialog {

    public CocoaDialog(Context context, CharSequence title, CharSequence message, CharSequence buttonText) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, buttonText, (DialogInterface.OnClickListener) null);
    }
}
