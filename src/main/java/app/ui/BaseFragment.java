package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment with the short member names that the notes and account tabs and their listeners call. */
public abstract class BaseFragment extends Fragment {
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** requireContext(). */
    public final Context F() {
        return requireContext();
    }

    /** getContext(). */
    public final Context h() {
        return getContext();
    }

    /** requireActivity(). */
    public final FragmentActivity E() {
        return requireActivity();
    }

    /** startActivity(intent). */
    public final void J(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        B(view);
    }

    /** Sets up the created view; called from onViewCreated. */
    public abstract void B(View view);

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    /** Refreshes what the fragment shows; called from onResume after super.onResume(). */
    public abstract void x();
}
