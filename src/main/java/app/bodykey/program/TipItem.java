/*
 * Tip entry that can travel both as an Android Parcelable and through Java serialization, carrying
 * an id, name, type, GoalKey, and achievement and key-gain flags. DetailData lists these as
 * LorviToData.
 */
package app.bodykey.program;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TipItem extends BaseItem implements Parcelable, Serializable
{
    public String TipID;
    public String TipName;
    public int GoalKey;
    public boolean IsAchieved;
    public boolean IsGainKey;
    public String TipType;

    public TipItem()
    {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side alone misaligns
     * every later field.
     */
    public TipItem(Parcel in)
    {
        TipID = in.readString();
        TipName = in.readString();
        GoalKey = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        IsAchieved = in.readByte() != 0;
        IsGainKey = in.readByte() != 0;
        TipType = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild TipItem instances.
     */
    public static final Creator<TipItem> CREATOR = new Creator<TipItem>()
    {
        @Override
        public TipItem createFromParcel(Parcel in)
        {
            return new TipItem(in);
        }

        @Override
        public TipItem[] newArray(int size)
        {
            return new TipItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(TipID);
        dest.writeString(TipName);
        dest.writeInt(GoalKey);
        dest.writeByte((byte) (IsAchieved ? 1 : 0));
        dest.writeByte((byte) (IsGainKey ? 1 : 0));
        dest.writeString(TipType);
    }
}
