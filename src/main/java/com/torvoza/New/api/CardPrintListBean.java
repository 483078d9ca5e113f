/*
 * Holds CardPrintBean entries under the key cardPrintListBean. The list starts empty, so a reply
 * without that key leaves an empty list rather than null.
 */
package com.torvoza.New.api;

import java.util.ArrayList;
import java.util.List;

public class CardPrintListBean extends BaseBean {
    private List<CardPrintBean> cardPrintListBean = new ArrayList<>();

    public List<CardPrintBean> getCardPrintListBean() {
        return cardPrintListBean;
    }

    public void setCardPrintListBean(List<CardPrintBean> cardPrintListBean) {
        this.cardPrintListBean = cardPrintListBean;
    }
}
