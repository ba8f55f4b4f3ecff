/*
 * Covers the night event of day 10. At dusk, villagers within reach are removed. A player with a
 * respawn point is pulled back to it, and until morning cannot open doors or trapdoors or break
 * blocks. A player without a respawn point is left where they are and keeps full control.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class EventoDiaDezTest extends TesteComServidor {

    /**
     * Adds a villager at the given x on the z = 0.5 line, so its distance from the players is
     * simply its x.
     */
    private Villager morador(double x) {
        Villager morador = EntityType.VILLAGER.create(level);
        morador.moveTo(x, 64, 0.5, 0, 0);
        level.addFreshEntity(morador);
        return morador;
    }

    /**
     * Places the block, then simulates a right-click on it with an empty main hand. The returned
     * result tells a refused use (FAIL) apart from an allowed one.
     */
    private InteractionResult usar(ServerPlayer jogador, BlockPos pos, Block bloco) {
        jogador.level().setBlock(pos, bloco.defaultBlockState(), 3);
        return jogador.gameMode.useItemOn(jogador, jogador.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, pos);
    }

    @Test
    void moradoresSomemEACasaTrancaAteODia() {
        jogador.setRespawnPosition(Level.OVERWORLD, new BlockPos(100, 64, 0), 0, false, false);
        Villager perto = morador(140.5);
        Villager longe = morador(200.5);
        ServerPlayer semCama = servidor.login("Alex");

        // Dusk of day 10.
        level.setDayTime(9 * 24000L + 12000L);
        // 9 × 24000 + 12000 = 228000 ticks, which is nine full days plus half a day.
        servidor.runTicks(20);
        // The villager at x 140.5 is removed and the one at x 200.5 stays, so the clearing has a
        // limited reach even though the message says all villagers vanished.
        assertTrue(perto.isRemoved());
        assertFalse(longe.isRemoved());
        assertTrue(viu("todos os moradores sumiram"));
        // Steve is moved to the centre of his respawn block: 100 + 0.5.
        assertEquals(100.5, jogador.getX());
        assertTrue(viu("puxado de volta para casa"));

        assertEquals(InteractionResult.FAIL, usar(jogador, new BlockPos(101, 64, 0), Blocks.OAK_DOOR));
        assertEquals(InteractionResult.FAIL, usar(jogador, new BlockPos(102, 64, 0), Blocks.OAK_TRAPDOOR));
        // A chest still opens, so only doors and trapdoors are locked, yet breaking that same
        // chest is refused.
        assertEquals(InteractionResult.SUCCESS, usar(jogador, new BlockPos(103, 64, 0), Blocks.CHEST));
        assertFalse(jogador.gameMode.destroyBlock(new BlockPos(103, 64, 0)));

        // A player with no respawn point stays where they are, free.
        assertEquals(0.5, semCama.getX());
        // Alex can break the chest that Steve could not, so the break lock applies per player, not
        // per block.
        assertTrue(semCama.gameMode.destroyBlock(new BlockPos(103, 64, 0)));

        // 10 × 24000 is the first tick of day 11, the morning that lifts the lock and shows the
        // unlock message.
        level.setDayTime(10 * 24000L);
        servidor.runTicks(20);
        assertTrue(viu("A porta destrancou."));
        assertEquals(InteractionResult.SUCCESS, usar(jogador, new BlockPos(101, 64, 0), Blocks.OAK_DOOR));
    }
}
