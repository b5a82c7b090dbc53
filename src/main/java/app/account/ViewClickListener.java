package app.account;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotix.flashnote.ui.OnboardingActivity;
import com.belvotix.flashnote.ui.WebViewActivity;

/**
 * Click handler shared by several views. $kind picks the branch, and $this must have the type that
 * branch casts to.
 */
public final class ViewClickListener implements android.view.View.OnClickListener {
    public final int $kind;
    public final Object $this;

    public ViewClickListener(int kind, Object obj) {
        this.$kind = kind;
        this.$this = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.$this;
        switch (this.$kind) {
            case 0:
                int i = OnboardingActivity.INITIAL_PAGE;
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                m2.i.e(onboardingActivity, "this$0");
                onboardingActivity.finishOnboarding();
                return;
            case 1:
                int none = WebViewActivity.NONE;
                WebViewActivity webViewActivity = (WebViewActivity) obj;
                m2.i.e(webViewActivity, "this$0");
                webViewActivity.finish();
                return;
            case 2:
                com.google.android.material.datepicker.v_2 picker = (com.google.android.material.datepicker.v_2) obj;
                // Enabling M0 and toggling K0 run before z0 changes.
                picker.M0.setEnabled(picker.M().h());
                picker.K0.toggle();
                // Switch between the two input modes
                int inputMode = 0;
                // A value of 1 becomes 0; any other value becomes 1.
                if (picker.z0 != 1) {
                    inputMode = 1;
                }
                picker.z0 = inputMode;
                // Q and P run after z0 is updated, so they see the new mode.
                picker.Q(picker.K0);
                picker.P();
                return;
            case 3:
                com.google.android.material.textfield.c_2 clearEnd = (com.google.android.material.textfield.c_2) obj;
                EditText editText = clearEnd.i;
                // With no field attached, nothing is cleared and q is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, which is skipped, but q still runs.
                    if (text != null) {
                        text.clear();
                    }
                    clearEnd.q();
                }
                return;
            case 4:
                ((com.google.android.material.textfield.i) obj).u();
                return;
            default:
                com.google.android.material.textfield.u_2 toggle = (com.google.android.material.textfield.u_2) obj;
                TextView field = toggle.f;
                if (field != null) {
                    // The cursor is read before the transformation method changes and restored
                    // afterwards, so it stays where it was. A value of -1 means no selection and
                    // is not restored.
                    int selectionEnd = field.getSelectionEnd();
                    // Masked text becomes visible, and any other state becomes masked.
                    if (toggle.f != null && (toggle.f.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggle.f.setTransformationMethod(null);
                    } else {
                        toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd);
                    }
                    toggle.q();
                    return;
                }
                return;
        }
    }
}
