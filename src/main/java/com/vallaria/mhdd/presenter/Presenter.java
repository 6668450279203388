/*
 * Starts a load and takes the callback that receives its result.
 */
package com.vallaria.mhdd.presenter;

public interface Presenter {
    public void start();
    public void setCallback(LoadCallback callback);

}
