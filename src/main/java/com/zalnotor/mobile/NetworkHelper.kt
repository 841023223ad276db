/*
 * get, post and put all funnel into request. request captures baseUrl on the caller's thread, runs
 * the HTTP exchange on a pooled worker and posts the outcome to the main looper. Changing baseUrl
 * affects only calls made after the change.
 */
package com.zalnotor.mobile

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * JSON over HTTP to the backend. Each call runs on a worker thread and its callback runs on the
 * main thread; a non-2xx status or an I/O error goes to onFailure.
 */
object NetworkHelper {
    /** The backend's address: this machine, on the port the backend stand-in listens on. */
    @Volatile
    var baseUrl = "http://127.0.0.1:8080"

    interface ApiCallback {
        fun onSuccess(responseString: String)
        fun onFailure(errorMsg: String)
    }

    /**
     * A cached pool creates threads on demand, so concurrent requests do not wait for one another.
     */
    private val executor = Executors.newCachedThreadPool()

    fun get(path: String, token: String?, cb: ApiCallback) = request("GET", path, null, token, cb)

    fun post(path: String, body: String, token: String?, cb: ApiCallback) = request("POST", path, body, token, cb)

    fun put(path: String, body: String, token: String?, cb: ApiCallback) = request("PUT", path, body, token, cb)

    private fun request(method: String, path: String, body: String?, token: String?, cb: ApiCallback) {
        // Read before handing off to the worker, so a baseUrl change made while the worker runs
        // cannot alter this request.
        val url = baseUrl + path
        executor.execute {
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.requestMethod = method
                    // A connect taking over 10 s, or a read stalled over 15 s, raises
                    // SocketTimeoutException, which is an IOException and ends in onFailure.
                    conn.connectTimeout = 10000
                    conn.readTimeout = 15000
                    conn.setRequestProperty("Accept", "application/json")
                    if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
                    // Only requests with a body set doOutput and a JSON content type; GET passes
                    // null and sends no body.
                    if (body != null) {
                        conn.doOutput = true
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    }
                    val code = conn.responseCode
                    // Non-2xx replies carry their body on errorStream, which can be null when
                    // there is none; the text is then empty, giving for example "HTTP 404: ".
                    val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                    val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
                    Handler(Looper.getMainLooper()).post {
                        if (code in 200..299) cb.onSuccess(text) else cb.onFailure("HTTP $code: $text")
                    }
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                Handler(Looper.getMainLooper()).post { cb.onFailure(e.message ?: e.toString()) }
            }
        }
    }
}
