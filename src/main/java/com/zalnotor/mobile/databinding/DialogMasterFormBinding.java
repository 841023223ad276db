/*
 * Inflates or wraps the dialog_master_form layout and keeps typed references to its save button,
 * form-fields container and title text, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves every child view once and then either returns a
 * fully populated instance or throws naming the first absent ID; the fields never change
 * afterwards.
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

public final class DialogMasterFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogSave;

  @NonNull
  public final LinearLayout layoutFormFields;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogMasterFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogSave,
      @NonNull LinearLayout layoutFormFields, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogSave = btnDialogSave;
    this.layoutFormFields = layoutFormFields;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMasterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMasterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is done
    // separately below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_master_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMasterFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the view it was looking for, so a layout lacking both btnDialogSave and
    // tvDialogTitle reports btnDialogSave, the first one checked.
    missingId: {
      id = R.id.btnDialogSave;
      Button btnDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSave == null) {
        break missingId;
      }

      id = R.id.layoutFormFields;
      LinearLayout layoutFormFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormFields == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogMasterFormBinding((LinearLayout) rootView, btnDialogSave, layoutFormFields,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
