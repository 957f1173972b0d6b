/*
 * Holds lists of program items, spots and articles on top of BaseModel, mapped to JSON and
 * flattened into an Android Parcel.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Deletes extends BaseModel {


    /**
     * The JSON key is program, while the field is named programItems.
     */
    @JsonField(name = "program")
    public List<ProgramItem> programItems = new ArrayList<>();
    public List<Spot> spots = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();

    public Deletes() {}

    /**
     * Reads in exactly the order that writeToParcel writes: BaseModel's part first, then program
     * items, spots and articles. Reordering either side misreads the stream. A list written as
     * null comes back null from createTypedArrayList.
     */
    protected Deletes(Parcel in) {
        super(in);
        programItems = in.createTypedArrayList(ProgramItem.CREATOR);
        spots = in.createTypedArrayList(Spot.CREATOR);
        articles = in.createTypedArrayList(Article.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Elements are written with their own writeToParcel and rebuilt through the CREATOR of
        // their type, which the constructor passes when reading.
        dest.writeTypedList(programItems);
        dest.writeTypedList(spots);
        dest.writeTypedList(articles);
    }

    public static final Parcelable.Creator<Deletes> CREATOR = new Parcelable.Creator<Deletes>() {
        @Override
        public Deletes createFromParcel(Parcel in) {
            return new Deletes(in);
        }

        @Override
        public Deletes[] newArray(int size) {
            return new Deletes[size];
        }
    };
}
