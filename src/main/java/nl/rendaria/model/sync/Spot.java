/*
 * A spot as received from the API. It is stored with cupboard, which skips distance, and parcelled
 * as a whole. The JSON mapper reads every field. The Parcel keeps all of them, distance included,
 * in a fixed order after BaseModel's part; writeToParcel and the Parcel constructor must keep that
 * order in step.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import nl.qbusict.cupboard.annotation.Ignore;

/**
 * A place at the event: stage, cafe, restaurant, activity or facility. Fields are mapped to JSON in
 * snake_case, so mapIcon is read from "map_icon".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Spot extends BaseModel implements Parcelable {

    public String name;
    public String description;
    public String image;
    /**
     * A colour string for Color.parseColor, such as "#FF8800".
     */
    public String dominantColor;
    /**
     * "cafe", "activity", "stage", "restaurant", "facility" or "artist".
     */
    public String type;
    public String mapIcon;
    /**
     * Degrees held as numbers, unlike Location's string coordinates.
     */
    public double latitude;
    public double longitude;
    /**
     * Shown on the map only, not in the location lists or as a stage.
     */
    public boolean mapOnly;

    /**
     * Metres from the user. Only the nearby-locations response carries it, so it is not stored.
     */
    @Ignore
    public double distance;

    public Spot() {
    }

    /**
     * Returns the _id inherited from BaseModel, the value Location.nearbySpot refers to.
     */
    public long getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Spot(Parcel in) {
        // BaseModel's part is read first, matching the super call at the start of writeToParcel.
        super(in);
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.dominantColor = in.readString();
        this.type = in.readString();
        this.mapIcon = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        this.mapOnly = in.readByte() != 0;
        // distance travels in the Parcel even though the database does not keep it.
        this.distance = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.dominantColor);
        dest.writeString(this.type);
        dest.writeString(this.mapIcon);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(mapOnly ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Spot> CREATOR = new Creator<Spot>() {
        public Spot createFromParcel(Parcel source) {
            return new Spot(source);
        }

        public Spot[] newArray(int size) {
            return new Spot[size];
        }
    };
}
