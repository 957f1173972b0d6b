/*
 * Creates a new EventProvider from the given Context on each call.
 */
package nl.rendaria.modules;

import android.content.Context;

public class EventModule {

    public EventProvider provideEventProvider(Context context) {
        return new EventProvider(context);
    }

}
