/*
 * Carries one response's error code, success flag, BleState, logs and JSON text as serializable
 * public fields.
 */
package app.device.dialog;

import java.io.Serializable;

public class BleResponse implements Serializable {

    public int ErrorCode;

    public int IsSuccess;

    public String Log;

    public int BleState;

    public String JsonData;

    public String DetailLog;
}
