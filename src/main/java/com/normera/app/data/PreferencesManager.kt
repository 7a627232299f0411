/*
 * Keeps the app's settings, credentials and tokens in one private SharedPreferences file, behind a
 * single shared instance. Each getter reads with a fixed fallback (false, "", 0, "light", "fr", or
 * true for some notification and backup flags), so callers never receive null. Each setter writes
 * through apply(), so a read in the same process sees the new value at once while the disk write
 * finishes in the background. A stored refresh mode decides whether the PIN or the email/password
 * pair is returned. The properties at the end forward to the named methods.
 */
package com.normera.app.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Gestionnaire de préférences de l'application
 */
class PreferencesManager private constructor(context: Context) {

    /**
     * All sections share this one file, so clearAllPreferences wipes tokens, credentials and
     * installation flags along with the display settings.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    // === REMEMBER ME ===

    fun getRememberMe(): Boolean {
        return sharedPreferences.getBoolean(KEY_REMEMBER_ME, false)
    }

    fun setRememberMe(value: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_REMEMBER_ME, value).apply()
    }

    /**
     * Both keys go into one edit, so they are stored together; the remember_me flag is not touched
     * here and must be set separately.
     */
    fun saveCredentials(email: String, password: String) {
        sharedPreferences.edit()
            .putString(KEY_SAVED_EMAIL, email)
            .putString(KEY_SAVED_PASSWORD, password)
            .apply()
    }

    fun getSavedEmail(): String {
        // Returns "" when nothing is saved; the elvis only turns the platform-typed result into a
        // non-null String.
        return sharedPreferences.getString(KEY_SAVED_EMAIL, "") ?: ""
    }

    fun getSavedPassword(): String {
        return sharedPreferences.getString(KEY_SAVED_PASSWORD, "") ?: ""
    }

    /**
     * Only the two credential keys are removed; remember_me and auto_login keep their values.
     */
    fun clearCredentials() {
        sharedPreferences.edit()
            .remove(KEY_SAVED_EMAIL)
            .remove(KEY_SAVED_PASSWORD)
            .apply()
    }

    // === AUTO-CONNEXION ===

    fun getAutoLogin(): Boolean {
        return sharedPreferences.getBoolean(KEY_AUTO_LOGIN, false)
    }

