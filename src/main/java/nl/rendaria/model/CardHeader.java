/*
 * Holds a card header's drawable icon resource and title, and stores the given id in the inherited
 * _id field.
 */
package nl.rendaria.model;

import android.support.annotation.DrawableRes;

import nl.rendaria.model.sync.BaseModel;

public class CardHeader extends BaseModel {

    public CardHeader(long id, @DrawableRes int iconResource, String title) {
        _id = id;
        this.iconResource = iconResource;
        this.title = title;
    }

    @DrawableRes
    public int iconResource;
    public String title;
}
