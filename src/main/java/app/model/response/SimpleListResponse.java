/*
 * Response whose Data is a list of NotiSettings entries.
 */
package app.model.response;

import app.model.BaseResponse;
import app.notification2.NotiSettings;

import java.util.ArrayList;

public class SimpleListResponse extends BaseResponse {
    public ArrayList<NotiSettings> Data;
}
