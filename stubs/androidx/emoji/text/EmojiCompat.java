// Stand-in for androidx.emoji (not served): keeps the configuration given to init; emoji are drawn by the system font.
package androidx.emoji.text;

import androidx.annotation.NonNull;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /** Sets up the process-wide instance once; later calls return the first instance. */
    public static EmojiCompat init(@NonNull Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
