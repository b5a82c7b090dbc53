/*
 * Acts as the Parcelable.Creator for seven types, chosen by kind: 0 a callback-backed result
 * receiver, 1 and 2 Material sparse boolean and int arrays, 3 ActivityResult, 4
 * IntentSenderRequest, 5 ParcelImpl, and any other value BadgeDrawable.SavedState.
 * createFromParcel and newArray switch on the same kind, so adding a type needs a case in both.
 * Each case must read fields in exactly the order the matching writer wrote them.
 */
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

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import java.util.Locale;

import runtime.Checks;

public final class SwitchCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; selects which type both methods produce.
     */
    public final int kind;

    public SwitchCreator(int n) {
        this.kind = n;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                CallbackResultReceiver receiver = new CallbackResultReceiver();
                IBinder binder2 = parcel.readStrongBinder();
                int transactionCode = ResultReceiverStub.TRANSACTION_CODE;
                ResultReceiverCallback callback = null;
                // A null binder leaves the receiver with a null callback.
                if (binder2 != null) {
                    IInterface iInterface = binder2.queryLocalInterface(ResultReceiverCallback.DESCRIPTOR);
                    // In the same process queryLocalInterface returns the stub itself, so calls
                    // skip parceling; otherwise a proxy forwards to the remote binder.
                    if (iInterface != null && iInterface instanceof ResultReceiverCallback) {
                        callback = (ResultReceiverCallback) iInterface;
                    } else {
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        callback = proxy;
                        proxy.remote = binder2;
                    }
                }
                receiver.callback = callback;
                return receiver;
            }
            case 1:
                int n = parcel.readInt();
                ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(n);
                // readIntArray and readBooleanArray need arrays of the written length, so the
                // count read first sizes both.
                int[] array = new int[n];
                boolean[] array2 = new boolean[n];
                parcel.readIntArray(array);
                parcel.readBooleanArray(array2);
                // Keys and values are parallel: keys [3, 7] with values [true, false] put true at
                // 3 and false at 7.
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
                // A zero marker stands for a null result Intent.
                if (parcel.readInt() != 0)
                    data = Intent.CREATOR.createFromParcel(parcel);
                else
                    data = null;
                return new ActivityResult(resultCode, data);
            case 4:
                Checks.checkParameter(parcel, "inParcel");
                Object sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Checks.checkNotNull(sender);
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // The mask is written before the flag values, but setFlags takes values first,
                // hence the second readInt as its first argument.
                int flagsMask = parcel.readInt();
                return new IntentSenderRequest.Builder((IntentSender) sender).setFillInIntent(fillInIntent).setFlags(parcel.readInt(), flagsMask).build();
            case 5:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            default:
                // Material's badge state reads its fields in the order its writer put them.
                return BadgeDrawable.SavedState.CREATOR.createFromParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        // Must mirror the kinds of createFromParcel so arrays hold what it returns; the default
        // again covers badge state.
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
                return new BadgeDrawable.SavedState[n];
        }
    }
}
