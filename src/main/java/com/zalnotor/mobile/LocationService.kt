/*
 * Started through startService, the service first promotes itself to the foreground with a silent
 * ongoing notification and then registers one callback for high-accuracy fixes, which are
 * delivered on the main looper. Each fix in a batch goes to sendLocation. That method reads the
 * token, vehicle number and session id from PrefsHelper when it sends, so values saved after the
 * service started reach the next fix. It then hands the JSON to NetworkHelper. stopService leads
 * to onDestroy, which unregisters that same callback object.
 */
package com.zalnotor.mobile

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.json.JSONObject

/**
 * Foreground service that takes fixes from the fused location client and POSTs each one to the
 * backend with the stored vehicle number and tracking session id.
 */
class LocationService : Service() {

    companion object {
        private const val CHANNEL_ID = "telemetry_tracking"
        private const val NOTIFICATION_ID = 1001

        /**
         * startForegroundService obliges the service to call startForeground soon after it starts,
         * which is why onStartCommand does that before anything else.
         */
        fun startService(context: Context) {
            context.startForegroundService(Intent(context, LocationService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, LocationService::class.java))
        }
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Kept as one field so that onDestroy unregisters exactly the object onStartCommand
     * registered; a batch of several fixes makes one post attempt per fix, in order.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) sendLocation(location)
        }
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = buildNotification()
        // From API level Q the location type is passed so the foreground service is declared as
        // one that uses location; older levels take no type argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // Aims at one fix every 10 s but accepts fixes as often as every 5 s when they are
        // available sooner.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(5000)
            .build()
        // Without location permission the SecurityException is swallowed: the service stays in the
        // foreground but no fixes arrive.
        try {
            fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        } catch (_: SecurityException) {}
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent, which this method never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun sendLocation(location: Location) {
        // With no stored token, as after clearSession, the fix is dropped and no request is made.
        val token = PrefsHelper.getToken(this) ?: return
        // A missing vehicle number or session id is sent as JSON null, not left out; a speed
        // reading of 10 m/s goes out as 36.0, and a fix with no speed reading sends 0.0.
        val payload = JSONObject().apply {
            put("vehicle_number", PrefsHelper.getVehicleNumber(this@LocationService) ?: JSONObject.NULL)
            put("tracking_session_id", PrefsHelper.getTrackingSessionId(this@LocationService) ?: JSONObject.NULL)
            put("latitude", location.latitude)
            put("longitude", location.longitude)
            // Location.speed is in m/s; the backend and the screens use km/h.
            put("speed", if (location.hasSpeed()) location.speed * 3.6 else 0.0)
            put("accuracy", location.accuracy.toDouble())
        }
        // Both outcomes are ignored, so a fix that fails to post is neither queued nor retried.
        NetworkHelper.post("/locations", payload.toString(), token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {}
            override fun onFailure(errorMsg: String) {}
        })
    }

    private fun buildNotification(): Notification {
        val channel = NotificationChannel(CHANNEL_ID, "Telemetry tracking", NotificationManager.IMPORTANCE_LOW)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Live telemetry tracking is on")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setOngoing(true)
            .build()
    }
}
