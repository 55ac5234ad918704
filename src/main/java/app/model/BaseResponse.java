/*
 * Common reply fields: a success flag, an ID, an error message and a token.
 */
package app.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public boolean IsSuccess;
    public String ID;
    public String ErrorMsg;
    public String Token;
}
