package com.zalnotor.mobile

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnotor.stub.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on a free port of 127.0.0.1, with the app pointed at it, and a second client for it. */
class TestBackend {
    /**
     * Port 0 lets the system choose a free port, which is then read back from the server.
     */
    private val stub = BackendStub.start(0)
    private val url = "http://127.0.0.1:${stub.port}"
    val adminToken: String

    init {
        // Every later app request goes to this instance, so each TestBackend replaces the previous
        // target.
        NetworkHelper.baseUrl = url
        adminToken = login(BackendStub.EMPLOYEE_USERNAME, BackendStub.EMPLOYEE_PASSWORD)
    }

    fun stop() = stub.stop()

    /** Returns the status and the JSON body of one request to the stand-in. */
    fun call(method: String, path: String, body: JSONObject? = null, token: String? = adminToken): Pair<Int, JSONObject> {
        val conn = URL(url + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            // doOutput has to be set before the output stream is opened. Writing the body also
            // sends the request.
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // HttpURLConnection throws on inputStream for error statuses, so those replies are read
        // from errorStream instead. Either body must be JSON, or the JSONObject constructor
        // throws.
        val stream = if (conn.responseCode < 300) conn.inputStream else conn.errorStream
        return conn.responseCode to JSONObject(stream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    /**
     * getString throws JSONException when the reply has no token, for example after a 401.
     */
    fun login(username: String, password: String): String =
        call("POST", "/auth/login", JSONObject().put("username", username).put("password", password), null).second.getString("token")

    /** Logs in and stores the session as LoginActivity does; returns the token. */
    fun storeSession(username: String, password: String): String {
        val reply = call("POST", "/auth/login", JSONObject().put("username", username).put("password", password), null).second
        val app = RuntimeEnvironment.getApplication()
        PrefsHelper.saveToken(app, reply.getString("token"))
        PrefsHelper.saveUserData(app, reply.getJSONObject("user").toString())
        return reply.getString("token")
    }

    /**
     * The new record's id is read from its "data" object.
     */
    fun create(path: String, fields: JSONObject): Int = call("POST", path, fields).second.getJSONObject("data").getInt("id")

    /** Driver Ravi, who logs in as ravi / pw1; returns his id. */
    fun addRavi(): Int =
        create("/drivers", JSONObject().put("name", "Ravi").put("username", "ravi").put("password", "pw1").put("license_number", "L-77"))

    /** Driver Ravi booked with truck MH-12-AB-1234 for Acme, Pune to Mumbai; returns the vehicle id. */
    fun bookRavi(): Int {
        val driver = addRavi()
        val vehicle = create("/vehicles", JSONObject().put("plate_number", "MH-12-AB-1234").put("type", "Truck"))
        val customer = create("/customers", JSONObject().put("company_name", "Acme"))
        create("/trips", JSONObject().put("vehicle_id", vehicle).put("driver_id", driver).put("customer_id", customer)
            .put("source", "Pune").put("destination", "Mumbai").put("start_date", "2026-12-12"))
        return vehicle
    }

    /** A fix for the vehicle in its current tracking session, as LocationService sends it. */
    fun report(plate: String, speed: Double) {
        val vehicles = call("GET", "/vehicles").second.getJSONArray("data")
        // first throws NoSuchElementException when no vehicle has this plate.
        val vehicle = (0 until vehicles.length()).map { vehicles.getJSONObject(it) }.first { it.getString("plate_number") == plate }
        // Sends the session id currently stored on the vehicle, so the fix belongs to its live
        // tracking session.
        call("POST", "/locations", JSONObject().put("vehicle_number", plate).put("tracking_session_id", vehicle.getString("tracking_session_id"))
            .put("latitude", 18.52).put("longitude", 73.85).put("speed", speed))
    }

    fun activeLocations() = call("GET", "/active-locations").second.getJSONArray("data")
}

/** Runs the main looper until the condition holds, as the app's network callbacks arrive on it. */
fun waitUntil(condition: () -> Boolean) {
    // The deadline is 10 s from the first call. Past it, check throws IllegalStateException and
    // fails the test instead of hanging.
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        Thread.sleep(10)
        // Runs the tasks queued on the main looper, where the network callbacks land, so the
        // condition can change between checks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The row views that a RecyclerView shows, after a layout pass. */
fun rows(list: RecyclerView): List<View> {
    // A RecyclerView has no row views until it is measured and laid out. Only rows that fit in the
    // 1080 by 5000 px frame become children, so a longer list comes back cut short.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}
