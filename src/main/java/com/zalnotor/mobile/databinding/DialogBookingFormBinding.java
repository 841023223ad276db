/*
 * Wraps the dialog_booking_form layout so callers reach its four buttons and two text inputs
 * through typed final fields. Either inflate overload builds the tree and passes its root to bind.
 * bind checks each required child in a fixed order and throws with the readable name of the first
 * one missing. Only when all six are found does it construct the binding, whose LinearLayout root
 * is returned by getRoot.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class DialogBookingFormBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; bind casts the given root to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateTripSubmit;

  @NonNull
  public final Button btnSelectCustomer;

  @NonNull
  public final Button btnSelectDriver;

  @NonNull
  public final Button btnSelectVehicle;

  @NonNull
  public final EditText etRouteDestination;

  @NonNull
  public final EditText etRouteSource;

  /**
   * Private, so instances come only from bind and every field has already been checked as
   * non-null.
   */
  private DialogBookingFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateTripSubmit, @NonNull Button btnSelectCustomer,
      @NonNull Button btnSelectDriver, @NonNull Button btnSelectVehicle,
      @NonNull EditText etRouteDestination, @NonNull EditText etRouteSource) {
    this.rootView = rootView;
    this.btnCreateTripSubmit = btnCreateTripSubmit;
    this.btnSelectCustomer = btnSelectCustomer;
    this.btnSelectDriver = btnSelectDriver;
    this.btnSelectVehicle = btnSelectVehicle;
    this.etRouteDestination = etRouteDestination;
    this.etRouteSource = etRouteSource;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout params from a parent and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself, as bind expects. The
    // parent only provides layout params, and attaching is done by hand. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_booking_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup so that, when a check breaks out, it still names the
    // failed view. Because lookups follow field order, when both btnSelectDriver and etRouteSource
    // are missing, only btnSelectDriver is reported.
    missingId: {
      id = R.id.btnCreateTripSubmit;
      Button btnCreateTripSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTripSubmit == null) {
        break missingId;
      }

      id = R.id.btnSelectCustomer;
      Button btnSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCustomer == null) {
        break missingId;
      }

      id = R.id.btnSelectDriver;
      Button btnSelectDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDriver == null) {
        break missingId;
      }

      id = R.id.btnSelectVehicle;
      Button btnSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVehicle == null) {
        break missingId;
      }

      id = R.id.etRouteDestination;
      EditText etRouteDestination = ViewBindings.findChildViewById(rootView, id);
      if (etRouteDestination == null) {
        break missingId;
      }

      id = R.id.etRouteSource;
      EditText etRouteSource = ViewBindings.findChildViewById(rootView, id);
      if (etRouteSource == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogBookingFormBinding((LinearLayout) rootView, btnCreateTripSubmit,
          btnSelectCustomer, btnSelectDriver, btnSelectVehicle, etRouteDestination, etRouteSource);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
