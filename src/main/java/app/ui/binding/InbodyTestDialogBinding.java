/*
 * Holds the views of one dialog layout as public final fields. inflate builds the tree from the
 * layout resource, and bind checks that five required children exist and passes them with the
 * ConstraintLayout root to the constructor. A missing child stops the build with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class InbodyTestDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Visibility set on this Group is applied to each view it references.
   */
  @NonNull
  public final Group groupReady;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTextDescription;

  @NonNull
  public final TextView tvTextStartInBodyTest;

  public InbodyTestDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupReady,
      @NonNull ImageView imgDevice, @NonNull TextView tvState,
      @NonNull TextView tvTextDescription, @NonNull TextView tvTextStartInBodyTest) {
    this.rootView = rootView;
    this.groupReady = groupReady;
    this.imgDevice = imgDevice;
    this.tvState = tvState;
    this.tvTextDescription = tvTextDescription;
    this.tvTextStartInBodyTest = tvTextStartInBodyTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InbodyTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams generated from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView, so the binding always wraps the inflated root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_inbody_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyTestDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Reaching the return at the end means all five lookups found their view; any break skips it
    // and leaves id at the lookup that failed.
    missingId: {
      id = R.id.groupReady;
      Group groupReady = rootView.findViewById(id);
      if (groupReady == null) {
        break missingId;
      }

      id = R.id.imgDevice;
      ImageView imgDevice = rootView.findViewById(id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTextDescription;
      TextView tvTextDescription = rootView.findViewById(id);
      if (tvTextDescription == null) {
        break missingId;
      }

      id = R.id.tvTextStartInBodyTest;
      TextView tvTextStartInBodyTest = rootView.findViewById(id);
      if (tvTextStartInBodyTest == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new InbodyTestDialogBinding((ConstraintLayout) rootView, groupReady, imgDevice,
          tvState, tvTextDescription, tvTextStartInBodyTest);
    }
    // Because lookups run in the order above, a layout missing both imgDevice and tvState reports
    // imgDevice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
