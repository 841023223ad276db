/*
 * Runs a staff dashboard with four tab panels: summary counts, live fleet positions, master
 * records and trips. Each panel is filled from a backend GET every time its tab is selected. Fleet
 * and master replies are kept whole in the fetched arrays, and filterRows copies the rows matching
 * the search text into the arrays the inner adapters read, then that adapter is told to redraw.
 * One list and one form dialog serve four master record kinds, and activeMasterSubTab chooses the
 * endpoint, the JSON shape, the form fields and how rows are bound. The booking pickers use
 * vehicle, driver and customer lists loaded at start and reloaded after each master save.
 */
package com.zalnotor.mobile

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnotor.mobile.databinding.ActivityEmployeeDashboardBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class EmployeeDashboardActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any view is touched; every method below reaches the screen's views
     * through it.
     */
    private lateinit var binding: ActivityEmployeeDashboardBinding
    /**
     * The three adapters are created in onCreate before the first fetch starts, because fetch
     * callbacks and search filters call notifyDataSetChanged on them, and reading an unset
     * lateinit property throws.
     */
    private lateinit var fleetAdapter: FleetAdapter
    private lateinit var mastersAdapter: MastersAdapter
    private lateinit var bookingsAdapter: BookingsAdapter

    /**
     * These arrays are what the adapters bind and count. They are replaced with a new array on
     * each load or filter rather than edited, so each adapter must be notified after the swap.
     */
    private var activeVehicles = JSONArray()
    private var mastersList = JSONArray()
    /**
     * Unlike the fleet and masters arrays, this one is not filtered: fetchBookingsData assigns the
     * /trips reply straight to it.
     */
    private var bookingsList = JSONArray()

    // The rows of the last fleet and masters fetch; the search filters pick from these into the
    // arrays above.
    private var fetchedVehicles = JSONArray()
    private var fetchedMasters = JSONArray()

    // Master lists holding data for Booking Dialog dropdowns
    private val availableVehicles = mutableListOf<JSONObject>()
    /**
     * Like availableVehicles, this list and availableCustomers are cleared only after a reply's
     * data array has been read. A failed request or an unparseable reply therefore keeps the
     * earlier entries for the pickers.
     */
    private val availableDrivers = mutableListOf<JSONObject>()
    private val availableCustomers = mutableListOf<JSONObject>()

    /**
     * Read by fetchMastersData, openMasterFormDialog, optValue and MastersAdapter, so all four
     * must agree on the same four keys. Any other value falls to the company endpoint in the
     * endpoint choices.
     */
    private var activeMasterSubTab = "drivers" // Options: drivers, clients, vehicles, companies

    /**
     * Setup order matters: views and adapters first, then listeners, then the first tab load and
     * the picker preload, which each need a token from PrefsHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set dynamic header user name
        val userJsonStr = PrefsHelper.getUserData(this)
        // If no user data is stored, or it has no readable "name", the exception is swallowed and
        // the header keeps its layout text.
        if (userJsonStr != null) {
            try {
                val userJson = JSONObject(userJsonStr)
                binding.tvEmpWelcome.text = "Welcome, ${userJson.getString("name")}"
            } catch (e: Exception) {}
        }

        // Setup RecyclerViews
        binding.rvFleetList.layoutManager = LinearLayoutManager(this)
        binding.rvMastersList.layoutManager = LinearLayoutManager(this)
        binding.rvBookingsList.layoutManager = LinearLayoutManager(this)

        // Each adapter reads its activity array through the inner-class reference, so it needs no
        // data passed in and only needs a redraw notice after the array is swapped.
        fleetAdapter = FleetAdapter()
        binding.rvFleetList.adapter = fleetAdapter

        mastersAdapter = MastersAdapter()
        binding.rvMastersList.adapter = mastersAdapter

        bookingsAdapter = BookingsAdapter()
        binding.rvBookingsList.adapter = bookingsAdapter

        // Tab actions
        binding.tabDashboard.setOnClickListener { switchTab("dashboard") }
        binding.tabFleet.setOnClickListener { switchTab("fleet") }
        binding.tabMasters.setOnClickListener { switchTab("masters") }
        binding.tabBookings.setOnClickListener { switchTab("bookings") }

        // Master data sub-tab listeners
        binding.btnSubDrivers.setOnClickListener { switchMasterSubTab("drivers") }
        binding.btnSubClients.setOnClickListener { switchMasterSubTab("clients") }
        binding.btnSubVehicles.setOnClickListener { switchMasterSubTab("vehicles") }
        binding.btnSubCompanies.setOnClickListener { switchMasterSubTab("companies") }

        binding.btnEmpLogout.setOnClickListener { performLogout() }

        // 'CREATE NEW' trigger button in masters tab
        binding.btnAddMaster.setOnClickListener {
            openMasterFormDialog(null)
        }

        binding.btnCreateBooking.setOnClickListener {
            openCreateBookingDialog()
        }

        // Filter text queries
        binding.etFleetSearch.setOnKeyListener { _, _, _ ->
            filterFleetList()
            // Returning false leaves the key event unconsumed, so the EditText still handles the
            // key itself; the filter only reads the box's current text.
            false
        }
        binding.etMastersSearch.setOnKeyListener { _, _, _ ->
            filterMastersList()
            false
        }

        // Initial load
        switchTab("dashboard")
        // The picker data is loaded here, separately from the opening tab, and again after each
        // save in the masters tab.
        fetchBookingSupportData()
    }

    /**
     * Shows exactly one panel, highlights exactly one tab title, then refetches that tab's data on
     * every selection; nothing is cached between visits.
     */
    private fun switchTab(tab: String) {
        // Toggle view panels
        binding.panelDashboard.visibility = if (tab == "dashboard") View.VISIBLE else View.GONE
        binding.panelFleet.visibility = if (tab == "fleet") View.VISIBLE else View.GONE
        binding.panelMasters.visibility = if (tab == "masters") View.VISIBLE else View.GONE
        binding.panelBookings.visibility = if (tab == "bookings") View.VISIBLE else View.GONE

        // Highlight the selected tab title
        binding.tvTabDashboardText.setTextColor(if (tab == "dashboard") 0xFF023C69.toInt() else 0xFF64748B.toInt())
        binding.tvTabFleetText.setTextColor(if (tab == "fleet") 0xFF023C69.toInt() else 0xFF64748B.toInt())
        binding.tvTabMastersText.setTextColor(if (tab == "masters") 0xFF023C69.toInt() else 0xFF64748B.toInt())
        binding.tvTabBookingsText.setTextColor(if (tab == "bookings") 0xFF023C69.toInt() else 0xFF64748B.toInt())

        // Without a stored token the panels and highlight still switch, but no request is made and
        // the panel keeps whatever it showed before.
        val token = PrefsHelper.getToken(this) ?: return

        when (tab) {
            "dashboard" -> fetchDashboardStats(token)
            "fleet" -> fetchFleetData(token)
            "masters" -> fetchMastersData(token)
            "bookings" -> fetchBookingsData(token)
        }
    }

    /**
     * The field is assigned before fetchMastersData runs because that method reads it to pick the
     * endpoint, and the form dialog and row binding read it too.
     */
    private fun switchMasterSubTab(subTab: String) {
        activeMasterSubTab = subTab

        binding.btnSubDrivers.setTextColor(if (subTab == "drivers") 0xFFFFFFFF.toInt() else 0xFF475569.toInt())
        binding.btnSubDrivers.backgroundTintList = ColorStateList.valueOf(if (subTab == "drivers") 0xFF023C69.toInt() else 0xFFE2E8F0.toInt())

        binding.btnSubClients.setTextColor(if (subTab == "clients") 0xFFFFFFFF.toInt() else 0xFF475569.toInt())
        binding.btnSubClients.backgroundTintList = ColorStateList.valueOf(if (subTab == "clients") 0xFF023C69.toInt() else 0xFFE2E8F0.toInt())

        binding.btnSubVehicles.setTextColor(if (subTab == "vehicles") 0xFFFFFFFF.toInt() else 0xFF475569.toInt())
        binding.btnSubVehicles.backgroundTintList = ColorStateList.valueOf(if (subTab == "vehicles") 0xFF023C69.toInt() else 0xFFE2E8F0.toInt())

        binding.btnSubCompanies.setTextColor(if (subTab == "companies") 0xFFFFFFFF.toInt() else 0xFF475569.toInt())
        binding.btnSubCompanies.backgroundTintList = ColorStateList.valueOf(if (subTab == "companies") 0xFF023C69.toInt() else 0xFFE2E8F0.toInt())

        // The sub-tab buttons are recolored even when there is no token; only the reload is
        // skipped.
        val token = PrefsHelper.getToken(this) ?: return
        fetchMastersData(token)
    }

    /**
     * Sends two independent requests. Each callback writes only its own counters, so the order in
     * which they complete does not matter, and a failure or parse error leaves that counter as it
     * was.
     */
    private fun fetchDashboardStats(token: String) {
        // Fetch Active Locations for speed metrics
        NetworkHelper.get("/active-locations", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val vehicles = json.getJSONArray("data")
                    // The active count is simply the number of rows in the reply's data array,
                    // with no filtering.
                    binding.tvCountActiveTrucks.text = vehicles.length().toString()

                    // Count moving vehicles
                    var movingCount = 0
                    for (i in 0 until vehicles.length()) {
                        val v = vehicles.getJSONObject(i)
                        // Only a speed strictly above 2.0 counts as moving, and a row without
                        // speed defaults to 0.0. For example, speeds 0, 1.5, 2.0 and 35 give a
                        // moving count of 1.
                        if (v.optDouble("speed", 0.0) > 2.0) {
                            movingCount++
                        }
                    }
                    binding.tvCountMovingTrucks.text = movingCount.toString()
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })

        // Fetch trips for the active trip count
        NetworkHelper.get("/trips", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val trips = json.getJSONArray("data")
                    // The trip count is the length of the whole /trips data array; no status is
                    // checked.
                    binding.tvCountActiveTrips.text = trips.length().toString()
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })
    }

    /**
     * Stores the raw reply first and then filters it, so text already typed in the fleet search
     * box applies to the fresh data.
     */
    private fun fetchFleetData(token: String) {
        NetworkHelper.get("/active-locations", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    fetchedVehicles = json.getJSONArray("data")
                    filterFleetList()
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })
    }

    private fun fetchMastersData(token: String) {
        // The sub-tab is captured now, so the reply below is checked against the value that chose
        // the endpoint, not whatever is active when it arrives.
        val subTab = activeMasterSubTab
        // Maps the sub-tab key to its REST path. The same mapping appears again in the form
        // dialog's save handler, so both must change together.
        val endpoint = when (subTab) {
            "drivers" -> "/drivers"
            "clients" -> "/customers"
            "vehicles" -> "/vehicles"
            "companies" -> "/masters/company"
            else -> "/masters/company"
        }

        NetworkHelper.get(endpoint, token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    // The reply is read with the sub-tab it was requested for, and dropped if that
                    // sub-tab is no longer shown.
                    if (subTab != activeMasterSubTab) return
                    fetchedMasters = if (subTab == "companies") {
                        // Companies endpoint returns a `records` array
                        json.getJSONArray("records")
                    } else {
                        json.getJSONArray("data")
                    }
                    // Filtering here applies the current masters search text to the newly fetched
                    // rows before MastersAdapter redraws.
                    filterMastersList()
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })
    }

    /**
     * Refreshes the trips list; also called after a booking is created so the new trip appears.
     */
    private fun fetchBookingsData(token: String) {
        NetworkHelper.get("/trips", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    bookingsList = json.getJSONArray("data")
                    bookingsAdapter.notifyDataSetChanged()
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })
    }

    /**
     * Posts an empty body to the vehicle's reset-tracking path. On success it toasts and reloads
     * the fleet list so the row reflects the reset; on failure only a toast is shown.
     */
    private fun handleResetVehicle(vehicleId: Int, vehicleNo: String) {
        val token = PrefsHelper.getToken(this) ?: return
        NetworkHelper.post("/vehicles/$vehicleId/reset-tracking", "", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                Toast.makeText(this@EmployeeDashboardActivity, "Session reset for $vehicleNo successfully!", Toast.LENGTH_SHORT).show()
                fetchFleetData(token)
            }
            override fun onFailure(errorMsg: String) {
                Toast.makeText(this@EmployeeDashboardActivity, "Failed to reset session.", Toast.LENGTH_LONG).show()
            }
        })
    }

    // ─── Booking dialog picker data ───
    private fun fetchBookingSupportData() {
        // With no token none of the three picker lists is loaded, and the booking pickers then
        // show whatever the lists already held.
        val token = PrefsHelper.getToken(this) ?: return
        // Pre-load Vehicles, Drivers, and Customers list for dropdown pickers
        NetworkHelper.get("/vehicles", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val list = json.getJSONArray("data")
                    availableVehicles.clear()
                    for (i in 0 until list.length()) { availableVehicles.add(list.getJSONObject(i)) }
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })

        NetworkHelper.get("/drivers", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val list = json.getJSONArray("data")
                    availableDrivers.clear()
                    for (i in 0 until list.length()) { availableDrivers.add(list.getJSONObject(i)) }
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })

        NetworkHelper.get("/customers", token, object : NetworkHelper.ApiCallback {
            override fun onSuccess(responseString: String) {
                try {
                    val json = JSONObject(responseString)
                    val list = json.getJSONArray("data")
                    availableCustomers.clear()
                    for (i in 0 until list.length()) { availableCustomers.add(list.getJSONObject(i)) }
                } catch (e: Exception) {}
            }
            override fun onFailure(errorMsg: String) {}
        })
    }

    // ─── Helper engine to build form label text-boxes dynamically ───
    private fun addFormField(container: LinearLayout, label: String, value: String, inputType: Int = android.text.InputType.TYPE_CLASS_TEXT): EditText {
        // Sizes are given in dp and multiplied by density to get pixels; at density 2.0, for
        // example, the 10 dp top padding becomes 20 px.
        val density = resources.displayMetrics.density
        val labelView = TextView(this)
        labelView.text = label
        labelView.setTextColor(0xFF475569.toInt())
        labelView.textSize = 12f
        labelView.typeface = Typeface.DEFAULT_BOLD
        labelView.setPadding(0, (10 * density).toInt(), 0, (4 * density).toInt())
        // The label is added before its input, so each field shows as a label line followed by a
        // full-width box, in call order.
        container.addView(labelView)

        val editText = EditText(this)
        editText.hint = "Enter $label"
        editText.setTextColor(0xFF0F172A.toInt())
        editText.setHintTextColor(0xFF94A3B8.toInt())
        editText.setBackgroundResource(R.drawable.bg_input_text)
        val pad = (14 * density).toInt()
        editText.setPadding(pad, (12 * density).toInt(), pad, (12 * density).toInt())
        editText.setText(value)
        editText.inputType = inputType
        
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, (12 * density).toInt())
        editText.layoutParams = params
        container.addView(editText)
        // The EditText is returned so the caller can keep it in its map and read its text when
        // Save is tapped.
        return editText
    }

    // ─── Master create/update form (companies nested, others flat) ───
    private fun openMasterFormDialog(existingData: JSONObject?) {
        // A null existingData opens an empty form that POSTs a new record. A row object opens a
        // prefilled form that PUTs to the endpoint followed by the row's id.
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_master_form, null)
        dialogBuilder.setView(dialogView)

        val tvDialogTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val layoutFormFields = dialogView.findViewById<LinearLayout>(R.id.layoutFormFields)
        val btnDialogSave = dialogView.findViewById<Button>(R.id.btnDialogSave)

        // The raw sub-tab key goes into the title, e.g. "Create New drivers" or "Update vehicles".
        tvDialogTitle.text = if (existingData == null) "Create New $activeMasterSubTab" else "Update $activeMasterSubTab"

        // Form fields depend on the active master type
        val inputs = HashMap<String, EditText>()

        // The labels are also the map keys. For every kind but companies, the save handler turns
        // each label into the JSON key by lowercasing and replacing spaces with underscores, so a
        // label must match its server field name.
        when (activeMasterSubTab) {
            "companies" -> {
                // Company values are read through optValue, which looks inside the row's nested
                // data object and maps company_name to its inner name key.
                inputs["Company Code"] = addFormField(layoutFormFields, "Company Code", optValue(existingData, "code"))
                inputs["Company Name"] = addFormField(layoutFormFields, "Company Name", optValue(existingData, "company_name"))
                inputs["Address"] = addFormField(layoutFormFields, "Address", optValue(existingData, "address"))
                inputs["Phone"] = addFormField(layoutFormFields, "Phone", optValue(existingData, "phone"), android.text.InputType.TYPE_CLASS_PHONE)
                inputs["Email"] = addFormField(layoutFormFields, "Email", optValue(existingData, "email"), android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                inputs["GST"] = addFormField(layoutFormFields, "GST", optValue(existingData, "gst"))
                inputs["PAN"] = addFormField(layoutFormFields, "PAN", optValue(existingData, "pan"))
            }
            "clients" -> {
                inputs["Company Name"] = addFormField(layoutFormFields, "Company Name", optValue(existingData, "company_name"))
                inputs["Contact Person"] = addFormField(layoutFormFields, "Contact Person", optValue(existingData, "contact_person"))
                inputs["Phone"] = addFormField(layoutFormFields, "Phone", optValue(existingData, "phone"), android.text.InputType.TYPE_CLASS_PHONE)
                inputs["Email"] = addFormField(layoutFormFields, "Email", optValue(existingData, "email"), android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                inputs["Address"] = addFormField(layoutFormFields, "Address", optValue(existingData, "address"))
                inputs["GST"] = addFormField(layoutFormFields, "GST", optValue(existingData, "gst"))
                inputs["Credit Period"] = addFormField(layoutFormFields, "Credit Period", optValue(existingData, "credit_period"), android.text.InputType.TYPE_CLASS_NUMBER)
                inputs["Credit Limit"] = addFormField(layoutFormFields, "Credit Limit", optValue(existingData, "credit_limit"), android.text.InputType.TYPE_CLASS_NUMBER)
            }
            "drivers" -> {
                inputs["Name"] = addFormField(layoutFormFields, "Name", optValue(existingData, "name"))
                inputs["License Number"] = addFormField(layoutFormFields, "License Number", optValue(existingData, "license_number"))
                inputs["Phone"] = addFormField(layoutFormFields, "Phone", optValue(existingData, "phone"), android.text.InputType.TYPE_CLASS_PHONE)
                inputs["Username"] = addFormField(layoutFormFields, "Username", optValue(existingData, "username"))
                // The password box always starts empty, even when editing, and its text is sent
                // like any other field on save.
                inputs["Password"] = addFormField(layoutFormFields, "Password", "", android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD)
                // New drivers start with "Active" in the status box; existing ones show their
                // stored status.
                inputs["Status"] = addFormField(layoutFormFields, "Status", if (existingData != null) optValue(existingData, "status") else "Active")
            }
            "vehicles" -> {
                inputs["Plate Number"] = addFormField(layoutFormFields, "Plate Number", optValue(existingData, "plate_number"))
                inputs["Type"] = addFormField(layoutFormFields, "Type", optValue(existingData, "type"))
                inputs["Owner Name"] = addFormField(layoutFormFields, "Owner Name", optValue(existingData, "owner_name"))
                inputs["Owner Phone"] = addFormField(layoutFormFields, "Owner Phone", optValue(existingData, "owner_phone"), android.text.InputType.TYPE_CLASS_PHONE)
                inputs["Capacity Tonnes"] = addFormField(layoutFormFields, "Capacity Tonnes", optValue(existingData, "capacity_tonnes"), android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL)
                inputs["Status"] = addFormField(layoutFormFields, "Status", if (existingData != null) optValue(existingData, "status") else "Active")
            }
        }

        // The dialog is created and shown before the Save listener is attached; the listener lives
        // on a view inside the dialog, so the order is harmless.
        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        // activeMasterSubTab is read again at click time to choose the payload shape and endpoint.
        btnDialogSave.setOnClickListener {
            val submitData = JSONObject()
            // Companies send the seven fields inside a nested data object plus a fixed top-level
            // status of Active. Company Name is written under "name", the same inner key optValue
            // and MastersAdapter read back.
            if (activeMasterSubTab == "companies") {
                // Companies payload is nested inside a data object
                val nestedData = JSONObject()
                nestedData.put("code", inputs["Company Code"]?.text?.toString()?.trim() ?: "")
                nestedData.put("name", inputs["Company Name"]?.text?.toString()?.trim() ?: "")
                nestedData.put("address", inputs["Address"]?.text?.toString()?.trim() ?: "")
                nestedData.put("phone", inputs["Phone"]?.text?.toString()?.trim() ?: "")
                nestedData.put("email", inputs["Email"]?.text?.toString()?.trim() ?: "")
                nestedData.put("gst", inputs["GST"]?.text?.toString()?.trim() ?: "")
                nestedData.put("pan", inputs["PAN"]?.text?.toString()?.trim() ?: "")
                submitData.put("data", nestedData)
                submitData.put("status", "Active")
            } else {
                // Flat Object
                for ((key, input) in inputs) {
                    // For example "License Number" becomes license_number and "Capacity Tonnes"
                    // becomes capacity_tonnes; HashMap order does not matter because each value
                    // goes under its own key.
                    val innerKey = key.lowercase().replace(" ", "_")
                    submitData.put(innerKey, input.text.toString().trim())
                }
                // A client saved with a blank company name is sent as "Unnamed Client" instead of
                // an empty string.
                if (activeMasterSubTab == "clients" && submitData.optString("company_name").isEmpty()) {
                    submitData.put("company_name", "Unnamed Client")
                }
            }

            // With no token the click does nothing and the dialog stays open.
            val token = PrefsHelper.getToken(this) ?: return@setOnClickListener
            val baseEndpoint = when (activeMasterSubTab) {
                "drivers" -> "/drivers"
                "clients" -> "/customers"
                "vehicles" -> "/vehicles"
                "companies" -> "/masters/company"
                else -> "/masters/company"
            }

            // After a save the master list and the picker lists are both reloaded, so a new
            // driver, vehicle or client can be picked in the booking dialog. The dialog closes
            // only on success, so a failed save keeps the typed values.
            val callback = object : NetworkHelper.ApiCallback {
                override fun onSuccess(responseString: String) {
                    Toast.makeText(this@EmployeeDashboardActivity, "Saved successfully!", Toast.LENGTH_SHORT).show()
                    fetchMastersData(token)
                    fetchBookingSupportData()
                    alertDialog.dismiss()
                }
                override fun onFailure(errorMsg: String) {
                    Toast.makeText(this@EmployeeDashboardActivity, "Failed to save data. Check inputs.", Toast.LENGTH_LONG).show()
                }
            }

            if (existingData == null) {
                NetworkHelper.post(baseEndpoint, submitData.toString(), token, callback)
            } else {
                // The id comes from the row object the edit button passed in, and it forms the
                // path, e.g. /drivers/7 for a driver with id 7.
                val id = existingData.getInt("id")
                NetworkHelper.put("$baseEndpoint/$id", submitData.toString(), token, callback)
            }
        }
    }

    /**
     * Returns "" when there is no row or the key is absent. For companies it reads from the nested
     * data object and maps company_name to name, so {"id":3,"data":{"name":"X"}} with field
     * company_name gives "X".
     */
    private fun optValue(existingData: JSONObject?, field: String): String {
        if (existingData == null) return ""
        return if (activeMasterSubTab == "companies") {
            val dataObj = existingData.optJSONObject("data")
            val inner = if (field == "company_name") "name" else field
            dataObj?.optString(inner, "") ?: ""
        } else {
            existingData.optString(field, "")
        }
    }

    // ─── Create booking form ───
    private fun openCreateBookingDialog() {
        // Builds the booking form. Picker choices are read from the preloaded lists when each
        // picker button is tapped, so a reload finished after the dialog opened is still seen.
        val dialogBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_booking_form, null)
        dialogBuilder.setView(dialogView)

        val btnSelectedVehicle = dialogView.findViewById<Button>(R.id.btnSelectVehicle)
        val btnSelectedDriver = dialogView.findViewById<Button>(R.id.btnSelectDriver)
        val btnSelectedCustomer = dialogView.findViewById<Button>(R.id.btnSelectCustomer)
        val etRouteSource = dialogView.findViewById<EditText>(R.id.etRouteSource)
        val etRouteDestination = dialogView.findViewById<EditText>(R.id.etRouteDestination)
        val btnCreateTripSubmit = dialogView.findViewById<Button>(R.id.btnCreateTripSubmit)

        // These locals are captured by the picker and submit lambdas, so a selection made in a
        // picker is visible to the submit handler for this dialog's lifetime.
        var selectedVehicleId: Int? = null
        var selectedDriverId: Int? = null
        var selectedCustomerId: Int? = null

        // Open Vehicle Selector Dropdown
        btnSelectedVehicle.setOnClickListener {
            // The names array is built in list order, so the tapped index "which" selects the
            // matching row of availableVehicles for its id; the driver and customer pickers below
            // work the same way.
            val names = availableVehicles.map { it.getString("plate_number") }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { _, which ->
                selectedVehicleId = availableVehicles[which].getInt("id")
                // The chosen name replaces the button text so the user can see the current
                // selection.
                btnSelectedVehicle.text = names[which]
            }.show()
        }

        // Open Driver Selector Dropdown
        btnSelectedDriver.setOnClickListener {
            val names = availableDrivers.map { it.getString("name") }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { _, which ->
                selectedDriverId = availableDrivers[which].getInt("id")
                btnSelectedDriver.text = names[which]
            }.show()
        }

        // Open Customer Selector Dropdown
        btnSelectedCustomer.setOnClickListener {
            val names = availableCustomers.map { it.getString("company_name") }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { _, which ->
                selectedCustomerId = availableCustomers[which].getInt("id")
                btnSelectedCustomer.text = names[which]
            }.show()
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.show()

        btnCreateTripSubmit.setOnClickListener {
            val sourceVal = etRouteSource.text.toString().trim()
            val destVal = etRouteDestination.text.toString().trim()

            // All three picks and both trimmed route texts are required; if any is missing the
            // dialog stays open and only a toast is shown.
            if (selectedVehicleId == null || selectedDriverId == null || selectedCustomerId == null || sourceVal.isEmpty() || destVal.isEmpty()) {
                Toast.makeText(this, "Please fill all details", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Trip starts today
            val payload = JSONObject().apply {
                // The ids are the ones taken from the picked rows' "id" fields; the null check
                // above ensures none is null here.
                put("vehicle_id", selectedVehicleId)
                put("driver_id", selectedDriverId)
                put("customer_id", selectedCustomerId)
                put("source", sourceVal)
                put("destination", destVal)
                // The start date is today's date as four-digit year, two-digit month and two-digit
                // day joined by hyphens, formatted with the device's default locale.
                put("start_date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
            }

            val token = PrefsHelper.getToken(this) ?: return@setOnClickListener
            NetworkHelper.post("/trips", payload.toString(), token, object : NetworkHelper.ApiCallback {
                override fun onSuccess(responseString: String) {
                    Toast.makeText(this@EmployeeDashboardActivity, "Booking dispatched successfully!", Toast.LENGTH_SHORT).show()
                    // On success the trips list is reloaded before the dialog closes; on failure
                    // the dialog stays open with its selections.
                    fetchBookingsData(token)
                    alertDialog.dismiss()
                }
                override fun onFailure(errorMsg: String) {
                    Toast.makeText(this@EmployeeDashboardActivity, "Failed to dispatch booking.", Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * The logout request is sent without waiting: its callbacks are empty, and the session is
     * cleared and the login screen opened straight away, whatever the reply.
     */
    private fun performLogout() {
        val token = PrefsHelper.getToken(this)
        if (token != null) {
            NetworkHelper.post("/auth/logout", "", token, object : NetworkHelper.ApiCallback {
                override fun onSuccess(responseString: String) {}
                override fun onFailure(errorMsg: String) {}
            })
        }
        PrefsHelper.clearSession(this)
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return to the dashboard.
        finish()
    }

    /**
     * Rebuilds the bound fleet array from the last fetch and the trimmed search text, then redraws
     * the whole list.
     */
    private fun filterFleetList() {
        activeVehicles = filterRows(fetchedVehicles, binding.etFleetSearch.text.toString().trim())
        fleetAdapter.notifyDataSetChanged()
    }

    /**
     * Same as the fleet filter, but over the last masters fetch for the active sub-tab.
     */
    private fun filterMastersList() {
        mastersList = filterRows(fetchedMasters, binding.etMastersSearch.text.toString().trim())
        mastersAdapter.notifyDataSetChanged()
    }

    // Keeps the rows with a text value, nested ones included, that contains the query; an empty
    // query keeps them all.
    private fun filterRows(rows: JSONArray, query: String): JSONArray {
        // An empty query returns the fetched array itself, not a copy, so the adapter then reads
        // the same rows that were fetched.
        if (query.isEmpty()) return rows
        val result = JSONArray()
        for (i in 0 until rows.length()) {
            // Entries that are not JSON objects are skipped and never shown while a query is
            // active.
            val row = rows.optJSONObject(i) ?: continue
            if (rowContains(row, query)) result.put(row)
        }
        return result
    }

    /**
     * Matching is a case-insensitive substring test on string values only, recursing into nested
     * objects. Numbers, booleans and arrays are not searched, so query "mh" keeps
     * {"vehicle_number":"MH-12"} but "40" does not match {"speed":40}.
     */
    private fun rowContains(obj: JSONObject, query: String): Boolean = obj.keys().asSequence().any { key ->
        when (val value = obj.get(key)) {
            is JSONObject -> rowContains(value, query)
            is String -> value.contains(query, ignoreCase = true)
            else -> false
        }
    }

    // ─── ADAPTERS ───

    inner class FleetAdapter : RecyclerView.Adapter<FleetAdapter.FleetViewHolder>() {
        /**
         * Looks up each row view once when the holder is created, so binding only sets text,
         * progress and listeners.
         */
        inner class FleetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvVehicleNo: TextView = view.findViewById(R.id.tvTelVehicleNo)
            val tvDriverName: TextView = view.findViewById(R.id.tvTelDriverName)
            val tvTripRoute: TextView = view.findViewById(R.id.tvTelTripRoute)
            val tvSpeedLabel: TextView = view.findViewById(R.id.tvTelSpeedLabel)
            val progressSpeed: ProgressBar = view.findViewById(R.id.progressTelSpeed)
            val tvPingTime: TextView = view.findViewById(R.id.tvTelPingTime)
            val btnReset: Button = view.findViewById(R.id.btnTelResetSession)
            val badgeSignal: TextView = view.findViewById(R.id.badgeTelemetrySignal)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vehicle_telemetry, parent, false)
            return FleetViewHolder(view)
        }

        /**
         * Binds one live-position row. Missing keys get fallback text, and any exception during
         * binding is swallowed, leaving the rest of that row's views unchanged.
         */
        override fun onBindViewHolder(holder: FleetViewHolder, position: Int) {
            try {
                val item = activeVehicles.getJSONObject(position)
                holder.tvVehicleNo.text = item.optString("vehicle_number", "MH-12-XX-9999")
                holder.tvDriverName.text = "Driver: ${item.optString("driver_name", "Unknown")}"

                // Route string inline
                val routeStr = item.optString("trip_route", "")
                // optString returns the text "null" for a JSON null value, so that is treated the
                // same as an empty route.
                if (routeStr.isEmpty() || routeStr == "null") {
                    holder.tvTripRoute.text = "No active route assigned"
                } else {
                    holder.tvTripRoute.text = routeStr
                }

                // Speed, with 80 km/h as a full progress bar
                val speed = item.optDouble("speed", 0.0)
                holder.tvSpeedLabel.text = "Speed: ${Math.round(speed)} km/h"
                // The bar runs 0 to 100 with 80 km/h as full: 40 km/h gives 50, and 100 km/h would
                // give 125 and is capped at 100.
                holder.progressSpeed.progress = Math.min(100, Math.round((speed / 80.0) * 100.0).toInt())

                // Last ping time
                val pingTime = item.optString("updated_at", "")
                holder.tvPingTime.text = "Ping: $pingTime"

                // Reset trip tracking call triggers POST /vehicles/{id}/reset-tracking
                val vehicleId = item.optInt("vehicle_id", 0)
                // The listener is set again on every bind, so a recycled holder resets the vehicle
                // of the row it now shows.
                holder.btnReset.setOnClickListener {
                    handleResetVehicle(vehicleId, item.optString("vehicle_number"))
                }
            } catch (e: Exception) {}
        }

        /**
         * The count follows the filtered array, so it changes with the search text.
         */
        override fun getItemCount(): Int = activeVehicles.length()
    }

    inner class MastersAdapter : RecyclerView.Adapter<MastersAdapter.MastersViewHolder>() {
        inner class MastersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTitle: TextView = view.findViewById(R.id.tvMasterTitle)
            val tvSub1: TextView = view.findViewById(R.id.tvMasterSub1)
            val tvSub2: TextView = view.findViewById(R.id.tvMasterSub2)
            val btnEdit: Button = view.findViewById(R.id.btnEditMaster)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MastersViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_master_entry, parent, false)
            return MastersViewHolder(view)
        }

        /**
         * The field names to show depend on the active sub-tab, because each record kind has its
         * own shape; companies keep their fields in a nested data object.
         */
        override fun onBindViewHolder(holder: MastersViewHolder, position: Int) {
            try {
                val item = mastersList.getJSONObject(position)
                when (activeMasterSubTab) {
                    "companies" -> {
                        // getJSONObject and getString throw when the key is missing, and the catch
                        // below then leaves the row's earlier text in place.
                        val infoObj = item.getJSONObject("data")
                        holder.tvTitle.text = infoObj.optString("name", "N/A")
                        holder.tvSub1.text = "Address: ${infoObj.optString("address", "N/A")}"
                        holder.tvSub2.text = "Phone: ${infoObj.optString("phone", "N/A")}"
                    }
                    "clients" -> {
                        holder.tvTitle.text = item.getString("company_name")
                        holder.tvSub1.text = "Contact: ${item.optString("contact_person", "N/A")}"
                        holder.tvSub2.text = "Email: ${item.optString("email", "N/A")}"
                    }
                    "drivers" -> {
                        holder.tvTitle.text = item.getString("name")
                        holder.tvSub1.text = "License: ${item.optString("license_number", "N/A")}"
                        holder.tvSub2.text = "Phone: ${item.optString("phone", "N/A")}"
                    }
                    "vehicles" -> {
                        holder.tvTitle.text = item.getString("plate_number")
                        holder.tvSub1.text = "Type: ${item.optString("type", "N/A")}"
                        holder.tvSub2.text = "Status: ${item.optString("status", "Active")}"
                    }
                }

                // The bound row object is handed to the form as existingData, which switches it to
                // update mode and prefills it through optValue.
                holder.btnEdit.setOnClickListener {
                    openMasterFormDialog(item)
                }
            } catch (e: Exception) {}
        }

        override fun getItemCount(): Int = mastersList.length()
    }

    inner class BookingsAdapter : RecyclerView.Adapter<BookingsAdapter.BookingsViewHolder>() {
        inner class BookingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTripNo: TextView = view.findViewById(R.id.tvTripNumber)
            val tvClient: TextView = view.findViewById(R.id.tvTripClient)
            val tvRoute: TextView = view.findViewById(R.id.tvTripRoute)
            val tvVehicle: TextView = view.findViewById(R.id.tvTripAssignedVehicle)
            val tvDriver: TextView = view.findViewById(R.id.tvTripAssignedDriver)
            val tvDates: TextView = view.findViewById(R.id.tvTripDates)
            val badgeStatus: TextView = view.findViewById(R.id.badgeTripStatus)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_trip, parent, false)
            return BookingsViewHolder(view)
        }

        /**
         * Trip rows carry nested customer, vehicle and driver objects; the names shown are read
         * from those objects, not from the id fields.
         */
        override fun onBindViewHolder(holder: BookingsViewHolder, position: Int) {
            try {
                val item = bookingsList.getJSONObject(position)
                // The trip label is the row id with a fixed prefix, e.g. id 42 shows TRIP-42. A
                // missing id throws and the row stays as it was.
                holder.tvTripNo.text = "TRIP-${item.getInt("id")}"
                val custObj = item.optJSONObject("customer")
                holder.tvClient.text = "Client: ${custObj?.optString("company_name", "Unknown")}"
                holder.tvRoute.text = "${item.optString("source", "N/A")} ➜ ${item.optString("destination", "N/A")}"

                val vehicleObj = item.optJSONObject("vehicle")
                holder.tvVehicle.text = "Truck: ${vehicleObj?.optString("plate_number", "N/A")}"

                val driverObj = item.optJSONObject("driver")
                holder.tvDriver.text = "Driver: ${driverObj?.optString("name", "N/A")}"

                holder.tvDates.text = "Date: ${item.optString("start_date", "N/A")}"
                // Trips without a status show Pending on the badge.
                val status = item.optString("status", "Pending")
                holder.badgeStatus.text = status
            } catch (e: Exception) {}
        }

        /**
         * Bookings are never filtered, so the count is the full /trips reply.
         */
        override fun getItemCount(): Int = bookingsList.length()
    }
}
