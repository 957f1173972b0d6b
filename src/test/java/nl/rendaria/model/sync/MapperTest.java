package nl.rendaria.model.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import nl.rendaria.AppTestRunner;

@RunWith(AppTestRunner.class)
public class MapperTest {

    @Test
    public void parsesAnEventAndWritesItBack() throws Exception {
        String json = "{\"id\":3,\"name\":\"Rendaria\",\"company_id\":12,\"latitude\":52.37,"
                + "\"max_zoom_level\":18,\"radius\":null,\"unknown\":{\"a\":[1]}}";

        Event event = LoganSquare.parse(json, Event.class);

        assertEquals(Long.valueOf(3), event._id);
        assertEquals("Rendaria", event.name);
        assertEquals(12, event.companyId);
        assertEquals(52.37, event.latitude, 0);
        assertEquals(Integer.valueOf(18), event.maxZoomLevel);
        assertNull(event.radius);
        assertEquals("{\"company_id\":12,\"latitude\":52.37,\"max_zoom_level\":18,\"name\":\"Rendaria\",\"id\":3}",
                LoganSquare.serialize(event));
    }
}
