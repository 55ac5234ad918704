/*
 * Holds typed references to the root and twelve required views of the activity_settings_bio
 * layout. Both inflate overloads inflate that layout and pass the result to bind, and bind may
 * also be called on a view tree that already exists. bind looks up each id in a fixed order and
 * constructs the binding only when every lookup returns a view. Otherwise it throws an exception
 * naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravimex.base.base_header.BaseHeader;
import com.bravimex.bodykeykorea.R;

/**
 * Settings bio.
 */
public final class SettingsBioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Typed as BaseHeader, so a view with this id of any other class makes bind throw
   * ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgBioIcon;

  @NonNull
  public final ImageView imgFingerPrint;

  /**
   * A plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvTextFingerPrint;

  @NonNull
  public final TextView tvTextNoData;

  @NonNull
  public final TextView tvTextRegister;

  @NonNull
  public final TextView tvTextRegisterExplain;

  @NonNull
  public final TextView tvTextRegisterExplain2;

  @NonNull
  public final TextView tvTextUser;

  @NonNull
  public final TextView tvTextUserExplain;

  /**
   * Takes the views as given, without checks; bind performs the existence checks before calling
   * it.
   */
  public SettingsBioBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull BaseHeader header, @NonNull ImageView imgBioIcon, @NonNull ImageView imgFingerPrint,
      @NonNull View line1, @NonNull TextView tvTextFingerPrint, @NonNull TextView tvTextNoData,
      @NonNull TextView tvTextRegister, @NonNull TextView tvTextRegisterExplain,
      @NonNull TextView tvTextRegisterExplain2, @NonNull TextView tvTextUser,
      @NonNull TextView tvTextUserExplain) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.header = header;
    this.imgBioIcon = imgBioIcon;
    this.imgFingerPrint = imgFingerPrint;
    this.line1 = line1;
    this.tvTextFingerPrint = tvTextFingerPrint;
    this.tvTextNoData = tvTextNoData;
    this.tvTextRegister = tvTextRegister;
    this.tvTextRegisterExplain = tvTextRegisterExplain;
    this.tvTextRegisterExplain2 = tvTextRegisterExplain2;
    this.tvTextUser = tvTextUser;
    this.tvTextUserExplain = tvTextUserExplain;
  }

  /**
   * Returns the stored root, which is the view to attach or set as content in order to show the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied, because there is no
   * container to build layout params from.
   */
  @NonNull
  public static SettingsBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; parent
    // is still used to create its layout params, and adding is then done by hand.
    View root = inflater.inflate(R.layout.activity_settings_bio, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBioBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw only when
    // a lookup came back null, with id still holding that lookup's id.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.header;
      // For example, if header is missing, btnRegister has already been found, the break leaves id
      // at R.id.header, and the message names header.
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgBioIcon;
      ImageView imgBioIcon = rootView.findViewById(id);
      if (imgBioIcon == null) {
        break missingId;
      }

      id = R.id.imgFingerPrint;
      ImageView imgFingerPrint = rootView.findViewById(id);
      if (imgFingerPrint == null) {
        break missingId;
      }

      id = com.kakao.auth.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvTextFingerPrint;
      TextView tvTextFingerPrint = rootView.findViewById(id);
      if (tvTextFingerPrint == null) {
        break missingId;
      }

      id = R.id.tvTextNoData;
      TextView tvTextNoData = rootView.findViewById(id);
      if (tvTextNoData == null) {
        break missingId;
      }

      id = R.id.tvTextRegister;
      TextView tvTextRegister = rootView.findViewById(id);
      if (tvTextRegister == null) {
        break missingId;
      }

      id = R.id.tvTextRegisterExplain;
      TextView tvTextRegisterExplain = rootView.findViewById(id);
      if (tvTextRegisterExplain == null) {
        break missingId;
      }

      id = R.id.tvTextRegisterExplain2;
      TextView tvTextRegisterExplain2 = rootView.findViewById(id);
      if (tvTextRegisterExplain2 == null) {
        break missingId;
      }

      id = R.id.tvTextUser;
      TextView tvTextUser = rootView.findViewById(id);
      if (tvTextUser == null) {
        break missingId;
      }

      id = R.id.tvTextUserExplain;
      TextView tvTextUserExplain = rootView.findViewById(id);
      if (tvTextUserExplain == null) {
        break missingId;
      }

      // The argument order must match the constructor; several TextView parameters share a type,
      // so a swap would compile but would bind fields to the wrong views.
      return new SettingsBioBinding((ConstraintLayout) rootView, btnRegister, header, imgBioIcon,
          imgFingerPrint, line1, tvTextFingerPrint, tvTextNoData, tvTextRegister,
          tvTextRegisterExplain, tvTextRegisterExplain2, tvTextUser, tvTextUserExplain);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required view fails at once rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
