/*
 * Dispatches clicks on the account page's rows by the type index AccountFragment assigned. Some
 * branches open LoginActivity, MemberActivity or AboutActivity, and two pass the context to
 * AppUtils to open the privacy policy or the user agreement. One builds a feedback dialog, and the
 * last two show confirmation dialogs whose positive buttons are ConfirmClickListener instances.
 * Only types 0 and 2 check AppPrefs.hasToken.
 */
package app.feedback;

import app.account.ActionClickListener;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.notes.AppPrefs;
import app.ui.AlertDialogBuilder;
import app.util.AppUtils;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.ui.AboutActivity;
import com.belvotix.flashnote.ui.LoginActivity;
import com.belvotix.flashnote.ui.MemberActivity;

/** 账号页各项点击 */
public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final AccountFragment fragment;

    public OptionClickListener(AccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppPrefs.INSTANCE.getClass();
                // When a token is stored the click does nothing; only logged-out users are sent to
                // LoginActivity.
                if (!AppPrefs.hasToken()) {
                    AccountFragment fragment = this.fragment;
                    Intent intent1 = new Intent(fragment.getContext(), LoginActivity.class);
                    fragment.startActivity(intent1);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AccountFragment fragment1 = this.fragment;
                Intent intent2 = new Intent(this.fragment.getContext(), MemberActivity.class);
                fragment1.startActivity(intent2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppPrefs.INSTANCE.getClass();
                // Feedback needs a login; without a token the user is sent to LoginActivity
                // instead of seeing the dialog.
                if (AppPrefs.hasToken()) {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, whereas getContext, used for the Intents, returns null.
                    EditText edit = new EditText(this.fragment.requireContext());
                    edit.setHint("\u8bf7\u63cf\u8ff0\u60a8\u9047\u5230\u7684\u95ee\u9898\u6216\u5efa\u8bae");
                    edit.setMinLines(3);
                    AlertDialogBuilder alert = new AlertDialogBuilder(this.fragment.requireContext());
                    alert.setTitle(alert.getContext().getText(R.string.feedback_title));
                    alert.setView(edit);
                    // The listener receives the EditText and the fragment, so it can read the
                    // typed text when the button is pressed.
                    alert.setPositiveButton("\u63d0\u4ea4", new ActionClickListener(edit, 1, this.fragment));
                    alert.setNegativeButton(null);
                    alert.show();
                } else {
                    AccountFragment fragment2 = this.fragment;
                    Intent intent3 = new Intent(this.fragment.getContext(), LoginActivity.class);
                    fragment2.startActivity(intent3);
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.openPrivacyPolicy(this.fragment.requireContext());
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AppUtils.openUserAgreement(this.fragment.requireContext());
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AccountFragment fragment3 = this.fragment;
                Intent intent4 = new Intent(this.fragment.getContext(), AboutActivity.class);
                fragment3.startActivity(intent4);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AlertDialogBuilder alert1 = new AlertDialogBuilder(this.fragment.requireContext());
                alert1.setMessage("\u786e\u5b9a\u9000\u51fa\u767b\u5f55?");
                // Type 0 makes ConfirmClickListener clear the user and refresh the page.
                ConfirmClickListener logoutListener = new ConfirmClickListener(this.fragment, 0);
                alert1.setPositiveButton(alert1.getContext().getText(R.string.logout), logoutListener);
                alert1.setNegativeButton(null);
                alert1.show();
                return;
            // Reached for type 7 and any other value. The positive button uses
            // ConfirmClickListener type 1, which launches CloseAccount.
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                AlertDialogBuilder alert2 = new AlertDialogBuilder(this.fragment.requireContext());
                alert2.setTitle("\u6ce8\u9500\u8d26\u53f7");
                alert2.setMessage("\u6ce8\u9500\u540e\u8d26\u53f7\u4fe1\u606f\u4e0e\u4f1a\u5458\u6743\u76ca\u5c06\u65e0\u6cd5\u6062\u590d,\u786e\u5b9a\u6ce8\u9500?");
                alert2.setPositiveButton("\u786e\u5b9a\u6ce8\u9500", new ConfirmClickListener(this.fragment, 1));
                alert2.setNegativeButton(null);
                alert2.show();
                return;
        }
    }
}
