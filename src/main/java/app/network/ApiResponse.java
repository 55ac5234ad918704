/*
 * Holds the outcome of one HTTP request, which the request threads pass to the caller's Handler as
 * Message.obj. On success, data holds the response body as a StringBuilder and errorMsg is null.
 * On failure, data is null and errorMsg carries the body or an error description. The fields are
 * public, so the getters are optional.
 */
package app.network;

public class ApiResponse {

    public Object data;
    public String apiURL;
    public String errorMsg;
    public String param;
    public boolean isSuccess;

    public String getApiURL() {
        return apiURL;
    }

    public Object getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getParam() {
        return param;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


    public void setApiURL(String apiURL) {
        this.apiURL = apiURL;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        return "ClsResponseCode{" +
                "data=" + data +
                ", errorMsg='" + errorMsg + '\'' +
                ", isSuccess=" + isSuccess +
                ", apiURL='" + apiURL + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
