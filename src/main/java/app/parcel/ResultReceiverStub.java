/*
 * Binder endpoint that unmarshals incoming result sends and forwards each to the wrapped
 * ResultReceiver; attaching itself as the local interface lets same-process callers skip
 * parceling.
 */
package app.parcel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverCallback {
    public static final int TRANSACTION_CODE;
    public final ResultReceiver receiver;

    static {
        TRANSACTION_CODE = 0;
    }

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        attachInterface(this, DESCRIPTOR);
    }

    /** Like a transaction with code 1, an in-process send is passed on to receiver. */
    @Override
    public void send(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 are the user call range, FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION, so their data must start with this interface's descriptor.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered by writing the descriptor back.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // The result is read from the parcel and passed on to receiver
            int resultCode = data.readInt();
            // A non-zero int marker means a Bundle follows; zero means the sender passed null.
            Bundle bundle = (Bundle)((data).readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            receiver.send(resultCode, bundle);
            return true;
        }
    }
}
