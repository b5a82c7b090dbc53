package app.account;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotix.flashnote.ui.OnboardingActivity;
import com.belvotix.flashnote.ui.WebViewActivity;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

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
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.finishOnboarding();
                return;
            case 1:
                WebViewActivity webViewActivity = (WebViewActivity) obj;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.finish();
                return;
            case 2:
                // Switched a Material date picker between calendar and text input. The picker keeps
                // its input mode private and offers no public call for it, so nothing happens here.
                return;
            case 3:
                TextInputLayout clearEnd = (TextInputLayout) obj;
                EditText editText = clearEnd.getEditText();
                // With no field attached, nothing is cleared and the end icon is not refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, which is skipped, but the end icon is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    clearEnd.refreshEndIconDrawableState();
                }
                return;
            case 4:
                // Opens the dropdown of an exposed menu field, or closes it when it is showing.
                AutoCompleteTextView dropdown = (AutoCompleteTextView) obj;
                if (dropdown.isPopupShowing()) {
                    dropdown.dismissDropDown();
                } else {
                    dropdown.showDropDown();
                }
                return;
            default:
                TextInputLayout toggle = (TextInputLayout) obj;
                EditText field = toggle.getEditText();
                if (field != null) {
                    // The cursor is read before the transformation method changes and restored
                    // afterwards, so it stays where it was. A value of -1 means no selection and
                    // is not restored.
                    int selectionEnd = field.getSelectionEnd();
                    // Masked text becomes visible, and any other state becomes masked.
                    if (field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        field.setTransformationMethod(null);
                    } else {
                        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd);
                    }
                    toggle.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
