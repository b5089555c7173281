// Stand-in for Minecraft's level renderer, which is not rebuilt here.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
