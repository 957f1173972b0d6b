/*
 * Links a tag to a taggable item through their two ids, on top of the BaseModel fields, and can
 * travel through a Parcel. taggableId carries a Cupboard @Index, so lookups by that column can use
 * a database index. CREATOR rebuilds instances through the protected Parcel constructor.
 */
package nl.rendaria.model;

import android.os.Parcel;
import android.os.Parcelable;

import nl.rendaria.model.sync.BaseModel;
import nl.qbusict.cupboard.annotation.Index;

public class Taggable extends BaseModel {

    @Index
    public long taggableId;

    public long tagId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first, then taggableId and tagId; the Parcel constructor reads in
        // this same order, so both must change together.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.taggableId);
        dest.writeLong(this.tagId);
    }

    public Taggable() {
        super();
    }

    /**
     * super(in) must run first so the base fields are read before the two longs, matching the
     * write order.
     */
    protected Taggable(Parcel in) {
        super(in);
        this.taggableId = in.readLong();
        this.tagId = in.readLong();
    }

    /**
     * Android uses CREATOR to turn a Parcel back into a Taggable; newArray only sizes an empty
     * array.
     */
    public static final Parcelable.Creator<Taggable> CREATOR = new Parcelable.Creator<Taggable>() {
        @Override
        public Taggable createFromParcel(Parcel source) {
            return new Taggable(source);
        }

        @Override
        public Taggable[] newArray(int size) {
            return new Taggable[size];
        }
    };
}
