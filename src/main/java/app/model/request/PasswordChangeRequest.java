/*
 * Gson request body carrying the Pwd and ChangePwd strings under the same key names.
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeRequest {
    @SerializedName("Pwd")
    public String Pwd;

    @SerializedName("ChangePwd")
    public String ChangePwd;
}
