/*
 * Gives typed access to the 27 views of the activity_registration_program_step3m_2 layout, among
 * them a MaterialButton, ten CheckBox fields in sets named Q5, Q6 and Q7, two Groups, a BaseHeader
 * and three step images. inflate creates the view tree and routes its root to bind, which resolves
 * every id in a fixed sequence and constructs the binding only after all of them succeed. The
 * first id that resolves to nothing aborts bind with a NullPointerException carrying that id's
 * resource name. Fields are final and public, so screen code reads them directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class RegistrationProgramStep3Binding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton btnSave;

  /**
   * chkQ5A1 through chkQ7A3 are ten fields of the same type, so the compiler cannot catch two of
   * them being swapped between the bind call and the constructor. Keep the argument order
   * identical in both places.
   */
  public final CheckBox chkQ5A1;

  public final CheckBox chkQ5A2;

  public final CheckBox chkQ5A3;

  public final CheckBox chkQ5A4;

  public final CheckBox chkQ5A5;

  public final CheckBox chkQ6A1;

  public final CheckBox chkQ6A2;

  public final CheckBox chkQ7A1;

  public final CheckBox chkQ7A2;

  public final CheckBox chkQ7A3;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references, so
   * changing groupQ6 or groupQ7 affects all of their members at once.
   */
  public final Group groupQ6;

  public final Group groupQ7;

  public final BaseHeader header;

  public final ImageView imgStep1;

  public final ImageView imgStep2;

  public final ImageView imgStep3;

  public final ConstraintLayout layoutStep;

  /**
   * line1 is typed as a plain View, so its lookup can only fail by the view being absent, never by
   * a type mismatch.
   */
  public final View line1;

  public final ScrollView scrollView;

  public final TextView tvTextGuide;

  public final TextView tvTextQ5;

  public final TextView tvTextQ6;

  public final TextView tvTextQ6Tip;

  public final TextView tvTextQ7;

  public final TextView tvTextQ7Tip;

  public final TextView tvTextTitle;

  /**
   * Counting root plus 27 views, the constructor takes 28 arguments in declaration order and
   * assigns each one unchecked; only bind guarantees non-null values.
   */
  public RegistrationProgramStep3Binding(ConstraintLayout root, MaterialButton btnSave,
      CheckBox chkQ5A1, CheckBox chkQ5A2, CheckBox chkQ5A3, CheckBox chkQ5A4, CheckBox chkQ5A5,
      CheckBox chkQ6A1, CheckBox chkQ6A2, CheckBox chkQ7A1, CheckBox chkQ7A2, CheckBox chkQ7A3,
      Group groupQ6, Group groupQ7, BaseHeader header, ImageView imgStep1, ImageView imgStep2,
      ImageView imgStep3, ConstraintLayout layoutStep, View line1, ScrollView scrollView,
      TextView tvTextGuide, TextView tvTextQ5, TextView tvTextQ6, TextView tvTextQ6Tip,
      TextView tvTextQ7, TextView tvTextQ7Tip, TextView tvTextTitle) {
    this.root = root;
    this.btnSave = btnSave;
    this.chkQ5A1 = chkQ5A1;
    this.chkQ5A2 = chkQ5A2;
    this.chkQ5A3 = chkQ5A3;
    this.chkQ5A4 = chkQ5A4;
    this.chkQ5A5 = chkQ5A5;
    this.chkQ6A1 = chkQ6A1;
    this.chkQ6A2 = chkQ6A2;
    this.chkQ7A1 = chkQ7A1;
    this.chkQ7A2 = chkQ7A2;
    this.chkQ7A3 = chkQ7A3;
    this.groupQ6 = groupQ6;
    this.groupQ7 = groupQ7;
    this.header = header;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.layoutStep = layoutStep;
    this.line1 = line1;
    this.scrollView = scrollView;
    this.tvTextGuide = tvTextGuide;
    this.tvTextQ5 = tvTextQ5;
    this.tvTextQ6 = tvTextQ6;
    this.tvTextQ6Tip = tvTextQ6Tip;
    this.tvTextQ7 = tvTextQ7;
    this.tvTextQ7Tip = tvTextQ7Tip;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RegistrationProgramStep3Binding inflate(LayoutInflater inflater) {
    // With no parent the inflater creates no layout parameters for the root element, so its
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  public static RegistrationProgramStep3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root. Attaching happens
    // afterwards through addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_registration_program_step3m_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationProgramStep3Binding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSave;
      // findViewById is generic, so each typed lookup throws ClassCastException at the assignment
      // if the view with that id is not of the declared class, for example a plain Button under
      // btnSave.
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkQ5A1;
      CheckBox chkQ5A1 = rootView.findViewById(id);
      if (chkQ5A1 == null) {
        break missingId;
      }

      id = R.id.chkQ5A2;
      CheckBox chkQ5A2 = rootView.findViewById(id);
      if (chkQ5A2 == null) {
        break missingId;
      }

      id = R.id.chkQ5A3;
      CheckBox chkQ5A3 = rootView.findViewById(id);
      if (chkQ5A3 == null) {
        break missingId;
      }

      id = R.id.chkQ5A4;
      CheckBox chkQ5A4 = rootView.findViewById(id);
      if (chkQ5A4 == null) {
        break missingId;
      }

      id = R.id.chkQ5A5;
      CheckBox chkQ5A5 = rootView.findViewById(id);
      if (chkQ5A5 == null) {
        break missingId;
      }

      id = R.id.chkQ6A1;
      CheckBox chkQ6A1 = rootView.findViewById(id);
      if (chkQ6A1 == null) {
        break missingId;
      }

      id = R.id.chkQ6A2;
      CheckBox chkQ6A2 = rootView.findViewById(id);
      if (chkQ6A2 == null) {
        break missingId;
      }

      id = R.id.chkQ7A1;
      CheckBox chkQ7A1 = rootView.findViewById(id);
      if (chkQ7A1 == null) {
        break missingId;
      }

      id = R.id.chkQ7A2;
      CheckBox chkQ7A2 = rootView.findViewById(id);
      if (chkQ7A2 == null) {
        break missingId;
      }

      id = R.id.chkQ7A3;
      CheckBox chkQ7A3 = rootView.findViewById(id);
      if (chkQ7A3 == null) {
        break missingId;
      }

      id = R.id.groupQ6;
      // The Group lookups follow the checkboxes, so an absent groupQ6 is reported only if all ten
      // checkboxes were found.
      Group groupQ6 = rootView.findViewById(id);
      if (groupQ6 == null) {
        break missingId;
      }

      id = R.id.groupQ7;
      Group groupQ7 = rootView.findViewById(id);
      if (groupQ7 == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgStep1;
      ImageView imgStep1 = rootView.findViewById(id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.imgStep2;
      ImageView imgStep2 = rootView.findViewById(id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.imgStep3;
      ImageView imgStep3 = rootView.findViewById(id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.layoutStep;
      ConstraintLayout layoutStep = rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTextGuide;
      TextView tvTextGuide = rootView.findViewById(id);
      if (tvTextGuide == null) {
        break missingId;
      }

      id = R.id.tvTextQ5;
      TextView tvTextQ5 = rootView.findViewById(id);
      if (tvTextQ5 == null) {
        break missingId;
      }

      id = R.id.tvTextQ6;
      TextView tvTextQ6 = rootView.findViewById(id);
      if (tvTextQ6 == null) {
        break missingId;
      }

      id = R.id.tvTextQ6Tip;
      TextView tvTextQ6Tip = rootView.findViewById(id);
      if (tvTextQ6Tip == null) {
        break missingId;
      }

      id = R.id.tvTextQ7;
      TextView tvTextQ7 = rootView.findViewById(id);
      if (tvTextQ7 == null) {
        break missingId;
      }

      id = R.id.tvTextQ7Tip;
      TextView tvTextQ7Tip = rootView.findViewById(id);
      if (tvTextQ7Tip == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. The remaining 27
      // arguments must line up with the constructor parameters one to one.
      return new RegistrationProgramStep3Binding((ConstraintLayout) rootView, btnSave, chkQ5A1,
          chkQ5A2, chkQ5A3, chkQ5A4, chkQ5A5, chkQ6A1, chkQ6A2, chkQ7A1, chkQ7A2, chkQ7A3, groupQ6,
          groupQ7, header, imgStep1, imgStep2, imgStep3, layoutStep, line1, scrollView, tvTextGuide,
          tvTextQ5, tvTextQ6, tvTextQ6Tip, tvTextQ7, tvTextQ7Tip, tvTextTitle);
    }
    // Example: if every lookup up to tvTextQ6 passes and tvTextQ6Tip is absent, id holds
    // R.id.tvTextQ6Tip and the message names it. getResourceName itself throws if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
