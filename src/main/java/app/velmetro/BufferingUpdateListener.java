/*
 * A MediaPlayer buffering listener that passes the stored owner, the player and the buffering
 * percentage reported by Android straight to ln.a, with no mode and no filtering.
 */
package app.velmetro;

import android.media.MediaPlayer;

import com.inmobi.media.ln;
import com.inmobi.media.x9;
import com.inmobi.media.y9;

/** Forwards media buffering updates. */
public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final x9 owner;

    public BufferingUpdateListener(y9 y9Var) {
        this.owner = y9Var;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        ln.a(this.owner, mediaPlayer, i);
    }
}
