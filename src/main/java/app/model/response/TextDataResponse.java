/*
 * Response whose Data is a single string, with Serializable not declared here.
 */
package app.model.response;

import app.model.BaseResponse;

public class TextDataResponse extends BaseResponse {
    public String Data;
}
