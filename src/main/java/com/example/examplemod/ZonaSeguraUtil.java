/*
 * Reports whether a soul lantern lies within 20 blocks horizontally and 6 vertically of a
 * position, scanning every block of that 41×13×41 box.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ZonaSeguraUtil {

    private static final int RAIO_BUSCA = 20;

    public static boolean estaEmZonaSegura(Level level, BlockPos centro) {
        BlockPos from = centro.offset(-RAIO_BUSCA, -6, -RAIO_BUSCA);
        BlockPos to = centro.offset(RAIO_BUSCA, 6, RAIO_BUSCA);
        for (BlockPos pos : BlockPos.betweenClosed(from, to))
            if (level.getBlockState(pos).is(Blocks.SOUL_LANTERN)) return true;
        return false;
    }
}
