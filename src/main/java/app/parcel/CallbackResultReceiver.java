package app.parcel;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

/**
 * A ResultReceiver read from a parcel: every result it receives goes to callback, and with no
 * callback results are dropped.
 */
public final class CallbackResultReceiver extends ResultReceiver {
    public ResultReceiverCallback callback;

    public CallbackResultReceiver() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callback != null) {
            try {
                callback.send(resultCode, resultData);
            } catch (RemoteException e) {
                // The other process is gone; like a oneway call, the result is lost.
            }
        }
    }
}
