package app.device.dialog;

import android.content.DialogInterface;

import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep3Activity;
import com.heapanalytics.android.internal.HeapInternal;

/**
 * SettingsDeviceStep3Activity.StepCallback 의 DialogInterface.OnClickListener 구현 클래스
 */
public class DeviceStep3DialogListenerA implements DialogInterface.OnClickListener {

  public DeviceStep3DialogListenerA(SettingsDeviceStep3Activity.StepCallback callback) {
  }

  /**
   * Forwards the click only to Heap's capture hook; the callback passed in is not kept and no
   * other action runs.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
  }

}
