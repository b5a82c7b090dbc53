package dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The app's alert dialogs: Material's builder with a plain "取消" button. */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** Adds the "取消" button; a null listener just closes the dialog. */
    public AlertDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        setNegativeButton("取消", listener);
        return this;
    }
}
