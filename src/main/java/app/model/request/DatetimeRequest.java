/*
 * Gson request body sending a single Datetimes string under the key "Datetimes".
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class DatetimeRequest {
    @SerializedName("Datetimes")
    public String Datetimes;

    public DatetimeRequest(String datetimes)
    {
        this.Datetimes = datetimes;
    }
}
