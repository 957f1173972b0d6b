/*
 * Asks a listener to show the given fragment in the container whose id the event carries.
 */
package nl.rendaria.event;

import android.support.v4.app.Fragment;

public class OpenFragmentEvent {
    public final Fragment fragment;
    public final Integer containerId;

    public OpenFragmentEvent(Fragment fragment, Integer containerId) {
        this.fragment = fragment;
        this.containerId = containerId;
    }
}
