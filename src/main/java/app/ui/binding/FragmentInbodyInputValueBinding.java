/*
 * Binds the fragment_inbody_input_value layout: a save button, an input field, a close image, an
 * inner input container and five text views. inflate creates the tree and passes its root to bind.
 * bind finds each id in order under that root and builds the binding only when none is missing.
 * Any absence ends in a NullPointerException carrying the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

/**
 * rootView and layoutInput are both ConstraintLayouts but different objects: rootView is the
 * layout root, and layoutInput is a child found by id under it.
 */
public final class FragmentInbodyInputValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvGuideWarn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  public FragmentInbodyInputValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText etInput, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout layoutInput, @NonNull TextView tvDate, @NonNull TextView tvGuide,
      @NonNull TextView tvGuideWarn, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etInput = etInput;
    this.imgClose = imgClose;
    this.layoutInput = layoutInput;
    this.tvDate = tvDate;
    this.tvGuide = tvGuide;
    this.tvGuideWarn = tvGuideWarn;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInbodyInputValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInbodyInputValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root, not parent. parent,
    // which may be null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_inbody_input_value, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInbodyInputValueBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      // The lookup searches rootView's whole subtree, so this nested container is found wherever
      // it sits in the layout.
      ConstraintLayout layoutInput = (ConstraintLayout) rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideWarn;
      TextView tvGuideWarn = (TextView) rootView.findViewById(id);
      if (tvGuideWarn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The views are passed in the same order as the constructor parameters. rootView must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentInbodyInputValueBinding((ConstraintLayout) rootView, btnSave, etInput,
          imgClose, layoutInput, tvDate, tvGuide, tvGuideWarn, tvTitle, tvUnit);
    }
    // The message is built from the resource name of the first missing id. A layout missing
    // several views reports only the earliest one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