    fun setAutoLogin(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_AUTO_LOGIN, enabled).apply()
    }

    // === CODE PIN ===

    fun savePin(pin: String) {
        sharedPreferences.edit().putString(PREF_PIN, pin).apply()
    }

    fun getSavedPin(): String {
        return sharedPreferences.getString(PREF_PIN, "") ?: ""
    }

    fun clearPin() {
        sharedPreferences.edit().remove(PREF_PIN).apply()
    }

    // === ÉCRAN DE VERROUILLAGE ===

    fun isLockScreenEnabled(): Boolean {
        return sharedPreferences.getBoolean(PREF_LOCK_SCREEN_ENABLED, false)
    }

    fun setLockScreenEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_LOCK_SCREEN_ENABLED, enabled).apply()
    }

    // === NOTIFICATIONS ===

    fun getNotificationsEnabled(): Boolean {
        // Defaults to true, so notifications count as on until they are switched off explicitly.
        return sharedPreferences.getBoolean(PREF_NOTIFICATIONS_ENABLED, true)
    }

    fun setNotificationsEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_NOTIFICATIONS_ENABLED, value).apply()
    }

    fun getNotificationsEmail(): Boolean {
        return sharedPreferences.getBoolean(PREF_NOTIFICATIONS_EMAIL, true)
    }

    fun setNotificationsEmail(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_NOTIFICATIONS_EMAIL, value).apply()
    }

    fun getNotificationsSMS(): Boolean {
        // Unlike the other two notification flags, SMS defaults to false.
        return sharedPreferences.getBoolean(PREF_NOTIFICATIONS_SMS, false)
    }

    fun setNotificationsSMS(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_NOTIFICATIONS_SMS, value).apply()
    }

    // === THÈME ===

    fun getTheme(): String {
        // Falls back to "light" when no theme has been stored.
        return sharedPreferences.getString(PREF_THEME, "light") ?: "light"
    }

    fun setTheme(value: String) {
        sharedPreferences.edit().putString(PREF_THEME, value).apply()
    }

    // === LANGUE ===

    fun getLanguage(): String {
        // Falls back to "fr" when no language has been stored.
        return sharedPreferences.getString(PREF_LANGUAGE, "fr") ?: "fr"
    }

    fun setLanguage(value: String) {
        sharedPreferences.edit().putString(PREF_LANGUAGE, value).apply()
    }

    // === SAUVEGARDE AUTOMATIQUE ===

    fun getAutoBackup(): Boolean {
        return sharedPreferences.getBoolean(PREF_AUTO_BACKUP, true)
    }

    fun setAutoBackup(value: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_AUTO_BACKUP, value).apply()
    }

    fun getLastBackup(): Long {
        // Returns 0 when no backup time has been recorded.
        return sharedPreferences.getLong(PREF_LAST_BACKUP, 0)
    }

    fun setLastBackup(value: Long) {
        sharedPreferences.edit().putLong(PREF_LAST_BACKUP, value).apply()
    }

    // === UTILITAIRES ===

    fun clearAllPreferences() {
        // Removes every key in the file; afterwards each getter returns its default, for example
        // getTheme() returns "light" and getNotificationsEnabled() returns true.
        sharedPreferences.edit().clear().apply()
    }

    // === DÉMO ===

    fun getDemoDataLoaded(): Boolean {
        return sharedPreferences.getBoolean(KEY_DEMO_LOADED, false)
    }

    fun setDemoDataLoaded(value: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_DEMO_LOADED, value).apply()
    }

    fun getDemoDataWipedV1(): Boolean {
        // The key is a literal rather than a companion constant, so the getter and setter strings
        // must be kept identical by hand.
        return sharedPreferences.getBoolean("demo_data_wiped_v1", false)
    }

    fun setDemoDataWipedV1(value: Boolean) {
        sharedPreferences.edit().putBoolean("demo_data_wiped_v1", value).apply()
    }

    fun getDemoDataVersion(): Int {
        return sharedPreferences.getInt("demo_data_version", 0)
    }

    fun setDemoDataVersion(value: Int) {
        sharedPreferences.edit().putInt("demo_data_version", value).apply()
    }

    // === SERVEUR ===

    fun getServerSyncVersion(): Int {
        return sharedPreferences.getInt("server_sync_version", 0)
    }

    fun setServerSyncVersion(value: Int) {
        sharedPreferences.edit().putInt("server_sync_version", value).apply()
    }

    fun getServerBaseUrl(): String {
        // An empty result means no server URL has been stored.
        return sharedPreferences.getString("server_base_url", "") ?: ""
    }

    fun setServerBaseUrl(value: String) {
        sharedPreferences.edit().putString("server_base_url", value).apply()
    }

    fun getAuthToken(): String {
        return sharedPreferences.getString(KEY_AUTH_TOKEN, "") ?: ""
    }

    fun setAuthToken(value: String) {
        sharedPreferences.edit().putString(KEY_AUTH_TOKEN, value).apply()
    }

    /**
     * Also removes the sync token. Calling setAuthToken("") instead leaves the key present with an
     * empty value, which getAuthToken() reports the same way as an absent key.
     */
    fun clearAuthToken() {
        sharedPreferences.edit()
            .remove(KEY_AUTH_TOKEN)
            .remove(KEY_SYNC_TOKEN)
            .apply()
    }

    fun getSyncToken(): String {
        return sharedPreferences.getString(KEY_SYNC_TOKEN, "") ?: ""
    }

    fun setSyncToken(value: String) {
        sharedPreferences.edit().putString(KEY_SYNC_TOKEN, value).apply()
    }

    // === CREDENTIAL DE RAFRAÎCHISSEMENT ===
    // Un seul mode actif à la fois : "pin" ou "email".

    fun getRefreshMode(): String {
        // Returns "pin", "email", or "" when no refresh credential is stored.
        return sharedPreferences.getString(KEY_REFRESH_MODE, "") ?: ""
    }

    /**
     * The mode, the PIN and the removal of the email/password pair are applied in one edit, so
     * only one kind of refresh credential is kept at a time.
     */
    fun saveRefreshPin(pin: String) {
        sharedPreferences.edit()
            .putString(KEY_REFRESH_MODE, "pin")
            .putString(KEY_REFRESH_PIN, pin)
            .remove(KEY_REFRESH_EMAIL)
            .remove(KEY_REFRESH_PASSWORD)
            .apply()
    }

    /**
     * This mirrors saveRefreshPin. For example, after saveRefreshPin("1234") followed by this
     * call, getRefreshPin() returns "" and getRefreshEmail() returns the new email.
     */
    fun saveRefreshCredentials(email: String, password: String) {
        sharedPreferences.edit()
            .putString(KEY_REFRESH_MODE, "email")
            .remove(KEY_REFRESH_PIN)
            .putString(KEY_REFRESH_EMAIL, email)
            .putString(KEY_REFRESH_PASSWORD, password)
            .apply()
    }

    /**
     * Removing the mode makes every refresh getter return "" even if a value key were left behind.
     */
    fun clearRefreshCredential() {
        sharedPreferences.edit()
            .remove(KEY_REFRESH_MODE)
            .remove(KEY_REFRESH_PIN)
            .remove(KEY_REFRESH_EMAIL)
            .remove(KEY_REFRESH_PASSWORD)
            .apply()
    }

    /**
     * The mode gate means a stored PIN is ignored unless the mode is exactly "pin".
     */
    fun getRefreshPin(): String =
        if (getRefreshMode() == "pin") sharedPreferences.getString(KEY_REFRESH_PIN, "") ?: "" else ""

    fun getRefreshEmail(): String =
        if (getRefreshMode() == "email") sharedPreferences.getString(KEY_REFRESH_EMAIL, "") ?: "" else ""

    /**
     * This is gated on the same "email" mode as getRefreshEmail, so the two values are returned or
     * hidden together.
     */
    fun getRefreshPassword(): String =
        if (getRefreshMode() == "email") sharedPreferences.getString(KEY_REFRESH_PASSWORD, "") ?: "" else ""

    // === INSTALLATION ===

    fun getInstallationComplete(): Boolean {
        return sharedPreferences.getBoolean("installation_complete", false)
    }

    fun setInstallationComplete(value: Boolean) {
        sharedPreferences.edit().putBoolean("installation_complete", value).apply()
    }

    fun getDeviceToken(): String {
        return sharedPreferences.getString("device_token", "") ?: ""
    }

    fun setDeviceToken(value: String) {
        sharedPreferences.edit().putString("device_token", value).apply()
    }

    fun getServerVerified(): Boolean {
        return sharedPreferences.getBoolean("server_verified", false)
    }

    fun setServerVerified(value: Boolean) {
        sharedPreferences.edit().putBoolean("server_verified", value).apply()
    }

    // === ACCÈS PAR PROPRIÉTÉS ===

    var authToken: String
        /**
         * The explicit get/set methods already use getAuthToken/setAuthToken as JVM names, so the
         * accessors are renamed. The getter and setter can share "authTokenProperty" because they
         * differ in parameters.
         */
        @JvmName("authTokenProperty") get() = getAuthToken()
        @JvmName("authTokenProperty") set(value) = setAuthToken(value)
    var syncToken: String
        @JvmName("syncTokenProperty") get() = getSyncToken()
        @JvmName("syncTokenProperty") set(value) = setSyncToken(value)
    /**
     * Read-only: writing the device token goes through setDeviceToken().
     */
    val deviceToken: String @JvmName("deviceTokenProperty") get() = getDeviceToken()
    val installationComplete: Boolean @JvmName("installationCompleteProperty") get() = getInstallationComplete()
    /**
     * These three read through the mode-gated getters, so they return "" when the other refresh
     * mode is active.
     */
    val refreshPin: String @JvmName("refreshPinProperty") get() = getRefreshPin()
    val refreshEmail: String @JvmName("refreshEmailProperty") get() = getRefreshEmail()
    val refreshPassword: String @JvmName("refreshPasswordProperty") get() = getRefreshPassword()

    companion object {
        // Changing this name points to a different, empty file, so every stored value would read
        // back as its default.
        private const val PREFS_NAME = "info_dab_prefs"
        private const val KEY_REMEMBER_ME = "remember_me"
        private const val KEY_SAVED_EMAIL = "saved_email"
        private const val KEY_SAVED_PASSWORD = "saved_password"
        private const val KEY_AUTO_LOGIN = "auto_login"
        // Only this key and KEY_AUTH_TOKEN are visible outside the class; the rest are private.
        const val KEY_DEMO_LOADED = "demo_data_loaded"
        const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_SYNC_TOKEN = "sync_token"
        private const val KEY_REFRESH_MODE = "refresh_mode"
        private const val KEY_REFRESH_PIN = "refresh_pin"
        private const val KEY_REFRESH_EMAIL = "refresh_email"
        private const val KEY_REFRESH_PASSWORD = "refresh_password"
        private const val PREF_PIN = "pin"
        private const val PREF_LOCK_SCREEN_ENABLED = "lock_screen_enabled"
        private const val PREF_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val PREF_NOTIFICATIONS_EMAIL = "notifications_email"
        private const val PREF_NOTIFICATIONS_SMS = "notifications_sms"
        private const val PREF_THEME = "theme"
        private const val PREF_LANGUAGE = "language"
        private const val PREF_AUTO_BACKUP = "auto_backup"
        private const val PREF_LAST_BACKUP = "last_backup"


        // @Volatile makes a reference written inside the lock visible to threads that read
        // INSTANCE without taking it.
        @Volatile private var INSTANCE: PreferencesManager? = null

        fun getInstance(context: Context): PreferencesManager {
            // Once INSTANCE is set, later calls return it directly without entering the
            // synchronized block.
            return INSTANCE ?: synchronized(this) {
                // The application context is stored so the singleton holds no reference to
                // whatever Activity or Service context the caller passed.
                PreferencesManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
