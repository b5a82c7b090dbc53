package app.parcel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The receiving side of a ResultReceiver, as it travels through a binder under DESCRIPTOR.
 */
public interface ResultReceiverCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    void send(int resultCode, Bundle resultData) throws RemoteException;
}
