/*
 * Carries the index of a tab to open, in a mutable field.
 */
package nl.rendaria.event;

public class TabOpenEvent {
        public int tabIndex;
        
        public TabOpenEvent(int index) { tabIndex = index; }
}
