/*
 * Binds the four required views of the activity_join_complete layout to final fields, so code can
 * reach them without doing its own lookups. Inflation through either inflate overload ends in
 * bind. bind checks each id in order and either constructs the binding or throws an exception
 * naming the first view that is missing.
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

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class JoinCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStartToUse;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvHeader;

  /**
   * Keeps references only and does not verify them; the checking happens in bind.
   */
  public JoinCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStartToUse, @NonNull ImageView imgMain, @NonNull TextView tvBody,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnStartToUse = btnStartToUse;
    this.imgMain = imgMain;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise;
   * inflating with false and then adding by hand returns the layout root rather than parent.
   */
  @NonNull
  public static JoinCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id still holds R.id.btn_start_to_use, so the message names
      // that view and no later lookup runs.
      id = R.id.btn_start_to_use;
      MaterialButton btnStartToUse = rootView.findViewById(id);
      if (btnStartToUse == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = rootView.findViewById(id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new JoinCompleteBinding((ConstraintLayout) rootView, btnStartToUse, imgMain, tvBody,
          tvHeader);
    }
    // Turns the id that failed into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
