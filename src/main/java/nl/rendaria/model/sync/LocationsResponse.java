/*
 * Carries a sync reply listing friends and nearby spots, on top of whatever BaseModel holds. It
 * can be filled from JSON by its mapper or rebuilt from a Parcel. Both lists start empty, but
 * either path can leave them null.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LocationsResponse extends BaseModel {
    /**
     * Starts as an empty list, but becomes null when the JSON value is not an array.
     */
    public List<Friend> friends = new ArrayList<>();

    public List<Spot> locationsNearby = new ArrayList<>();

    public LocationsResponse() {

    }

    /**
     * Reads the BaseModel part first, then the two lists in the order writeToParcel writes them. A
     * list written as null comes back null.
     */
    protected LocationsResponse(Parcel in) {
        super(in);
        this.friends = in.createTypedArrayList(Friend.CREATOR);
        this.locationsNearby = in.createTypedArrayList(Spot.CREATOR);
    }

    public static final Parcelable.Creator<LocationsResponse> CREATOR = new Parcelable.Creator<LocationsResponse>() {
        @Override
        public LocationsResponse createFromParcel(Parcel in) {
            return new LocationsResponse(in);
        }

        @Override
        public LocationsResponse[] newArray(int size) {
            return new LocationsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(friends);
        dest.writeTypedList(locationsNearby);
    }
}
