/*
 * User account model that LoganSquare maps to and from JSON and that Android passes between
 * components as a Parcelable. JSON keys come from the non-private field names. The Parcel layout
 * is fixed by the matching order of writeToParcel and the Parcel constructor. toHashMap flattens a
 * subset of the fields into string pairs.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.HashMap;

/**
 * NONPRIVATE_FIELDS picks up the public fields here, and the naming policy turns camelCase into
 * underscores, e.g. fbAccessToken becomes fb_access_token and hideHistory becomes hide_history.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class User extends BaseModel implements Parcelable {
    public String username;
    @Deprecated
    public String gender;
    public String facebookId;
    public String fbAccessToken;
    public String name;
    public String locale;
    public String avatar;
    public Date lastUpdated;
    public Date lastFriendsUpdate;
    public Date lastDeletesUpdate;
    public Date created;
    public Date modified;
    public boolean onEvent;
    public boolean onboard;

    //deprecated
    @Deprecated
    public int active;
    @Deprecated
    public int filter = 0;
    @Deprecated
    public int bluetooth;
    @Deprecated
    public int gps;
    @Deprecated
    public int notifications;
    @Deprecated
    public int hideHistory;
    @Deprecated
    public int fbInvite;

    /**
     * This name is already lower case with an underscore, so the naming policy keeps the JSON key
     * access_token unchanged.
     */
    public String access_token;


    public User() {
        super();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFbAccessToken() {
        return fbAccessToken;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Builds string-to-string pairs for ten fields. The inherited _id and filter are turned into
     * text by concatenation, e.g. a filter of 0 gives "0". Null String fields are stored as null
     * values, since HashMap allows them.
     */
    public HashMap<String, String> toHashMap() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("id", _id + "");
        data.put("username", username);
        data.put("modified", modified.getDateString());
        data.put("avatar", avatar);
        data.put("gender", gender);
        data.put("locale", locale);
        data.put("filter", filter + "");
        data.put("facebook_id", facebookId);
        data.put("name", name);
        data.put("fbAccess_token", fbAccessToken);
        return data;
    }

    @Override
    public int describeContents() {
        // 0 declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_id);
        dest.writeString(this.username);
        dest.writeParcelable(this.created, flags);
        dest.writeParcelable(this.modified, flags);
        dest.writeParcelable(this.lastUpdated, flags);
        dest.writeString(this.avatar);
        dest.writeString(this.facebookId);
        dest.writeString(this.gender);
        dest.writeString(this.locale);
        dest.writeInt(this.active);
        dest.writeString(this.name);
        dest.writeString(this.fbAccessToken);
        dest.writeInt(this.filter);
        dest.writeString(this.access_token);
        dest.writeInt(this.gps);
        dest.writeByte(onboard ? (byte) 1 : (byte) 0);
        dest.writeByte(onEvent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fbInvite);
        dest.writeInt(this.bluetooth);
        dest.writeInt(this.hideHistory);
        dest.writeInt(this.notifications);
        dest.writeParcelable(this.lastFriendsUpdate, flags);
        dest.writeParcelable(this.lastDeletesUpdate, flags);
    }

    /**
     * Mirrors writeToParcel step for step; reading in a different order would put values into the
     * wrong fields without raising an error. The class loaders let readValue and readParcelable
     * find Long and Date.
     */
    protected User(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
        this.username = in.readString();
        this.created = in.readParcelable(Date.class.getClassLoader());
        this.modified = in.readParcelable(Date.class.getClassLoader());
        this.lastUpdated = in.readParcelable(Date.class.getClassLoader());
        this.avatar = in.readString();
        this.facebookId = in.readString();
        this.gender = in.readString();
        this.locale = in.readString();
        this.active = in.readInt();
        this.name = in.readString();
        this.fbAccessToken = in.readString();
        this.filter = in.readInt();
        this.access_token = in.readString();
        this.gps = in.readInt();
        // Any non-zero byte reads back as true.
        this.onboard = in.readByte() != 0;
        this.onEvent = in.readByte() != 0;
        this.fbInvite = in.readInt();
        this.bluetooth = in.readInt();
        this.hideHistory = in.readInt();
        this.notifications = in.readInt();
        this.lastFriendsUpdate = in.readParcelable(Date.class.getClassLoader());
        this.lastDeletesUpdate = in.readParcelable(Date.class.getClassLoader());
    }

    /**
     * Android finds this static field by name and uses it to rebuild User objects from a Parcel
     * and to create arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
