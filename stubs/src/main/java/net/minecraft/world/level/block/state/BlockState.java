// Stand-in for a Minecraft block state.
package net.minecraft.world.level.block.state;

public final class BlockState {
    private final int lightEmission;

    public BlockState(int lightEmission) {
        this.lightEmission = lightEmission;
    }

    public int getLightEmission() {
        return lightEmission;
    }
}
