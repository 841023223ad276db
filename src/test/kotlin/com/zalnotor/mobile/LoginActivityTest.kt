/*
 * Robolectric tests for LoginActivity that fill in its username and password fields, click login
 * and then run the main looper until the reply from a local HTTP backend has been handled. They
 * check which activity was opened and what PrefsHelper stored. setUp builds a new TestBackend for
 * every test, which also points NetworkHelper at it, and tearDown stops it, so a driver added in
 * one test never exists in another.
 */
package com.zalnotor.mobile

import android.view.View
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: TestBackend

    @Before fun setUp() { backend = TestBackend() }
    @After fun tearDown() = backend.stop()

    /** Logs in through the screen and returns the class name of the activity it opened. */
    private fun logIn(username: String, password: String): String {
        // setup() runs the activity through create, start and resume, so its views can be found
        // and clicked.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.etUsername).setText(username)
        activity.findViewById<android.widget.EditText>(R.id.etPassword).setText(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // The progress view must show at once after the click, while the reply is still pending.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loginProgress).visibility)
        // On success the activity finishes itself; waitUntil fails the test after 10 s if it never
        // does.
        waitUntil { activity.isFinishing }
        // The !! fails the test if the activity started nothing.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test fun launcherIsLoginAndEmployeeLandsOnEmployeeDashboard() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent of the package must name LoginActivity.
        assertEquals(LoginActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)

        assertEquals(EmployeeDashboardActivity::class.java.name, logIn("admin", "admin123"))
        val token = PrefsHelper.getToken(app)!!
        assertEquals("Fleet Admin", JSONObject(PrefsHelper.getUserData(app)!!).getString("name"))
        // The stored token must be accepted by the backend; a token it does not know gives 401.
        assertEquals(200, backend.call("GET", "/auth/me", token = token).first)
    }

    @Test fun driverLandsOnDriverDashboard() {
        // Only the admin account exists at start, so the driver ravi / pw1 is added first.
        backend.addRavi()
        assertEquals(DriverDashboardActivity::class.java.name, logIn("ravi", "pw1"))
        assertEquals("driver", JSONObject(PrefsHelper.getUserData(RuntimeEnvironment.getApplication())!!).getString("role"))
    }

    @Test fun emptyFieldOrWrongPasswordShowsToastAndStays() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = controller.get()
        val progress = activity.findViewById<View>(R.id.loginProgress)
        activity.findViewById<android.widget.EditText>(R.id.etUsername).setText("admin")
        // With the password empty, the click stops at the field check and sends no request, so
        // progress stays GONE.
        activity.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("Please enter username and password", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)

        activity.findViewById<android.widget.EditText>(R.id.etPassword).setText("wrong")
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // With both fields filled, a request goes out and progress is shown until its reply is
        // handled.
        assertEquals(View.VISIBLE, progress.visibility)
        // Progress hidden again marks that the rejected reply has been handled.
        waitUntil { progress.visibility == View.GONE }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login failed"))
        // A failed login keeps this screen open, starts no activity and saves no token.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(PrefsHelper.getToken(activity))
    }
}
