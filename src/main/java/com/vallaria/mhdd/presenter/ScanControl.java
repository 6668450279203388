package com.vallaria.mhdd.presenter;

/**
 * Progress tracking: set the total steps, advance by step, and reset.
 */
public interface ScanControl {
    public void setTotal(int size);
    public void setProgress(int step);
    public void reset();


}
