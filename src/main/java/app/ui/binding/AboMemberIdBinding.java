/*
 * Holds typed references to the views of the fragment_abo_member_id layout. The inflate overloads
 * build the view tree and hand its root to bind, which looks up ten child views by id and only
 * then calls the constructor. Every field is final, so a binding stays tied to the one tree it was
 * bound to. A failed lookup ends bind with a NullPointerException naming the first absent id, so
 * callers get either a binding with all ten views present or no binding at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AboMemberIdBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button btnReg;

  public final TextInputEditText etId;

  public final TextInputEditText etPassword;

  public final ImageView imgClose;

  public final RadioButton radioBtnAbo;

  public final RadioButton radioBtnMemberId;

  public final RadioGroup radioGroup;

  public final TextInputLayout tilId;

  public final MuTextInputLayout tilPassword;

  public final TextView tvTitle;

  /**
   * The constructor stores the references without any null check; the guarantee that none is null
   * comes only from bind.
   */
  public AboMemberIdBinding(ConstraintLayout root, Button btnReg, TextInputEditText etId,
      TextInputEditText etPassword, ImageView imgClose, RadioButton radioBtnAbo,
      RadioButton radioBtnMemberId, RadioGroup radioGroup, TextInputLayout tilId,
      MuTextInputLayout tilPassword, TextView tvTitle) {
    this.root = root;
    this.btnReg = btnReg;
    this.etId = etId;
    this.etPassword = etPassword;
    this.imgClose = imgClose;
    this.radioBtnAbo = radioBtnAbo;
    this.radioBtnMemberId = radioBtnMemberId;
    this.radioGroup = radioGroup;
    this.tilId = tilId;
    this.tilPassword = tilPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static AboMemberIdBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root element, so its
    // layout_ attributes are not applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  public static AboMemberIdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root and not the parent.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_abo_member_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AboMemberIdBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnReg;
      Button btnReg = rootView.findViewById(id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.etId;
      TextInputEditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.radioBtnAbo;
      RadioButton radioBtnAbo = rootView.findViewById(id);
      if (radioBtnAbo == null) {
        break missingId;
      }

      id = R.id.radioBtnMemberId;
      RadioButton radioBtnMemberId = rootView.findViewById(id);
      if (radioBtnMemberId == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tilId;
      TextInputLayout tilId = rootView.findViewById(id);
      if (tilId == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      MuTextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout, or ClassCastException
      // is thrown after all ten lookups succeed.
      return new AboMemberIdBinding((ConstraintLayout) rootView, btnReg, etId, etPassword, imgClose,
          radioBtnAbo, radioBtnMemberId, radioGroup, tilId, tilPassword, tvTitle);
    }
    // Example: if btnReg is found but etId is not, id still holds R.id.etId when the block is
    // left, so the message names etId in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
