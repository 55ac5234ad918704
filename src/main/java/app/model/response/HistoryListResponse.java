/*
 * Response whose Data is a list of Notice entries.
 */
package app.model.response;

import app.model.BaseResponse;
import app.notice.Notice;

import java.util.ArrayList;

public class HistoryListResponse extends BaseResponse {
    public ArrayList<Notice> Data;
}
