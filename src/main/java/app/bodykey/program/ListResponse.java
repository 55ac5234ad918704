/*
 * Response wrapper whose Data is an untyped list of Objects.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ListResponse extends BaseResponse implements Serializable {
    public List<Object> Data;

}
