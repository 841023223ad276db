/*
 * Shows a driver's dashboard: the driver's name and vehicle number, a button that starts or stops
 * location tracking, and live readings for coordinates, speed, GPS accuracy and the time of the
 * last fix. Tracking has two parts. LocationService runs in the background and is started or
 * stopped here, and the on/off flag is saved through PrefsHelper. A separate
 * FusedLocationProviderClient callback only refreshes this screen, so it is registered in onResume
 * and removed in onPause. On load, the activity fetches the assigned vehicle from /auth/me, and a
 * vehicle in that reply starts tracking automatically. Starting always passes through the
 * permission check first, and the permission result finishes the start.
 */
package com.zalnotor.mobile

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.zalnotor.mobile.databinding.ActivityDriverDashboardBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class DriverDashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDriverDashboardBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Loaded from the saved flag in onCreate, so tracking started in an earlier instance still
     * shows as active. It decides what the toggle button does and whether onResume registers UI
     * updates.
     */
    private var isLiveTracking = false

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDriverDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Load Driver presentation info
        val userDataJson = PrefsHelper.getUserData(this)
        // If the user data is missing, or the JSON lacks a name or fails to parse, the driver
        // label keeps its layout default.
        if (userDataJson != null) {
            try {
                val obj = JSONObject(userDataJson)
                val name = obj.getString("name")
                binding.tvDriverName.text = "Driver: $name"
            } catch (_: Exception) {}
        }

        val vehicle = PrefsHelper.getVehicleNumber(this)
        binding.tvVehicleNumber.text = vehicle ?: "NO VEHICLE ASSIGNED"
        
        // Check if background tracking service is currently active in storage
        isLiveTracking = PrefsHelper.isTrackingActive(this)
        updateTrackingUiState()

        binding.btnToggleTracking.setOnClickListener {
            if (isLiveTracking) {
                stopGpsTracking()
            } else {
                checkLocationPermissionsAndStart()
            }
        }

        binding.btnDriverLogout.setOnClickListener {
            performLogout()
        }

        // Setup Live Local Telemetry UI Update Callback
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result without a last location is dropped, so the telemetry fields keep their
                // previous values.
                val location: Location = locationResult.lastLocation ?: return
                updateLiveTelemetryUi(location)
            }
        }

        // Sync assigned vehicle from backend on load
        syncAssignedVehicle()
    }

    override fun onResume() {
        super.onResume()
        // onResume registers the UI callback again because onPause always removes it. This runs
        // only while the tracking flag is set.
        if (isLiveTracking) {
            startLocalUiUpdates()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes only this screen's callback. The saved flag and LocationService are left alone,
        // so tracking state survives the activity being hidden.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun syncAssignedVehicle() {
        val token = PrefsHelper.getToken(this) ?: return
        // Network failures and JSON errors are swallowed, so the vehicle label keeps the saved
        // value or the default.
        NetworkHelper.get("/auth/me", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val driver = json.optJSONObject("user")?.optJSONObject("driver")
                    val vehicle = driver?.optJSONObject("vehicle")
                    if (vehicle != null) {
                        val num = vehicle.getString("vehicle_number")
                        val sessionId = vehicle.optString("tracking_session_id", "")
                        
                        PrefsHelper.saveVehicleNumber(this@DriverDashboardActivity, num)
                        binding.tvVehicleNumber.text = num
                        
                        // The session id is saved only when it is non-empty and not the literal
                        // text null. The second check covers a JSON null that optString turns into
                        // that text.
                        if (sessionId.isNotEmpty() && sessionId != "null") {
                            PrefsHelper.saveTrackingSessionId(this@DriverDashboardActivity, sessionId)
                        }

                        // Automatically start tracking when a vehicle is assigned
                        if (!isLiveTracking) {
                            // When a vehicle is returned and tracking is off, tracking starts.
                            // This may show the permission dialog without any tap from the user.
                            checkLocationPermissionsAndStart()
                        }
                    } else {
                        binding.tvVehicleNumber.text = "NO VEHICLE ASSIGNED"
                    }
                } catch (_: Exception) {}
            }

            override fun onFailure(errorMsg: String) {}
        })
    }

    private fun checkLocationPermissionsAndStart() {
        val permissionsNeeded = mutableListOf<String>()
        // The location permissions are requested only when both are denied, because a coarse grant
        // alone is enough to start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // On Android 13 and later, a missing notification permission alone also triggers the
        // request dialog instead of a direct start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        if (permissionsNeeded.isNotEmpty()) {
            // Request code 100 must match the check in onRequestPermissionsResult, which finishes
            // the start.
            ActivityCompat.requestPermissions(this, permissionsNeeded.toTypedArray(), 100)
        } else {
            startBackgroundGpsTracking()
        }
    }

    /**
     * Returns true when fine or coarse location is granted. Notification permission is not
     * considered here.
     */
    private fun checkLocationPermissionActive(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
               ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    private fun startBackgroundGpsTracking() {
        // The service is started and the flag saved before the UI callback is registered, so a
        // recreated activity reads the flag as active.
        LocationService.startService(this)
        PrefsHelper.setTrackingActive(this, true)
        isLiveTracking = true
        updateTrackingUiState()
        startLocalUiUpdates()
        Toast.makeText(this, "Location Telemetry Started", Toast.LENGTH_SHORT).show()
    }

    private fun stopGpsTracking() {
        LocationService.stopService(this)
        PrefsHelper.setTrackingActive(this, false)
        isLiveTracking = false
        updateTrackingUiState()
        fusedLocationClient.removeLocationUpdates(locationCallback)
        Toast.makeText(this, "Location Telemetry Stopped", Toast.LENGTH_SHORT).show()
    }

    private fun updateTrackingUiState() {
        if (isLiveTracking) {
            binding.btnToggleTracking.text = "Stop Telemetry Tracking"
            binding.btnToggleTracking.setBackgroundColor(0xFFEF4444.toInt()) // Red
            binding.btnToggleTracking.setTextColor(0xFFFFFFFF.toInt())
        } else {
            binding.btnToggleTracking.text = "Start Telemetry Tracking"
            binding.btnToggleTracking.setBackgroundColor(0xFF10B981.toInt()) // Emerald Green
            binding.btnToggleTracking.setTextColor(0xFF0F172A.toInt())
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocalUiUpdates() {
        // Asks for high-accuracy fixes about every 5000 ms, and never faster than every 2000 ms. A
        // SecurityException from a revoked permission is ignored and the fields simply stop
        // updating.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000)
            .setMinUpdateIntervalMillis(2000)
            .build()
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (_: SecurityException) {}
    }

    private fun updateLiveTelemetryUi(location: Location) {
        // Rounds to five decimal places. For example, 12.3456789 becomes 1234567.89, which rounds
        // to 1234568 and divides back to 12.34568.
        val lat = Math.round(location.latitude * 100000.0).toDouble() / 100000.0
        val lng = Math.round(location.longitude * 100000.0).toDouble() / 100000.0
        binding.tvCoordinates.text = "$lat, $lng"
        
        // Speed arrives in metres per second, and 3.6 converts it to km/h. For example, 10 m/s
        // gives 36 km/h. A fix without speed shows 0.
        val speedKmh: Long = if (location.hasSpeed()) Math.round(location.speed * 3.6) else 0L
        binding.tvSpeed.text = "$speedKmh km/h"
        
        // The ping time is the device's clock at the moment the callback runs, not the fix's own
        // timestamp.
        val sdf = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
        binding.tvLastPing.text = sdf.format(Date())
        
        val acc = location.accuracy
        // Accuracy is a radius in metres. For example, 12 m counts as Excellent, 40 m as Moderate,
        // and 80 m or more as Poor, because the upper bounds are exclusive.
        if (acc < 15.0f) {
            binding.tvGpsAccuracy.text = "⚡ Excellent (sub-15m)"
            binding.tvGpsAccuracy.setTextColor(0xFF10B981.toInt())
        } else if (acc < 80.0f) {
            binding.tvGpsAccuracy.text = "📡 Moderate (${Math.round(acc)}m)"
            binding.tvGpsAccuracy.setTextColor(0xFF38ADF8.toInt())
        } else {
            binding.tvGpsAccuracy.text = "⚠️ Poor / Coarse (${Math.round(acc)}m)"
            binding.tvGpsAccuracy.setTextColor(0xFFEF4444.toInt())
        }
    }

    private fun performLogout() {
        if (isLiveTracking) {
            // Tracking is stopped before the session is cleared, so the saved flag is reset to
            // false.
            stopGpsTracking()
        }
        val token = PrefsHelper.getToken(this)
        if (token != null) {
            // The logout request is fire-and-forget. The session is cleared and the login screen
            // opened without waiting for the server, and any error is ignored.
            NetworkHelper.post("/auth/logout", "", token, object : NetworkHelper.ApiCallback {
                override fun onSuccess(responseString: String) {}
                override fun onFailure(errorMsg: String) {}
            })
        }
        PrefsHelper.clearSession(this)
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only location permission decides the outcome, and grantResults is not read. A refused
        // notification permission still lets tracking start.
        if (requestCode == 100) {
            if (checkLocationPermissionActive()) {
                startBackgroundGpsTracking()
            } else {
                Toast.makeText(this, "Location access is required for live telemetry", Toast.LENGTH_LONG).show()
            }
        }
    }
}
