// Stand-in for a Minecraft block with the light its default state gives off.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(int lightEmission) {
        defaultState = new BlockState(lightEmission);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
