package app.ui;

import android.content.Context;

/** The same builder as dialog.AlertDialogBuilder, under the name the account and notes tabs use. */
public class AlertDialogBuilder extends dialog.AlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
