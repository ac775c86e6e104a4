/*
 * Wraps one shared MediaPlayer that is reused for every URL played.
 */
package common.media.player

import android.media.MediaPlayer

/** Plays one audio stream at a time. */
class MusicPlayer private constructor() {

    internal val player = MediaPlayer()

    fun playMusicByUrl(url: String) {
        // reset returns the player to idle from any state, so a new source can be set. Playback
        // starts in the prepared listener once the async preparation finishes.
        player.reset()
        player.setOnPreparedListener { it.start() }
        player.setDataSource(url)
        player.prepareAsync()
    }

    fun pause() {
        if (player.isPlaying) {
            player.pause()
        }
    }

    companion object {
        private val musicPlayer by lazy { MusicPlayer() }

        fun getInstance() = musicPlayer
    }
}
