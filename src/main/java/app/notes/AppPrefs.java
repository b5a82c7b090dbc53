package app.notes;

import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

public final class AppPrefs {
    public static SharedPreferences prefs;
    public static final KProperty[] delegates;

    public static final AppPrefs INSTANCE = new AppPrefs();

    /**
     * The second argument lines up with the getter descriptors in delegates: 1 with Z, 2 with I, 3
     * with J, 4 with String.
     */
    public static final PreferenceStore privacyAgreedPref = new PreferenceStore("privacy_agreed_20261013", 1);

    public static final PreferenceStore onboardedPref = new PreferenceStore("onboarded", 1);

    public static final PreferenceStore personalizedAdsPref = new PreferenceStore("personalized_ads", 1);

    public static final PreferenceStore tokenPref = new PreferenceStore("token", 4);

    public static final PreferenceStore userIdPref = new PreferenceStore("user_id", 4);

    public static final PreferenceStore phonePref = new PreferenceStore("phone", 4);

    public static final PreferenceStore nicknamePref = new PreferenceStore("nickname", 4);

    public static final PreferenceStore avatarPref = new PreferenceStore("avatar", 4);

    public static final PreferenceStore vipStatusPref = new PreferenceStore("vip_status", 2);

    public static final PreferenceStore vipDeadlinePref = new PreferenceStore("vip_deadline", 3);

    static {
        // Positions are a contract. Accessors fetch entries by index (3 token, 4 to 7 user fields,
        // 8 vipStatus, 12 quotaRewarded), so inserting or reordering entries means updating every
        // index.
        KProperty[] properties = new KProperty[13];
        properties[0] = new MutablePropertyReference0Impl(AppPrefs.class, "privacyAgreed", "getPrivacyAgreed()Z", 0);
        properties[1] = new MutablePropertyReference0Impl(AppPrefs.class, "onboarded", "getOnboarded()Z", 0);
        properties[2] = new MutablePropertyReference0Impl(AppPrefs.class, "personalizedAds", "getPersonalizedAds()Z", 0);
        properties[3] = new MutablePropertyReference0Impl(AppPrefs.class, "token", "getToken()Ljava/lang/String;", 0);
        properties[4] = new MutablePropertyReference0Impl(AppPrefs.class, "userId", "getUserId()Ljava/lang/String;", 0);
        properties[5] = new MutablePropertyReference0Impl(AppPrefs.class, "phone", "getPhone()Ljava/lang/String;", 0);
        properties[6] = new MutablePropertyReference0Impl(AppPrefs.class, "nickname", "getNickname()Ljava/lang/String;", 0);
        properties[7] = new MutablePropertyReference0Impl(AppPrefs.class, "avatar", "getAvatar()Ljava/lang/String;", 0);
        properties[8] = new MutablePropertyReference0Impl(AppPrefs.class, "vipStatus", "getVipStatus()I", 0);
        properties[9] = new MutablePropertyReference0Impl(AppPrefs.class, "vipDeadline", "getVipDeadline()J", 0);
        properties[10] = new MutablePropertyReference0Impl(AppPrefs.class, "quotaDate", "getQuotaDate()Ljava/lang/String;", 0);
        properties[11] = new MutablePropertyReference0Impl(AppPrefs.class, "quotaUsed", "getQuotaUsed()I", 0);
        properties[12] = new MutablePropertyReference0Impl(AppPrefs.class, "quotaRewarded", "getQuotaRewarded()I", 0);
        delegates = properties;
    }

    public static final PreferenceStore quotaDatePref = new PreferenceStore("quota_date", 4);

    public static final PreferenceStore quotaUsedPref = new PreferenceStore("quota_used", 2);

    public static final PreferenceStore quotaRewardedPref = new PreferenceStore("quota_rewarded", 2);

    public static final int getQuotaRewarded2() {
        KProperty property = delegates[12];
        return quotaRewardedPref.getInt(property);
    }

    /**
     * Reads the long under vipDeadlinePref.key straight from prefs, with 0 when unset. prefs must
     * be assigned first, or this throws NullPointerException.
     */
    public static final long getVipDeadline() {
        PreferenceStore preferenceStore = vipDeadlinePref;
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences.getLong(preferenceStore.key, 0L);
    }

    /**
     * True only when the stored token is non-empty.
     */
    public static final boolean hasToken() {
        KProperty property = delegates[3];
        return tokenPref.getString(property).length() > 0;
    }

    /**
     * Clears token, user id, phone, nickname, avatar, VIP status and deadline. Consent,
     * onboarding, ads and quota values are left as they are.
     */
    public static final void clearUser() {
        KProperty[] properties = delegates;
        KProperty tokenProperty = properties[3];
        tokenPref.setString(tokenProperty, "");
        KProperty userIdProperty = properties[4];
        userIdPref.setString(userIdProperty, "");
        KProperty phoneProperty = properties[5];
        phonePref.setString(phoneProperty, "");
        KProperty nicknameProperty = properties[6];
        nicknamePref.setString(nicknameProperty, "");
        KProperty avatarProperty = properties[7];
        avatarPref.setString(avatarProperty, "");
        KProperty vipStatusProperty = properties[8];
        vipStatusPref.setInt(vipStatusProperty, 0);
        setVipDeadline(0L);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * already sees the new deadline.
     */
    public static final void setVipDeadline(long deadline) {
        PreferenceStore preferenceStore = vipDeadlinePref;
        SharedPreferences sharedPreferences = prefs;
        sharedPreferences.edit().putLong(preferenceStore.key, deadline).apply();
    }
}
