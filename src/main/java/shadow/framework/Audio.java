/*
 * Makes music and sounds from asset files. Each loader opens the file's descriptor, builds the
 * player from it and closes the descriptor when the try block ends. A missing or unreadable file
 * becomes a RuntimeException that names it.
 */
package shadow.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Makes music and sounds from asset files. All sounds share one SoundPool.
 */
public class Audio {

    final AssetManager assets;
    final SoundPool soundPool;

    public Audio (Activity activity) {
        // Routes the device volume keys to the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        // At most 20 sounds can play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public Music newMusic (String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new Music(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    public Sound newSound (String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // The id that load returns is what Sound later plays and unloads.
            return new Sound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
