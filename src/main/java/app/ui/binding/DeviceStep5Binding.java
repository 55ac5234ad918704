/*
 * Gives typed access to the views of the activity_settings_device_step5 layout: a disconnect
 * button, a BaseHeader, a device image and four text views under a ConstraintLayout root. inflate
 * creates the tree from that layout and passes it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks each id in turn and stops at the first lookup that returns null.
 * A holder is therefore built only when all seven views exist, and getRoot returns the same root
 * it was built with.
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

public final class DeviceStep5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnDisconnect;

  /**
   * header has the custom BaseHeader type. The view found under R.id.header must be of that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BaseHeader header;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextView tvConnectOther;

  @NonNull
  public final TextView tvDeviceExplain;

  @NonNull
  public final TextView tvInBodyDial;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are, with no check that they share one tree; bind gets them all
   * from a single root.
   */
  public DeviceStep5Binding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnDisconnect, @NonNull BaseHeader header,
      @NonNull ImageView imgDevice, @NonNull TextView tvConnectOther,
      @NonNull TextView tvDeviceExplain, @NonNull TextView tvInBodyDial,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnDisconnect = btnDisconnect;
    this.header = header;
    this.imgDevice = imgDevice;
    this.tvConnectOther = tvConnectOther;
    this.tvDeviceExplain = tvDeviceExplain;
    this.tvInBodyDial = tvInBodyDial;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. With attachToParent true and a null parent, the
   * call ends in NullPointerException at addView.
   */
  @NonNull
  public static DeviceStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_device_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceStep5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. The return inside
    // it is taken only after all seven checks pass.
    missingId: {
      id = R.id.btnDisconnect;
      MaterialButton btnDisconnect = rootView.findViewById(id);
      if (btnDisconnect == null) {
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

      id = R.id.tvConnectOther;
      TextView tvConnectOther = rootView.findViewById(id);
      if (tvConnectOther == null) {
        break missingId;
      }

      id = R.id.tvDeviceExplain;
      TextView tvDeviceExplain = rootView.findViewById(id);
      if (tvDeviceExplain == null) {
        break missingId;
      }

      id = R.id.tvInBodyDial;
      TextView tvInBodyDial = rootView.findViewById(id);
      if (tvInBodyDial == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeviceStep5Binding((ConstraintLayout) rootView, btnDisconnect, header, imgDevice,
          tvConnectOther, tvDeviceExplain, tvInBodyDial, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
