/*
 * Keeps typed references to the views of one layout under a ConstraintLayout root: buttons, edit
 * texts with their TextInputLayouts, dividers and guidelines. inflate turns the layout resource
 * into views and hands the root to bind. bind finds each child by id, then either throws a
 * NullPointerException naming the first one missing or builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignupAgreementBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * divider and dividerButton are plain Views, so any view type with those ids satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerButton;

  /**
   * The et and til fields are looked up one by one, with no check that each edit text sits inside
   * a til layout; their pairing here is by name only.
   */
  @NonNull
  public final TextInputEditText etAllAgree;

  @NonNull
  public final TextInputEditText etPrivacyCollectMandatory;

  @NonNull
  public final TextInputEditText etSensitiveCollect;

  /**
   * Guidelines position other views in a ConstraintLayout and draw nothing, yet bind requires
   * both. Deleting one from the layout makes bind throw even though nothing visible changes.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextInputLayout tilAllAgree;

  @NonNull
  public final TextInputLayout tilPrivacyCollectMandatory;

  @NonNull
  public final TextInputLayout tilSensitiveCollect;

  /**
   * Assigns the thirteen references unchecked; only bind guarantees they were found.
   */
  public SignupAgreementBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnNext, @NonNull View divider,
      @NonNull View dividerButton, @NonNull TextInputEditText etAllAgree,
      @NonNull TextInputEditText etPrivacyCollectMandatory,
      @NonNull TextInputEditText etSensitiveCollect, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull TextInputLayout tilAllAgree,
      @NonNull TextInputLayout tilPrivacyCollectMandatory,
      @NonNull TextInputLayout tilSensitiveCollect) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.divider = divider;
    this.dividerButton = dividerButton;
    this.etAllAgree = etAllAgree;
    this.etPrivacyCollectMandatory = etPrivacyCollectMandatory;
    this.etSensitiveCollect = etSensitiveCollect;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.tilAllAgree = tilAllAgree;
    this.tilPrivacyCollectMandatory = tilPrivacyCollectMandatory;
    this.tilSensitiveCollect = tilSensitiveCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupAgreementBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupAgreementBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so the returned binding always
    // wraps the inflated root. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_signup_agreement_re, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupAgreementBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block before the constructor call, with id holding the lookup that
    // failed; the return is reached only when all twelve succeed.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerButton;
      View dividerButton = rootView.findViewById(id);
      if (dividerButton == null) {
        break missingId;
      }

      id = R.id.etAllAgree;
      TextInputEditText etAllAgree = rootView.findViewById(id);
      if (etAllAgree == null) {
        break missingId;
      }

      id = R.id.etPrivacyCollectMandatory;
      TextInputEditText etPrivacyCollectMandatory = rootView.findViewById(id);
      if (etPrivacyCollectMandatory == null) {
        break missingId;
      }

      id = R.id.etSensitiveCollect;
      TextInputEditText etSensitiveCollect = rootView.findViewById(id);
      if (etSensitiveCollect == null) {
        break missingId;
      }

      id = R.id.guideLeft;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guideRight;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.tilAllAgree;
      TextInputLayout tilAllAgree = rootView.findViewById(id);
      if (tilAllAgree == null) {
        break missingId;
      }

      id = R.id.tilPrivacyCollectMandatory;
      TextInputLayout tilPrivacyCollectMandatory = rootView.findViewById(id);
      if (tilPrivacyCollectMandatory == null) {
        break missingId;
      }

      id = R.id.tilSensitiveCollect;
      TextInputLayout tilSensitiveCollect = rootView.findViewById(id);
      if (tilSensitiveCollect == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a ConstraintLayout.
      return new SignupAgreementBinding2((ConstraintLayout) rootView, btnClose, btnNext, divider,
          dividerButton, etAllAgree, etPrivacyCollectMandatory, etSensitiveCollect, guideLeft,
          guideRight, tilAllAgree, tilPrivacyCollectMandatory, tilSensitiveCollect);
    }
    // The message carries the full package:type/entry name of the failed id. A layout missing both
    // btnNext and tilAllAgree reports btnNext, whose lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
