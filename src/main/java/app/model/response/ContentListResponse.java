/*
 * Response whose Data is a list of calendar DayActivity entries.
 */
package app.model.response;

import app.calendar.DayActivity;
import app.model.BaseResponse;

import java.util.ArrayList;

public class ContentListResponse extends BaseResponse {
    public ArrayList<DayActivity> Data;
}
