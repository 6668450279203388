/*
 * Pairs the context a card is opened from with the card itself; setCardBean returns this so the
 * calls can be chained, as in new OpenParams(context).setCardBean(card).
 */
package com.vallaria.mhdd.bean;

import android.content.Context;

/** What CardOpenHelper opens, and from where. */
public class OpenParams {
    private final Context context;
    private CardBaseBean cardBean;

    public OpenParams(Context context) {
        this.context = context;
    }

    public OpenParams setCardBean(CardBaseBean cardBean) {
        this.cardBean = cardBean;
        return this;
    }

    public Context getContext() { return context; }

    public CardBaseBean getCardBean() { return cardBean; }
}
