/*
 * Gives typed access to a nickname-and-picture signup layout: a duplication-check button, the
 * nickname EditText, three images, an input container and a guide text, all under a
 * ConstraintLayout root. Callers can inflate the layout here or bind an existing tree. Either way,
 * bind fetches the seven views by id and throws NullPointerException at the first one missing, so
 * a returned binding never holds a null field.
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

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class SignupNickPicBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnChkDuplication;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgEditPic;

  @NonNull
  public final ImageView imgUserPic;

  /**
   * A ConstraintLayout nested inside the root. findViewById searches the whole subtree, so nesting
   * views inside this container does not change how bind finds them.
   */
  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TextView tvGuide;

  public SignupNickPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChkDuplication, @NonNull EditText etNick,
      @NonNull ImageView imgCheck, @NonNull ImageView imgEditPic, @NonNull ImageView imgUserPic,
      @NonNull ConstraintLayout layoutInput, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.btnChkDuplication = btnChkDuplication;
    this.etNick = etNick;
    this.imgCheck = imgCheck;
    this.imgEditPic = imgEditPic;
    this.imgUserPic = imgUserPic;
    this.layoutInput = layoutInput;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupNickPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is skipped and the root has
    // no parent on return.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupNickPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signup_nick_and_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupNickPicBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return with id unchanged, so the exception names that
    // view. For example, it names imgCheck if btnChkDuplication and etNick were found first.
    missingId: {
      id = R.id.btnChkDuplication;
      MaterialButton btnChkDuplication = rootView.findViewById(id);
      if (btnChkDuplication == null) {
        break missingId;
      }

      id = R.id.etNick;
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgEditPic;
      ImageView imgEditPic = rootView.findViewById(id);
      if (imgEditPic == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      ImageView imgUserPic = rootView.findViewById(id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      ConstraintLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new SignupNickPicBinding((ConstraintLayout) rootView, btnChkDuplication, etNick,
          imgCheck, imgEditPic, imgUserPic, layoutInput, tvGuide);
    }
    // The int id is turned back into its resource name only on failure, so a successful bind does
    // no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
