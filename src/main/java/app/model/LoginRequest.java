/*
 * Login request body. Each field is written under the JSON key given in its SerializedName
 * annotation.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("Type")
    public String Type;
    @SerializedName("KakaoID")
    public String KakaoID;
    @SerializedName("Token")
    public String Token;
    @SerializedName("TelHp")
    public String TelHp;
    @SerializedName("Pwd")
    public String Pwd;
}
