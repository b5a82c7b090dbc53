/*
 * Handles the membership screen's buttons by construction id. Id 0 closes the screen, id 1 opens
 * the member service agreement, id 2 starts a pre-order for the selected plan, and any other id
 * opens a dialog for redeeming an activation code. Both the purchase and the redemption first
 * require the activity's login check to pass.
 */
package app.account;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belvotix.flashnote.net.VipVo;
import com.belvotix.flashnote.ui.MemberActivity;

import app.util.AppUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MemberButtonListener implements View.OnClickListener {
    public final int actionId;
    public final MemberActivity activity;

    public MemberButtonListener(MemberActivity memberActivity, int i) {
        this.actionId = i;
        this.activity = memberActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MemberActivity memberActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(memberActivity, "this$0");
                memberActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(memberActivity, "this$0");
                AppUtils.openWebPage(memberActivity, "会员服务协议", "file:///android_asset/member_agreement.html");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(memberActivity, "this$0");
                VipVo vipVo = memberActivity.selectedVip;
                // With no plan selected, nothing happens. The null check runs first, so
                // ensureLoggedIn is only called once a plan exists.
                if (vipVo != null && memberActivity.ensureLoggedIn()) {
                    // vipVo is captured now, so a later change to selectedVip does not affect this
                    // pre-order.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(memberActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> PreOrderSuspendKt.PreOrderSuspend(memberActivity, vipVo, c));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(memberActivity, "this$0");
                if (memberActivity.ensureLoggedIn()) {
                    // This field, built in code, becomes the dialog's content. The positive
                    // button's listener receives the same field so it can read the code that was
                    // typed.
                    EditText editText = new EditText(memberActivity);
                    editText.setHint("请输入激活码");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(memberActivity);
                    builder.setTitle("激活码兑换");
                    builder.setView(editText);
                    builder.setPositiveButton("兑换", new ActionClickListener(editText, 0, memberActivity));
                    // A null listener on an AlertDialog button simply dismisses the dialog.
                    builder.setNegativeButton("取消", null);
                    builder.show();
                    return;
                }
                return;
        }
    }
}
