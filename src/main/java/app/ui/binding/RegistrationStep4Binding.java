/*
 * Holds references to the views of activity_registration_program_step4m: save and test-again
 * buttons, a BaseHeader, a plan image, a ScrollView and four text views under a ConstraintLayout
 * root. inflate builds the tree unattached, optionally adds it to the given parent, and hands it
 * to bind. bind finds the nine children in a fixed order and either returns a filled binding or
 * throws NullPointerException for the first absent id. Callers reach the views only through the
 * public final fields, which are set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class RegistrationStep4Binding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnTestAgain;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView ivPlan;

  /**
   * Declared as a plain ScrollView, and its id comes from a library module's R class rather than
   * the app's.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvText01;

  @NonNull
  public final TextView tvText02;

  @NonNull
  public final TextView tvText03;

  @NonNull
  public final TextView tvTextTitle;

  public RegistrationStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnTestAgain,
      @NonNull BaseHeader header, @NonNull ImageView ivPlan, @NonNull ScrollView scrollView,
      @NonNull TextView tvText01, @NonNull TextView tvText02, @NonNull TextView tvText03,
      @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTestAgain = btnTestAgain;
    this.header = header;
    this.ivPlan = ivPlan;
    this.scrollView = scrollView;
    this.tvText01 = tvText01;
    this.tvText02 = tvText02;
    this.tvText03 = tvText03;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters that match that container,
    // even though attachToRoot is false. The addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_registration_program_step4m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStep4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single failure exit. The return inside runs only when all nine
    // lookups succeed; otherwise id still holds the failing resource. For example, id is ivPlan if
    // btnSave, btnTestAgain and header were found but ivPlan was not.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTestAgain;
      MaterialButton btnTestAgain = rootView.findViewById(id);
      if (btnTestAgain == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivPlan;
      ImageView ivPlan = rootView.findViewById(id);
      if (ivPlan == null) {
        break missingId;
      }

      // The lookup uses an id from another module's R class. The layout must use that same id for
      // its ScrollView, or binding fails here and the message names it.
      id = com.bravimex.libgig.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvText01;
      TextView tvText01 = rootView.findViewById(id);
      if (tvText01 == null) {
        break missingId;
      }

      id = R.id.tvText02;
      TextView tvText02 = rootView.findViewById(id);
      if (tvText02 == null) {
        break missingId;
      }

      id = R.id.tvText03;
      TextView tvText03 = rootView.findViewById(id);
      if (tvText03 == null) {
        break missingId;
      }

      id = R.id.tvTextTitle;
      TextView tvTextTitle = rootView.findViewById(id);
      if (tvTextTitle == null) {
        break missingId;
      }

      return new RegistrationStep4Binding((ConstraintLayout) rootView, btnSave, btnTestAgain,
          header, ivPlan, scrollView, tvText01, tvText02, tvText03, tvTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
