// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);

    private final BlockState defaultState = super.defaultBlockState().setValue(LEVEL, 15);

    @Override
    public BlockState defaultBlockState() { return defaultState; }
}
