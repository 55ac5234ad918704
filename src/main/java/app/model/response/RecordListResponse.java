/*
 * Response whose Data is a list of KeyHistoryItem entries.
 */
package app.model.response;

import app.keyhistory.KeyHistoryItem;
import app.model.BaseResponse;

import java.util.ArrayList;

public class RecordListResponse extends BaseResponse {
    public ArrayList<KeyHistoryItem> Data;
}
