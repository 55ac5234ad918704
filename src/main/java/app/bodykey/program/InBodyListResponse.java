/*
 * Response wrapper whose Data is a single InBodyResultData object.
 */
package app.bodykey.program;

import app.inbody.graph.InBodyResultData;
import app.model.BaseResponse;

import java.io.Serializable;

public class InBodyListResponse extends BaseResponse implements Serializable
{
    public InBodyResultData Data;
}
