/*
 * Holds typed references to the views of the fragment_signup_pic_menu layout. Both inflate methods
 * end in bind, which finds each child by id in a fixed order and hands the results to the
 * constructor. The first id whose lookup returns null makes bind throw a NullPointerException
 * instead of returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class FragmentSignupPicMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View because bind only needs the view to exist, so only View methods are
   * available through this field.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout Guideline is an invisible anchor for constraints. bind still requires it,
   * even though it shows nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvDefaultImage;

  @NonNull
  public final TextView tvMenuChoosePic;

  @NonNull
  public final TextView tvMenuClearPic;

  @NonNull
  public final TextView tvMenuTakePic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments with no checks. The order must match the call in bind, where swapping any
   * of the three View or five TextView parameters would still compile.
   */
  public FragmentSignupPicMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView imgClose,
      @NonNull LinearLayout llMenu, @NonNull TextView tvDefaultImage,
      @NonNull TextView tvMenuChoosePic, @NonNull TextView tvMenuClearPic,
      @NonNull TextView tvMenuTakePic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgClose = imgClose;
    this.llMenu = llMenu;
    this.tvDefaultImage = tvDefaultImage;
    this.tvMenuChoosePic = tvMenuChoosePic;
    this.tvMenuClearPic = tvMenuClearPic;
    this.tvMenuTakePic = tvMenuTakePic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the root layout params; root is added by hand afterwards, so
   * bind always receives the layout root rather than the parent. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentSignupPicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signup_pic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPicMenuBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that a break leaves it holding the first id, in the order
    // below, whose lookup returned null.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvDefaultImage;
      TextView tvDefaultImage = rootView.findViewById(id);
      if (tvDefaultImage == null) {
        break missingId;
      }

      id = R.id.tvMenuChoosePic;
      TextView tvMenuChoosePic = rootView.findViewById(id);
      if (tvMenuChoosePic == null) {
        break missingId;
      }

      id = R.id.tvMenuClearPic;
      TextView tvMenuClearPic = rootView.findViewById(id);
      if (tvMenuClearPic == null) {
        break missingId;
      }

      id = R.id.tvMenuTakePic;
      TextView tvMenuTakePic = rootView.findViewById(id);
      if (tvMenuTakePic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast requires the view passed in to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentSignupPicMenuBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, guideline, guideline2, imgClose, llMenu, tvDefaultImage, tvMenuChoosePic,
          tvMenuClearPic, tvMenuTakePic, tvTitle);
    }
    // Resolves the failing id to its resource name, so a missing tvTitle is reported by name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
