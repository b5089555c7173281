// Stand-in for a Minecraft entity: its type, level and block position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private BlockPos position = new BlockPos(0, 0, 0);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return position;
    }

    /** Feet in water. */
    public boolean isInWater() {
        return level.isWaterAt(position);
    }

    /** Eyes, a block above the feet, in water. */
    public boolean isUnderWater() {
        return level.isWaterAt(position.above());
    }
}
