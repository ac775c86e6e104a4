/*
 * Plays the system key-click effect through the audio service of the application context.
 */
package utils

import android.content.Context
import android.media.AudioManager
import com.zm.base.Kue

object RingUtils {
    /** Plays the click sound of a button. */
    fun startBtnRing() {
        (Kue.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
