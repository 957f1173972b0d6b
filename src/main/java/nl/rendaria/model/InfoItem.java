package nl.rendaria.model;

import nl.rendaria.model.sync.BaseModel;

/**
 * Card row holding an HTML description; the caller sets the inherited _id afterwards.
 */
public class InfoItem extends BaseModel {

    public InfoItem(String description) {
        this.description = description;
    }

    public String description;
}
