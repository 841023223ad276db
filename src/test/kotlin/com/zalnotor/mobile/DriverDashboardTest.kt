/*
 * Each test starts a fresh TestBackend, stores a driver session in PrefsHelper and launches
 * DriverDashboardActivity under Robolectric. It then checks screen text, stored preferences,
 * started or stopped services and backend records. Static lookups of a fused location client
 * return the one mock to both the activity and LocationService, so lastCallback can capture
 * whichever callback was registered last and feed it fixes. Results that need a network round trip
 * are awaited with waitUntil; permission results and fixes are delivered directly and checked at
 * once.
 */
package com.zalnotor.mobile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.MockedStatic
import org.mockito.Mockito.any
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.RETURNS_MOCKS
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The driver's jobs against the backend stand-in. No Google Play services run here, so the fused
 * location client is a mock and the test plays the device's part, handing fixes to the callbacks
 * that the app registers.
 */
@RunWith(RobolectricTestRunner::class)
class DriverDashboardTest {
    private lateinit var backend: TestBackend
    private lateinit var locationServices: MockedStatic<LocationServices>
    // Its calls answer with mock Tasks, as the real client answers with Tasks.
    private val client = mock(FusedLocationProviderClient::class.java, RETURNS_MOCKS)
    private val app get() = RuntimeEnvironment.getApplication()
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Tests that grant this whole set before launch let the dashboard start tracking without
     * asking.
     */
    private val everyPermission = location + Manifest.permission.POST_NOTIFICATIONS

