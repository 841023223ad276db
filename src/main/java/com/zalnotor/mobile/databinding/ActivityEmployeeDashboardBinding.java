/*
 * Wraps the activity_employee_dashboard layout so callers reach its thirty-three views through
 * typed final fields: buttons, search inputs, panel containers, three RecyclerViews, tab
 * containers and their text views, and counter text views. inflate builds the view tree and hands
 * its root to bind. bind checks every required child in a fixed order and throws with the readable
 * name of the first one missing. Only when every lookup succeeds does it call the private
 * constructor, so an instance never holds a null view.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class ActivityEmployeeDashboardBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and typed as LinearLayout; bind casts the given view to
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven buttons are exposed without listeners; this class only locates them, and any click
   * handling must be set by the caller.
   */
  @NonNull
  public final Button btnAddMaster;

  @NonNull
  public final Button btnCreateBooking;

  @NonNull
  public final Button btnEmpLogout;

  @NonNull
  public final Button btnSubClients;

  @NonNull
  public final Button btnSubCompanies;

  @NonNull
  public final Button btnSubDrivers;

  @NonNull
  public final Button btnSubVehicles;

  /**
   * The two search inputs are plain EditText references; reading their text or watching it for
   * changes is left to the caller.
   */
  @NonNull
  public final EditText etFleetSearch;

  @NonNull
  public final EditText etMastersSearch;

  /**
   * Three of the four panel containers are LinearLayout and panelDashboard is a ScrollView.
   * Changing a view's type in the layout therefore means changing the field, the constructor
   * parameter and the local variable in bind together.
   */
  @NonNull
  public final LinearLayout panelBookings;

  @NonNull
  public final ScrollView panelDashboard;

  @NonNull
  public final LinearLayout panelFleet;

  @NonNull
  public final LinearLayout panelMasters;

  /**
   * These RecyclerViews are handed over as found, with no adapter or layout manager set here, so
   * callers must provide both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvBookingsList;

  @NonNull
  public final RecyclerView rvFleetList;

  @NonNull
  public final RecyclerView rvMastersList;

  /**
   * The four tab containers are LinearLayout references, kept separate from the icon and text
   * views further down so each part can be reached on its own.
   */
  @NonNull
  public final LinearLayout tabBookings;

  @NonNull
  public final LinearLayout tabDashboard;

  @NonNull
  public final LinearLayout tabFleet;

  @NonNull
  public final LinearLayout tabMasters;

  /**
   * The counter text views carry no values from this class; whatever text the layout declares
   * stays until the caller sets it.
   */
  @NonNull
  public final TextView tvCountActiveTrips;

  @NonNull
  public final TextView tvCountActiveTrucks;

  @NonNull
  public final TextView tvCountAlerts;

  @NonNull
  public final TextView tvCountMovingTrucks;

  @NonNull
  public final TextView tvEmpWelcome;

  /**
   * Each of the four tabs has an icon and a text view, both plain TextView fields, so the two can
   * be changed independently.
   */
  @NonNull
  public final TextView tvTabBookingsIcon;

  @NonNull
  public final TextView tvTabBookingsText;

  @NonNull
  public final TextView tvTabDashboardIcon;

  @NonNull
  public final TextView tvTabDashboardText;

  @NonNull
  public final TextView tvTabFleetIcon;

  @NonNull
  public final TextView tvTabFleetText;

  @NonNull
  public final TextView tvTabMastersIcon;

  @NonNull
  public final TextView tvTabMastersText;

  /**
   * All thirty-four parameters are positional, and many neighbours share a type: swapping two
   * TextView arguments would compile and silently bind the wrong views. The single call in bind
   * must keep exactly this order.
   */
  private ActivityEmployeeDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddMaster, @NonNull Button btnCreateBooking,
      @NonNull Button btnEmpLogout, @NonNull Button btnSubClients,
      @NonNull Button btnSubCompanies, @NonNull Button btnSubDrivers,
      @NonNull Button btnSubVehicles, @NonNull EditText etFleetSearch,
      @NonNull EditText etMastersSearch, @NonNull LinearLayout panelBookings,
      @NonNull ScrollView panelDashboard, @NonNull LinearLayout panelFleet,
      @NonNull LinearLayout panelMasters, @NonNull RecyclerView rvBookingsList,
      @NonNull RecyclerView rvFleetList, @NonNull RecyclerView rvMastersList,
      @NonNull LinearLayout tabBookings, @NonNull LinearLayout tabDashboard,
      @NonNull LinearLayout tabFleet, @NonNull LinearLayout tabMasters,
      @NonNull TextView tvCountActiveTrips, @NonNull TextView tvCountActiveTrucks,
      @NonNull TextView tvCountAlerts, @NonNull TextView tvCountMovingTrucks,
      @NonNull TextView tvEmpWelcome, @NonNull TextView tvTabBookingsIcon,
      @NonNull TextView tvTabBookingsText, @NonNull TextView tvTabDashboardIcon,
      @NonNull TextView tvTabDashboardText, @NonNull TextView tvTabFleetIcon,
      @NonNull TextView tvTabFleetText, @NonNull TextView tvTabMastersIcon,
      @NonNull TextView tvTabMastersText) {
    this.rootView = rootView;
    this.btnAddMaster = btnAddMaster;
    this.btnCreateBooking = btnCreateBooking;
    this.btnEmpLogout = btnEmpLogout;
    this.btnSubClients = btnSubClients;
    this.btnSubCompanies = btnSubCompanies;
    this.btnSubDrivers = btnSubDrivers;
    this.btnSubVehicles = btnSubVehicles;
    this.etFleetSearch = etFleetSearch;
    this.etMastersSearch = etMastersSearch;
    this.panelBookings = panelBookings;
    this.panelDashboard = panelDashboard;
    this.panelFleet = panelFleet;
    this.panelMasters = panelMasters;
    this.rvBookingsList = rvBookingsList;
    this.rvFleetList = rvFleetList;
    this.rvMastersList = rvMastersList;
    this.tabBookings = tabBookings;
    this.tabDashboard = tabDashboard;
    this.tabFleet = tabFleet;
    this.tabMasters = tabMasters;
    this.tvCountActiveTrips = tvCountActiveTrips;
    this.tvCountActiveTrucks = tvCountActiveTrucks;
    this.tvCountAlerts = tvCountAlerts;
    this.tvCountMovingTrucks = tvCountMovingTrucks;
    this.tvEmpWelcome = tvEmpWelcome;
    this.tvTabBookingsIcon = tvTabBookingsIcon;
    this.tvTabBookingsText = tvTabBookingsText;
    this.tvTabDashboardIcon = tvTabDashboardIcon;
    this.tvTabDashboardText = tvTabDashboardText;
    this.tvTabFleetIcon = tvTabFleetIcon;
    this.tvTabFleetText = tvTabFleetText;
    this.tvTabMastersIcon = tvTabMastersIcon;
    this.tvTabMastersText = tvTabMastersText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs. The parent only supplies layout params. Attaching happens below, and with a null
    // parent and attachToParent true the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_employee_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so when a check breaks out it still names the view that
    // failed. Lookups follow field order: if both tabFleet and tvEmpWelcome are missing, only
    // tabFleet is reported and later views are never checked.
    missingId: {
      id = R.id.btnAddMaster;
      Button btnAddMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMaster == null) {
        break missingId;
      }

      id = R.id.btnCreateBooking;
      Button btnCreateBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBooking == null) {
        break missingId;
      }

      id = R.id.btnEmpLogout;
      Button btnEmpLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpLogout == null) {
        break missingId;
      }

      id = R.id.btnSubClients;
      Button btnSubClients = ViewBindings.findChildViewById(rootView, id);
      if (btnSubClients == null) {
        break missingId;
      }

      id = R.id.btnSubCompanies;
      Button btnSubCompanies = ViewBindings.findChildViewById(rootView, id);
      if (btnSubCompanies == null) {
        break missingId;
      }

      id = R.id.btnSubDrivers;
      Button btnSubDrivers = ViewBindings.findChildViewById(rootView, id);
      if (btnSubDrivers == null) {
        break missingId;
      }

      id = R.id.btnSubVehicles;
      Button btnSubVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnSubVehicles == null) {
        break missingId;
      }

      id = R.id.etFleetSearch;
      EditText etFleetSearch = ViewBindings.findChildViewById(rootView, id);
      if (etFleetSearch == null) {
        break missingId;
      }

      id = R.id.etMastersSearch;
      EditText etMastersSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMastersSearch == null) {
        break missingId;
      }

      id = R.id.panelBookings;
      LinearLayout panelBookings = ViewBindings.findChildViewById(rootView, id);
      if (panelBookings == null) {
        break missingId;
      }

      id = R.id.panelDashboard;
      // findChildViewById is generic, so the cast to ScrollView happens on this assignment. If the
      // layout gives this ID to a different view type, a ClassCastException is thrown here rather
      // than the missing-view exception.
      ScrollView panelDashboard = ViewBindings.findChildViewById(rootView, id);
      if (panelDashboard == null) {
        break missingId;
      }

      id = R.id.panelFleet;
      LinearLayout panelFleet = ViewBindings.findChildViewById(rootView, id);
      if (panelFleet == null) {
        break missingId;
      }

      id = R.id.panelMasters;
      LinearLayout panelMasters = ViewBindings.findChildViewById(rootView, id);
      if (panelMasters == null) {
        break missingId;
      }

      id = R.id.rvBookingsList;
      // The same implicit-cast rule applies to each RecyclerView lookup: an ID that exists with
      // another view type fails with ClassCastException, not through the missingId path.
      RecyclerView rvBookingsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookingsList == null) {
        break missingId;
      }

      id = R.id.rvFleetList;
      RecyclerView rvFleetList = ViewBindings.findChildViewById(rootView, id);
      if (rvFleetList == null) {
        break missingId;
      }

      id = R.id.rvMastersList;
      RecyclerView rvMastersList = ViewBindings.findChildViewById(rootView, id);
      if (rvMastersList == null) {
        break missingId;
      }

      id = R.id.tabBookings;
      LinearLayout tabBookings = ViewBindings.findChildViewById(rootView, id);
      if (tabBookings == null) {
        break missingId;
      }

      id = R.id.tabDashboard;
      LinearLayout tabDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tabDashboard == null) {
        break missingId;
      }

      id = R.id.tabFleet;
      LinearLayout tabFleet = ViewBindings.findChildViewById(rootView, id);
      if (tabFleet == null) {
        break missingId;
      }

      id = R.id.tabMasters;
      LinearLayout tabMasters = ViewBindings.findChildViewById(rootView, id);
      if (tabMasters == null) {
        break missingId;
      }

      id = R.id.tvCountActiveTrips;
      TextView tvCountActiveTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvCountActiveTrips == null) {
        break missingId;
      }

      id = R.id.tvCountActiveTrucks;
      TextView tvCountActiveTrucks = ViewBindings.findChildViewById(rootView, id);
      if (tvCountActiveTrucks == null) {
        break missingId;
      }

      id = R.id.tvCountAlerts;
      TextView tvCountAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAlerts == null) {
        break missingId;
      }

      id = R.id.tvCountMovingTrucks;
      TextView tvCountMovingTrucks = ViewBindings.findChildViewById(rootView, id);
      if (tvCountMovingTrucks == null) {
        break missingId;
      }

      id = R.id.tvEmpWelcome;
      TextView tvEmpWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpWelcome == null) {
        break missingId;
      }

      id = R.id.tvTabBookingsIcon;
      TextView tvTabBookingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBookingsIcon == null) {
        break missingId;
      }

      id = R.id.tvTabBookingsText;
      TextView tvTabBookingsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBookingsText == null) {
        break missingId;
      }

      id = R.id.tvTabDashboardIcon;
      TextView tvTabDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDashboardIcon == null) {
        break missingId;
      }

      id = R.id.tvTabDashboardText;
      TextView tvTabDashboardText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDashboardText == null) {
        break missingId;
      }

      id = R.id.tvTabFleetIcon;
      TextView tvTabFleetIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFleetIcon == null) {
        break missingId;
      }

      id = R.id.tvTabFleetText;
      TextView tvTabFleetText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFleetText == null) {
        break missingId;
      }

      id = R.id.tvTabMastersIcon;
      TextView tvTabMastersIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMastersIcon == null) {
        break missingId;
      }

      id = R.id.tvTabMastersText;
      TextView tvTabMastersText = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMastersText == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. The root cast throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new ActivityEmployeeDashboardBinding((LinearLayout) rootView, btnAddMaster,
          btnCreateBooking, btnEmpLogout, btnSubClients, btnSubCompanies, btnSubDrivers,
          btnSubVehicles, etFleetSearch, etMastersSearch, panelBookings, panelDashboard, panelFleet,
          panelMasters, rvBookingsList, rvFleetList, rvMastersList, tabBookings, tabDashboard,
          tabFleet, tabMasters, tvCountActiveTrips, tvCountActiveTrucks, tvCountAlerts,
          tvCountMovingTrucks, tvEmpWelcome, tvTabBookingsIcon, tvTabBookingsText, tvTabDashboardIcon,
          tvTabDashboardText, tvTabFleetIcon, tvTabFleetText, tvTabMastersIcon, tvTabMastersText);
    }
    // getResourceName turns the stored numeric ID into its package:type/entry form, so the message
    // names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
