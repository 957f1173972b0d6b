package nl.rendaria.model;

/**
 * This contract provides methods used by the different program fragments.
 * It informs child fragments of updates in the data.
 */
public interface ProgramPagerChildContract {
    /**
     * Carries no payload, so each child works out for itself what changed.
     */
    void onDataChanged();
}
