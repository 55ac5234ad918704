/*
 * Dialog button listener whose only work is reporting each click, with its dialog and button
 * index, to HeapInternal's capture call; it keeps no state.
 */
package app.device.dialog;

import android.content.DialogInterface;

import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep3Activity;
import com.heapanalytics.android.internal.HeapInternal;

/**
 * SettingsDeviceStep3Activity 의 DialogInterface.OnClickListener 구현 클래스
 */
public class DeviceStep3DialogListener implements DialogInterface.OnClickListener {

  /**
   * The activity argument is accepted but never stored.
   */
  public DeviceStep3DialogListener(SettingsDeviceStep3Activity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
  }
}
