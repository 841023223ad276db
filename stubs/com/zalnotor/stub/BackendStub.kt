/*
 * Backend stand-in for the Zalnotor fleet app. The real REST backend can't be had here, so this is
 * a small working replacement on the JDK's HTTP server: every endpoint that the app calls, with the
 * JSON shapes that its screens read, data held in memory, bearer tokens issued by /auth/login and
 * checked on every other call. It starts with one employee account, admin / admin123; drivers log
 * in with the username and password given in the drivers form.
 *
 * Start it with `mvn -B test-compile exec:java` (port 8080, the app's default; another port with
 * -Dexec.args=PORT). The tests start it on a free port with BackendStub.start(0).
 */
package com.zalnotor.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BackendStub private constructor(port: Int) {

    companion object {
        const val EMPLOYEE_USERNAME = "admin"
        const val EMPLOYEE_PASSWORD = "admin123"

        /** Master tables by endpoint, and the field each record must have (companies: under "data"). */
        private val REQUIRED = mapOf(
            "drivers" to "name", "customers" to "company_name", "vehicles" to "plate_number", "masters/company" to "name"
        )

        fun start(port: Int) = BackendStub(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in on http://127.0.0.1:${stub.port} (employee account $EMPLOYEE_USERNAME / $EMPLOYEE_PASSWORD)")
        }
    }

    private class HttpError(val status: Int, message: String) : Exception(message)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val sessions = HashMap<String, JSONObject>()
    private val tables = REQUIRED.keys.associateWith { mutableListOf<JSONObject>() }
    private val trips = mutableListOf<JSONObject>()
    private val liveFixes = LinkedHashMap<Int, JSONObject>()
    private var nextId = 1

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        var status = 200
        val reply = try {
            val method = exchange.requestMethod
            val path = exchange.requestURI.path.trim('/')
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (method == "POST" && path == "auth/login") {
                login(body)
            } else {
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val user = token?.let { sessions[it] } ?: throw HttpError(401, "Unauthenticated")
                route(method, path, body, user, token)
            }
        } catch (e: HttpError) {
            status = e.status
            JSONObject().put("message", e.message)
        } catch (e: JSONException) {
            status = 400
            JSONObject().put("message", "Malformed JSON: ${e.message}")
        }
        val out = reply.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }

    private fun route(method: String, path: String, body: JSONObject, user: JSONObject, token: String): JSONObject {
        when ("$method $path") {
            "GET auth/me" -> return JSONObject().put("user", me(user))
            "POST auth/logout" -> {
                sessions.remove(token)
                return JSONObject().put("message", "Logged out")
            }
            "GET active-locations" -> return JSONObject().put("data", activeLocations())
            "POST locations" -> return recordFix(body)
            "GET trips" -> return JSONObject().put("data", JSONArray(trips.map { tripView(it) }))
            "POST trips" -> return JSONObject().put("data", createTrip(body))
        }
        val parts = path.split("/")
        if (method == "POST" && parts.size == 3 && parts[0] == "vehicles" && parts[2] == "reset-tracking") {
            val vehicle = find("vehicles", parseId(parts[1]))
            liveFixes.remove(vehicle.getInt("id"))
            vehicle.put("tracking_session_id", JSONObject.NULL)
            return JSONObject().put("message", "Tracking session reset")
        }
        val table = if (path in tables) path else path.substringBeforeLast('/', "")
        val rows = tables[table] ?: throw HttpError(404, "No route for $method /$path")
        val id = if (table == path) null else parseId(path.substring(table.length + 1))
        return when {
            method == "GET" && id == null -> {
                val listKey = if (table == "masters/company") "records" else "data"
                JSONObject().put(listKey, JSONArray(rows.map { publicCopy(it) }))
            }
            method == "POST" && id == null -> {
                val row = merged(JSONObject().put("id", nextId++), body, table)
                rows.add(row)
                JSONObject().put("data", publicCopy(row))
            }
            method == "PUT" && id != null -> {
                val index = rows.indexOf(find(table, id))
                rows[index] = merged(rows[index], body, table)
                JSONObject().put("data", publicCopy(rows[index]))
            }
            else -> throw HttpError(404, "No route for $method /$path")
        }
    }

    private fun login(body: JSONObject): JSONObject {
        val username = body.optString("username")
        val password = body.optString("password")
        val user = when {
            username.isEmpty() || password.isEmpty() -> null
            username == EMPLOYEE_USERNAME && password == EMPLOYEE_PASSWORD ->
                JSONObject().put("id", 0).put("name", "Fleet Admin").put("role", "employee").put("username", username)
            else -> tables.getValue("drivers")
                .firstOrNull { it.optString("username") == username && it.optString("password") == password }
                ?.let { JSONObject().put("id", it.getInt("id")).put("name", it.getString("name")).put("role", "driver").put("username", username) }
        } ?: throw HttpError(401, "Invalid username or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return JSONObject().put("token", token).put("user", user)
    }

    /** The logged-in user; a driver's record carries the vehicle that a booking assigned. */
    private fun me(user: JSONObject): JSONObject {
        val result = JSONObject(user.toString())
        if (user.getString("role") != "driver") return result.put("driver", JSONObject.NULL)
        val driver = publicCopy(find("drivers", user.getInt("id")))
        if (driver.has("vehicle_id")) {
            val vehicle = find("vehicles", driver.getInt("vehicle_id"))
            driver.put("vehicle", JSONObject()
                .put("id", vehicle.getInt("id"))
                .put("vehicle_number", vehicle.getString("plate_number"))
                .put("tracking_session_id", vehicle.opt("tracking_session_id") ?: JSONObject.NULL))
        }
        return result.put("driver", driver)
    }

    /** A booking assigns its vehicle to its driver and opens a new tracking session for it. */
    private fun createTrip(body: JSONObject): JSONObject {
        val (vehicle, driver) = try {
            find("customers", body.optInt("customer_id", -1))
            find("vehicles", body.optInt("vehicle_id", -1)) to find("drivers", body.optInt("driver_id", -1))
        } catch (e: HttpError) {
            throw HttpError(422, e.message ?: "")
        }
        if (body.optString("source").isBlank() || body.optString("destination").isBlank()) {
            throw HttpError(422, "source and destination are required")
        }
        val trip = JSONObject(body.toString()).put("id", nextId++).put("status", "Scheduled")
        trips.add(trip)
        driver.put("vehicle_id", vehicle.getInt("id"))
        vehicle.put("tracking_session_id", UUID.randomUUID().toString())
        return trip
    }

    private fun tripView(trip: JSONObject) = JSONObject(trip.toString())
        .put("vehicle", publicCopy(find("vehicles", trip.getInt("vehicle_id"))))
        .put("driver", publicCopy(find("drivers", trip.getInt("driver_id"))))
        .put("customer", publicCopy(find("customers", trip.getInt("customer_id"))))

    /** A fix counts only for the vehicle's current tracking session. */
    private fun recordFix(body: JSONObject): JSONObject {
        val vehicle = tables.getValue("vehicles").firstOrNull { it.getString("plate_number") == body.optString("vehicle_number") }
            ?: throw HttpError(404, "Unknown vehicle")
        val session = vehicle.opt("tracking_session_id")
        if (session == null || session == JSONObject.NULL || session != body.opt("tracking_session_id")) {
            throw HttpError(409, "No live tracking session for this vehicle")
        }
        liveFixes[vehicle.getInt("id")] = JSONObject()
            .put("latitude", body.getDouble("latitude"))
            .put("longitude", body.getDouble("longitude"))
            .put("speed", body.optDouble("speed", 0.0))
            .put("updated_at", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        return JSONObject().put("message", "Location recorded")
    }

    /** Each vehicle with a live fix, with the driver and route of its latest trip. */
    private fun activeLocations() = JSONArray(liveFixes.map { (vehicleId, fix) ->
        val trip = trips.lastOrNull { it.getInt("vehicle_id") == vehicleId }
        JSONObject(fix.toString())
            .put("vehicle_id", vehicleId)
            .put("vehicle_number", find("vehicles", vehicleId).getString("plate_number"))
            .put("driver_name", trip?.let { find("drivers", it.getInt("driver_id")).getString("name") } ?: JSONObject.NULL)
            .put("trip_route", trip?.let { "${it.getString("source")} ➜ ${it.getString("destination")}" } ?: JSONObject.NULL)
    })

    private fun find(table: String, id: Int) = tables.getValue(table).firstOrNull { it.getInt("id") == id }
        ?: throw HttpError(404, "No record $id in /$table")

    private fun parseId(text: String) = text.toIntOrNull() ?: throw HttpError(404, "Bad id $text")

    /**
     * The record with the posted fields copied onto it, if it keeps its required field; an empty
     * password leaves the stored one as it is.
     */
    private fun merged(row: JSONObject, body: JSONObject, table: String): JSONObject {
        val result = JSONObject(row.toString())
        for (key in body.keys()) {
            if (key == "id" || (key == "password" && body.optString(key).isEmpty())) continue
            result.put(key, body.get(key))
        }
        val fields = if (table == "masters/company") result.optJSONObject("data") else result
        if (fields == null || fields.optString(REQUIRED.getValue(table)).isBlank()) {
            throw HttpError(422, "${REQUIRED.getValue(table)} is required")
        }
        return result
    }

    private fun publicCopy(row: JSONObject) = JSONObject(row.toString()).apply { remove("password") }
}
