/*
 * Every accessor opens the same private preferences file by name and reads or writes one key. The
 * setters use apply, which updates the in-memory values at once and writes to disk in the
 * background, so a read right after a save sees the new value. Getters return null, or false for
 * the flag, when a key was never written.
 */
package com.zalnotor.mobile

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored session: token, user record (JSON text), assigned vehicle, tracking session id and
 * the tracking flag, kept in one SharedPreferences file.
 */
object PrefsHelper {
    /**
     * Renaming the file or any key makes values saved under the old name unreadable.
     */
    private const val PREFS_NAME = "zalnotor_session"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_DATA = "user_data"
    private const val KEY_VEHICLE_NUMBER = "vehicle_number"
    private const val KEY_TRACKING_SESSION_ID = "tracking_session_id"
    private const val KEY_TRACKING_ACTIVE = "tracking_active"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun saveToken(context: Context, token: String) = prefs(context).edit().putString(KEY_TOKEN, token).apply()
    fun getToken(context: Context): String? = prefs(context).getString(KEY_TOKEN, null)

    fun saveUserData(context: Context, userJson: String) = prefs(context).edit().putString(KEY_USER_DATA, userJson).apply()
    fun getUserData(context: Context): String? = prefs(context).getString(KEY_USER_DATA, null)

    fun saveVehicleNumber(context: Context, vehicleNumber: String) =
        prefs(context).edit().putString(KEY_VEHICLE_NUMBER, vehicleNumber).apply()
    fun getVehicleNumber(context: Context): String? = prefs(context).getString(KEY_VEHICLE_NUMBER, null)

    fun saveTrackingSessionId(context: Context, sessionId: String) =
        prefs(context).edit().putString(KEY_TRACKING_SESSION_ID, sessionId).apply()
    fun getTrackingSessionId(context: Context): String? = prefs(context).getString(KEY_TRACKING_SESSION_ID, null)

    fun setTrackingActive(context: Context, active: Boolean) =
        prefs(context).edit().putBoolean(KEY_TRACKING_ACTIVE, active).apply()
    /**
     * False when never set, so a fresh install or a cleared session counts as not tracking.
     */
    fun isTrackingActive(context: Context): Boolean = prefs(context).getBoolean(KEY_TRACKING_ACTIVE, false)

    /**
     * Removes every key, the tracking flag and vehicle number included, not just the token.
     */
    fun clearSession(context: Context) = prefs(context).edit().clear().apply()
}
