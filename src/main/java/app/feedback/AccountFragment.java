/*
 * Shows the account page and keeps it current from AppPrefs and AppUtils. onViewCreated stores the
 * root view, seeds the personalized-ads switch and gives each of eight rows an OptionClickListener
 * tagged 0 to 7. refreshUi rewrites the name, ID, membership and quota texts and the visibility of
 * two rows. It runs on every onResume and after logout, and it reads the root field, so it depends
 * on onViewCreated having run first.
 */
package app.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvotix.flashnote.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.notes.AppPrefs;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Account page. Row listeners are set once in onViewCreated, and all shown text and visibility come
 * from refreshUi.
 */
public final class AccountFragment extends Fragment {
    /**
     * Set in onViewCreated and read by refreshUi; it stays null until the view exists.
     */
    public View root;

    public AccountFragment() {
        super(2131427381);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "v");
        root = view;
        SwitchMaterial promotionOpt = root.findViewById(2131231196);
        AppPrefs.INSTANCE.getClass();
        KProperty property = AppPrefs.delegates[2];
        // The stored value is applied before the listener is attached, so seeding the switch does
        // not fire SettingSwitchListener and write the preference back.
        promotionOpt.setChecked(AppPrefs.personalizedAdsPref.getBoolean(property));
        promotionOpt.setOnCheckedChangeListener(new SettingSwitchListener());
        // The index selects a branch in OptionClickListener.onClick, and rows 6 and 7 are the ones
        // refreshUi hides when logged out.
        root.findViewById(2131231113).setOnClickListener(new OptionClickListener(this, 0));
        root.findViewById(2131231290).setOnClickListener(new OptionClickListener(this, 1));
        root.findViewById(2131231130).setOnClickListener(new OptionClickListener(this, 2));
        root.findViewById(2131231128).setOnClickListener(new OptionClickListener(this, 3));
        root.findViewById(2131231132).setOnClickListener(new OptionClickListener(this, 4));
        root.findViewById(2131231127).setOnClickListener(new OptionClickListener(this, 5));
        root.findViewById(2131231131).setOnClickListener(new OptionClickListener(this, 6));
        root.findViewById(2131231129).setOnClickListener(new OptionClickListener(this, 7));

    }

    public final void refreshUi() {
        AppPrefs.INSTANCE.getClass();
        // Login state is read once, so the name, the ID line and the row visibility all agree
        // within one refresh.
        boolean loggedin = AppPrefs.hasToken();
        String nickPhone = "";
        if (loggedin) {
            KProperty nicknameProperty = AppPrefs.delegates[6];
            String nick = AppPrefs.nicknamePref.getString(nicknameProperty);
            if (nick.length() == 0) {
                // 无昵称时显示打码的手机号
                KProperty phoneProperty = AppPrefs.delegates[5];
                String phone = AppPrefs.phonePref.getString(phoneProperty);
                // Keeps characters 0 to 2 and everything from index 7, with four asterisks in
                // between: 12345678901 becomes 123****8901. The stored phone needs at least seven
                // characters.
                nickPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            } else {
                nickPhone = nick;
            }
        } else {
            nickPhone =requireContext().getResources().getString(R.string.not_logged_in);
        }
        ((TextView) root.findViewById(2131231266)).setText(nickPhone);
        View view = root.findViewById(2131231271);

        if (loggedin) {
            StringBuilder sb = new StringBuilder();
            sb.append("ID ");
            KProperty userIdProperty = AppPrefs.delegates[4];
            sb.append(AppPrefs.userIdPref.getString(userIdProperty));
            ((TextView) view).setText(sb.toString());
        } else {
            ((TextView) view).setText("\u767b\u5f55\u540e\u540c\u6b65\u4f1a\u5458\u6743\u76ca");

        }
        final boolean vip = AppUtils.isVip();
        ((TextView) root.findViewById(2131231277)).setText(vip ? "\u95ea\u8bb0\u8f6c\u6587\u5b57\u4f1a\u5458" : "\u5f00\u901a\u95ea\u8bb0\u8f6c\u6587\u5b57\u4f1a\u5458");
        View view4 = root.findViewById(2131231276);
        String subTitle = "";
        if (vip) {
            // The deadline is formatted as epoch milliseconds in the device's default time zone.
            subTitle = ("\u6709\u6548\u671f\u81f3 " + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(AppPrefs.getVipDeadline())));
        } else {

            subTitle = requireContext().getResources().getString(R.string.member_subtitle_free);
        }
        ((TextView) view4).setText(subTitle);
        ((TextView) root.findViewById(2131231268)).setText(vip ? "\u4e0d\u9650\u65f6\u957f" : "\u4eca\u65e5\u5269\u4f59 " + AppUtils.remainingMinutes() + " \u5206\u949f");
        int i = 8;

        // 0 is View.VISIBLE and 8 is View.GONE, so logged-out users lose the logout and
        // account-deletion rows.
        root.findViewById(2131231131).setVisibility(loggedin ? 0 : 8);
        View view5 = root.findViewById(2131231129);
        if (loggedin) {
            i = 0;
        }
        view5.setVisibility(i);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume picks up preference changes made while another activity was
        // in front.
        refreshUi();
    }
}
