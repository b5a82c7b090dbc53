package app.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvotix.flashnote.ui.LoginActivity;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends an SMS code for the number entered. Only the length is checked, and it must be exactly 11.
 */
public final class SendCodeListener implements View.OnClickListener {
    public final EditText phoneInput;
    public final LoginActivity activity;
    public final Button sendButton;

    public SendCodeListener(EditText editText, LoginActivity loginActivity, Button button) {
        this.phoneInput = editText;
        this.activity = loginActivity;
        this.sendButton = button;
    }

    @Override
    public final void onClick(View view) {
        int i = LoginActivity.defaultFlag;
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        String obj = t2.e.i0(this.phoneInput.getText().toString()).toString();
        if (obj.length() != 11) {
            AppUtils.showToast(loginActivity, "请输入正确的手机号");
            return;
        }
        Button button = this.sendButton;
        // The button is disabled before the request starts, so repeated taps cannot send a second
        // code.
        button.setEnabled(false);
        u2.v_2.g(androidx.lifecycle.K_2.g(loginActivity), null, new SendSmsCodeTask(loginActivity, button, obj, null), 3);
    }
}
