/*
 * Holds one friend record: identity, avatar, a location shared as latitude and longitude strings,
 * a nearby spot, timestamps and a display type. The class is read and written as JSON through its
 * companion mapper and is passed between Android components through Parcel. Both transports carry
 * the same fields except isNearby, which only the Parcel keeps. equals and hashCode compare the
 * synced data, and toHashMap flattens a subset into strings.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS,
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Friend extends BaseModel {
    /**
     * Allowed values for type; a new instance starts as FRIEND_SHARE.
     */
    public static final int SECTION = 0;
    public static final int FRIEND_NEARBY = 1;
    public static final int FRIEND_SHARE = 2;
    public static final int EMPTY = 3;

    public String facebookId;
    public String avatar;
    public String name;
    /**
     * Boxed so that an unknown value stays null; the JSON mapper omits it and Parcel writes it
     * with writeValue.
     */
    public Boolean shareLocation;
    public Date created;
    public Date modified;
    public Long nearbySpot;
    public String latitude;
    public String longitude;
    public Date latestLocationSync;
    public String spotName = null;

    public Location location;

    public int type = FRIEND_SHARE;

    /**
     * Kept out of JSON, so a parsed Friend always has false here; only the Parcel round trip
     * preserves it.
     */
    @JsonIgnore
    public boolean isNearby;

    public Friend() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the BaseModel part;
     * changing one order without the other mixes up the values.
     */
    protected Friend(Parcel in) {
        super(in);
        this.facebookId = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        // readValue is paired with writeValue so that a null Boolean or Long survives the round
        // trip.
        this.shareLocation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.type = in.readInt();
        this.nearbySpot = (Long) in.readValue(Long.class.getClassLoader());
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.latestLocationSync = in.readParcelable(Date.class.getClassLoader());
        this.spotName = in.readString();
        this.location = in.readParcelable(Location.class.getClassLoader());
        // A boolean is stored as one byte, where any non-zero value reads back as true.
        this.isNearby = in.readByte() != 0;
    }

    /**
     * Used by Parcel and by typed lists, such as the ones in LocationsResponse, to rebuild Friend
     * instances.
     */
    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Flattens six fields into strings. created and modified must be non-null, or getTime throws.
     * Their times are divided by 1000 and truncated, so 1500 becomes "1".
     */
    public HashMap<String, String> toHashMap() {
        final HashMap<String, String> hashMap = new HashMap<>();
        // String concatenation turns a null facebookId or shareLocation into the text "null",
        // while name and avatar are stored as is and may be null.
        hashMap.put("facebook_id", "" + this.facebookId);
        hashMap.put("name", this.name);
        hashMap.put("avatar", this.avatar);
        hashMap.put("share_location", "" + this.shareLocation);
        hashMap.put("created", String.valueOf(this.created.getTime() / 1000));
        hashMap.put("modified", String.valueOf(this.modified.getTime() / 1000));
        return hashMap;
    }

    public Long getNearbySpot() {
        return nearbySpot;
    }

    public void setNearbySpot(Long nearbySpot) {
        this.nearbySpot = nearbySpot;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    /**
     * Two friends are equal when their class, _id, type and every synced scalar and date field
     * match, with null counting as equal to null. location and isNearby are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Friend friend = (Friend) o;

        if (_id != friend._id) return false;
        if (type != friend.type) return false;
        if (nearbySpot != null ? !nearbySpot.equals(friend.nearbySpot) : friend.nearbySpot != null)
            return false;
        if (facebookId != null ? !facebookId.equals(friend.facebookId) : friend.facebookId != null)
            return false;
        if (avatar != null ? !avatar.equals(friend.avatar) : friend.avatar != null) return false;
        if (name != null ? !name.equals(friend.name) : friend.name != null) return false;
        if (shareLocation != null ? !shareLocation.equals(friend.shareLocation) : friend.shareLocation != null)
            return false;
        if (created != null ? !created.equals(friend.created) : friend.created != null)
            return false;
        if (modified != null ? !modified.equals(friend.modified) : friend.modified != null)
            return false;
        if (latitude != null ? !latitude.equals(friend.latitude) : friend.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(friend.longitude) : friend.longitude != null)
            return false;
        if (latestLocationSync != null ? !latestLocationSync.equals(friend.latestLocationSync) : friend.latestLocationSync != null)
            return false;
        return !(spotName != null ? !spotName.equals(friend.spotName) : friend.spotName != null);

    }

    @Override
    public int hashCode() {
        // Leaves out _id but uses every other field that equals compares, so equal objects still
        // get equal hashes.
        int result = 0;
        result += facebookId != null ? facebookId.hashCode() : 0;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (shareLocation != null ? shareLocation.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (modified != null ? modified.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (nearbySpot != null ? nearbySpot.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (latestLocationSync != null ? latestLocationSync.hashCode() : 0);
        result = 31 * result + (spotName != null ? spotName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseModel part is written first, and the constructor above reads it first as well.
        super.writeToParcel(dest, flags);
        dest.writeString(facebookId);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeValue(shareLocation);
        // Dates and the location go through writeParcelable, which records the concrete class so
        // that readParcelable can rebuild it with the given class loader.
        dest.writeParcelable(created, flags);
        dest.writeParcelable(modified, flags);
        dest.writeInt(this.type);
        dest.writeValue(this.nearbySpot);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeParcelable(this.latestLocationSync, flags);
        dest.writeString(this.spotName);
        dest.writeParcelable(this.location, flags);
        dest.writeByte(isNearby ? (byte) 1 : (byte) 0);
    }
}
