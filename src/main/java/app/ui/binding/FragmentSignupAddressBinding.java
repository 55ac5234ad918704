/*
 * Exposes typed, final references to the seven views of the fragment_signup_address layout: one
 * MaterialButton, three TextInputEditText and three TextInputLayout fields. inflate builds the
 * tree and passes its root to bind. bind finds each view by id in order and throws a
 * NullPointerException naming the first id that is missing, so a returned instance has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each edit text and each TextInputLayout is a separate field found by its own id; bind does not
 * check that one sits inside the other.
 */
public final class FragmentSignupAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearchAddr;

  @NonNull
  public final TextInputEditText etAddrMain;

  @NonNull
  public final TextInputEditText etAddrSub;

  @NonNull
  public final TextInputEditText etPostCode;

  @NonNull
  public final TextInputLayout tilAddrMain;

  @NonNull
  public final TextInputLayout tilAddrSub;

  @NonNull
  public final TextInputLayout tilPostCode;

  /**
   * Assigns the arguments as given; the three TextInputEditText and three TextInputLayout
   * parameters share types, so swapping two compiles but binds the wrong views.
   */
  public FragmentSignupAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearchAddr, @NonNull TextInputEditText etAddrMain,
      @NonNull TextInputEditText etAddrSub, @NonNull TextInputEditText etPostCode,
      @NonNull TextInputLayout tilAddrMain, @NonNull TextInputLayout tilAddrSub,
      @NonNull TextInputLayout tilPostCode) {
    this.rootView = rootView;
    this.btnSearchAddr = btnSearchAddr;
    this.etAddrMain = etAddrMain;
    this.etAddrSub = etAddrSub;
    this.etPostCode = etPostCode;
    this.tilAddrMain = tilAddrMain;
    this.tilAddrSub = tilAddrSub;
    this.tilPostCode = tilPostCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters; the root is added
    // afterwards when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and search rootView's whole subtree; if etAddrSub is missing,
   * btnSearchAddr and etAddrMain are found and the exception names etAddrSub.
   */
  @NonNull
  public static FragmentSignupAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnSearchAddr;
      MaterialButton btnSearchAddr = (MaterialButton) rootView.findViewById(id);
      if (btnSearchAddr == null) {
        break missingId;
      }

      id = R.id.etAddrMain;
      TextInputEditText etAddrMain = (TextInputEditText) rootView.findViewById(id);
      if (etAddrMain == null) {
        break missingId;
      }

      id = R.id.etAddrSub;
      TextInputEditText etAddrSub = (TextInputEditText) rootView.findViewById(id);
      if (etAddrSub == null) {
        break missingId;
      }

      id = R.id.etPostCode;
      TextInputEditText etPostCode = (TextInputEditText) rootView.findViewById(id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.tilAddrMain;
      TextInputLayout tilAddrMain = (TextInputLayout) rootView.findViewById(id);
      if (tilAddrMain == null) {
        break missingId;
      }

      id = R.id.tilAddrSub;
      TextInputLayout tilAddrSub = (TextInputLayout) rootView.findViewById(id);
      if (tilAddrSub == null) {
        break missingId;
      }

      id = R.id.tilPostCode;
      TextInputLayout tilPostCode = (TextInputLayout) rootView.findViewById(id);
      if (tilPostCode == null) {
        break missingId;
      }

      // The root cast comes only after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentSignupAddressBinding((ConstraintLayout) rootView, btnSearchAddr, etAddrMain,
          etAddrSub, etPostCode, tilAddrMain, tilAddrSub, tilPostCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
