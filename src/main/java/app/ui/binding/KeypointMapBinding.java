/*
 * Binds the views of fragment_keypoint_map, whose root is a MaterialCardView holding a divider, a
 * close image and five numbered text views. The inflate overloads create the tree and hand its
 * root to bind. bind finds each of the seven children by id and returns a binding holding them as
 * final fields. If one is absent, it throws instead. getRoot returns the card so a host can attach
 * or display the whole tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class KeypointMapBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView58;

  public KeypointMapBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull ImageView imgClose, @NonNull TextView textView34, @NonNull TextView textView49,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull TextView textView58) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgClose = imgClose;
    this.textView34 = textView34;
    this.textView49 = textView49;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView58 = textView58;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypointMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card's XML layout attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only feeds LayoutParams. The explicit addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_keypoint_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypointMapBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves the missing view's id in it. Checks run
    // in field order: divider first, then imgClose, then the text views from textView34 to
    // textView58.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a MaterialCardView. Another root type
      // throws ClassCastException at this cast.
      return new KeypointMapBinding((MaterialCardView) rootView, divider, imgClose, textView34,
          textView49, textView55, textView56, textView58);
    }
    // Looks up the name of the failing id for the message. For example, a missing textView55 gives
    // a message ending in ":id/textView55".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
