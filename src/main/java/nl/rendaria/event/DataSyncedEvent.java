package nl.rendaria.event;

/**
 * Reports a sync: whether data changed and whether it succeeded.
 */
public class DataSyncedEvent {

    public final boolean changed;
    public final boolean succeeded;

    public DataSyncedEvent(boolean changed, boolean succeeded) {
        this.changed = changed;
        this.succeeded = succeeded;
    }
}
