/*
 * Holds a card button's label and click listener, and stores the given id in the _id field
 * inherited from BaseModel.
 */
package nl.rendaria.model;

import android.view.View;

import nl.rendaria.model.sync.BaseModel;

public class CardButton extends BaseModel {

    public CardButton(long id, String text, View.OnClickListener onClickListener) {
        _id = id;
        this.text = text;
        this.onClickListener = onClickListener;
    }

    public String text;
    public View.OnClickListener onClickListener;

}
