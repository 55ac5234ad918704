/*
 * Response carrying one app version record: app id, OS type, latest version string and the
 * IsForceUpdate flag.
 */
package app.model.response;

import app.model.BaseResponse;

public class AppVersionResponse extends BaseResponse {

    public class AppVersionData {
        public String AppID;
        public String OS_Type;
        public String LastVer;
        public boolean IsForceUpdate;
    }

    public AppVersionData Data;

}
