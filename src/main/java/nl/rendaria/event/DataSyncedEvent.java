package nl.rendaria.event;

/**
 * Reports a sync: whether the user was newly registered and whether the sync succeeded.
 */
public class DataSyncedEvent {

    public final boolean newUser;
    public final boolean succeeded;

    public DataSyncedEvent(boolean newUser, boolean succeeded) {
        this.newUser = newUser;
        this.succeeded = succeeded;
    }
}
