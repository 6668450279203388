/*
 * Receives a loaded list, a load error, or a completion notice.
 */
package com.vallaria.mhdd.presenter;

import java.util.List;

public interface LoadCallback<T > {
    void onSuccess(List<T> proList);
    void onError(Throwable e);
    void onComplete();

}
