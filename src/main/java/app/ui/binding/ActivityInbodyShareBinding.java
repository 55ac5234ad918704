/*
 * Gives typed, final references to the root and eleven ID-bearing views of the
 * activity_inbody_share layout: a button, seven check boxes, a header and two text views. Callers
 * get an instance from one of the inflate methods, which inflate the layout and pass its root to
 * bind, or they call bind directly on an already inflated view. bind looks up each view by ID and
 * fails fast if any is absent, so every field is set once and is never null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityInbodyShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CheckBox chkShare1;

  @NonNull
  public final CheckBox chkShare2;

  @NonNull
  public final CheckBox chkShare3;

  @NonNull
  public final CheckBox chkShare4;

  @NonNull
  public final CheckBox chkShare5;

  @NonNull
  public final CheckBox chkShare6;

  @NonNull
  public final CheckBox chkShare7;

  /**
   * Typed as BaseHeader, so bind's cast fails with ClassCastException if the layout puts a view of
   * another class under this ID.
   */
  @NonNull
  public final BaseHeader header;

  @NonNull
  public final TextView tvTextSelectedItem;

  @NonNull
  public final TextView tvValueSelectedItem;

  public ActivityInbodyShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CheckBox chkShare1, @NonNull CheckBox chkShare2,
      @NonNull CheckBox chkShare3, @NonNull CheckBox chkShare4, @NonNull CheckBox chkShare5,
      @NonNull CheckBox chkShare6, @NonNull CheckBox chkShare7, @NonNull BaseHeader header,
      @NonNull TextView tvTextSelectedItem, @NonNull TextView tvValueSelectedItem) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.chkShare1 = chkShare1;
    this.chkShare2 = chkShare2;
    this.chkShare3 = chkShare3;
    this.chkShare4 = chkShare4;
    this.chkShare5 = chkShare5;
    this.chkShare6 = chkShare6;
    this.chkShare7 = chkShare7;
    this.header = header;
    this.tvTextSelectedItem = tvTextSelectedItem;
    this.tvValueSelectedItem = tvValueSelectedItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInbodyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInbodyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // parent yet still return the layout's own root, which bind needs in order to cast it; any
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_inbody_share, parent, false);
    // A true attachToParent dereferences parent, so a non-null parent is required whenever this
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInbodyShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view in this order; for example, if chkShare3 and header are both absent, the checks
    // stop at chkShare3 and only that name is reported.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.chkShare1;
      CheckBox chkShare1 = (CheckBox) rootView.findViewById(id);
      if (chkShare1 == null) {
        break missingId;
      }

      id = R.id.chkShare2;
      CheckBox chkShare2 = (CheckBox) rootView.findViewById(id);
      if (chkShare2 == null) {
        break missingId;
      }

      id = R.id.chkShare3;
      CheckBox chkShare3 = (CheckBox) rootView.findViewById(id);
      if (chkShare3 == null) {
        break missingId;
      }

      id = R.id.chkShare4;
      CheckBox chkShare4 = (CheckBox) rootView.findViewById(id);
      if (chkShare4 == null) {
        break missingId;
      }

      id = R.id.chkShare5;
      CheckBox chkShare5 = (CheckBox) rootView.findViewById(id);
      if (chkShare5 == null) {
        break missingId;
      }

      id = R.id.chkShare6;
      CheckBox chkShare6 = (CheckBox) rootView.findViewById(id);
      if (chkShare6 == null) {
        break missingId;
      }

      id = R.id.chkShare7;
      CheckBox chkShare7 = (CheckBox) rootView.findViewById(id);
      if (chkShare7 == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = (BaseHeader) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvTextSelectedItem;
      TextView tvTextSelectedItem = (TextView) rootView.findViewById(id);
      if (tvTextSelectedItem == null) {
        break missingId;
      }

      id = R.id.tvValueSelectedItem;
      TextView tvValueSelectedItem = (TextView) rootView.findViewById(id);
      if (tvValueSelectedItem == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityInbodyShareBinding((ConstraintLayout) rootView, btnNext, chkShare1,
          chkShare2, chkShare3, chkShare4, chkShare5, chkShare6, chkShare7, header,
          tvTextSelectedItem, tvValueSelectedItem);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
