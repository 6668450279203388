/*
 * Gives presenters a one-round guard: startTasks opens a countdown for the expected number of
 * tasks and runs loadData, and each finishTask call counts down until reaching zero clears the
 * latch for the next round.
 */
package com.vallaria.mhdd.presenter;

import com.vallaria.mhdd.util.Logger;

import java.util.concurrent.CountDownLatch;

public abstract class BasePresenter implements Presenter{
    protected LoadCallback callback;
    protected CountDownLatch latch;

    @Override
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    protected void startTasks(int count ) {
        // A start while the latch is still open is only logged, so a second load cannot overlap
        // the current one.
        if (latch == null) {
            latch = new CountDownLatch(count);
            loadData();
        }else{
            Logger.i(getClass().getSimpleName(),"start doing return");
        }
    }

    protected abstract void loadData();

    protected void finishTask() {
        if (latch == null) {
           return;
        }
        Logger.i(getClass().getSimpleName(),"tryStop countDown");
        latch.countDown();
        if (latch.getCount() == 0) {
            Logger.i(getClass().getSimpleName(),"tryStop countDown finish");
            latch = null;
        }
    }

    @Override
    public void start() {
        callback.onComplete();
    }

}
