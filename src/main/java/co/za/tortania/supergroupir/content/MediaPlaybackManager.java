/*
 * Holds one shared MediaPlayer and the path and listener it serves. play prepares a new player
 * only when the path changes, releasing the old one first. Pause, completion and that release all
 * go through notifyStopped, which tells the last listener once and then forgets it.
 */
package co.za.tortania.supergroupir.content;

import android.media.MediaPlayer;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Plays one media file at a time. Playing another file stops the current one; whoever started
 * playback hears through its Listener when it pauses, ends or is stopped.
 */
@Singleton
public class MediaPlaybackManager {
    public interface Listener {
        void onPlaybackStopped();
    }

    private MediaPlayer _player;
    private String _path;
    private Listener _listener;

    @Inject
    public MediaPlaybackManager() {
    }

    public boolean isPlaying(String path) {
        // Compares by path, so two views of the same file both see it playing.
        return _player != null && path.equals(_path) && _player.isPlaying();
    }

    /**
     * Plays the file, from where it was paused if it is the current one.
     *
     * @return false when the file cannot be played
     */
    public boolean play(String path, Listener listener) {
        if (!path.equals(_path)) {
            // Releasing the previous player also tells its listener, so the other view resets its
            // button.
            stop();
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                // prepare blocks the calling thread until the file is ready to play.
                player.prepare();
            } catch (IOException e) {
                DpsLog.e(DpsLogCategory.OVERLAYS, e, "MediaPlaybackManager cannot play %s", path);
                player.release();
                return false;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    notifyStopped();
                }
            });
            _player = player;
            _path = path;
        }
        // Replaced on every call, so resuming the same file from another listener moves the stop
        // notice to that listener.
        _listener = listener;
        _player.start();
        return true;
    }

    public void pause() {
        if (_player != null && _player.isPlaying()) {
            _player.pause();
            notifyStopped();
        }
    }

    private void stop() {
        if (_player != null) {
            _player.release();
            _player = null;
            _path = null;
            notifyStopped();
        }
    }

    private void notifyStopped() {
        Listener listener = _listener;
        // Cleared before the call so each start gives at most one stop notice.
        _listener = null;
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }
}
