/*
 * Holds process-wide user and app settings in the SharedPreferences held by prefs. Each
 * PreferenceStore names a key, and each entry of delegates describes a property by name and getter
 * signature. The methods pass the matching delegates entry to a store's getter or setter, so
 * indices 0 to 12 must keep their order. The VIP deadline is the exception: it is read and written
 * directly through prefs. clearUser signs the user out by blanking the account fields.
 */
package app.notes;

import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

import prefs.StringPref;

import reflect.Preference;

import kotlin.reflect.KProperty;

public final class AppPrefs {
    /**
     * Must be assigned before any read or write here; getVipDeadline2 and setVipDeadline
     * dereference it directly.
     */
    public static SharedPreferences prefs;
    public static final Preference[] delegates;

    public static final AppPrefs INSTANCE = new AppPrefs();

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

    /** Entries read and written as their own value types, under the properties' names. */
    public static final StringPref<Boolean> privacyAgreed = new StringPref<>(privacyAgreedPref);

    public static final StringPref<Boolean> onboarded = new StringPref<>(onboardedPref);

    public static final StringPref<String> token = new StringPref<>(tokenPref);

    public static final StringPref<Integer> vipStatus = new StringPref<>(vipStatusPref);

    static {
        // Static fields initialise in source order, so delegates is still null while every field
        // declared above this block is set.
        Preference[] properties = new Preference[13];
        properties[0] = new Preference("privacyAgreed", "getPrivacyAgreed()Z");
        properties[1] = new Preference("onboarded", "getOnboarded()Z");
        properties[2] = new Preference("personalizedAds", "getPersonalizedAds()Z");
        properties[3] = new Preference("token", "getToken()Ljava/lang/String;");
        properties[4] = new Preference("userId", "getUserId()Ljava/lang/String;");
        properties[5] = new Preference("phone", "getPhone()Ljava/lang/String;");
        properties[6] = new Preference("nickname", "getNickname()Ljava/lang/String;");
        properties[7] = new Preference("avatar", "getAvatar()Ljava/lang/String;");
        properties[8] = new Preference("vipStatus", "getVipStatus()I");
        properties[9] = new Preference("vipDeadline", "getVipDeadline()J");
        properties[10] = new Preference("quotaDate", "getQuotaDate()Ljava/lang/String;");
        properties[11] = new Preference("quotaUsed", "getQuotaUsed()I");
        properties[12] = new Preference("quotaRewarded", "getQuotaRewarded()I");
        delegates = properties;
    }

    /** delegates under the names that the screens read it by. */
    public static final Preference[] properties = delegates;

    /**
     * Like properties above, this must stay below the static block, or it would copy the
     * still-null delegates.
     */
    public static final KProperty<?>[] delegatedProperties = delegates;

    public static final PreferenceStore quotaDatePref = new PreferenceStore("quota_date", 4);

    public static final PreferenceStore quotaUsedPref = new PreferenceStore("quota_used", 2);

    public static final PreferenceStore quotaRewardedPref = new PreferenceStore("quota_rewarded", 2);

    public static final int getQuotaRewarded2() {
        // Index 12 is the quotaRewarded descriptor.
        KProperty property = delegates[12];
        return quotaRewardedPref.getInt(property);
    }

    public static final long getVipDeadline2() {
        PreferenceStore preferenceStore = vipDeadlinePref;
        SharedPreferences sharedPreferences = prefs;
        // Returns 0 when the key has never been written.
        return sharedPreferences.getLong(preferenceStore.key, 0L);
    }

    /** getVipDeadline2 under the names that the other screens use. */
    public static final long getVipDeadline() {
        return getVipDeadline2();
    }

    public static final long getVipExpireTime() {
        return getVipDeadline2();
    }

    public static final int getQuotaRewarded() {
        return getQuotaRewarded2();
    }

    public static final boolean hasToken() {
        KProperty property = delegates[3];
        // True only for a non-empty stored token; clearUser leaves it empty.
        return tokenPref.getString(property).length() > 0;
    }

    public static final void clearUser() {
        // Blanks the account fields at indices 3 to 8 and zeroes the deadline; the privacy,
        // onboarding, ads and quota settings stay as they are.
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
        // The deadline goes through setVipDeadline because it is stored directly in prefs, not
        // through a PreferenceStore setter.
        setVipDeadline(0L);
    }

    public static final void setVipDeadline(long deadline) {
        PreferenceStore preferenceStore = vipDeadlinePref;
        SharedPreferences sharedPreferences = prefs;
        // apply updates the in-memory values at once and writes them to disk in the background.
        sharedPreferences.edit().putLong(preferenceStore.key, deadline).apply();
    }
}
