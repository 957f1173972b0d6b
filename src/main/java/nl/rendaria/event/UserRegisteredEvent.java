/*
 * Signals that a user registered, carrying no data at all.
 */
package nl.rendaria.event;

public class UserRegisteredEvent {
        
        public UserRegisteredEvent( ) { }
        
}
