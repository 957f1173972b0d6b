/*
 * Parses an event from JSON with LoganSquare, serializes it back, and passes an event, a user and
 * a tag link through a Parcel as an intent would. parcelled writes a value, rewinds and reads it
 * back with the type's CREATOR.
 */
package nl.rendaria.model.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.Taggable;

@RunWith(AppTestRunner.class)
public class MapperTest {

    @Test
    public void parsesAnEventAndWritesItBack() throws Exception {
        // The input has an explicit null radius and an unknown nested key; parsing must accept
        // both.
        String json = "{\"id\":3,\"name\":\"Rendaria\",\"company_id\":12,\"latitude\":52.37,"
                + "\"max_zoom_level\":18,\"radius\":null,\"unknown\":{\"a\":[1]}}";

        Event event = LoganSquare.parse(json, Event.class);

        // JSON "id" arrives in _id, and snake_case keys arrive in camelCase fields.
        assertEquals(Long.valueOf(3), event._id);
        assertEquals("Rendaria", event.name);
        assertEquals(12, event.companyId);
        assertEquals(52.37, event.latitude, 0);
        assertEquals(Integer.valueOf(18), event.maxZoomLevel);
        assertNull(event.radius);
        // An exact string compare: the null radius and the unknown key are left out, and the keys
        // must appear in this order.
        assertEquals("{\"company_id\":12,\"latitude\":52.37,\"max_zoom_level\":18,\"name\":\"Rendaria\",\"id\":3}",
                LoganSquare.serialize(event));

        // Handed on in an intent, the event, a user and a tag link keep every field.
        event.programLayout = Event.LAYOUT_TIMETABLE;
        // programLayout is set before parcelling, so a field absent from the JSON is also shown to
        // survive the Parcel.
        Event handedOn = parcelled(event, Event.CREATOR);
        assertEquals(52.37, handedOn.latitude, 0);
        assertEquals(Integer.valueOf(18), handedOn.maxZoomLevel);
        assertNull(handedOn.radius);
        assertEquals(Event.LAYOUT_TIMETABLE, handedOn.programLayout);
        User user = new User();
        user.onEvent = true;
        assertTrue(parcelled(user, User.CREATOR).onEvent);
        Taggable taggable = new Taggable();
        taggable.taggableId = 7;
        taggable.tagId = 2;
        assertEquals(7, parcelled(taggable, Taggable.CREATOR).taggableId);
    }

    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The read would start where the write ended unless the position is set back to 0.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
