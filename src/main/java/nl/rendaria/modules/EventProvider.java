/*
 * Reads an Event once, at construction, and keeps it in memory. setEvent can then replace it
 * without touching storage.
 */
package nl.rendaria.modules;

import android.content.Context;
import android.support.annotation.Nullable;

import nl.rendaria.model.sync.Event;
import nl.littlerobots.cupboard.tools.provider.UriHelper;
import nl.qbusict.cupboard.CupboardFactory;

public class EventProvider {
    private Event event;

    public EventProvider(Context context) {

        // Queries the Event URI under the same authority that AppProvider declares, on the calling
        // thread. getEvent is @Nullable, so callers must handle a missing Event.
        event = CupboardFactory.cupboard().withContext(context).get(
                UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Event.class),
                Event.class);
    }

    @Nullable
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
