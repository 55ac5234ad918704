/*
 * Serializable response whose Data is a single raw string.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;

public class SerialTextResponse extends BaseResponse implements Serializable {
    public String Data;
}
