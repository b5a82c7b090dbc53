package app.notes;

import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

import m2.k_2;

public final class AppPrefs {
    public static SharedPreferences prefs;
    public static final r2.c_2[] delegates;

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

    public static final PreferenceStore vipDeadlinePref = new PreferenceStore(3);

    static {
        // Positions are a contract. Accessors fetch entries by index (3 token, 4 to 7 user fields,
        // 8 vipStatus, 12 quotaRewarded), so inserting or reordering entries means updating every
        // index.
        r2.c_2[] properties = new r2.c_2[13];
        properties[0] = new k_2("privacyAgreed", "getPrivacyAgreed()Z");
        properties[1] = new k_2("onboarded", "getOnboarded()Z");
        properties[2] = new k_2("personalizedAds", "getPersonalizedAds()Z");
        properties[3] = new k_2("token", "getToken()Ljava/lang/String;");
        properties[4] = new k_2("userId", "getUserId()Ljava/lang/String;");
        properties[5] = new k_2("phone", "getPhone()Ljava/lang/String;");
        properties[6] = new k_2("nickname", "getNickname()Ljava/lang/String;");
        properties[7] = new k_2("avatar", "getAvatar()Ljava/lang/String;");
        properties[8] = new k_2("vipStatus", "getVipStatus()I");
        properties[9] = new k_2("vipDeadline", "getVipDeadline()J");
        properties[10] = new k_2("quotaDate", "getQuotaDate()Ljava/lang/String;");
        properties[11] = new k_2("quotaUsed", "getQuotaUsed()I");
        properties[12] = new k_2("quotaRewarded", "getQuotaRewarded()I");
        delegates = properties;
    }

    public static final PreferenceStore quotaDatePref = new PreferenceStore("quota_date", 4);

    public static final PreferenceStore quotaUsedPref = new PreferenceStore("quota_used", 2);

    public static final PreferenceStore quotaRewardedPref = new PreferenceStore("quota_rewarded", 2);

    public static final int getQuotaRewarded2() {
        r2.c_2 property = delegates[12];
        return quotaRewardedPref.getInt(property);
    }

    /**
     * Reads the long under vipDeadlinePref.key straight from prefs, with 0 when unset. prefs must
     * be assigned first, or this throws NullPointerException.
     */
    public static final long getVipDeadline2() {
        PreferenceStore preferenceStore = vipDeadlinePref;
        SharedPreferences sharedPreferences = prefs;
        return sharedPreferences.getLong(preferenceStore.key, 0L);
    }

    /**
     * True only when the stored token is non-empty.
     */
    public static final boolean hasToken() {
        r2.c_2 property = delegates[3];
        return tokenPref.getString(property).length() > 0;
    }

    /**
     * Clears token, user id, phone, nickname, avatar, VIP status and deadline. Consent,
     * onboarding, ads and quota values are left as they are.
     */
    public static final void clearUser() {
        r2.c_2[] properties = delegates;
        r2.c_2 tokenProperty = properties[3];
        tokenPref.setString(tokenProperty, "");
        r2.c_2 userIdProperty = properties[4];
        userIdPref.setString(userIdProperty, "");
        r2.c_2 phoneProperty = properties[5];
        phonePref.setString(phoneProperty, "");
        r2.c_2 nicknameProperty = properties[6];
        nicknamePref.setString(nicknameProperty, "");
        r2.c_2 avatarProperty = properties[7];
        avatarPref.setString(avatarProperty, "");
        r2.c_2 vipStatusProperty = properties[8];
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
