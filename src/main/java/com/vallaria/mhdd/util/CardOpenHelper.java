package com.vallaria.mhdd.util;

import com.vallaria.mhdd.bean.OpenParams;

/**
 * Opens a card whose click type is "page": its click url is an in-app link.
 */
public class CardOpenHelper {

    /**
     * params and its card bean must be non-null. A null context or an empty url opens nothing.
     */
    public static void open(OpenParams params) {
        PageJumpUtils.openPage(params.getContext(), params.getCardBean().getClickUrl());
    }
}
