/*
 * A source of light held as an item.
 */
package toni.sodiumdynamiclights.api.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface ItemLightSource {
    /** An item that shines like a block state. */
    final class BlockItemLightSource implements ItemLightSource {
        private BlockItemLightSource() {
        }

        public static int getLuminance(ItemStack stack, BlockState state) {
            return state.getLightEmission();
        }
    }
}
