/*
 * Response wrapper whose Data holds the total key as a String, unlike the int TotalKey fields
 * elsewhere.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;

public class TotalKeyResponse extends BaseResponse implements Serializable
{
    public class TotalKeyData
    {
        public String TotalKey;
    }

    public TotalKeyData Data;
}
