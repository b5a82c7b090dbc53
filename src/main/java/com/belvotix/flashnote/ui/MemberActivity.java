package com.belvotix.flashnote.ui;

import app.notes.AppPrefs;

import app.account.MemberButtonListener;
import app.account.VipListLoader;
import app.account.MemberRefreshSuspend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.net.VipVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MemberActivity extends AppCompatActivity {

    public TextView tvState;
    public List<VipVo> vipList = CollectionsKt.emptyList();
    public VipVo selectedVip;
    public LinearLayout container;
    public boolean loginPrompted;

    // Shows the expiry date while the membership is active
    public static void showMemberState(MemberActivity activity) {
        TextView view = activity.tvState;
        KProperty<?> property = AppPrefs.delegatedProperties[8];
        view.setText(AppPrefs.vipStatus.getInt(property).intValue() == 1
                && AppPrefs.getVipExpireTime() > System.currentTimeMillis()
                ? "\u4f1a\u5458\u6709\u6548\u671f\u81f3 "
                        + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(AppPrefs.getVipExpireTime()))
                : activity.getString(R.string.member_not_active));
    }

    // Marks the chosen plan in the list of plan views
    public static void selectVip(MemberActivity activity, VipVo vo) {
        activity.selectedVip = vo;
        ViewGroup group = activity.container;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            ViewGroup planGroup = activity.container;
            planGroup.getChildAt(index).setSelected(activity.vipList.get(index).getId() == vo.getId());
        }
    }

    /** showMemberState for this activity, under the name the account tasks call. */
    public void updateStateText() {
        showMemberState(this);
    }

    /** selectVip for this activity, under the name the plan list calls. */
    public void updateSelection(VipVo vo) {
        selectVip(this, vo);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_member);

        findViewById(R.id.btn_back).setOnClickListener(
            new MemberButtonListener(this, 0)
        );
        View containerView = findViewById(R.id.members_container);
        container = (LinearLayout) containerView;
        View tvStateView = findViewById(R.id.tv_current_state);
        tvState = (TextView) tvStateView;
        findViewById(R.id.btn_purchase).setOnClickListener(
            new MemberButtonListener(this, 1)
        );
        findViewById(R.id.btn_restore).setOnClickListener(
            new MemberButtonListener(this, 2)
        );
        findViewById(R.id.btn_action).setOnClickListener(
            new MemberButtonListener(this, 3)
        );
    }

    /**
     * Returns false after opening login, so callers must stop their action.
     */
    public boolean ensureLoggedIn() {
        if (AppPrefs.hasToken())
            return true;
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login opens on the first token-less resume only. Coming back still without a token
        // finishes the activity instead of reopening login.
        if (!AppPrefs.hasToken()) {
            if (loginPrompted) {
                finish();
                return;
            }
            loginPrompted = true;
            ensureLoggedIn();
            return;
        }
        // Membership state refreshes on every resume, but plans load only while the list is empty.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(
            scope,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            (s, c) -> MemberRefreshSuspend.MemberRefreshSuspend(this, c)
        );
        if (vipList.isEmpty()) {
            scope = LifecycleOwnerKt.getLifecycleScope(this);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> VipListLoader.VipListLoader(this, c));
        }
    }
}
