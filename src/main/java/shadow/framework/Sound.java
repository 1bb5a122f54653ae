/*
 * Plays and unloads one id in a SoundPool that other Sounds share, so dispose frees only this id.
 */
package shadow.framework;

import android.media.SoundPool;

/**
 * A short sound loaded into the shared SoundPool.
 */
public class Sound {

    final SoundPool soundPool;
    final int soundId;

    public Sound (SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play (float volume) {
        // Same volume on both sides, priority 0, no loop, normal rate.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public void dispose () {
        soundPool.unload(soundId);
    }
}
