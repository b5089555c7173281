// Stand-in for Minecraft's block constants.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(0);

    private Blocks() {
    }
}
