/*
 * Wraps one summary string for display as a list item.
 */
package nl.rendaria.model;

public class SummaryListItem {

    public SummaryListItem(String summary) {
        this.summary = summary;
    }

    public String summary;
}
