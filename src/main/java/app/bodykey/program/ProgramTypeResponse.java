/*
 * Response wrapper whose Data gives a program's name and type, both as strings.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;

public class ProgramTypeResponse extends BaseResponse implements Serializable
{
    public class ProgramTypeData
    {
        public String ProgramName;
        public String ProgramType;
    }

    public ProgramTypeData Data;
}
