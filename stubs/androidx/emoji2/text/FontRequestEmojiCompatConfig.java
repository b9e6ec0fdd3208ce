// Stand-in for androidx's FontRequestEmojiCompatConfig: only its metadata loader, which loads a font in two steps.
package androidx.emoji2.text;

import android.graphics.Typeface;

import androidx.core.util.Consumer;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader {
        private final String familyName;
        private final Consumer<Typeface> callback;
        private Typeface font;

        public FontRequestMetadataLoader(String familyName, Consumer<Typeface> callback) {
            this.familyName = familyName;
            this.callback = callback;
        }

        // first step: find the font
        void loadInternal() {
            font = Typeface.create(familyName, Typeface.NORMAL);
        }

        // second step: hand the loaded font to the callback
        void createMetadata() {
            if (font != null) {
                callback.accept(font);
            }
        }
    }
}
