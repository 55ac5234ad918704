/*
 * Wraps the views of the fragment_program_start layout, whose root is a MaterialCardView, in typed
 * final fields. The inflate overloads build that layout and pass its root to bind, which looks up
 * the button, image and two text views by id in field order. It returns a full instance, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * R.layout.fragment_program_start
 */
public final class ProgramStartBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Named after its layout id as it stands; bind requires a TextView or subclass with that id.
   */
  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView tvTitle;

  public ProgramStartBinding(@NonNull MaterialCardView root, @NonNull MaterialButton btnOk,
      @NonNull ImageView imgIcon, @NonNull TextView textView67, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnOk = btnOk;
    this.imgIcon = imgIcon;
    this.textView67 = textView67;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ProgramStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the card itself; parent only
    // supplies layout params, and must be non-null when attachToParent is true because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_program_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramStartBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = rootView.findViewById(id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only here, after all four lookups, so a layout with
      // another root class fails with ClassCastException rather than the missing-view error.
      return new ProgramStartBinding((MaterialCardView) rootView, btnOk, imgIcon, textView67,
          tvTitle);
    }
    // Converts the id of the first failed lookup, for example btnOk when the button is absent,
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
