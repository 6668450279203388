package com.vallaria.mhdd.config;

/** Kinds of the unlock clean prompt, drawn at random from 1..7. */
public final class DialogTypes {
    /**
     * The kinds run without gaps from 1 to 7, so each value drawn in that range maps to one kind.
     * A new kind means widening the draw.
     */
    public static final int QUICK_CLEAN = 1;
    public static final int MEMORY = 2;
    public static final int WECHAT = 3;
    public static final int SHORT_VIDEO = 4;
    public static final int PHOTO = 5;
    public static final int APK = 6;
    public static final int LARGE_FILE = 7;

    private DialogTypes() {
    }
}
