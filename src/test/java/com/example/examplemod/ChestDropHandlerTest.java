/*
 * Checks that Steve's first login puts a chest two blocks south of spawn, with the book in slot 0
 * and the lantern in slot 1. It also checks that the chest never comes back, neither on a later
 * login in the same session nor after the world is saved and loaded again.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class ChestDropHandlerTest extends TesteComServidor {

    @Test
    void primeiroLoginGanhaOBauUmaVezSo() {
        BlockPos posBau = new BlockPos(0, 64, 2);
        ChestBlockEntity bau = (ChestBlockEntity) level.getBlockEntity(posBau);
        assertTrue(bau.getItem(0).is(Items.WRITTEN_BOOK));
        assertNotNull(bau.getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT));
        assertTrue(bau.getItem(1).is(ModItems.LANTERNA.get()));

        // The chest is removed first, so a null block entity afterwards proves that no new chest
        // was placed. Flag 3 both notifies neighbouring blocks and sends the change to clients.
        level.setBlock(posBau, Blocks.AIR.defaultBlockState(), 3);
        servidor.logout(jogador);
        servidor.login("Steve");
        assertNull(level.getBlockEntity(posBau));

        servidor.saveEverything();
        // A new server over the same folder sees only what saveEverything wrote, so the once-only
        // mark must be saved with the world rather than held in memory.
        MinecraftServer reiniciado = new MinecraftServer(mundo);
        reiniciado.login("Steve");
        assertNull(reiniciado.overworld().getBlockEntity(posBau));
    }
}
