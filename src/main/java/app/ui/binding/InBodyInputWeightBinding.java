/*
 * Holds typed references to a weight input screen: a save button, an input field, a close icon, an
 * input container and five text views. inflate builds the view tree detached, optionally adds it
 * to the parent, and passes it to bind. bind resolves each view by id in field order and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class InBodyInputWeightBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnSave;

  public final EditText etInput;

  public final ImageView imgClose;

  public final ConstraintLayout layoutInput;

  public final TextView tvDate;

  public final TextView tvGuide;

  public final TextView tvGuideWarn;

  public final TextView tvTitle;

  public final TextView tvUnit;

  /**
   * Parameters are stored unchanged. The five TextViews are adjacent and share a type, so their
   * order must match the call in bind or the fields point at the wrong text.
   */
  public InBodyInputWeightBinding(ConstraintLayout rootView,
      MaterialButton btnSave, EditText etInput, ImageView imgClose,
      ConstraintLayout layoutInput, TextView tvDate, TextView tvGuide,
      TextView tvGuideWarn, TextView tvTitle, TextView tvUnit) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InBodyInputWeightBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  public static InBodyInputWeightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. When attachToParent is true, the view is added by
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inbody_input_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InBodyInputWeightBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the failing id ready for the
    // error message.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etInput;
      // findViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment rather than at later use.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideWarn;
      TextView tvGuideWarn = rootView.findViewById(id);
      if (tvGuideWarn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Only reached when all nine lookups found a view; the root must itself be a
      // ConstraintLayout for the cast to succeed.
      return new InBodyInputWeightBinding((ConstraintLayout) rootView, btnSave, etInput, imgClose,
          layoutInput, tvDate, tvGuide, tvGuideWarn, tvTitle, tvUnit);
    }
    // Reports the first missing id by resource name. For example, if both tvGuide and tvUnit are
    // absent, only tvGuide is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
