/*
 * When a MediaPlayer finishes, this sets the held button's label back to its play text, so the
 * button offers playback again after the audio ends.
 */
package app.account;

import android.media.MediaPlayer;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final TextView $btn;

    public PlaybackCompletionListener(TextView textView) {
        this.$btn = textView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TextView textView = this.$btn;
        Intrinsics.checkNotNullParameter(textView, "$btn");
        textView.setText("▶ 播放原音");
    }
}
