/*
 * Holds one tag record from sync, with a label, a slug, two Date values and a filtered flag. It is
 * read from JSON by snake_case names, passed as a Parcelable and compared by id; parcelling runs
 * BaseModel's part first, then the Tag fields in one fixed order.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Tag extends BaseModel {

    public String label;
    public String slug;
    public Date created;
    public Date modified;
    public boolean filtered;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.slug);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
        // filtered is stored as one byte, and the Parcel constructor turns any non-zero byte back
        // into true.
        dest.writeByte(filtered ? (byte) 1 : (byte) 0);
    }

    public Tag() {
    }

    /**
     * Reads in the same order writeToParcel writes, so the two must change together.
     */
    protected Tag(Parcel in) {
        super(in);
        this.label = in.readString();
        this.slug = in.readString();
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.filtered = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * Two tags are equal when their _id values are equal (or both null); label, slug and the other
     * fields are not compared. A null or non-Tag argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Tag)) {
            return false;
        } else if (java.util.Objects.equals(((Tag)o)._id, this._id)) {
            return true;
        } else {
            return false;
        }
    }
}
