/*
 * Response wrapper whose Data is an ArrayList of entries, reusing the InBodyResult type.
 */
package app.bodykey.program;

import app.inbody.result.InBodyResult;
import app.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class StepListResponse extends BaseResponse implements Serializable
{
    public ArrayList<InBodyResult> Data;

}