    @Before fun setUp() {
        backend = TestBackend()
        // The static mock is bound to this thread and must be closed in tearDown, or the next
        // test's mockStatic on the same class fails.
        locationServices = mockStatic(LocationServices::class.java)
        // Both overloads are stubbed, so the client comes back whether the caller passes an
        // Activity or a plain Context.
        locationServices.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Activity::class.java)) }.thenReturn(client)
        locationServices.`when`<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(any(Context::class.java)) }.thenReturn(client)
    }

    @After fun tearDown() {
        locationServices.close()
        backend.stop()
    }

    private fun storeRaviSession() = backend.storeSession("ravi", "pw1")

    private fun launch(): ActivityController<DriverDashboardActivity> = Robolectric.buildActivity(DriverDashboardActivity::class.java).setup()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Each call takes the next recorded start off the queue, so a second call returns a later
     * start or null.
     */
    private fun startedService(): Intent? = shadowOf(app).nextStartedService

    /**
     * With several registrations captor.value is the newest one, and verify fails if none was
     * made.
     */
    private fun lastCallback(): LocationCallback {
        val captor = ArgumentCaptor.forClass(LocationCallback::class.java)
        verify(client, atLeastOnce()).requestLocationUpdates(any(LocationRequest::class.java), captor.capture(), any(Looper::class.java))
        return captor.value
    }

    /**
     * One fix at fixed coordinates; speed defaults to 10 m/s, and a null speed leaves it unset so
     * hasSpeed() is false.
     */
    private fun fix(accuracy: Float, speed: Float? = 10f) = LocationResult.create(listOf(Location("fused").apply {
        latitude = 18.5204303
        longitude = 73.8567437
        this.accuracy = accuracy
        if (speed != null) this.speed = speed
    }))

    @Test fun headerShowsDriverAndMeAssignsVehicleAndStartsTracking() {
        // The booking gives the driver a vehicle, and every permission is granted before launch so
        // tracking starts without a prompt.
        val vehicleId = backend.bookRavi()
        shadowOf(app).grantPermissions(*everyPermission)
        storeRaviSession()
        val activity = launch().get()
        assertEquals("Driver: Ravi", text(activity, R.id.tvDriverName))

        // The vehicle label appears only after the dashboard's backend reply, hence the wait; by
        // then the number and session id are stored and LocationService has been started.
        waitUntil { text(activity, R.id.tvVehicleNumber) == "MH-12-AB-1234" }
        assertEquals("MH-12-AB-1234", PrefsHelper.getVehicleNumber(app))
        val session = backend.call("GET", "/vehicles").second.getJSONArray("data").getJSONObject(0)
        assertEquals(vehicleId, session.getInt("id"))
        assertEquals(session.getString("tracking_session_id"), PrefsHelper.getTrackingSessionId(app))
        assertEquals(LocationService::class.java.name, startedService()!!.component!!.className)
        assertTrue(PrefsHelper.isTrackingActive(app))
    }

    @Test fun driverWithoutBookingLosesStaleVehicleAndDoesNotTrack() {
        backend.addRavi()
        storeRaviSession()
        // A stale stored vehicle must give way to the no-vehicle label when the backend has no
        // booking, with no permission prompt and no service start.
        PrefsHelper.saveVehicleNumber(app, "OLD-TRUCK")
        val activity = launch().get()
        waitUntil { text(activity, R.id.tvVehicleNumber) == "NO VEHICLE ASSIGNED" }
        assertNull(startedService())
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test fun toggleAsksForLocationThenStartsAndStopsTracking() {
        backend.addRavi()
        storeRaviSession()
        val controller = launch()
        var activity = controller.get()
        val button = { activity.findViewById<Button>(R.id.btnToggleTracking) }
        assertEquals("Start Telemetry Tracking", button().text.toString())
        button().performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(100, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // Robolectric records the permission request but does not answer it, so the test grants
        // the permissions and calls onRequestPermissionsResult itself with the same request code,
        // 100.
        shadowOf(app).grantPermissions(*location)
        activity.onRequestPermissionsResult(100, location, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertEquals(LocationService::class.java.name, startedService()!!.component!!.className)
        assertEquals("Location Telemetry Started", ShadowToast.getTextOfLatestToast())
        assertTrue(PrefsHelper.isTrackingActive(app))

        // After recreation the toggle's label and colour must come from the stored tracking flag,
        // since the new activity has no in-memory state.
        activity = controller.recreate().get()
        assertEquals("Stop Telemetry Tracking", button().text.toString())
        assertEquals(0xFFEF4444.toInt(), (button().background as ColorDrawable).color)
        button().performClick()
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("Location Telemetry Stopped", ShadowToast.getTextOfLatestToast())
        assertFalse(PrefsHelper.isTrackingActive(app))
        assertEquals("Start Telemetry Tracking", button().text.toString())
        assertEquals(0xFF10B981.toInt(), (button().background as ColorDrawable).color)
    }

    @Test fun permissionResultStartsTrackingOnCoarseAloneAndRefusesWithoutLocation() {
        backend.addRavi()
        storeRaviSession()
        val activity = launch().get()
        activity.findViewById<Button>(R.id.btnToggleTracking).performClick()
        // With both permissions denied the dashboard refuses; a later result with only coarse
        // location granted is enough to start tracking.
        activity.onRequestPermissionsResult(100, location, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals("Location access is required for live telemetry", ShadowToast.getTextOfLatestToast())
        assertNull(startedService())
        assertFalse(PrefsHelper.isTrackingActive(app))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        activity.onRequestPermissionsResult(100, location, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertNotNull(startedService())
        assertTrue(PrefsHelper.isTrackingActive(app))
    }

    @Test fun locationServiceRunsInForegroundPostsEachFixAndRemovesUpdatesOnStop() {
        backend.bookRavi()
        shadowOf(app).grantPermissions(*everyPermission)
        storeRaviSession()
        launch()
        waitUntil { PrefsHelper.isTrackingActive(app) }
        // The activity registered its own callback when tracking started; clearing the recorded
        // calls makes lastCallback return the one LocationService registers.
        clearInvocations(client)
        // Builds the service from the intent the dashboard sent and runs its onCreate and
        // onStartCommand.
        val service = Robolectric.buildService(LocationService::class.java, startedService()).create().startCommand(0, 1)
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        val callback = lastCallback()

        callback.onLocationResult(fix(accuracy = 5f))
        waitUntil { backend.activeLocations().length() == 1 }
        val live = backend.activeLocations().getJSONObject(0)
        assertEquals("MH-12-AB-1234", live.getString("vehicle_number"))
        // The 10 m/s of fix() arrives as 36 km/h; driver name and route come from the backend's
        // own records for that vehicle.
        assertEquals(36.0, live.getDouble("speed"), 0.01)
        assertEquals("Ravi", live.getString("driver_name"))
        assertEquals("Pune ➜ Mumbai", live.getString("trip_route"))
        assertEquals(18.5204303, live.getDouble("latitude"), 1e-9)
        assertTrue(live.getString("updated_at").isNotEmpty())

        service.destroy()
        // Destroying must unregister the very callback object that was registered.
        verify(client).removeLocationUpdates(callback)
    }

    @Test fun eachFixUpdatesLiveTelemetry() {
        backend.addRavi()
        storeRaviSession()
        // With the flag already set, the dashboard registers its own location callback on launch,
        // which lastCallback captures.
        PrefsHelper.setTrackingActive(app, true)
        val activity = launch().get()
        lastCallback().onLocationResult(fix(accuracy = 5f))
        // Coordinates show five decimals: 18.5204303 reads 18.52043 and 73.8567437 reads 73.85674.
        assertEquals("18.52043, 73.85674", text(activity, R.id.tvCoordinates))
        assertEquals("36 km/h", text(activity, R.id.tvSpeed))
        assertTrue(text(activity, R.id.tvLastPing).matches(Regex("\\d\\d:\\d\\d:\\d\\d .+")))
        assertEquals("⚡ Excellent (sub-15m)", text(activity, R.id.tvGpsAccuracy))
    }

    @Test fun accuracyBandsAndMissingSpeed() {
        backend.addRavi()
        storeRaviSession()
        PrefsHelper.setTrackingActive(app, true)
        val activity = launch().get()
        val callback = lastCallback()
        val bandOf = { accuracy: Float -> callback.onLocationResult(fix(accuracy)); text(activity, R.id.tvGpsAccuracy) }
        // The bands split at 15 m and 80 m: below 15 is excellent, 15 up to just under 80 is
        // moderate, 80 and above is poor.
        assertEquals("⚡ Excellent (sub-15m)", bandOf(14.9f))
        assertEquals("📡 Moderate (15m)", bandOf(15f))
        assertEquals("📡 Moderate (80m)", bandOf(79.9f))
        assertEquals("⚠️ Poor / Coarse (80m)", bandOf(80f))

        callback.onLocationResult(fix(accuracy = 5f, speed = null))
        assertEquals("0 km/h", text(activity, R.id.tvSpeed))
    }

    @Test fun logoutStopsTrackingEndsSessionAndOpensLogin() {
        backend.addRavi()
        // storeSession returns the token, kept so the test can check that the backend rejects it
        // with 401 once logout has ended the session.
        val token = storeRaviSession()
        PrefsHelper.setTrackingActive(app, true)
        val activity = launch().get()
        activity.findViewById<Button>(R.id.btnDriverLogout).performClick()
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(PrefsHelper.getToken(app))
        assertFalse(PrefsHelper.isTrackingActive(app))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        waitUntil { backend.call("GET", "/auth/me", token = token).first == 401 }
    }

    @Test fun nullSessionIdAfterResetKeepsTheStoredOne() {
        val vehicleId = backend.bookRavi()
        shadowOf(app).grantPermissions(*everyPermission)
        storeRaviSession()
        launch()
        // The first launch stores a session id; resetting tracking on the backend and relaunching
        // must leave the stored id as it was.
        waitUntil { PrefsHelper.getTrackingSessionId(app) != null }
        val session = PrefsHelper.getTrackingSessionId(app)

        backend.call("POST", "/vehicles/$vehicleId/reset-tracking")
        // The stale number lets the wait below pass only once the second launch's backend reply
        // has been applied.
        PrefsHelper.saveVehicleNumber(app, "OLD-TRUCK")
        val activity = launch().get()
        waitUntil { text(activity, R.id.tvVehicleNumber) == "MH-12-AB-1234" }
        assertEquals(session, PrefsHelper.getTrackingSessionId(app))
    }
}
