/*
 * Wraps a card laid out by item_booking_trip, giving direct references to its status badge and six
 * other text views for trip number, route, client, dates, assigned driver and assigned vehicle.
 * Callers either inflate a new card, optionally adding it to a parent, or bind an already inflated
 * view; both routes end in bind. bind looks up the seven children in a fixed order and stops at
 * the first that is missing, so an instance it returns always has every field set.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class ItemBookingTripBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView badgeTripStatus;

  @NonNull
  public final TextView tvTripAssignedDriver;

  @NonNull
  public final TextView tvTripAssignedVehicle;

  @NonNull
  public final TextView tvTripClient;

  @NonNull
  public final TextView tvTripDates;

  @NonNull
  public final TextView tvTripNumber;

  @NonNull
  public final TextView tvTripRoute;

  private ItemBookingTripBinding(@NonNull CardView rootView, @NonNull TextView badgeTripStatus,
      @NonNull TextView tvTripAssignedDriver, @NonNull TextView tvTripAssignedVehicle,
      @NonNull TextView tvTripClient, @NonNull TextView tvTripDates,
      @NonNull TextView tvTripNumber, @NonNull TextView tvTripRoute) {
    this.rootView = rootView;
    this.badgeTripStatus = badgeTripStatus;
    this.tvTripAssignedDriver = tvTripAssignedDriver;
    this.tvTripAssignedVehicle = tvTripAssignedVehicle;
    this.tvTripClient = tvTripClient;
    this.tvTripDates = tvTripDates;
    this.tvTripNumber = tvTripNumber;
    this.tvTripRoute = tvTripRoute;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the card then carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_booking_trip, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException;
    // with false the card is returned detached even when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field-declaration order and id is overwritten before each one, so on failure
    // it names the view that was not found; if tvTripDates and tvTripRoute are both absent, the
    // message names tvTripDates.
    missingId: {
      id = R.id.badgeTripStatus;
      TextView badgeTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeTripStatus == null) {
        break missingId;
      }

      id = R.id.tvTripAssignedDriver;
      TextView tvTripAssignedDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAssignedDriver == null) {
        break missingId;
      }

      id = R.id.tvTripAssignedVehicle;
      TextView tvTripAssignedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripAssignedVehicle == null) {
        break missingId;
      }

      id = R.id.tvTripClient;
      TextView tvTripClient = ViewBindings.findChildViewById(rootView, id);
      if (tvTripClient == null) {
        break missingId;
      }

      id = R.id.tvTripDates;
      TextView tvTripDates = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDates == null) {
        break missingId;
      }

      id = R.id.tvTripNumber;
      TextView tvTripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNumber == null) {
        break missingId;
      }

      id = R.id.tvTripRoute;
      TextView tvTripRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTripRoute == null) {
        break missingId;
      }

      // Casting the root to CardView means bind only accepts views whose root is a CardView; other
      // roots fail with ClassCastException even after all children were found.
      return new ItemBookingTripBinding((CardView) rootView, badgeTripStatus, tvTripAssignedDriver,
          tvTripAssignedVehicle, tvTripClient, tvTripDates, tvTripNumber, tvTripRoute);
    }
    // getResourceName turns the numeric id into its readable name for the message; the exception
    // is a NullPointerException even though the cause is a layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
