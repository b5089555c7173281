// Stand-in for a Minecraft level: where water is and whether it rains.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

public class Level {
    private final Set<BlockPos> water = new HashSet<>();
    private boolean raining;

    public void setWater(BlockPos pos) {
        water.add(pos);
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public boolean isWaterAt(BlockPos pos) {
        return water.contains(pos);
    }

    public boolean isRainingAt(BlockPos pos) {
        return raining;
    }
}
