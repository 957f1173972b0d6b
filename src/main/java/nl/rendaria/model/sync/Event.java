/*
 * Describes one event with its schedule, colours, logo, tracking id, map settings and program
 * layout, and can be passed between Android components as a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, starting with BaseModel's part. CREATOR
 * is how Android rebuilds an instance from that stream.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Event extends BaseModel implements Parcelable
{
    /**
     * Expected values for logoPosition; nothing in this class checks that the field holds one of
     * them.
     */
    public static final String LOGO_POSITION_LEFT = "left";
    public static final String LOGO_POSITION_CENTER = "center";
    public static final String LOGO_POSITION_RIGHT = "right";
    public static final String LAYOUT_SIMPLE = "simple";
    public static final String LAYOUT_TIMETABLE = "timetable";

    /**
     * Primitive, so it stays 0 when the JSON has no company_id.
     */
    public int companyId;
    public String name;
    public String description;
    public Date startDate;
    public Date endDate;
    public String baseColor;
    public String accentColor;

    @JsonField(name = "background_android")
    public String background;

    public String logo;
    public String gaTrackingId;
    public String logoPosition;
    /**
     * Boxed so that an absent or null coordinate, radius or zoom setting can be told apart from 0.
     */
    public Double longitude;
    public Double latitude;
    public Integer radius;
    public Integer defaultZoomLevel;
    public Integer minZoomLevel;
    public Integer maxZoomLevel;

    /** Layout can have two values: simple and timetable */
    public String programLayout;

    public Event() {}

    /**
     * Each read mirrors the write in the same position in writeToParcel. A new field must be added
     * at the same point on both sides, or every later field is read from the wrong bytes.
     */
    protected Event(Parcel in) {
        super(in);
        companyId = in.readInt();
        name = in.readString();
        description = in.readString();
        // readParcelable returns null when writeParcelable was given null, so a missing date
        // survives the round trip.
        startDate = in.readParcelable(Date.class.getClassLoader());
        endDate = in.readParcelable(Date.class.getClassLoader());
        baseColor = in.readString();
        accentColor = in.readString();
        background = in.readString();
        logo = in.readString();
        gaTrackingId = in.readString();
        logoPosition = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        // The cast holds because writeValue stored a boxed Integer in this slot; writing a
        // different type there would make this cast throw.
        radius = (Integer) in.readValue(Integer.class.getClassLoader());
        defaultZoomLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        minZoomLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        maxZoomLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        programLayout = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(companyId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(startDate, flags);
        dest.writeParcelable(endDate, flags);
        dest.writeString(baseColor);
        dest.writeString(accentColor);
        dest.writeString(background);
        dest.writeString(logo);
        dest.writeString(gaTrackingId);
        dest.writeString(logoPosition);
        // Boxed numbers go in as values, so null comes back as null.
        dest.writeValue(longitude);
        dest.writeValue(latitude);
        dest.writeValue(radius);
        dest.writeValue(defaultZoomLevel);
        dest.writeValue(minZoomLevel);
        dest.writeValue(maxZoomLevel);
        dest.writeString(programLayout);
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
