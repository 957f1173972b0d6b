/*
 * Base for the model classes, providing a nullable Long id that is a unique Cupboard index, named
 * "id" in JSON and written first in the Parcel.
 */
package nl.rendaria.model.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import nl.qbusict.cupboard.annotation.Index;

@SuppressWarnings("unused")
@JsonObject
public abstract class BaseModel implements Parcelable {
    @Index(unique = true)
            @JsonField(name = "id") // LoganSquare will map this field to the JSON string "id"
    public Long _id;

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseModel(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id. Subclasses call this before writing their own fields, and
        // their Parcel constructors call BaseModel(Parcel) first to match.
        dest.writeValue(this._id);
    }

    protected BaseModel(Parcel in) {
        this._id = (Long) in.readValue(Long.class.getClassLoader());
    }
}
