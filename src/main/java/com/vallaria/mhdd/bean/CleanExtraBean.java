/*
 * Carries the flags and ids that one clean page passes to the next as a Parcelable. writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR calls that constructor to rebuild the bean on the receiving side. The spans are set
 * and read only through their setters and getters.
 */
package com.vallaria.mhdd.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

/**
 * What a deep link or a clean page hands on to the next clean page ("extra_data").
 * The result texts (titleSpan, hintSpan) stay with the instance and are not parcelled.
 */
public class CleanExtraBean implements Parcelable {
    private String deepLink;
    private boolean needAddWidget;
    private int returnNoticePlan;
    private int returnPopStyle;
    private String dialogAction;
    private String noticeType;
    private int frequencyControlBeanId;
    private int requestPermissionBefore;
    private boolean preShowedAd;
    private int deepCleanId;
    private int noticeId;
    private int guideStep;
    private int showWay;
    private boolean replaceShowWay;
    private String packageName;
    private SpannableStringBuilder titleSpan;
    private CharSequence hintSpan;

    public CleanExtraBean() {
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order and types: string, byte, int,
     * int, string, string, int, int, byte, int, int, int, int, byte, string. Adding a field on one
     * side only shifts every later read.
     */
    protected CleanExtraBean(Parcel in) {
        deepLink = in.readString();
        // Booleans travel as one byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        needAddWidget = in.readByte() != 0;
        returnNoticePlan = in.readInt();
        returnPopStyle = in.readInt();
        dialogAction = in.readString();
        noticeType = in.readString();
        frequencyControlBeanId = in.readInt();
        requestPermissionBefore = in.readInt();
        preShowedAd = in.readByte() != 0;
        deepCleanId = in.readInt();
        noticeId = in.readInt();
        guideStep = in.readInt();
        showWay = in.readInt();
        replaceShowWay = in.readByte() != 0;
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // titleSpan and hintSpan are not written, so a bean rebuilt through CREATOR has both set
        // to null.
        dest.writeString(deepLink);
        dest.writeByte((byte) (needAddWidget ? 1 : 0));
        dest.writeInt(returnNoticePlan);
        dest.writeInt(returnPopStyle);
        dest.writeString(dialogAction);
        dest.writeString(noticeType);
        dest.writeInt(frequencyControlBeanId);
        dest.writeInt(requestPermissionBefore);
        dest.writeByte((byte) (preShowedAd ? 1 : 0));
        dest.writeInt(deepCleanId);
        dest.writeInt(noticeId);
        dest.writeInt(guideStep);
        dest.writeInt(showWay);
        dest.writeByte((byte) (replaceShowWay ? 1 : 0));
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field with exactly this name; the framework
     * uses it to rebuild the bean and to make arrays of it.
     */
    public static final Creator<CleanExtraBean> CREATOR = new Creator<CleanExtraBean>() {
        @Override
        public CleanExtraBean createFromParcel(Parcel in) {
            return new CleanExtraBean(in);
        }

        @Override
        public CleanExtraBean[] newArray(int size) {
            return new CleanExtraBean[size];
        }
    };

    public void setDeepLink(String deepLink) { this.deepLink = deepLink; }

    public void setNeedAddWidget(boolean needAddWidget) { this.needAddWidget = needAddWidget; }

    public void setReturnNoticePlan(int returnNoticePlan) { this.returnNoticePlan = returnNoticePlan; }

    public void setReturnPopStyle(int returnPopStyle) { this.returnPopStyle = returnPopStyle; }

    public String getDialogAction() { return dialogAction; }

    public void setDialogAction(String dialogAction) { this.dialogAction = dialogAction; }

    public String getNoticeType() { return noticeType; }

    public void setNoticeType(String noticeType) { this.noticeType = noticeType; }

    public void setFrequencyControlBeanId(int id) { this.frequencyControlBeanId = id; }

    public void setRequestPermissionBefore(int requestPermissionBefore) { this.requestPermissionBefore = requestPermissionBefore; }

    public boolean isPreShowedAd() { return preShowedAd; }

    public void setPreShowedAd(boolean preShowedAd) { this.preShowedAd = preShowedAd; }

    public void setDeepCleanId(int deepCleanId) { this.deepCleanId = deepCleanId; }

    public void setNoticeId(int noticeId) { this.noticeId = noticeId; }

    public void setGuideStep(int guideStep) { this.guideStep = guideStep; }

    public int getShowWay() { return showWay; }

    public void setShowWay(int showWay) { this.showWay = showWay; }

    /**
     * There is no setter for this field, so only the Parcel constructor sets it, and a bean built
     * with the empty constructor returns false.
     */
    public boolean getReplaceShowWay() { return replaceShowWay; }

    /**
     * Like replaceShowWay, this is set only from a parcel, so it is null on a bean built with the
     * empty constructor.
     */
    public String getPackageName() { return packageName; }

    public SpannableStringBuilder getTitleSpan() { return titleSpan; }

    public void setTitleSpan(SpannableStringBuilder titleSpan) { this.titleSpan = titleSpan; }

    public CharSequence getHintSpan() { return hintSpan; }

    public void setHintSpan(CharSequence hintSpan) { this.hintSpan = hintSpan; }
}
