// Stand-in for the app maker's copy of AOSP's hidden android.content.pm.IPackageStatsObserver AIDL interface
// (package aidl.pm.observer): not a registry artifact. Binder stub the code implements; nothing here calls it.
package aidl.pm.observer;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageStatsObserver extends IInterface {
    void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException;

    abstract class Stub extends Binder implements IPackageStatsObserver {
        public Stub() {
            attachInterface(this, "aidl.pm.observer.IPackageStatsObserver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
