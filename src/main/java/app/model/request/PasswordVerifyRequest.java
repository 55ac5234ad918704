/*
 * Gson request body sending PWD and Type strings under keys "PWD" and "Type".
 */
package app.model.request;

import com.google.gson.annotations.SerializedName;

public class PasswordVerifyRequest {
    @SerializedName("PWD")
    public String PWD;

    @SerializedName("Type")
    public String Type;
}
