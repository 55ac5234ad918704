/*
 * Binds the views of activity_settings_device_step4: a BaseHeader, a device image, a divider, a
 * retry MaterialButton and six text views, including cancel, retry and title texts, under a
 * ConstraintLayout root. inflate produces the view tree and always finishes through bind. bind
 * resolves the ten children by id one after another. It returns a binding only if every one is
 * found, and otherwise throws with the resource name of the first absent view. All references are
 * final, fixed at construction and exposed as public fields beside getRoot.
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
import com.bravimex.bodykeykorea.R;
import com.google.android.material.button.MaterialButton;

public final class DeviceStep4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeviceExplain;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvInBodyDial;

  @NonNull
  public final TextView tvTextRetry;

  @NonNull
  public final TextView tvTitle;

  public DeviceStep4Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull BaseHeader header, @NonNull ImageView imgDevice, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvDeviceExplain, @NonNull TextView tvDirection,
      @NonNull TextView tvInBodyDial, @NonNull TextView tvTextRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.header = header;
    this.imgDevice = imgDevice;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvDeviceExplain = tvDeviceExplain;
    this.tvDirection = tvDirection;
    this.tvInBodyDial = tvInBodyDial;
    this.tvTextRetry = tvTextRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root carries no LayoutParams
    // from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater only uses parent for LayoutParams. The explicit
    // addView below then attaches, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_settings_device_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceStep4Binding bind(@NonNull View rootView) {
    int id;
    // The label lets each of the ten checks leave through one shared error path. Since id is
    // assigned before each search, it names the first missing view in this order. For example, if
    // tvCancel and tvTitle are both absent, only tvCancel is reported.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.header;
      BaseHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgDevice;
      ImageView imgDevice = rootView.findViewById(id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so the check passes for whatever widget type the layout uses for line.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDeviceExplain;
      TextView tvDeviceExplain = rootView.findViewById(id);
      if (tvDeviceExplain == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvInBodyDial;
      TextView tvInBodyDial = rootView.findViewById(id);
      if (tvInBodyDial == null) {
        break missingId;
      }

      id = R.id.tvTextRetry;
      TextView tvTextRetry = rootView.findViewById(id);
      if (tvTextRetry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only after all ten lookups succeed. The root cast fails with
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new DeviceStep4Binding((ConstraintLayout) rootView, btnRetry, header, imgDevice, line,
          tvCancel, tvDeviceExplain, tvDirection, tvInBodyDial, tvTextRetry, tvTitle);
    }
    // Maps the int id back to a package:id/name string. A missing tvTextRetry, for example,
    // produces a message ending in ":id/tvTextRetry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
