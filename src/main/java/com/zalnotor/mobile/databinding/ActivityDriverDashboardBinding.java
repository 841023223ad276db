/*
 * Wraps the activity_driver_dashboard layout so callers reach its two buttons and six text views
 * through typed final fields instead of repeated ID lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up every required child, throws naming the
 * first one that is absent, and only then calls the private constructor. A binding that exists
 * therefore holds all eight children plus the LinearLayout root returned by getRoot.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class ActivityDriverDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract while
   * returning the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDriverLogout;

  @NonNull
  public final Button btnToggleTracking;

  @NonNull
  public final TextView tvCoordinates;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvGpsAccuracy;

  @NonNull
  public final TextView tvLastPing;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Private, so bind is the only way to get an instance, and every field is already checked as
   * non-null by the time the object exists.
   */
  private ActivityDriverDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDriverLogout, @NonNull Button btnToggleTracking,
      @NonNull TextView tvCoordinates, @NonNull TextView tvDriverName,
      @NonNull TextView tvGpsAccuracy, @NonNull TextView tvLastPing, @NonNull TextView tvSpeed,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.btnDriverLogout = btnDriverLogout;
    this.btnToggleTracking = btnToggleTracking;
    this.tvCoordinates = tvCoordinates;
    this.tvDriverName = tvDriverName;
    this.tvGpsAccuracy = tvGpsAccuracy;
    this.tvLastPing = tvLastPing;
    this.tvSpeed = tvSpeed;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout params from a parent and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned View is the layout root itself, which bind
    // needs. The parent only supplies layout params, and attaching is done by hand below. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_driver_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break out of this block it still holds the
    // ID that failed. Lookups run in a fixed order: if both tvLastPing and tvSpeed are absent,
    // only tvLastPing is reported.
    missingId: {
      id = R.id.btnDriverLogout;
      Button btnDriverLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverLogout == null) {
        break missingId;
      }

      id = R.id.btnToggleTracking;
      Button btnToggleTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleTracking == null) {
        break missingId;
      }

      id = R.id.tvCoordinates;
      TextView tvCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinates == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvGpsAccuracy;
      TextView tvGpsAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tvLastPing;
      TextView tvLastPing = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPing == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, even if
      // every child was found.
      return new ActivityDriverDashboardBinding((LinearLayout) rootView, btnDriverLogout,
          btnToggleTracking, tvCoordinates, tvDriverName, tvGpsAccuracy, tvLastPing, tvSpeed,
          tvVehicleNumber);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
