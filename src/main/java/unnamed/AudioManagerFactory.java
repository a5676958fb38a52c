/*
 * Obtains the AudioManager by taking a SystemServiceLookup from the provider and requesting the
 * audio service; lookup exceptions surface as the lookup's RuntimeException, and a null result
 * fails the non-null check.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerFactory implements Factory {

    private final Provider2 provider;

    public AudioManagerFactory(final Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        AudioManager audioManager = (AudioManager) ((SystemServiceLookup) provider.get()).getService(Context.AUDIO_SERVICE);
        Preconditions2.checkNotNull(audioManager, "Cannot return null from a non-@Nullable @Provides method");
        return audioManager;
    }
}
