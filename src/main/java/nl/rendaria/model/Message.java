package nl.rendaria.model;

import nl.rendaria.model.sync.BaseModel;

/**
 * Card row holding a plain message text.
 */
public class Message extends BaseModel {

    public Message(String text) {
        this.text = text;
    }

    public String text;
}
