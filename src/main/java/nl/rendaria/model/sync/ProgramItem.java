/*
 * Holds one program item from sync: spot and artist ids, text, dates, a parsed Content value and
 * flags for list display. It is read from JSON by snake_case names and passed between Android
 * components as a Parcelable. Fields marked with Cupboard's @Ignore are still mapped to JSON and
 * parcelled, while taggableId is kept out of JSON but still parcelled. Parcelling runs BaseModel's
 * part first, then the fields in one fixed order, ending with content written as a string by
 * ContentParser and parsed back on read.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import nl.rendaria.helpers.ContentParser;
import nl.rendaria.provider.LoganSquareContentFieldConverter;
import nl.qbusict.cupboard.annotation.Ignore;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ProgramItem extends BaseModel implements Parcelable {
    public int spotId;
    public int artistId;
    public String title;
    public String description;
    public int everyday;
    public boolean added;
    public Date startDate;
    public Date endDate;
    public Date created;
    public Date modified;

    @Nullable
    @JsonField(typeConverter = LoganSquareContentFieldConverter.class)
    public Content content;

    @JsonIgnore
    public Long taggableId;

    @Nullable
    public String image;

    @Nullable
    public String spotName;
    @Nullable
    public String dominantColor;

    @Ignore
    public int[] tags;
    @Ignore
    public Artist artist;
    @Ignore
    public Spot spot;

    @Ignore
    public boolean addedList;
    @Ignore
    public boolean isLeftListItem;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.spotId);
        dest.writeInt(this.artistId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.everyday);
        // A boolean is stored as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(added ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.startDate, flags);
        dest.writeParcelable(this.endDate, flags);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
        dest.writeValue(this.taggableId);
        dest.writeString(this.image);
        dest.writeString(this.spotName);
        dest.writeString(this.dominantColor);
        // writeIntArray accepts null and createIntArray then returns null, so a missing tags array
        // stays missing.
        dest.writeIntArray(this.tags);
        dest.writeParcelable(this.artist, flags);
        dest.writeParcelable(this.spot, flags);
        dest.writeByte(addedList ? (byte) 1 : (byte) 0);
        dest.writeByte(isLeftListItem ? (byte) 1 : (byte) 0);
        // content goes last, as a string made by ContentParser; the Parcel constructor reads it
        // last and parses it back, so both must stay at the same position.
        dest.writeString(ContentParser.getInstance().serialize(content));
    }

    public ProgramItem() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; one field out of place shifts and
     * misreads every later field.
     */
    protected ProgramItem(Parcel in) {
        super(in);
        this.spotId = in.readInt();
        this.artistId = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.everyday = in.readInt();
        this.added = in.readByte() != 0;
        this.startDate = in.readParcelable(Date.class.getClassLoader());
        this.endDate = in.readParcelable(Date.class.getClassLoader());
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.taggableId = (Long) in.readValue(Long.class.getClassLoader());
        this.image = in.readString();
        this.spotName = in.readString();
        this.dominantColor = in.readString();
        this.tags = in.createIntArray();
        this.artist = in.readParcelable(Artist.class.getClassLoader());
        this.spot = in.readParcelable(Spot.class.getClassLoader());
        this.addedList = in.readByte() != 0;
        this.isLeftListItem = in.readByte() != 0;
        this.content = ContentParser.getInstance().parse(in.readString());
    }

    public static final Parcelable.Creator<ProgramItem> CREATOR = new Parcelable.Creator<ProgramItem>() {
        public ProgramItem createFromParcel(Parcel source) {
            return new ProgramItem(source);
        }

        public ProgramItem[] newArray(int size) {
            return new ProgramItem[size];
        }
    };
}
