/*
 * Exposes the views of a layout with a ConstraintLayout root as public final fields, so callers
 * reach its buttons, CheckBoxes, TextViews, images, header and scroll container without searching
 * the tree. inflate creates the tree from the layout resource and passes its root to bind. bind
 * looks up all thirty-four children, then either throws a NullPointerException naming the first
 * absent one or calls the constructor. References are set once, and the class keeps nothing else.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class RegistrationStep3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * chkQ1A1 to chkQ1A4, chkQ2A1 to chkQ2A3 and chkQ3A1 to chkQ3A5 are held as twelve separate
   * CheckBox references; nothing in this class ties their checked states together.
   */
  @NonNull
  public final CheckBox chkQ1A1;

  @NonNull
  public final CheckBox chkQ1A2;

  @NonNull
  public final CheckBox chkQ1A3;

  @NonNull
  public final CheckBox chkQ1A4;

  @NonNull
  public final CheckBox chkQ2A1;

  @NonNull
  public final CheckBox chkQ2A2;

  @NonNull
  public final CheckBox chkQ2A3;

  @NonNull
  public final CheckBox chkQ3A1;

  @NonNull
  public final CheckBox chkQ3A2;

  @NonNull
  public final CheckBox chkQ3A3;

  @NonNull
  public final CheckBox chkQ3A4;

  @NonNull
  public final CheckBox chkQ3A5;

  /**
   * findViewById returns whatever view has this id, and the assignment in bind casts it to
   * BaseHeader. A view of another class with id header therefore throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final BaseHeader header;

  /**
   * imgStep1 to imgStep3 are three ImageViews found by separate ids; this class never changes what
   * they show.
   */
  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final ConstraintLayout layoutStep;

  /**
   * Declared as plain View, so a view of any type carrying this id passes the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The tvQ4 and tvQ5 entries are TextViews, not CheckBoxes, so they hold no checked state of
   * their own. There are three tvQ4 views and four tvQ5 views, each found by its own id.
   */
  @NonNull
  public final TextView tvQ4A1;

  @NonNull
  public final TextView tvQ4A2;

  @NonNull
  public final TextView tvQ4A3;

  @NonNull
  public final TextView tvQ5A1;

  @NonNull
  public final TextView tvQ5A2;

  @NonNull
  public final TextView tvQ5A3;

  @NonNull
  public final TextView tvQ5A4;

  @NonNull
  public final TextView tvTextGuide;

  @NonNull
  public final TextView tvTextQ1;

  @NonNull
  public final TextView tvTextQ2;

  @NonNull
  public final TextView tvTextQ3;

  @NonNull
  public final TextView tvTextQ4;

  @NonNull
  public final TextView tvTextQ5;

  @NonNull
  public final TextView tvTextTitle;

  /**
   * Takes thirty-five views in field order. Many share a type, so swapping two CheckBox or
   * TextView arguments still compiles and wires the wrong view; bind passes them in the matching
   * order.
   */
  public RegistrationStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull CheckBox chkQ1A1, @NonNull CheckBox chkQ1A2,
      @NonNull CheckBox chkQ1A3, @NonNull CheckBox chkQ1A4, @NonNull CheckBox chkQ2A1,
      @NonNull CheckBox chkQ2A2, @NonNull CheckBox chkQ2A3, @NonNull CheckBox chkQ3A1,
      @NonNull CheckBox chkQ3A2, @NonNull CheckBox chkQ3A3, @NonNull CheckBox chkQ3A4,
      @NonNull CheckBox chkQ3A5, @NonNull BaseHeader header, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3,
      @NonNull ConstraintLayout layoutStep, @NonNull View line1, @NonNull ScrollView scrollView,
      @NonNull TextView tvQ4A1, @NonNull TextView tvQ4A2, @NonNull TextView tvQ4A3,
      @NonNull TextView tvQ5A1, @NonNull TextView tvQ5A2, @NonNull TextView tvQ5A3,
      @NonNull TextView tvQ5A4, @NonNull TextView tvTextGuide, @NonNull TextView tvTextQ1,
      @NonNull TextView tvTextQ2, @NonNull TextView tvTextQ3, @NonNull TextView tvTextQ4,
      @NonNull TextView tvTextQ5, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkQ1A1 = chkQ1A1;
    this.chkQ1A2 = chkQ1A2;
    this.chkQ1A3 = chkQ1A3;
    this.chkQ1A4 = chkQ1A4;
    this.chkQ2A1 = chkQ2A1;
    this.chkQ2A2 = chkQ2A2;
    this.chkQ2A3 = chkQ2A3;
    this.chkQ3A1 = chkQ3A1;
    this.chkQ3A2 = chkQ3A2;
    this.chkQ3A3 = chkQ3A3;
    this.chkQ3A4 = chkQ3A4;
    this.chkQ3A5 = chkQ3A5;
    this.header = header;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.layoutStep = layoutStep;
    this.line1 = line1;
    this.scrollView = scrollView;
    this.tvQ4A1 = tvQ4A1;
    this.tvQ4A2 = tvQ4A2;
    this.tvQ4A3 = tvQ4A3;
    this.tvQ5A1 = tvQ5A1;
    this.tvQ5A2 = tvQ5A2;
    this.tvQ5A3 = tvQ5A3;
    this.tvQ5A4 = tvQ5A4;
    this.tvTextGuide = tvTextGuide;
    this.tvTextQ1 = tvTextQ1;
    this.tvTextQ2 = tvTextQ2;
    this.tvTextQ3 = tvTextQ3;
    this.tvTextQ4 = tvTextQ4;
    this.tvTextQ5 = tvTextQ5;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams generated from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so the return value stays the inflated
    // root. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_registration_program_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStep3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Thirty-four lookups run in this block. Any break jumps past the constructor call to the
    // throw below, with id holding the id that returned null.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkQ1A1;
      CheckBox chkQ1A1 = rootView.findViewById(id);
      if (chkQ1A1 == null) {
        break missingId;
      }

      id = R.id.chkQ1A2;
      CheckBox chkQ1A2 = rootView.findViewById(id);
      if (chkQ1A2 == null) {
        break missingId;
      }

      id = R.id.chkQ1A3;
      CheckBox chkQ1A3 = rootView.findViewById(id);
      if (chkQ1A3 == null) {
        break missingId;
      }

      id = R.id.chkQ1A4;
      CheckBox chkQ1A4 = rootView.findViewById(id);
      if (chkQ1A4 == null) {
        break missingId;
      }

      id = R.id.chkQ2A1;
      CheckBox chkQ2A1 = rootView.findViewById(id);
      if (chkQ2A1 == null) {
        break missingId;
      }

      id = R.id.chkQ2A2;
      CheckBox chkQ2A2 = rootView.findViewById(id);
      if (chkQ2A2 == null) {
        break missingId;
      }

      id = R.id.chkQ2A3;
      CheckBox chkQ2A3 = rootView.findViewById(id);
      if (chkQ2A3 == null) {
        break missingId;
      }

      id = R.id.chkQ3A1;
      CheckBox chkQ3A1 = rootView.findViewById(id);
      if (chkQ3A1 == null) {
        break missingId;
      }

      id = R.id.chkQ3A2;
      CheckBox chkQ3A2 = rootView.findViewById(id);
      if (chkQ3A2 == null) {
        break missingId;
      }

      id = R.id.chkQ3A3;
      CheckBox chkQ3A3 = rootView.findViewById(id);
      if (chkQ3A3 == null) {
        break missingId;
      }

      id = R.id.chkQ3A4;
      CheckBox chkQ3A4 = rootView.findViewById(id);
      if (chkQ3A4 == null) {
        break missingId;
      }

      id = R.id.chkQ3A5;
      CheckBox chkQ3A5 = rootView.findViewById(id);
      if (chkQ3A5 == null) {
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

      // line1 and scrollView take their ids from other packages' R classes rather than this app's
      // R. The lookup finds a view only when the inflated layout carries that exact id value, and
      // a failure is reported through getResourceName like any other.
      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // Declared as ScrollView, so the view with this id must be a ScrollView or a subclass, or
      // the assignment throws ClassCastException.
      id = com.bravimex.libgig.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvQ4A1;
      TextView tvQ4A1 = rootView.findViewById(id);
      if (tvQ4A1 == null) {
        break missingId;
      }

      id = R.id.tvQ4A2;
      TextView tvQ4A2 = rootView.findViewById(id);
      if (tvQ4A2 == null) {
        break missingId;
      }

      id = R.id.tvQ4A3;
      TextView tvQ4A3 = rootView.findViewById(id);
      if (tvQ4A3 == null) {
        break missingId;
      }

      id = R.id.tvQ5A1;
      TextView tvQ5A1 = rootView.findViewById(id);
      if (tvQ5A1 == null) {
        break missingId;
      }

      id = R.id.tvQ5A2;
      TextView tvQ5A2 = rootView.findViewById(id);
      if (tvQ5A2 == null) {
        break missingId;
      }

      id = R.id.tvQ5A3;
      TextView tvQ5A3 = rootView.findViewById(id);
      if (tvQ5A3 == null) {
        break missingId;
      }

      id = R.id.tvQ5A4;
      TextView tvQ5A4 = rootView.findViewById(id);
      if (tvQ5A4 == null) {
        break missingId;
      }

      id = R.id.tvTextGuide;
      TextView tvTextGuide = rootView.findViewById(id);
      if (tvTextGuide == null) {
        break missingId;
      }

      id = R.id.tvTextQ1;
      TextView tvTextQ1 = rootView.findViewById(id);
      if (tvTextQ1 == null) {
        break missingId;
      }

      id = R.id.tvTextQ2;
      TextView tvTextQ2 = rootView.findViewById(id);
      if (tvTextQ2 == null) {
        break missingId;
      }

      id = R.id.tvTextQ3;
      TextView tvTextQ3 = rootView.findViewById(id);
      if (tvTextQ3 == null) {
        break missingId;
      }

      id = R.id.tvTextQ4;
      TextView tvTextQ4 = rootView.findViewById(id);
      if (tvTextQ4 == null) {
        break missingId;
      }

      id = R.id.tvTextQ5;
      TextView tvTextQ5 = rootView.findViewById(id);
      if (tvTextQ5 == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException here
      // even though every child was found.
      return new RegistrationStep3Binding((ConstraintLayout) rootView, btnSave, chkQ1A1, chkQ1A2,
          chkQ1A3, chkQ1A4, chkQ2A1, chkQ2A2, chkQ2A3, chkQ3A1, chkQ3A2, chkQ3A3, chkQ3A4, chkQ3A5,
          header, imgStep1, imgStep2, imgStep3, layoutStep, line1, scrollView, tvQ4A1, tvQ4A2,
          tvQ4A3, tvQ5A1, tvQ5A2, tvQ5A3, tvQ5A4, tvTextGuide, tvTextQ1, tvTextQ2, tvTextQ3,
          tvTextQ4, tvTextQ5, tvTextTitle);
    }
    // The message ends in the package:type/entry name of the failed id. With btnSave and
    // tvTextTitle both absent, btnSave is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
