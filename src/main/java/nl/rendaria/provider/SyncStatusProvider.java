/*
 * Holds one public, mutable flag telling whether a sync is running; it starts as false.
 */
package nl.rendaria.provider;

public class SyncStatusProvider {
    public boolean syncing;

    {
        syncing = false;
    }
}
