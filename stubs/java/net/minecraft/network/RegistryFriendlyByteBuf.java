// Stand-in for the game's network buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer written = ByteBuffer.allocate(1 << 16);
    private final ByteBuffer read = written.duplicate();

    /**
     * Always writes four bytes, not the game's variable-length encoding.
     */
    public void writeVarInt(int value) { written.putInt(value); }
    public int readVarInt() { return read.getInt(); }
    public void writeUtf(String text) { writeVarInt(text.length()); text.chars().forEach(c -> written.putChar((char) c)); }

    public String readUtf() {
        char[] text = new char[readVarInt()];
        for (int i = 0; i < text.length; i++) text[i] = read.getChar();
        return new String(text);
    }
}
