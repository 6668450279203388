/*
 * RxJava consumer for a scan result whose accept method does nothing with the bean.
 */
package com.vallaria.mhdd.cache2;

import com.vallaria.mhdd.bean.AllCacheBean;

class AllCacheConsumer implements io.reactivex.functions.Consumer<AllCacheBean> {
    @Override
    public void accept(AllCacheBean bean) throws Exception {
    }
}
