/*
 * Screen that lists saved notes: onViewCreated looks up the list, empty-state and quota views and
 * wires three buttons to NotesActionListener with codes 0 to 2, and onResume refreshes the quota
 * text and reloads notes from NoteStore into a new adapter. The view fields are null until
 * onViewCreated runs, so onResume relies on the fragment lifecycle calling it first. A
 * document-open launcher is registered at construction and its result goes to ResultCallback with
 * code 3.
 */
package app.notes.ui;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import callbacks.ResultCallback;

import com.google.gson.Gson;
import com.belvotix.flashnote.R;

import util.AppUtils;

import runtime.Checks;

import app.notes.NoteStore;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class NotesFragment extends Fragment {
    public android.view.View empty;
    /**
     * Takes an array of MIME types for the system document picker.
     */
    public final ActivityResultLauncher<String[]> resultLauncher;
    public android.widget.TextView tvQuota;
    public androidx.recyclerview.widget.RecyclerView rv;

    public NotesFragment() {
        super(R.layout.fragment_notes);
        ResultCallback callback = new ResultCallback(3, this);
        // The result launcher can only be registered before the fragment is created
        if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), callback);
    }

    @Override
    public final void onViewCreated(android.view.View v, android.os.Bundle savedInstanceState) {
        android.view.View ra;
        Checks.checkParameter(v, "v");
        ra = v.findViewById(2131231134);
        Checks.checkExpression(ra, "findViewById(...)");
        this.rv = (androidx.recyclerview.widget.RecyclerView) ra;
        ra = v.findViewById(R.id.emptyState);
        Checks.checkExpression(ra, "findViewById(...)");
        this.empty = ra;
        ra = v.findViewById(R.id.storage_status);
        Checks.checkExpression(ra, "findViewById(...)");
        this.tvQuota = (android.widget.TextView) ra;
        androidx.recyclerview.widget.RecyclerView rv = this.rv;
        // RecyclerView lays out nothing without a layout manager; this one stacks rows vertically.
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
        NotesActionListener h = new NotesActionListener(this, 0);
        v.findViewById(R.id.new_note_card).setOnClickListener(h);
        NotesActionListener h2 = new NotesActionListener(this, 1);
        v.findViewById(2131230824).setOnClickListener(h2);
        NotesActionListener h3 = new NotesActionListener(this, 2);
        // The quota text view doubles as a button, with code 2.
        v.findViewById(R.id.storage_status).setOnClickListener(h3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        java.lang.String text;
        android.widget.TextView tq = this.tvQuota;
        boolean hasPrivLimit = AppUtils.hasUnlimitedQuota();
        // With unlimited quota a fixed help string is shown; otherwise the remaining quota is
        // formatted into storage_usage_format.
        if (hasPrivLimit) {
            android.content.res.Resources res = requireContext().getResources();
            int hideBadge = R.string.help_content_limit_advanced;
            text = res.getString(hideBadge);
        } else {
            Object[] array = {AppUtils.quotaRemaining()};
            android.content.res.Resources res2 = requireContext().getResources();
            int hideBadge2 = R.string.storage_usage_format;
            text = res2.getString(hideBadge2, array);
        } 
        tq.setText(text);
        Gson gsonStatic3 = NoteStore.gson;
        java.util.List loadedNotes = NoteStore.loadNotes(requireContext());
        android.view.View empty = this.empty;
        boolean isEmpty = loadedNotes.isEmpty();
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty state appears only when no notes
        // load.
        empty.setVisibility(isEmpty ? 0 : 8);
        androidx.recyclerview.widget.RecyclerView rvAdapter = this.rv;
        // A fresh adapter on every resume picks up notes added or deleted while the screen was
        // hidden.
        NoteAdapter adapter = new NoteAdapter(loadedNotes, this);
        rvAdapter.setAdapter(adapter);
    }
}
