/*
 * Holds an artist's name, text, images, dates, colour, tag ids and parsed content, mapped to JSON
 * by its LoganSquare mapper and carried between Android components as a Parcelable. The Parcel
 * constructor must read fields in the same order writeToParcel writes them, with BaseModel's id
 * first.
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

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Artist extends BaseModel implements Parcelable {
    public String name;
    public String description;

    public String image;

    public String avatar;

    public Date created;
    public Date modified;
    public String dominantColor;

    /**
     * Excluded from JSON, so the mapper never reads or writes it, yet it still travels through the
     * Parcel.
     */
    @JsonIgnore
    public Long taggableId;

    @Ignore
    public int[] tags;

    /**
     * The content of the item
     */
    @Nullable
    @JsonField(typeConverter = LoganSquareContentFieldConverter.class)
    public Content content;

    public Artist() {
    }

    // Parcelable
    protected Artist(Parcel in) {
        super(in);
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        avatar = in.readString();
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.dominantColor = in.readString();
        // readValue pairs with writeValue and keeps a null id as null, which a primitive read
        // could not.
        this.taggableId = (Long) in.readValue(Long.class.getClassLoader());
        // createIntArray reads back what writeIntArray wrote, including null for a null array.
        this. tags = in.createIntArray();
        // Content travels as the string that ContentParser produced in writeToParcel and is parsed
        // back here, so both calls must stay last and in matching positions.
        this.content = ContentParser.getInstance().parse(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(avatar);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
        dest.writeString(this.dominantColor);
        dest.writeValue(this.taggableId);
        dest.writeIntArray(this.tags);
        dest.writeString(ContentParser.getInstance().serialize(this.content));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };
}
