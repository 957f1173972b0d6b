/*
 * Extends java.util.Date with a nullable zone name, so it can go wherever a java.util.Date is
 * expected. Its JSON form comes from Date$$JsonObjectMapper, and its Parcel form is the
 * milliseconds followed by the zone name.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A java.util.Date that keeps the time zone name the API sends with it and can travel in a Parcel.
 * The database keeps only the milliseconds (LoganSquareDateFieldConverter), so the time zone is
 * lost there.
 */
@JsonObject
public class Date extends java.util.Date implements Parcelable {

    /**
     * The zone name sent with the date, such as "Europe/Amsterdam"; null when none was sent.
     */
    String timezone;

    /**
     * Starts at the current time, like java.util.Date.
     */
    public Date() {
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * The milliseconds since the epoch as text, e.g. "1496428200000". Date columns hold these
     * milliseconds as INTEGER, so SQL that quotes this string compares it as a number.
     */
    public String getDateString() {
        return String.valueOf(getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The time first, then the zone; the Parcel constructor reads them in this order.
        dest.writeLong(getTime());
        dest.writeString(this.timezone);
    }

    /**
     * The java.util.Date constructor sets the time from the first long, then the zone is read,
     * matching writeToParcel.
     */
    protected Date(Parcel in) {
        super(in.readLong());
        this.timezone = in.readString();
    }

    /**
     * Parcel.readParcelable uses this creator, e.g. when Location reads its time.
     */
    public static final Parcelable.Creator<Date> CREATOR = new Parcelable.Creator<Date>() {
        public Date createFromParcel(Parcel source) {
            return new Date(source);
        }

        public Date[] newArray(int size) {
            return new Date[size];
        }
    };
}
