/*
 * Contract for a cleaner: call init with a Context, then cleanAll returns the amount freed as a
 * long.
 */
package com.vallaria.mhdd.cache2;

import android.content.Context;

public interface CleanTask {

    void init(Context context);

    long cleanAll();

}
