/*
 * Card model with progress values, an icon resource, in-progress and done titles, a description
 * and animation flags.
 */
package app.bodykey.program;

public class ProgramCard extends BaseItem
{
    public int progRes;
    public int progStatus;
    public int progMax;
    public int iconRes;

    public String titleIng;
    public String titleDone;
    public String desc;

    public boolean isCompleted;
    public boolean isAnimated;
    public boolean isFirstAnimIgnored;
}
