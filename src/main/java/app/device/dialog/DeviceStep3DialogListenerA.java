/*
 * Dialog button listener whose only work is reporting each click, with its dialog and button
 * index, to HeapInternal's capture call; it keeps no state.
 */
package app.device.dialog;

import android.content.DialogInterface;

import app.network.InBodyDialog;
import com.heapanalytics.android.internal.HeapInternal;

/**
 * SettingsDeviceStep3Activity 의 측정 콜백(InBodyDialog.InBodyCallback) 안의 DialogInterface.OnClickListener 구현 클래스
 */
public class DeviceStep3DialogListenerA implements DialogInterface.OnClickListener {

  /**
   * The callback argument is accepted but never stored.
   */
  public DeviceStep3DialogListenerA(InBodyDialog.InBodyCallback callback) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
  }

}
