/*
 * Binds a list of notes to RecyclerView rows: each row shows a title, a one-line preview and a
 * meta line of date, duration and character count, and hands taps and long-presses back to the
 * owning NotesFragment. The adapter reads the list it was given on every count and bind, so it
 * reflects that list's current contents.
 */
package app.notes.ui;

import util.DurationFormat;

import app.account.ClickHandler;
import app.account.OnboardingViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotix.flashnote.R;
import com.belvotix.flashnote.core.Note;

import java.text.SimpleDateFormat;
import java.util.Locale;

import runtime.Checks;

import text.StringReplacer;
import text.StringUtils;

public final class NoteAdapter extends RecyclerView.Adapter {
    public final NotesFragment host;
    public final java.util.List notes;

    public NoteAdapter(java.util.List notes, NotesFragment network) {
        this.notes = notes;
        this.host = network;
    }

    @Override
    public final int getItemCount() {
        int size = this.notes.size();
        return size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Note n = (Note) this.notes.get(pos);
        android.view.View v = holder.itemView;
        android.widget.TextView nTitle = (android.widget.TextView) v.findViewById(R.id.note_title);
        String title = n.getTitle();
        int length = title.length();
        // An empty title shows a fixed placeholder instead of a blank row.
        if (length == 0) {
            title = "未命名笔记";
        } 
        nTitle.setText(title);
        android.widget.TextView nPreview = (android.widget.TextView) v.findViewById(R.id.note_preview);
        String fullText = n.getFullText();
        // Newlines become spaces before the text is passed with 80 to StringUtils.take, so a
        // multi-line note previews as one run of text.
        String a = StringUtils.take(80, StringReplacer.replace(fullText, "\n", " "));
        nPreview.setText(a);
        android.widget.TextView nMeta = (android.widget.TextView) v.findViewById(R.id.note_meta);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        long timestamp = n.getCreatedAt();
        String date = sdf.format(new java.util.Date(timestamp));
        String duration = DurationFormat.format(n.getDurationSec());
        // The meta line reads as date, duration and the full text's length, joined by middle dots.
        java.lang.StringBuilder sb = new java.lang.StringBuilder(date + " · " + duration + " · ");
        int length2 = n.getFullText().length();
        sb.append(length2);
        sb.append(" 字");
        nMeta.setText(sb.toString());
        // Listeners are set on every bind because a recycled row view otherwise keeps the handlers
        // of the note it showed before.
        ClickHandler h = new ClickHandler(this.host, 3, n);
        v.setOnClickListener(h);
        NoteLongClickListener l = new NoteLongClickListener(this.host, n);
        v.setOnLongClickListener(l);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Checks.checkParameter(parent, "p");
        android.content.Context ctx = parent.getContext();
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(ctx);
        // attachToRoot is false because RecyclerView attaches row views itself.
        android.view.View v = inflater.inflate(R.layout.item_note, parent, false);
        RecyclerView.ViewHolder holder = new OnboardingViewHolder(v);
        return holder;
    }
}
