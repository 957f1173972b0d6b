/*
 * Carries the program item whose add button was clicked, for event listeners.
 */
package nl.rendaria.event;

import nl.rendaria.model.sync.ProgramItem;

public class AddButtonClickedEvent {

    public final ProgramItem programItem;

    public AddButtonClickedEvent(ProgramItem programItem) {
        this.programItem = programItem;
    }

}
