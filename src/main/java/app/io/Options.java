package app.io;

/** Options to select from, encoded as the trie that {@code BufferUtils.select} walks. */
public final class Options {
    public final int[] trie;

    public Options(int[] trie) {
        this.trie = trie;
    }
}
