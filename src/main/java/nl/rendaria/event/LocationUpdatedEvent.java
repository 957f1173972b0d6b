/*
 * Signals that the location was updated, carrying no data at all.
 */
package nl.rendaria.event;

public class LocationUpdatedEvent {
        
        public LocationUpdatedEvent() { }
        
}
