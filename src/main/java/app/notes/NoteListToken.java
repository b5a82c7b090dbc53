/*
 * Gson type token carrying List<Note>, so fromJson can build Note elements.
 */
package app.notes;

import com.google.gson.reflect.TypeToken;
import com.belvotix.flashnote.core.Note;

import java.util.List;

public final class NoteListToken extends TypeToken<List<Note>> {
}
