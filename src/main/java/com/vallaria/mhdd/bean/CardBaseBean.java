package com.vallaria.mhdd.bean;

/** A card to open: clickType 1 opens a page uri, 2 a web link. */
public class CardBaseBean {
    /**
     * Stays 0 until set, which is neither of the two click kinds.
     */
    private int clickType;
    private String clickUrl;
    private String finishDeepLink;

    public int getClickType() { return clickType; }

    public void setClickType(int clickType) { this.clickType = clickType; }

    public String getClickUrl() { return clickUrl; }

    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }

    public void setFinishDeepLink(String finishDeepLink) { this.finishDeepLink = finishDeepLink; }
}
