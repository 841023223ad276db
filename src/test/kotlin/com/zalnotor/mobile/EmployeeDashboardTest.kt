/*
 * Each test starts a fresh TestBackend, seeds whatever records it needs, stores the admin session
 * and launches EmployeeDashboardActivity, then drives it with clicks, key events and dialogs.
 * NetworkHelper answers on worker threads, so checks poll with waitUntil, either over rows read
 * from RecyclerViews or over backend records fetched with records. Dialogs are found as
 * ShadowAlertDialog's latest one, so each helper reads a dialog right after the click that opens
 * it. LateDrivers puts a delaying HTTP server between the app and TestBackend for the test about
 * out-of-order replies.
 */
package com.zalnotor.mobile

import android.app.AlertDialog
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The employee's jobs, with the stand-in's employee account, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmployeeDashboardTest {
    private lateinit var backend: TestBackend
    private lateinit var activity: EmployeeDashboardActivity

    @Before fun setUp() { backend = TestBackend() }
    @After fun tearDown() = backend.stop()

    private fun launch() {
        // The session must be stored before setup, since the welcome header is already filled when
        // setup returns.
        backend.storeSession("admin", "admin123")
        activity = Robolectric.buildActivity(EmployeeDashboardActivity::class.java).setup().get()
    }

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Re-reads the RecyclerView on each call, so polling sees rows bound after later replies.
     */
    private fun list(id: Int) = rows(activity.findViewById<RecyclerView>(id))

    /** Waits until the list's rows read the given texts in the view with the given id. */
    private fun waitForRows(listId: Int, textId: Int, vararg expected: String) =
        waitUntil { list(listId).map { text(it, textId) } == expected.toList() }

    /** Two trucks on the road: Ravi's at 40 km/h and Sita's at exactly 2 km/h. */
    private fun seedFleet() {
        backend.bookRavi()
        // The second driver gets the second truck and a trip of her own, so both trucks count as
        // active.
        val sita = backend.create("/drivers", JSONObject().put("name", "Sita").put("username", "sita").put("password", "pw2"))
        val truck = backend.create("/vehicles", JSONObject().put("plate_number", "MH-14-CD-5678").put("type", "Trailer"))
        val client = backend.create("/customers", JSONObject().put("company_name", "Bharat Freight"))
        backend.create("/trips", JSONObject().put("vehicle_id", truck).put("driver_id", sita).put("customer_id", client)
            .put("source", "Nashik").put("destination", "Surat").put("start_date", "2026-12-12"))
        backend.report("MH-12-AB-1234", 40.0)
        // 2 km/h does not count as moving, so this truck is active but not moving.
        backend.report("MH-14-CD-5678", 2.0)
    }

    /** Types into a field key by key, as a hardware keyboard does. */
    private fun type(field: EditText, text: String) =
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { field.dispatchKeyEvent(it) }

    /**
     * One DEL press per character empties the field the way a user would, firing the text
     * listeners at each step.
     */
    private fun erase(field: EditText) = repeat(field.text.length) {
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** The master form's field for a label. */
    private fun field(dialog: AlertDialog, label: String): EditText {
        // Only direct EditText children whose hint is "Enter <label>" count; first throws if the
        // label has no such field.
        val fields = dialog.findViewById<LinearLayout>(R.id.layoutFormFields)
        return (0 until fields.childCount).map { fields.getChildAt(it) }.filterIsInstance<EditText>().first { it.hint == "Enter $label" }
    }

    private fun saveMaster(dialog: AlertDialog, vararg values: Pair<String, String>) {
        values.forEach { (label, value) -> field(dialog, label).setText(value) }
        dialog.findViewById<Button>(R.id.btnDialogSave).performClick()
        // Waiting for the dialog to close keeps the next step from running while the form is still
        // open.
        waitUntil { !dialog.isShowing }
    }

    /** Opens a booking picker, once the picker data has arrived, and picks an item. */
    private fun pick(booking: AlertDialog, buttonId: Int, index: Int) {
        lateinit var picker: AlertDialog
        // The picker's list is empty until its data arrives, so each attempt clicks again, takes
        // the newest dialog and retries until it holds more than index items.
        waitUntil {
            booking.findViewById<Button>(buttonId).performClick()
            picker = latestDialog()
            picker.listView.adapter.count > index
        }
        shadowOf(picker).clickOnItem(index)
    }

    /** In the bookings tab, books the first vehicle, driver and client of the pickers from Pune to Mumbai. */
    private fun bookFirstOfEach(): AlertDialog {
        click(R.id.tabBookings)
        click(R.id.btnCreateBooking)
        val booking = latestDialog()
        pick(booking, R.id.btnSelectVehicle, 0)
        pick(booking, R.id.btnSelectDriver, 0)
        pick(booking, R.id.btnSelectCustomer, 0)
        booking.findViewById<EditText>(R.id.etRouteSource).setText("Pune")
        booking.findViewById<EditText>(R.id.etRouteDestination).setText("Mumbai")
        // Returns the dialog without waiting, so callers wait for the new booking row themselves.
        booking.findViewById<Button>(R.id.btnCreateTripSubmit).performClick()
        return booking
    }

    /**
     * Company masters are listed under records instead of data, hence the key parameter.
     */
    private fun records(path: String, key: String = "data") = backend.call("GET", path).second.getJSONArray(key)

    /** Waits until no request of NetworkHelper is under way, then runs the callbacks they posted. */
    private fun waitForRequests() {
        // A thread with a NetworkHelper frame on its stack means a request is still in flight;
        // once none remain, their callbacks have been posted, and idling the main looper runs
        // them.
        waitUntil { Thread.getAllStackTraces().values.none { trace -> trace.any { it.className.startsWith(NetworkHelper::class.java.name) } } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A server of the test's own in front of the stand-in: while held is set, it answers GET /drivers only once held is released. */
    private class LateDrivers(backend: TestBackend) {
        /**
         * While set, each GET /drivers waits on this latch in its handler thread before being
         * forwarded.
         */
        @Volatile var held: CountDownLatch? = null
        /**
         * Port 0 lets the system pick a free port, read back into url; the cached pool lets a held
         * /drivers request block without stalling other requests.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                if (exchange.requestMethod == "GET" && exchange.requestURI.path == "/drivers") held?.await()
                // A blank body is forwarded as null, and the bearer prefix is stripped so
                // TestBackend.call gets the raw token.
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8).takeIf { it.isNotBlank() }?.let(::JSONObject)
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                // Forwarding the full URI keeps any query string.
                val (status, reply) = backend.call(exchange.requestMethod, exchange.requestURI.toString(), body, token)
                val bytes = reply.toString().toByteArray(Charsets.UTF_8)
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}"

        fun stop() {
            // Releases any held request first, so its thread is not left waiting when the server
            // stops.
            held?.countDown()
            server.stop(0)
        }
    }

    @Test fun dashboardCountsActiveTrucksMovingTrucksAboveTwoAndTrips() {
        seedFleet()
        launch()
        assertEquals("Welcome, Fleet Admin", text(activity.window.decorView, R.id.tvEmpWelcome))
        val counts = { listOf(R.id.tvCountActiveTrucks, R.id.tvCountMovingTrucks, R.id.tvCountActiveTrips).map { text(activity.window.decorView, it) } }
        // Expected counts: both trucks active, only the 40 km/h one moving, and two trips.
        waitUntil { counts() == listOf("2", "1", "2") }
    }

    @Test fun fleetCardsShowTelemetryAndResetEndsTheSession() {
        seedFleet()
        launch()
        click(R.id.tabFleet)
        waitForRows(R.id.rvFleetList, R.id.tvTelVehicleNo, "MH-12-AB-1234", "MH-14-CD-5678")
        val card = list(R.id.rvFleetList)[0]
        assertEquals("Driver: Ravi", text(card, R.id.tvTelDriverName))
        assertEquals("Pune ➜ Mumbai", text(card, R.id.tvTelTripRoute))
        assertEquals("Speed: 40 km/h", text(card, R.id.tvTelSpeedLabel))
        // At 40 km/h the speed bar reads 50.
        assertEquals(50, card.findViewById<ProgressBar>(R.id.progressTelSpeed).progress)
        assertTrue(text(card, R.id.tvTelPingTime).matches(Regex("Ping: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        // Resetting the first truck's session drops its card and its live location, leaving only
        // the second.
        card.findViewById<View>(R.id.btnTelResetSession).performClick()
        waitForRows(R.id.rvFleetList, R.id.tvTelVehicleNo, "MH-14-CD-5678")
        assertEquals("Session reset for MH-12-AB-1234 successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(1, backend.activeLocations().length())
    }

    @Test fun searchBoxesFilterTheRowsAsTheUserTypes() {
        seedFleet()
        launch()
        click(R.id.tabFleet)
        waitForRows(R.id.rvFleetList, R.id.tvTelVehicleNo, "MH-12-AB-1234", "MH-14-CD-5678")
        val fleetSearch = activity.findViewById<EditText>(R.id.etFleetSearch)
        // Lower-case sita matches the second driver's card, so the fleet search looks beyond the
        // plate number and ignores case.
        type(fleetSearch, "sita")
        waitForRows(R.id.rvFleetList, R.id.tvTelVehicleNo, "MH-14-CD-5678")
        erase(fleetSearch)
        waitForRows(R.id.rvFleetList, R.id.tvTelVehicleNo, "MH-12-AB-1234", "MH-14-CD-5678")

        click(R.id.tabMasters)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Ravi", "Sita")
        // L-77 is the first driver's licence number, and the query stays applied after switching
        // to vehicles, where no row matches it.
        type(activity.findViewById(R.id.etMastersSearch), "L-77")
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Ravi")
        click(R.id.btnSubVehicles)
        waitUntil { list(R.id.rvMastersList).isEmpty() }
    }

    @Test fun eachMasterSubTabListsItsRecords() {
        backend.bookRavi()
        // Company records are posted with their fields nested under data and a status beside it.
        backend.call("POST", "/masters/company", JSONObject().put("status", "Active")
            .put("data", JSONObject().put("name", "Zal Logistics").put("address", "Pune").put("phone", "020-555")))
        launch()
        click(R.id.tabMasters)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Ravi")
        assertEquals("License: L-77", text(list(R.id.rvMastersList)[0], R.id.tvMasterSub1))
        click(R.id.btnSubClients)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Acme")
        click(R.id.btnSubVehicles)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "MH-12-AB-1234")
        assertEquals("Type: Truck", text(list(R.id.rvMastersList)[0], R.id.tvMasterSub1))
        click(R.id.btnSubCompanies)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Zal Logistics")
        assertEquals("Address: Pune", text(list(R.id.rvMastersList)[0], R.id.tvMasterSub1))
    }

    @Test fun aLateReplyForAnEarlierSubTabLeavesTheShownRows() {
        backend.bookRavi()
        backend.create("/drivers", JSONObject().put("name", "Sita").put("username", "sita").put("password", "pw2"))
        val server = LateDrivers(backend)
        // Routes NetworkHelper through LateDrivers so the drivers list request can be held.
        NetworkHelper.baseUrl = server.url
        try {
            launch()
            // Lets the launch requests finish first, so only the masters tab's drivers request is
            // held.
            waitForRequests()
            server.held = CountDownLatch(1)
            // The masters tab opens on drivers, whose request now blocks; switching to clients
            // shows the client row before that request returns.
            click(R.id.tabMasters)
            click(R.id.btnSubClients)
            waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Acme")
            // Releasing the late drivers reply and running its callback must leave the client rows
            // in place.
            server.held!!.countDown()
            waitForRequests()
            assertEquals(listOf("Acme"), list(R.id.rvMastersList).map { text(it, R.id.tvMasterTitle) })
        } finally {
            server.stop()
        }
    }

    @Test fun createNewPostsEachFormInItsShape() {
        launch()
        click(R.id.tabMasters)
        click(R.id.btnSubClients)
        click(R.id.btnAddMaster)
        // No company name is given, so the row falls back to Unnamed Client, and the credit period
        // is stored as the text 30.
        saveMaster(latestDialog(), "Contact Person" to "Asha", "Credit Period" to "30")
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Unnamed Client")
        val client = records("/customers").getJSONObject(0)
        assertEquals("Asha", client.getString("contact_person"))
        assertEquals("30", client.getString("credit_period"))

        click(R.id.btnSubCompanies)
        click(R.id.btnAddMaster)
        saveMaster(latestDialog(), "Company Code" to "Z1", "Company Name" to "Zal Logistics")
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Zal Logistics")
        val company = records("/masters/company", "records").getJSONObject(0)
        // The Company Code field is saved as code inside data, and a new company gets status
        // Active.
        assertEquals("Z1", company.getJSONObject("data").getString("code"))
        assertEquals("Active", company.getString("status"))

        click(R.id.btnSubDrivers)
        click(R.id.btnAddMaster)
        val form = latestDialog()
        // The driver form opens with Status already filled as Active.
        assertEquals("Active", field(form, "Status").text.toString())
        saveMaster(form, "Name" to "Kiran", "License Number" to "L-9", "Username" to "kiran", "Password" to "pw3")
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Kiran")
        // The new driver can log in with the username and password set in the form.
        assertEquals(200, backend.call("POST", "/auth/login", JSONObject().put("username", "kiran").put("password", "pw3"), null).first)
    }

    @Test fun editFillsTheFormFromTheRowAndPutsTheChange() {
        // The record's id is kept to check that editing updates it in place rather than creating
        // another.
        val id = backend.call("POST", "/masters/company", JSONObject().put("status", "Active")
            .put("data", JSONObject().put("code", "Z1").put("name", "Zal Logistics").put("address", "Pune"))).second.getJSONObject("data").getInt("id")
        launch()
        click(R.id.tabMasters)
        click(R.id.btnSubCompanies)
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Zal Logistics")
        list(R.id.rvMastersList)[0].findViewById<View>(R.id.btnEditMaster).performClick()
        val form = latestDialog()
        assertEquals("Update companies", text(form.window!!.decorView, R.id.tvDialogTitle))
        assertEquals("Zal Logistics", field(form, "Company Name").text.toString())
        assertEquals("Pune", field(form, "Address").text.toString())
        saveMaster(form, "Company Name" to "Zal Freight")
        waitForRows(R.id.rvMastersList, R.id.tvMasterTitle, "Zal Freight")
        val company = records("/masters/company", "records").getJSONObject(0)
        assertEquals(id, company.getInt("id"))
        // The code, left untouched in the form, survives the update.
        assertEquals("Z1", company.getJSONObject("data").getString("code"))
    }

    @Test fun bookingsTabShowsTripCards() {
        backend.bookRavi()
        launch()
        click(R.id.tabBookings)
        waitUntil { list(R.id.rvBookingsList).size == 1 }
        val card = list(R.id.rvBookingsList)[0]
        val trip = records("/trips").getJSONObject(0)
        // The trip number shown is TRIP- followed by the trip's id.
        assertEquals("TRIP-${trip.getInt("id")}", text(card, R.id.tvTripNumber))
        assertEquals("Client: Acme", text(card, R.id.tvTripClient))
        assertEquals("Pune ➜ Mumbai", text(card, R.id.tvTripRoute))
        assertEquals("Truck: MH-12-AB-1234", text(card, R.id.tvTripAssignedVehicle))
        assertEquals("Driver: Ravi", text(card, R.id.tvTripAssignedDriver))
        assertEquals("Date: 2026-12-12", text(card, R.id.tvTripDates))
        assertEquals("Scheduled", text(card, R.id.badgeTripStatus))
    }

    @Test fun createBookingPostsTodaysTripAndAssignsTheVehicle() {
        backend.addRavi()
        backend.create("/vehicles", JSONObject().put("plate_number", "MH-12-AB-1234"))
        backend.create("/customers", JSONObject().put("company_name", "Acme"))
        launch()
        val booking = bookFirstOfEach()
        assertEquals("MH-12-AB-1234", booking.findViewById<Button>(R.id.btnSelectVehicle).text.toString())
        waitUntil { list(R.id.rvBookingsList).size == 1 }
        assertEquals("Booking dispatched successfully!", ShadowToast.getTextOfLatestToast())
        // The trip's date is today, formatted yyyy-MM-dd in the device's default locale.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(today, records("/trips").getJSONObject(0).getString("start_date"))
        // Booking also assigns the vehicle to the driver, as the driver's own /auth/me reply
        // shows, and a later report from that vehicle carries the trip's route.
        val me = backend.call("GET", "/auth/me", token = backend.login("ravi", "pw1")).second
        assertEquals("MH-12-AB-1234", me.getJSONObject("user").getJSONObject("driver").getJSONObject("vehicle").getString("vehicle_number"))
        backend.report("MH-12-AB-1234", 30.0)
        assertEquals("Pune ➜ Mumbai", backend.activeLocations().getJSONObject(0).getString("trip_route"))
    }

    @Test fun mastersSavedInTheSameScreenCanBeBooked() {
        launch()
        click(R.id.tabMasters)
        click(R.id.btnSubVehicles)
        click(R.id.btnAddMaster)
        // The vehicle, driver and client saved through the forms must appear in the booking
        // pickers.
        saveMaster(latestDialog(), "Plate Number" to "MH-12-AB-1234")
        click(R.id.btnSubDrivers)
        click(R.id.btnAddMaster)
        saveMaster(latestDialog(), "Name" to "Ravi", "Username" to "ravi", "Password" to "pw1")
        click(R.id.btnSubClients)
        click(R.id.btnAddMaster)
        saveMaster(latestDialog(), "Company Name" to "Acme")

        bookFirstOfEach()
        waitUntil { list(R.id.rvBookingsList).size == 1 }
        val card = list(R.id.rvBookingsList)[0]
        assertEquals(listOf("Client: Acme", "Truck: MH-12-AB-1234", "Driver: Ravi"),
            listOf(R.id.tvTripClient, R.id.tvTripAssignedVehicle, R.id.tvTripAssignedDriver).map { text(card, it) })
    }

    @Test fun bookingNeedsEveryPickAndBothRouteFields() {
        backend.addRavi()
        backend.create("/vehicles", JSONObject().put("plate_number", "MH-12-AB-1234"))
        backend.create("/customers", JSONObject().put("company_name", "Acme"))
        launch()
        click(R.id.btnCreateBooking)
        val booking = latestDialog()
        val submit = booking.findViewById<Button>(R.id.btnCreateTripSubmit)
        booking.findViewById<EditText>(R.id.etRouteSource).setText("Pune")
        booking.findViewById<EditText>(R.id.etRouteDestination).setText("Mumbai")
        pick(booking, R.id.btnSelectVehicle, 0)
        pick(booking, R.id.btnSelectDriver, 0)
        submit.performClick()
        // With no client picked, the booking is refused.
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast())

        pick(booking, R.id.btnSelectCustomer, 0)
        // A source of only spaces is refused like an empty one.
        booking.findViewById<EditText>(R.id.etRouteSource).setText("   ")
        // Clearing the toasts makes the next assertion see a new toast, not the first refusal.
        ShadowToast.reset()
        submit.performClick()
        assertEquals("Please fill all details", ShadowToast.getTextOfLatestToast())
        assertTrue(booking.isShowing)
        assertEquals(0, records("/trips").length())
    }

    @Test fun logoutEndsSessionAndOpensLogin() {
        launch()
        // The token is read before logout clears it, so the test can then check that the backend
        // rejects it.
        val token = PrefsHelper.getToken(activity)
        click(R.id.btnEmpLogout)
        assertNull(PrefsHelper.getToken(RuntimeEnvironment.getApplication()))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        waitUntil { backend.call("GET", "/auth/me", token = token).first == 401 }
    }
}
