/*
 * Gives an activity typed, final references to every view of the edit-profile layout, so no caller
 * has to look views up by id itself. Either inflate overload inflates
 * R.layout.activity_edit_profile and hands the root to bind. bind finds each child by id in a
 * fixed order and then calls the constructor with all of them, and it can also be called directly
 * on a view inflated elsewhere. If any lookup returns null, bind throws a NullPointerException
 * naming that id instead of returning a partly filled object, so a built instance holds no null
 * field. The object keeps no other state, and its references never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, whose only requirement here is getRoot; every other member is extra. The
 * class is final and all fields are public final, so callers read views straight from the fields.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The layout root is typed as ConstraintLayout because bind casts the view it receives, so a
   * root of any other class makes that cast throw ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final MaterialButton btnChangePassword;

  public final MaterialButton btnChangePhoneNo;

  public final MaterialButton btnChkNickDuplication;

  public final MaterialButton btnEditLifePattern;

  public final MaterialButton btnFinishEdit;

  public final MaterialButton btnLeave;

  public final MaterialButton btnRegAboMemberId;

  public final MaterialButton btnSaveAddr;

  public final MaterialButton btnSearchAddr;

  public final TextInputEditText etAboNo;

  public final TextInputEditText etAddrMain;

  public final TextInputEditText etAddrSub;

  public final TextInputEditText etAuthNumber;

  public final TextInputEditText etHeight;

  public final TextInputEditText etNick;

  public final TextInputEditText etPassword1st;

  public final TextInputEditText etPassword2nd;

  public final TextInputEditText etPhoneNumber;

  public final TextInputEditText etPostCode;

  public final TextInputEditText etSexAndBirth;

  public final BaseHeader header;

  public final ImageView imgEditPic;

  public final ImageView imgProfile;

  public final TextView textView36;

  public final TextView textView40;

  public final TextView textView41;

  public final TextView textView42;

  public final TextView textView43;

  public final TextView textView44;

  public final TextView textView45;

  public final TextView textView46;

  public final TextView textView47;

  /**
   * Unlike most til fields, this one and the two password layouts are typed MuTextInputLayout. The
   * layout's view under this id must be that class or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  public final MuTextInputLayout tilAboNo;

  public final TextInputLayout tilAddrMain;

  public final TextInputLayout tilAddrSub;

  public final TextInputLayout tilAuthNumber;

  public final TextInputLayout tilHeight;

  public final TextInputLayout tilNick;

  public final MuTextInputLayout tilPassword1st;

  public final MuTextInputLayout tilPassword2nd;

  public final TextInputLayout tilPhoneNumber;

  public final TextInputLayout tilPostCode;

  public final TextInputLayout tilSexAndBirth;

  public final TextInputLayout tilTimer;

  public final TextView tvBravimexAccountNotice;

  /**
   * Despite its tv prefix this field is a TextInputEditText, and bind looks it up as one, so a
   * plain TextView under this id in the layout would make bind throw ClassCastException.
   */
  public final TextInputEditText tvTimer;

  /**
   * Stores each argument as given, with no null or type checks. Only bind guarantees that every
   * argument is non-null, so a direct caller that passes null gets a binding whose field stays
   * null.
   */
  public ActivityEditProfileBinding(ConstraintLayout rootView, MaterialButton btnChangePassword,
      MaterialButton btnChangePhoneNo, MaterialButton btnChkNickDuplication,
      MaterialButton btnEditLifePattern, MaterialButton btnFinishEdit, MaterialButton btnLeave,
      MaterialButton btnRegAboMemberId, MaterialButton btnSaveAddr, MaterialButton btnSearchAddr,
      TextInputEditText etAboNo, TextInputEditText etAddrMain, TextInputEditText etAddrSub,
      TextInputEditText etAuthNumber, TextInputEditText etHeight, TextInputEditText etNick,
      TextInputEditText etPassword1st, TextInputEditText etPassword2nd,
      TextInputEditText etPhoneNumber, TextInputEditText etPostCode,
      TextInputEditText etSexAndBirth, BaseHeader header, ImageView imgEditPic,
      ImageView imgProfile, TextView textView36, TextView textView40, TextView textView41,
      TextView textView42, TextView textView43, TextView textView44, TextView textView45,
      TextView textView46, TextView textView47, MuTextInputLayout tilAboNo,
      TextInputLayout tilAddrMain, TextInputLayout tilAddrSub, TextInputLayout tilAuthNumber,
      TextInputLayout tilHeight, TextInputLayout tilNick, MuTextInputLayout tilPassword1st,
      MuTextInputLayout tilPassword2nd, TextInputLayout tilPhoneNumber, TextInputLayout tilPostCode,
      TextInputLayout tilSexAndBirth, TextInputLayout tilTimer, TextView tvBravimexAccountNotice,
      TextInputEditText tvTimer) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnChangePhoneNo = btnChangePhoneNo;
    this.btnChkNickDuplication = btnChkNickDuplication;
    this.btnEditLifePattern = btnEditLifePattern;
    this.btnFinishEdit = btnFinishEdit;
    this.btnLeave = btnLeave;
    this.btnRegAboMemberId = btnRegAboMemberId;
    this.btnSaveAddr = btnSaveAddr;
    this.btnSearchAddr = btnSearchAddr;
    this.etAboNo = etAboNo;
    this.etAddrMain = etAddrMain;
    this.etAddrSub = etAddrSub;
    this.etAuthNumber = etAuthNumber;
    this.etHeight = etHeight;
    this.etNick = etNick;
    this.etPassword1st = etPassword1st;
    this.etPassword2nd = etPassword2nd;
    this.etPhoneNumber = etPhoneNumber;
    this.etPostCode = etPostCode;
    this.etSexAndBirth = etSexAndBirth;
    this.header = header;
    this.imgEditPic = imgEditPic;
    this.imgProfile = imgProfile;
    this.textView36 = textView36;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.tilAboNo = tilAboNo;
    this.tilAddrMain = tilAddrMain;
    this.tilAddrSub = tilAddrSub;
    this.tilAuthNumber = tilAuthNumber;
    this.tilHeight = tilHeight;
    this.tilNick = tilNick;
    this.tilPassword1st = tilPassword1st;
    this.tilPassword2nd = tilPassword2nd;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilPostCode = tilPostCode;
    this.tilSexAndBirth = tilSexAndBirth;
    this.tilTimer = tilTimer;
    this.tvBravimexAccountNotice = tvBravimexAccountNotice;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the same ConstraintLayout object that bind received; the narrower return type is
   * allowed because ViewBinding declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and is returned detached.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // keeps it from attaching. With true, LayoutInflater would return the parent instead of the
    // inflated root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so root stays the layout's own top view.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the listed ids, not only one from inflate. findViewById
   * matches rootView itself and searches all its descendants, so a deeply nested id is still
   * found. Lookups run in the written order and stop at the first null, so when several views are
   * missing only the earliest is reported.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Look up every child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code while id
    // still holds the failing id. A successful pass leaves the block only through the return.
    missingId: {
      // Each id is assigned before its lookup because the error path reads id after the break to
      // name the missing view.
      id = R.id.btnChangePassword;
      // findViewById returns whatever view has the id, cast to the declared type at this
      // assignment. A view of another class under the id throws ClassCastException here rather
      // than taking the missing-view path.
      MaterialButton btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnChangePhoneNo;
      MaterialButton btnChangePhoneNo = rootView.findViewById(id);
      if (btnChangePhoneNo == null) {
        break missingId;
      }

      // This layout id is snake case while the field is camel case. The same holds for
      // et_auth_number, et_phone_number, til_auth_number, til_phone_number and til_timer, so
      // searching the layout by field name misses them.
      id = R.id.btn_chk_nick_duplication;
      MaterialButton btnChkNickDuplication = rootView.findViewById(id);
      if (btnChkNickDuplication == null) {
        break missingId;
      }

      id = R.id.btnEditLifePattern;
      MaterialButton btnEditLifePattern = rootView.findViewById(id);
      if (btnEditLifePattern == null) {
        break missingId;
      }

      id = R.id.btnFinishEdit;
      MaterialButton btnFinishEdit = rootView.findViewById(id);
      if (btnFinishEdit == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      MaterialButton btnLeave = rootView.findViewById(id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnRegAboMemberId;
      MaterialButton btnRegAboMemberId = rootView.findViewById(id);
      if (btnRegAboMemberId == null) {
        break missingId;
      }

      id = R.id.btnSaveAddr;
      MaterialButton btnSaveAddr = rootView.findViewById(id);
      if (btnSaveAddr == null) {
        break missingId;
      }

      id = R.id.btnSearchAddr;
      MaterialButton btnSearchAddr = rootView.findViewById(id);
      if (btnSearchAddr == null) {
        break missingId;
      }

      id = R.id.etAboNo;
      TextInputEditText etAboNo = rootView.findViewById(id);
      if (etAboNo == null) {
        break missingId;
      }

      id = R.id.etAddrMain;
      TextInputEditText etAddrMain = rootView.findViewById(id);
      if (etAddrMain == null) {
        break missingId;
      }

      id = R.id.etAddrSub;
      TextInputEditText etAddrSub = rootView.findViewById(id);
      if (etAddrSub == null) {
        break missingId;
      }

      id = R.id.et_auth_number;
      TextInputEditText etAuthNumber = rootView.findViewById(id);
      if (etAuthNumber == null) {
        break missingId;
      }

      id = R.id.etHeight;
      TextInputEditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etNick;
      TextInputEditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.etPassword1st;
      TextInputEditText etPassword1st = rootView.findViewById(id);
      if (etPassword1st == null) {
        break missingId;
      }

      id = R.id.etPassword2nd;
      TextInputEditText etPassword2nd = rootView.findViewById(id);
      if (etPassword2nd == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPostCode;
      TextInputEditText etPostCode = rootView.findViewById(id);
      if (etPostCode == null) {
        break missingId;
      }

      id = R.id.etSexAndBirth;
      TextInputEditText etSexAndBirth = rootView.findViewById(id);
      if (etSexAndBirth == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgEditPic;
      ImageView imgEditPic = rootView.findViewById(id);
      if (imgEditPic == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // These numbered text views are looked up and stored like the rest, so removing any of them
      // from the layout makes bind throw even if no code reads the field.
      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.tilAboNo;
      MuTextInputLayout tilAboNo = rootView.findViewById(id);
      if (tilAboNo == null) {
        break missingId;
      }

      id = R.id.tilAddrMain;
      TextInputLayout tilAddrMain = rootView.findViewById(id);
      if (tilAddrMain == null) {
        break missingId;
      }

      id = R.id.tilAddrSub;
      TextInputLayout tilAddrSub = rootView.findViewById(id);
      if (tilAddrSub == null) {
        break missingId;
      }

      id = R.id.til_auth_number;
      TextInputLayout tilAuthNumber = rootView.findViewById(id);
      if (tilAuthNumber == null) {
        break missingId;
      }

      id = R.id.tilHeight;
      TextInputLayout tilHeight = rootView.findViewById(id);
      if (tilHeight == null) {
        break missingId;
      }

      id = R.id.tilNick;
      TextInputLayout tilNick = rootView.findViewById(id);
      if (tilNick == null) {
        break missingId;
      }

      id = R.id.tilPassword1st;
      MuTextInputLayout tilPassword1st = rootView.findViewById(id);
      if (tilPassword1st == null) {
        break missingId;
      }

      id = R.id.tilPassword2nd;
      MuTextInputLayout tilPassword2nd = rootView.findViewById(id);
      if (tilPassword2nd == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tilPostCode;
      TextInputLayout tilPostCode = rootView.findViewById(id);
      if (tilPostCode == null) {
        break missingId;
      }

      id = R.id.tilSexAndBirth;
      TextInputLayout tilSexAndBirth = rootView.findViewById(id);
      if (tilSexAndBirth == null) {
        break missingId;
      }

      id = R.id.til_timer;
      TextInputLayout tilTimer = rootView.findViewById(id);
      if (tilTimer == null) {
        break missingId;
      }

      id = R.id.tvBravimexAccountNotice;
      TextView tvBravimexAccountNotice = rootView.findViewById(id);
      if (tvBravimexAccountNotice == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextInputEditText tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // here, after all children are found, so a wrong root class shows up as ClassCastException
      // only when no child is missing.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnChangePassword,
          btnChangePhoneNo, btnChkNickDuplication, btnEditLifePattern, btnFinishEdit, btnLeave,
          btnRegAboMemberId, btnSaveAddr, btnSearchAddr, etAboNo, etAddrMain, etAddrSub,
          etAuthNumber, etHeight, etNick, etPassword1st, etPassword2nd, etPhoneNumber, etPostCode,
          etSexAndBirth, header, imgEditPic, imgProfile, textView36, textView40, textView41,
          textView42, textView43, textView44, textView45, textView46, textView47, tilAboNo,
          tilAddrMain, tilAddrSub, tilAuthNumber, tilHeight, tilNick, tilPassword1st, tilPassword2nd,
          tilPhoneNumber, tilPostCode, tilSexAndBirth, tilTimer, tvBravimexAccountNotice, tvTimer);
    }
    // getResourceName returns the full name in package:type/entry form. For example, if etNick
    // were absent, the break leaves id as R.id.etNick, and the message ends with the app package
    // followed by :id/etNick.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull on bind true. inflate does not catch
    // the exception, so it reaches the caller of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
