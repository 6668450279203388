// Stand-in for the app maker's copy of AOSP's hidden android.content.pm.IPackageDataObserver AIDL interface
// (package pkg.manager.observer): not a registry artifact. Binder stub the code implements; nothing here calls it.
package pkg.manager.observer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageDataObserver extends IInterface {
    void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException;

    /**
     * No onTransact: incoming transactions never reach onRemoveCompleted.
     */
    abstract class Stub extends Binder implements IPackageDataObserver {
        public Stub() {
            attachInterface(this, "pkg.manager.observer.IPackageDataObserver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
