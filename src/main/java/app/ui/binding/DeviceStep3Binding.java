/*
 * Binds the views of activity_settings_device_step3: a BaseHeader, a device image, a divider view,
 * four text views and a confirm MaterialButton under a ConstraintLayout root. Either inflate
 * overload creates the tree and delegates to bind. bind checks each required child in a fixed
 * order and builds the binding only when all eight are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Screens then use the public final fields and
 * getRoot to work with the tree.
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

public final class DeviceStep3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDeviceExplain;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvInBodyDial;

  @NonNull
  public final TextView tvMainTitle;

  public DeviceStep3Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull BaseHeader header, @NonNull ImageView imgDevice, @NonNull View line,
      @NonNull TextView tvDeviceExplain, @NonNull TextView tvDirection,
      @NonNull TextView tvInBodyDial, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.header = header;
    this.imgDevice = imgDevice;
    this.line = line;
    this.tvDeviceExplain = tvDeviceExplain;
    this.tvDirection = tvDirection;
    this.tvInBodyDial = tvInBodyDial;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attaching. The root's XML layout attributes get
    // no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a non-null parent only supplies LayoutParams. Attaching
    // is done by hand and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_device_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceStep3Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so breaking out leaves id pointing at the missing
    // view. With btnConfirm present but header absent, for example, the error names header and no
    // later lookup runs.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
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
      // line is typed as plain View, so any widget carrying this id satisfies the check; only its
      // presence matters.
      View line = rootView.findViewById(id);
      if (line == null) {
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

      id = R.id.tvMainTitle;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The cast then demands a
      // ConstraintLayout root, or a ClassCastException is thrown.
      return new DeviceStep3Binding((ConstraintLayout) rootView, btnConfirm, header, imgDevice,
          line, tvDeviceExplain, tvDirection, tvInBodyDial, tvMainTitle);
    }
    // Converts the stored int into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
