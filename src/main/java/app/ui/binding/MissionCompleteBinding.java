/*
 * Binds the views of fragment_mission_complete, whose root is a MaterialCardView rather than a
 * layout container. The holder keeps a ConstraintLayout Group, two images, a MaterialButton and
 * five text views. inflate builds the card from the layout and hands it to bind, which looks each
 * view up by id in declaration order. bind returns a holder only if all nine are present, and
 * otherwise throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class MissionCompleteBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing
   * groupViewMode's visibility changes those views together.
   */
  @NonNull
  public final Group groupViewMode;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvKey1;

  /**
   * tvKey2 is typed MaterialButton, while tvKey1 and tvKey3 are TextView. The view under
   * R.id.tvKey2 must be a MaterialButton, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvKey2;

  @NonNull
  public final TextView tvKey3;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the card root first, followed by the children in the same order bind finds them.
   */
  public MissionCompleteBinding(@NonNull MaterialCardView root, @NonNull Group groupViewMode,
      @NonNull ImageView imgComplete, @NonNull ImageView imgIcon, @NonNull TextView tvKey1,
      @NonNull MaterialButton tvKey2, @NonNull TextView tvKey3, @NonNull TextView tvMsg,
      @NonNull TextView tvMsg2, @NonNull TextView tvTitle) {
    this.root = root;
    this.groupViewMode = groupViewMode;
    this.imgComplete = imgComplete;
    this.imgIcon = imgIcon;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static MissionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the call ends in NullPointerException at addView,
   * because the inflater itself never attaches the view.
   */
  @NonNull
  public static MissionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mission_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupViewMode;
      Group groupViewMode = rootView.findViewById(id);
      if (groupViewMode == null) {
        break missingId;
      }

      id = R.id.imgComplete;
      ImageView imgComplete = rootView.findViewById(id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvKey1;
      TextView tvKey1 = rootView.findViewById(id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tvKey2;
      MaterialButton tvKey2 = rootView.findViewById(id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tvKey3;
      TextView tvKey3 = rootView.findViewById(id);
      if (tvKey3 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = rootView.findViewById(id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a MaterialCardView. Calling bind on a tree whose root is
      // another type throws ClassCastException even when every child is found.
      return new MissionCompleteBinding((MaterialCardView) rootView, groupViewMode, imgComplete,
          imgIcon, tvKey1, tvKey2, tvKey3, tvMsg, tvMsg2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
