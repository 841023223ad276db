/*
 * Holds typed references to the card from item_master_entry: a title, two subtitle lines and an
 * edit button. Inflation, with or without a parent, goes through bind, which finds each of the
 * four children once and throws if any is absent, so every public field of a returned instance is
 * non-null and fixed.
 */
package com.zalnotor.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.mobile.R;

public final class ItemMasterEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnEditMaster;

  @NonNull
  public final TextView tvMasterSub1;

  @NonNull
  public final TextView tvMasterSub2;

  @NonNull
  public final TextView tvMasterTitle;

  private ItemMasterEntryBinding(@NonNull CardView rootView, @NonNull Button btnEditMaster,
      @NonNull TextView tvMasterSub1, @NonNull TextView tvMasterSub2,
      @NonNull TextView tvMasterTitle) {
    this.rootView = rootView;
    this.btnEditMaster = btnEditMaster;
    this.tvMasterSub1 = tvMasterSub1;
    this.tvMasterSub2 = tvMasterSub2;
    this.tvMasterTitle = tvMasterTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the card pick up the parent's layout
    // params while leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.item_master_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check stores the ID first so the shared error path below knows which lookup failed; a
    // layout missing only tvMasterSub2 yields a message naming tvMasterSub2.
    missingId: {
      id = R.id.btnEditMaster;
      Button btnEditMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMaster == null) {
        break missingId;
      }

      id = R.id.tvMasterSub1;
      TextView tvMasterSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterSub1 == null) {
        break missingId;
      }

      id = R.id.tvMasterSub2;
      TextView tvMasterSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterSub2 == null) {
        break missingId;
      }

      id = R.id.tvMasterTitle;
      TextView tvMasterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterTitle == null) {
        break missingId;
      }

      // The cast requires that the given root really is a CardView, or ClassCastException is
      // thrown.
      return new ItemMasterEntryBinding((CardView) rootView, btnEditMaster, tvMasterSub1,
          tvMasterSub2, tvMasterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
