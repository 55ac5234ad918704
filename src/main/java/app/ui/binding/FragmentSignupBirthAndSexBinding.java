/*
 * Collects typed references to the root and twelve ID-bearing views of the
 * fragment_signup_birth_and_sex layout: three MaterialButtons, a LinearLayout, a
 * MaterialButtonToggleGroup and seven TextViews. inflate builds the view tree and passes its root
 * to bind, and bind can also be called on a view that was inflated elsewhere. bind searches for
 * each ID in a set order and throws as soon as one is missing, so any binding it returns has all
 * twelve views plus the root set and non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentSignupBirthAndSexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Three MaterialButton fields are resolved by their own IDs, so they stay reachable without
   * going through sexGrp.
   */
  @NonNull
  public final MaterialButton btnBorder;

  @NonNull
  public final MaterialButton btnFemale;

  @NonNull
  public final MaterialButton btnMale;

  @NonNull
  public final LinearLayout llBirth;

  /**
   * Held apart from btnFemale and btnMale; bind checks each of the three IDs separately, so the
   * group and both buttons must all exist.
   */
  @NonNull
  public final MaterialButtonToggleGroup sexGrp;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthMonth;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSexChoice;

  public FragmentSignupBirthAndSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBorder, @NonNull MaterialButton btnFemale,
      @NonNull MaterialButton btnMale, @NonNull LinearLayout llBirth,
      @NonNull MaterialButtonToggleGroup sexGrp, @NonNull TextView tvBirth,
      @NonNull TextView tvBirthDay, @NonNull TextView tvBirthMonth, @NonNull TextView tvBirthYear,
      @NonNull TextView tvGuide, @NonNull TextView tvSex, @NonNull TextView tvSexChoice) {
    this.rootView = rootView;
    this.btnBorder = btnBorder;
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.llBirth = llBirth;
    this.sexGrp = sexGrp;
    this.tvBirth = tvBirth;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthMonth = tvBirthMonth;
    this.tvBirthYear = tvBirthYear;
    this.tvGuide = tvGuide;
    this.tvSex = tvSex;
    this.tvSexChoice = tvSexChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBirthAndSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBirthAndSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params; attach is forced to false so the
    // inflater hands back the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_signup_birth_and_sex, parent, false);
    // Adds the root by hand; parent is dereferenced here, so it must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBirthAndSexBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID goes into id, so breaking out leaves the first missing ID in
    // listed order; if llBirth were absent, the message would name llBirth and no later view would
    // be searched.
    missingId: {
      id = R.id.btnBorder;
      MaterialButton btnBorder = (MaterialButton) rootView.findViewById(id);
      if (btnBorder == null) {
        break missingId;
      }

      id = R.id.btnFemale;
      MaterialButton btnFemale = (MaterialButton) rootView.findViewById(id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btnMale;
      MaterialButton btnMale = (MaterialButton) rootView.findViewById(id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.llBirth;
      LinearLayout llBirth = (LinearLayout) rootView.findViewById(id);
      if (llBirth == null) {
        break missingId;
      }

      id = R.id.sexGrp;
      // The cast is checked at run time; a view of another class under this ID throws
      // ClassCastException rather than taking the missing-ID path.
      MaterialButtonToggleGroup sexGrp = (MaterialButtonToggleGroup) rootView.findViewById(id);
      if (sexGrp == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = (TextView) rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = (TextView) rootView.findViewById(id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvBirthMonth;
      TextView tvBirthMonth = (TextView) rootView.findViewById(id);
      if (tvBirthMonth == null) {
        break missingId;
      }

      id = R.id.tvBirthYear;
      TextView tvBirthYear = (TextView) rootView.findViewById(id);
      if (tvBirthYear == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = (TextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvSexChoice;
      TextView tvSexChoice = (TextView) rootView.findViewById(id);
      if (tvSexChoice == null) {
        break missingId;
      }

      // Requires the given view to be a ConstraintLayout itself; a different root class fails this
      // cast.
      return new FragmentSignupBirthAndSexBinding((ConstraintLayout) rootView, btnBorder, btnFemale,
          btnMale, llBirth, sexGrp, tvBirth, tvBirthDay, tvBirthMonth, tvBirthYear, tvGuide, tvSex,
          tvSexChoice);
    }
    // Reached only after a break; getResourceName gives the full name of the ID left in id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
