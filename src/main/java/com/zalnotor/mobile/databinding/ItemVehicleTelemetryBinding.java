/*
 * Binds the card layout item_vehicle_telemetry to ten typed child views: signal badge, session
 * reset button, trip container, trip label and route text, speed progress bar and speed label,
 * driver name, ping time and vehicle number. A card is created by one of the inflate overloads, or
 * an existing view is passed to bind; either way bind resolves every child in declaration order
 * before building the object. If any one is missing, construction is abandoned and an exception
 * names the first missing ID, so a returned binding never holds a partial set of views.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class ItemVehicleTelemetryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView badgeTelemetrySignal;

  @NonNull
  public final Button btnTelResetSession;

  @NonNull
  public final LinearLayout layoutTelTrip;

  @NonNull
  public final ProgressBar progressTelSpeed;

  @NonNull
  public final TextView tvTelDriverName;

  @NonNull
  public final TextView tvTelPingTime;

  @NonNull
  public final TextView tvTelSpeedLabel;

  @NonNull
  public final TextView tvTelTripLabel;

  @NonNull
  public final TextView tvTelTripRoute;

  @NonNull
  public final TextView tvTelVehicleNo;

  private ItemVehicleTelemetryBinding(@NonNull CardView rootView,
      @NonNull TextView badgeTelemetrySignal, @NonNull Button btnTelResetSession,
      @NonNull LinearLayout layoutTelTrip, @NonNull ProgressBar progressTelSpeed,
      @NonNull TextView tvTelDriverName, @NonNull TextView tvTelPingTime,
      @NonNull TextView tvTelSpeedLabel, @NonNull TextView tvTelTripLabel,
      @NonNull TextView tvTelTripRoute, @NonNull TextView tvTelVehicleNo) {
    this.rootView = rootView;
    this.badgeTelemetrySignal = badgeTelemetrySignal;
    this.btnTelResetSession = btnTelResetSession;
    this.layoutTelTrip = layoutTelTrip;
    this.progressTelSpeed = progressTelSpeed;
    this.tvTelDriverName = tvTelDriverName;
    this.tvTelPingTime = tvTelPingTime;
    this.tvTelSpeedLabel = tvTelSpeedLabel;
    this.tvTelTripLabel = tvTelTripLabel;
    this.tvTelTripRoute = tvTelTripRoute;
    this.tvTelVehicleNo = tvTelVehicleNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTelemetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the card to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleTelemetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the card is added with addView only when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_vehicle_telemetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTelemetryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being looked up, so when a lookup returns null the break carries that
    // value to the error path; with ten checks in sequence, a layout missing progressTelSpeed and
    // tvTelVehicleNo reports progressTelSpeed because it comes fourth.
    missingId: {
      id = R.id.badgeTelemetrySignal;
      TextView badgeTelemetrySignal = ViewBindings.findChildViewById(rootView, id);
      if (badgeTelemetrySignal == null) {
        break missingId;
      }

      id = R.id.btnTelResetSession;
      Button btnTelResetSession = ViewBindings.findChildViewById(rootView, id);
      if (btnTelResetSession == null) {
        break missingId;
      }

      id = R.id.layoutTelTrip;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException here instead of reaching the missing-ID error.
      LinearLayout layoutTelTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelTrip == null) {
        break missingId;
      }

      id = R.id.progressTelSpeed;
      ProgressBar progressTelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (progressTelSpeed == null) {
        break missingId;
      }

      id = R.id.tvTelDriverName;
      TextView tvTelDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvTelDriverName == null) {
        break missingId;
      }

      id = R.id.tvTelPingTime;
      TextView tvTelPingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTelPingTime == null) {
        break missingId;
      }

      id = R.id.tvTelSpeedLabel;
      TextView tvTelSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvTelTripLabel;
      TextView tvTelTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTripLabel == null) {
        break missingId;
      }

      id = R.id.tvTelTripRoute;
      TextView tvTelTripRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTelTripRoute == null) {
        break missingId;
      }

      id = R.id.tvTelVehicleNo;
      TextView tvTelVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTelVehicleNo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to CardView, so a different
      // root type throws here.
      return new ItemVehicleTelemetryBinding((CardView) rootView, badgeTelemetrySignal,
          btnTelResetSession, layoutTelTrip, progressTelSpeed, tvTelDriverName, tvTelPingTime,
          tvTelSpeedLabel, tvTelTripLabel, tvTelTripRoute, tvTelVehicleNo);
    }
    // The numeric ID is resolved to its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
