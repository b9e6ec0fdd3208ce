/*
 * Runs one step of a FontRequestMetadataLoader on whichever thread executes it. Kind 0 calls
 * loadInternal; any other kind calls createMetadata.
 */
package androidx.emoji2.text;

public final class FontMetadataRunnable implements Runnable {
    public final FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader;
    // Selects which loader step run() performs.
    public final int kind;

    public FontMetadataRunnable(FontRequestEmojiCompatConfig.FontRequestMetadataLoader meta, int kind) {
        this.kind = kind;
        this.loader = meta;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.loader.createMetadata();
                break;
            case 0:
                this.loader.loadInternal();
                break;
        }
    }
}
