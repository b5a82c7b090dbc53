/*
 * Requests an SMS verification code. After trimming, the phone number must be exactly 11
 * characters; if not, a toast is shown and nothing else happens. If it is, the send button is
 * disabled and a task is launched in the activity's lifecycle scope with the activity, the button
 * and the number.
 */
package app.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvotix.flashnote.ui.LoginActivity;

import app.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        String obj = StringsKt.trim(this.phoneInput.getText().toString()).toString();
        if (obj.length() != 11) {
            AppUtils.showToast(loginActivity, "请输入正确的手机号");
            return;
        }
        Button button = this.sendButton;
        // The button is disabled before the launch to block repeat taps. This listener never
        // enables it again; any re-enabling is up to the code that receives the button.
        button.setEnabled(false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SendSmsCodeTask(loginActivity, button, obj).run(c));
    }
}
