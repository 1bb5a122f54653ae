/*
 * Wraps one MediaPlayer, prepared from an asset's descriptor before any call can play it. dispose
 * ends its use for good.
 */
package shadow.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A streamed piece of music. play and pause do nothing when it already plays or is already still.
 */
public class Music {

    final MediaPlayer mediaPlayer = new MediaPlayer();

    public Music (AssetFileDescriptor descriptor) throws IOException {
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // prepare blocks until the player is ready, so play can start it at once.
        mediaPlayer.prepare();
    }

    public void play () {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pause () {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void setLooping (boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setVolume (float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void dispose () {
        // Playback is stopped before the player's resources are released.
        pause();
        mediaPlayer.release();
    }
}
