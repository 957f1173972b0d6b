/*
 * A synced friend position whose coordinates stay as the strings received. It takes three forms:
 * JSON through its generated mapper, upload form through toHashMap, and a Parcel through
 * writeToParcel and the Parcel constructor, which share one field order after BaseModel's part.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;

/**
 * A friend's last known position, as the locations response sends it. Fields are mapped to JSON in
 * snake_case, so nearbySpot is read from "nearby_spot".
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Location extends BaseModel implements Parcelable {

    /**
     * Text form of the coordinate as parseField reads it; toHashMap sends it unchanged.
     */
    public String latitude;
    public String longitude;
    /**
     * Null when the JSON had no time object, or a value that was not an object.
     */
    public Date time;
    /**
     * The _id of the spot nearest to this position, or null.
     */
    public Long nearbySpot;

    public Location() {
    }

    /**
     * The upload form of a location, the same keys uploadLocation sends: the time goes as whole
     * seconds, e.g. 12,345 ms gives "12". time must be non-null here.
     */
    public HashMap<String, String> toHashMap() {
        HashMap<String, String> data = new HashMap<>();
        // A null latitude or longitude is put as a null value, since HashMap allows null values.
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("time", String.valueOf(time.getTime() / 1000));
        return data;
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Location(Parcel in) {
        // BaseModel's part comes first, because writeToParcel calls super before writing its own
        // fields.
        super(in);
        this.latitude = in.readString();
        this.longitude = in.readString();
        // readParcelable gives null back when null was written, so a missing time survives the
        // trip.
        this.time = in.readParcelable(Date.class.getClassLoader());
        // readValue returns a boxed Long or null, matching what writeValue wrote.
        this.nearbySpot = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // writeParcelable also records the class name, which is why the reader passes Date's class
        // loader.
        dest.writeParcelable(this.time, flags);
        // writeValue keeps a null nearbySpot distinct from 0.
        dest.writeValue(this.nearbySpot);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
