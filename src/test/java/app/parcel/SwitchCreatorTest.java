/*
 * Runs values through real Parcels under Robolectric and reads them back with SwitchCreator, whose
 * kind picks the type rebuilt: 1 a sparse boolean array, 2 a sparse int array, 0 a
 * CallbackResultReceiver around a binder.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchCreatorTest {
    private static Object roundTrip(Parcelable value, int kind) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end, where a read would
        // find nothing.
        parcel.setDataPosition(0);
        Object read = new SwitchCreator(kind).createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void sparseArraysRoundTrip() {
        ParcelableSparseBooleanArray flags = new ParcelableSparseBooleanArray();
        flags.put(3, true);
        flags.put(7, false);
        ParcelableSparseBooleanArray flagsRead = (ParcelableSparseBooleanArray) roundTrip(flags, 1);
        assertEquals(2, flagsRead.size());
        assertTrue(flagsRead.get(3));
        // Asking for 7 with a default of true proves the stored false came back, not a missing
        // key.
        assertFalse(flagsRead.get(7, true));

        ParcelableSparseIntArray ints = new ParcelableSparseIntArray();
        ints.put(1, 10);
        ints.put(5, -2);
        ParcelableSparseIntArray intsRead = (ParcelableSparseIntArray) roundTrip(ints, 2);
        assertEquals(2, intsRead.size());
        assertEquals(10, intsRead.get(1));
        assertEquals(-2, intsRead.get(5));
    }

    @Test
    public void stubPassesResultsToItsReceiver() throws Exception {
        List<Integer> received = new ArrayList<>();
        // No handler is given and the list is checked with no looper idling, so each result must
        // reach onReceiveResult on the calling thread.
        ResultReceiverStub stub = new ResultReceiverStub(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                received.add(resultCode);
            }
        });
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(stub);
        parcel.setDataPosition(0);
        // Kind 0 reads the stub's binder back as a CallbackResultReceiver, whose send goes to the
        // wrapped receiver.
        CallbackResultReceiver read = (CallbackResultReceiver) new SwitchCreator(0).createFromParcel(parcel);
        parcel.recycle();
        read.send(77, null);

        Parcel data = Parcel.obtain();
        // The call is built by hand: interface token, result code 78, then 0 for an absent Bundle,
        // sent as code 1, Binder's first call transaction.
        data.writeInterfaceToken(ResultReceiverCallback.DESCRIPTOR);
        data.writeInt(78);
        data.writeInt(0);
        data.setDataPosition(0);
        stub.transact(1, data, null, 0);
        data.recycle();
        // Both routes reach the same receiver, in call order.
        assertEquals(List.of(77, 78), received);
    }
}
