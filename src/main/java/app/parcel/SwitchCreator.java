package app.parcel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.badge.BadgeState$State;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import java.util.Locale;

import runtime.Checks;

/**
 * One creator for several parcelable types, picked by kind. createFromParcel and newArray must map
 * each kind to the same type, and any kind other than 0 to 5 means the badge state.
 */
public final class SwitchCreator implements Parcelable.Creator {
    public final int kind;

    public SwitchCreator(int n) {
        this.kind = n;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                ResultReceiver receiver = new ResultReceiver();
                IBinder binder2 = parcel.readStrongBinder();
                int transactionCode = ResultReceiverStub.TRANSACTION_CODE;
                ResultReceiverCallback callback = null;
                // A null binder leaves the receiver with no callback.
                if (binder2 != null) {
                    IInterface iInterface = binder2.queryLocalInterface(ResultReceiverCallback.DESCRIPTOR);
                    // A binder in the same process yields its local object, which is used
                    // directly. A remote binder is wrapped in a proxy instead.
                    if (iInterface != null && iInterface instanceof ResultReceiverCallback) {
                        callback = (ResultReceiverCallback) iInterface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        callback = proxy;
                        proxy.remote = binder2;
                    }
                }
                receiver.a = callback;
                return receiver;
            }
            case 1:
                // Layout: a count, then all keys, then all values. The writer must use the same
                // order. A negative count throws when the arrays are allocated.
                int n = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(n);
                int[] array = new int[n];
                boolean[] array2 = new boolean[n];
                parcel.readIntArray(array);
                parcel.readBooleanArray(array2);
                for (int n2 = 0; n2 < n; ++n2) {
                    parcelableSparseBooleanArray.put(array[n2], array2[n2]);
                }
                return parcelableSparseBooleanArray;
            case 2:
                int n3 = parcel.readInt();
                ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(n3);
                int[] array3 = new int[n3];
                int[] array4 = new int[n3];
                parcel.readIntArray(array3);
                parcel.readIntArray(array4);
                for (int n4 = 0; n4 < n3; ++n4) {
                    parcelableSparseIntArray.put(array3[n4], array4[n4]);
                }
                return parcelableSparseIntArray;
            case 3:
                Checks.checkParameter(parcel, "parcel");
                int resultCode = parcel.readInt();
                Intent data;
                // A flag of 0 means no Intent was written.
                if (parcel.readInt() != 0)
                    data = Intent.CREATOR.createFromParcel(parcel);
                else
                    data = null;
                return new ActivityResult(resultCode, data);
            case 4:
                Checks.checkParameter(parcel, "inParcel");
                Object sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The sender is required; the fill-in Intent may be null.
                Checks.checkNotNull(sender);
                // Arguments are read in order: sender, Intent, then two ints.
                return new IntentSenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 5:
                return new ParcelImpl(parcel);
            default:
                // Fields are read in exactly the order the writer put them. Any readSerializable
                // value may come back null.
                BadgeState$State state = new BadgeState$State(0);
                state.i = 255;
                state.k = -2;
                state.l = -2;
                state.m = -2;
                state.t = Boolean.TRUE;
                state.a = parcel.readInt();
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.d = (Integer) parcel.readSerializable();
                state.e = (Integer) parcel.readSerializable();
                state.f = (Integer) parcel.readSerializable();
                state.g = (Integer) parcel.readSerializable();
                state.h = (Integer) parcel.readSerializable();
                state.i = parcel.readInt();
                state.j = parcel.readString();
                state.k = parcel.readInt();
                state.l = parcel.readInt();
                state.m = parcel.readInt();
                state.o = parcel.readString();
                state.p = parcel.readString();
                state.q = parcel.readInt();
                state.s = (Integer) parcel.readSerializable();
                state.u = (Integer) parcel.readSerializable();
                state.v = (Integer) parcel.readSerializable();
                state.w = (Integer) parcel.readSerializable();
                state.x = (Integer) parcel.readSerializable();
                state.y = (Integer) parcel.readSerializable();
                state.z = (Integer) parcel.readSerializable();
                state.C = (Integer) parcel.readSerializable();
                state.A = (Integer) parcel.readSerializable();
                state.B = (Integer) parcel.readSerializable();
                state.t = (Boolean) parcel.readSerializable();
                state.n = (Locale) parcel.readSerializable();
                state.D = (Boolean) parcel.readSerializable();
                return state;
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (this.kind) {
            case 0:
                return new ResultReceiver[n];
            case 1:
                return new ParcelableSparseBooleanArray[n];
            case 2:
                return new ParcelableSparseIntArray[n];
            case 3:
                return new ActivityResult[n];
            case 4:
                return new IntentSenderRequest[n];
            case 5:
                return new ParcelImpl[n];
            default:
                return new BadgeState$State[n];
        }
    }
}
