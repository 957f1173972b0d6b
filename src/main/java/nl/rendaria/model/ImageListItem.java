/*
 * Holds an image URL and an optional background color that stays null when the one-argument
 * constructor is used.
 */
package nl.rendaria.model;

public class ImageListItem {

    public ImageListItem(String url) {
        this.url = url;
    }

    public ImageListItem(String url, Integer backgroundColor) {
        this.url = url;
        this.backgroundColor = backgroundColor;
    }

    public String url;
    public Integer backgroundColor;

}
