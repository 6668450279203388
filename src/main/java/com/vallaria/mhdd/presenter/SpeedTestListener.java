package com.vallaria.mhdd.presenter;

/**
 * Speed test results: each sampled speed, the final average, and a failed test.
 */
public interface SpeedTestListener {
    /**
     * Speeds are plain ints; this interface fixes no unit.
     */
    public void onSpeedSampled(int speed);
    public void onTestFinished(int averageSpeed);
    public void onTestFailed();


}
