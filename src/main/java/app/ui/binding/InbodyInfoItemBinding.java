/*
 * Gives typed access to the views of the item_my_bodykey_inbody_info layout, a CardView root with
 * five children: divier, firstCheck, goal, lastCheck and tvMeasureText. Both inflate overloads
 * build the tree and pass it to bind. bind finds each child under the root and calls the
 * constructor only when all five exist, so no field ever holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravimex.bodykeykorea.R;

public final class InbodyInfoItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final View divier;

  @NonNull
  public final TextView firstCheck;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView lastCheck;

  @NonNull
  public final TextView tvMeasureText;

  public InbodyInfoItemBinding(@NonNull CardView rootView, @NonNull View divier,
      @NonNull TextView firstCheck, @NonNull TextView goal, @NonNull TextView lastCheck,
      @NonNull TextView tvMeasureText) {
    this.rootView = rootView;
    this.divier = divier;
    this.firstCheck = firstCheck;
    this.goal = goal;
    this.lastCheck = lastCheck;
    this.tvMeasureText = tvMeasureText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InbodyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InbodyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while
    // attaching stays under this method's control. With attachToParent true and parent null, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_bodykey_inbody_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InbodyInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If any lookup returns null, the block is left at once and the later lookups are skipped.
    missingId: {
      id = R.id.divier;
      View divier = rootView.findViewById(id);
      if (divier == null) {
        break missingId;
      }

      id = R.id.firstCheck;
      TextView firstCheck = rootView.findViewById(id);
      if (firstCheck == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = rootView.findViewById(id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.lastCheck;
      TextView lastCheck = rootView.findViewById(id);
      if (lastCheck == null) {
        break missingId;
      }

      id = R.id.tvMeasureText;
      TextView tvMeasureText = rootView.findViewById(id);
      if (tvMeasureText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CardView throws
      // ClassCastException here, even when all children were found.
      return new InbodyInfoItemBinding((CardView) rootView, divier, firstCheck, goal, lastCheck,
          tvMeasureText);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
