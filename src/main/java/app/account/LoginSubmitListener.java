/*
 * Validates the login form on click and, if it passes, starts the login call as a coroutine in the
 * activity's lifecycle scope. The checks run in order (phone, code, agreement), and only the first
 * failure is reported, as a toast.
 */
package app.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvotix.flashnote.ui.LoginActivity;

import app.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginSubmitListener implements View.OnClickListener {
    public final EditText phoneInput;
    public final EditText codeInput;
    public final LoginActivity activity;
    public final CheckBox agreementCheck;

    public LoginSubmitListener(EditText editText, EditText editText2, LoginActivity loginActivity, CheckBox checkBox) {
        this.phoneInput = editText;
        this.codeInput = editText2;
        this.activity = loginActivity;
        this.agreementCheck = checkBox;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Both inputs are trimmed first, so surrounding spaces do not count toward the lengths and
        // never reach the login call.
        String obj = StringsKt.trim(this.phoneInput.getText().toString()).toString();
        String obj2 = StringsKt.trim(this.codeInput.getText().toString()).toString();
        // The phone check is by length only: it needs exactly 11 characters after trimming. A
        // 10-character entry shows the toast.
        if (obj.length() != 11) {
            AppUtils.showToast(loginActivity, "请输入正确的手机号");
        } else if (obj2.length() == 0) {
            AppUtils.showToast(loginActivity, "请输入验证码");
        } else if (!this.agreementCheck.isChecked()) {
            AppUtils.showToast(loginActivity, "请先同意用户协议和隐私政策");
        } else {
            // lifecycleScope cancels this work when the activity is destroyed. The lambda captures
            // the trimmed phone and code computed above.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> LoginSuspendLambdaKt.LoginSuspendLambda(loginActivity, obj, obj2, c));
        }
    }
}
