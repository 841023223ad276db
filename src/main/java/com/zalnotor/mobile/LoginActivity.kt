/*
 * Collects username and password and posts them to /auth/login without a token. On success it
 * stores the returned token and user record through PrefsHelper, then opens the dashboard that
 * matches the user's role.
 */
package com.zalnotor.mobile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zalnotor.mobile.databinding.ActivityLoginBinding
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener { performLogin() }
    }

    private fun performLogin() {
        // The username is trimmed but the password is sent as typed, so spaces in it count.
        val username = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString()
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show()
            return
        }

        // Disabling the button until a callback arrives keeps a second login from being sent while
        // one is under way.
        setLoading(true)
        val body = JSONObject().put("username", username).put("password", password)
        NetworkHelper.post("/auth/login", body.toString(), null, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                setLoading(false)
                try {
                    val json = JSONObject(responseString)
                    // getJSONObject and getString throw if user or token is missing, before
                    // anything is saved, so a malformed reply leaves the stored session unchanged
                    // and shows the toast below.
                    val user = json.getJSONObject("user")
                    PrefsHelper.saveToken(this@LoginActivity, json.getString("token"))
                    PrefsHelper.saveUserData(this@LoginActivity, user.toString())
                    // Only the role driver opens the driver screen; any other role, or none, opens
                    // the employee screen, because optString then gives an empty string.
                    val target = if (user.optString("role") == "driver") DriverDashboardActivity::class.java
                        else EmployeeDashboardActivity::class.java
                    startActivity(Intent(this@LoginActivity, target))
                    // Finishing removes the login screen, so Back from the dashboard does not
                    // return to it.
                    finish()
                } catch (e: Exception) {
                    Toast.makeText(this@LoginActivity, "Unexpected response from server", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(errorMsg: String) {
                setLoading(false)
                // errorMsg is not shown: a 401 reply and a lost connection give the same message.
                Toast.makeText(this@LoginActivity, "Login failed. Check your credentials and connection.", Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setLoading(loading: Boolean) {
        binding.loginProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !loading
    }
}
