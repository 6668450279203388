/*
 * Scans and clears the caches of installed apps through hidden PackageManager methods called by
 * reflection, which report back asynchronously to binder observers. Each pass sizes a
 * CountDownLatch to the number of packages and counts it down once per package as results or
 * failures arrive. It then waits at most 15 seconds before reading the results gathered under a
 * lock. init must run first to set the package manager, SDK level and own package name. scanCache
 * works on an RxJava IO thread and delivers on the main thread.
 */
package com.vallaria.mhdd.cache;

import android.annotation.SuppressLint;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.PackageUtils;
import com.vallaria.mhdd.util.Logger;

import io.reactivex.Single;

import pkg.manager.observer.IPackageDataObserver;
import pkg.manager.observer.IPackageStatsObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CacheCleaner implements CacheService {

	private PackageManager packageManager;
	private StorageStatsManager storageStatsManager;
	private int sdkVersion;
	/**
	 * Set by init, so a second call returns at once and keeps the first context's values.
	 */
	private boolean initialized = false;
	/**
	 * Compared case-insensitively in isExcluded, so this app never scans itself.
	 */
	private String ownPackageName = "";
	private AppPrefs cacheHelper;

	private CacheCleaner() {
	}

	public static CacheCleaner getInstance() {
		return Holder.instance;
	}

	/**
	 * A null name is never excluded. Because getExcludedPackages returns an empty list, this app's
	 * own package is the only match.
	 */
	private boolean isExcluded(ArrayList<String> excludedList, String currentPkg) {
		if (currentPkg == null) {
			return false;
		}
		if (ownPackageName.equalsIgnoreCase(currentPkg)) {
			return true;
		}
		boolean result = false;
		for (String excluded : excludedList) {
			if (excluded != null && excluded.equalsIgnoreCase(currentPkg)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * The latch must be counted down exactly once for this package; the empty-name path, the
	 * observer and the catch each do so. The returned size is whatever the observer has stored by
	 * the time invoke returns, while the full result arrives through cacheList.
	 */
	private long queryPkgCacheSize(PackageManager pm, final String packageName, final ArrayList<CacheGbBean> cacheList, final CountDownLatch latch) throws Exception {
		Logger.i("CacheCleanManger", "queryPkgCacheSize:" + packageName);
		if (TextUtils.isEmpty(packageName)) {
			latch.countDown();
			return 0;
		}
		long cacheSize = 0;
		try {
			//noinspection JavaReflectionMemberAccess
			Method method = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			final long[] cacheSizeHolder = new long[]{0};
			method.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
				@Override
				public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
					CacheGbBean cacheBean = new CacheGbBean();
					cacheBean.setPkgName(packageName);
					cacheBean.setSubType(1003);
					cacheBean.setParentType(2);
					cacheBean.setSignalSize(pStats.cacheSize);
					cacheBean.setDetailType("缓存文件");
					Logger.i("CacheCleanManger", "queryPkgCacheSize onGetStatsCompleted:" + packageName + "," + pStats.cacheSize);
					cacheSizeHolder[0] = pStats.cacheSize;
					// Observers run on binder threads, so adds to the shared list are locked.
					synchronized (cacheList) {
						cacheList.add(cacheBean);
					}
					latch.countDown();
				}
			});
			cacheSize = cacheSizeHolder[0];
		} catch (Error | Exception e) {
			e.printStackTrace();
			latch.countDown();
		}
		return cacheSize;
	}

	private ArrayList<CacheGbBean> queryTotalCache(ICacheScanCallback callback) {
		Logger.i("CacheCleanManger", "queryTotal sdk_ver:" + sdkVersion);
		//8.0以上就别费劲了
		if (sdkVersion >= Build.VERSION_CODES.O) {
			// On Android 8.0 and above no query is made, and the scan reports an empty list.
			return new ArrayList<>();
		}
		return queryAllCaches(callback);
	}

	private ArrayList<CacheGbBean> queryAllCaches(ICacheScanCallback callback) {
		Logger.i("CacheCleanManger", "queryTotalCache");
		ArrayList<CacheGbBean> cleanCaches = new ArrayList<>();
		String errMsg = "queryTotalCache, pm is null";
		// Before init the manager is null, and the scan returns an empty list after logging.
		if (packageManager != null) {
			long cacheSize = 0;
			ArrayList<String> excludedList = getExcludedPackages();
			@SuppressLint("WrongConstant") List<ApplicationInfo> packageNames = packageManager.getInstalledApplications(8193);
			if (packageNames == null) {
				return cleanCaches;
			}
			// One count per installed app, whether it is skipped, queried or fails.
			final CountDownLatch latch = new CountDownLatch(packageNames.size());
			for (ApplicationInfo info : packageNames) {
				String packageName = info.packageName;
				//不扫描系统应用，和排除列表内的应用
				try {
					if (PackageUtils.isSystemApp(packageManager, packageName) || isExcluded(excludedList, packageName)) {
						latch.countDown();
					} else {
						//查询缓存扫描结果
						cacheSize += queryPkgCacheSize(packageManager, packageName, cleanCaches, latch);
					}
					// Progress is reported once at least 1 << 20 = 1,048,576 bytes have built up.
					// For example, two packages of 700,000 bytes each reach 1,400,000 after the
					// second, and that total is reported.
					if (cacheSize >= 1 << 20 && callback != null) {
						callback.onScanProgress(cacheSize);
						// progress is reported in chunks, so start counting again
						cacheSize = 0;
					}
				} catch (Error | Exception e) {
					e.printStackTrace();
					latch.countDown();
				}
			}
			try {
				// Waits at most 15 seconds; observers that finish later add to the list left
				// behind, not to the copy returned.
				latch.await(15, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The copy is taken under the same lock the observers use, so a late add cannot
			// interleave with it.
			synchronized (cleanCaches) {
				cleanCaches = new ArrayList<>(cleanCaches);
			}
			errMsg = "queryTotalCache cleanCaches:" + cleanCaches;
		}
		Logger.i("CacheCleanManger", errMsg);
		return cleanCaches;
	}

	/**
	 * Returns the first case-insensitive match of the package name, or null when the name is null
	 * or absent.
	 */
	private CacheGbBean findCacheBean(ArrayList<CacheGbBean> caches, String pkgName) {
		if (pkgName == null) {
			return null;
		}
		CacheGbBean result = null;
		for (CacheGbBean cache : caches) {
			if (pkgName.equalsIgnoreCase(cache.getPkgName())) {
				result = cache;
				break;
			}
		}
		return result;
	}

	@Override
	public void init(Context context) {
		if (initialized) {
			return;
		}
		ownPackageName = context.getPackageName();
		sdkVersion = Build.VERSION.SDK_INT;
		packageManager = context.getPackageManager();
		// The storage stats service exists only from Android 8.0, so below it the field stays
		// null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
		}
		AppPrefs.getInstance().init(context);
		cacheHelper = AppPrefs.getInstance();
		initialized = true;
	}

	@SuppressLint("CheckResult")
	@Override
	public void scanCache(final ScanResultCallback callback, final ICacheScanCallback progressCallback) {
		// Errors are only logged, so callback is never called when the scan throws.
		Single.fromCallable(new Callable<AllCacheBean>() {
			@Override
			public AllCacheBean call() throws Exception {
				Logger.i("CacheCleanManger", "scanCacheNew");
				AllCacheBean cacheBean = new AllCacheBean();
				ArrayList<CacheGbBean> cachesList = queryTotalCache(progressCallback);
				if (cachesList == null) {
					return cacheBean;
				}
				cacheBean.setmGarbageList(cachesList);
				cacheBean.setGarbageType("缓存垃圾");
				cacheBean.setType(2);
				long cacheSize = 0;
				// The garbage size is the sum of the entries' sizes; an empty list gives 0.
				for (CacheGbBean cache : cachesList) {
					cacheSize += cache.getSignalSize();
				}
				cacheBean.setGarbageSize(cacheSize);
				return cacheBean;
			}
		}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<AllCacheBean>() {
			@Override
			public void accept(AllCacheBean cacheBean) throws Exception {
				callback.onScanCompleted(cacheBean);
			}
		}, new io.reactivex.functions.Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				Logger.e("cleanCache", throwable.getMessage());
			}
		});
	}

	@Override
	public long cleanCache(ArrayList<CacheGbBean> caches) {
		return cleanApplicationCache(caches);
	}

	/**
	 * Asks the system to delete each listed package's cache and returns the bytes freed. That
	 * total comes from the sizes recorded at scan time, for packages the observer reports as
	 * succeeded. Returns 0 before init or for a null list.
	 */
	public long cleanApplicationCache(final ArrayList<CacheGbBean> caches) {
		String errMsg = "cleanApplicationCacheFile caches == null";
		long cacheSize = 0;
		if (packageManager != null && caches != null) {
			Logger.i("CacheCleanManger", "cleanApplicationCacheFile size:" + caches.size());
			final ArrayList<CacheGbBean> cleanCaches = new ArrayList<>();
			final CountDownLatch latch = new CountDownLatch(caches.size());
			for (final CacheGbBean cache : caches) {
				try {
					Method method = packageManager.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);
					method.invoke(packageManager, cache.getPkgName(), new IPackageDataObserver.Stub() {
						@Override
						public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
							if (succeeded) {
								// The observer's package name is matched back to the scan entry to
								// recover its size.
								CacheGbBean tempBean = findCacheBean(caches, packageName);
								synchronized (cleanCaches) {
									cleanCaches.add(tempBean);
								}
							}
							latch.countDown();
							Logger.i("CacheCleanManger", "cleanApplicationCacheFile pkg:" + packageName);
						}
					});
				} catch (Error | Exception e) {
					e.printStackTrace();
					latch.countDown();
				}
			}
			try {
				// After at most 15 seconds, the sum is taken from whatever successes have arrived.
				latch.await(15, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Logger.i("CacheCleanManger", "cleanApplicationCacheFile await end");
			synchronized (cleanCaches) {
				for (CacheGbBean cache : cleanCaches) {
					cacheSize += cache.getSignalSize();
				}
			}
			errMsg = "cleanApplicationCacheFile cacheSize:" + cacheSize;
		}
		Logger.i("CacheCleanManger", errMsg);
		return cacheSize;
	}

	/**
	 * Always empty, so scans exclude nothing beyond this app.
	 */
	public ArrayList<String> getExcludedPackages() {
		return new ArrayList<>();
	}

	/**
	 * The singleton is created lazily on the first getInstance call, made thread-safe by class
	 * initialization.
	 */
	private static final class Holder {
		private static final CacheCleaner instance = new CacheCleaner();
	}
}
