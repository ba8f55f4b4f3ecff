/*
 * Covers the bread trial of day 11. At the first tick of day 11 the player finds bread in the gift
 * chest and receives very strong slowness and blindness. Once setup has run 240 ticks in all, a
 * pursuer stands three blocks in front of the player and wants hot bread within a minute. The
 * tests check that plain bread is refused, that hot bread is taken and recorded, and that missing
 * the minute ends in a chase and a kill.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class EventoDiaOnzeTest extends TesteComServidor {

    /**
     * Filled by aposACegueira with the first pursuer within 80 blocks. Each test gets a new
     * server, so this is a different entity every time.
     */
    private PerseguidorEntity perseguidor;

    // Morning of day 11. A soul lantern 28 blocks behind keeps day 9's hunt off the player but is
    // too far to stop the pursuer that appears in front.
    @BeforeEach
    void aposACegueira() {
        level.setBlock(new BlockPos(0, 64, -28), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
        level.setDayTime(10 * 24000L);
        servidor.runTicks(20);
        // Slot 0 of the gift chest at (0, 64, 2) now holds the bread to be baked in a furnace.
        assertTrue(((ChestBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 2))).getItem(0).is(Items.BREAD));
        // Amplifier 5 is Slowness VI, far above the level III that CastigoManager gives.
        assertEquals(5, jogador.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(jogador.hasEffect(MobEffects.BLINDNESS));

        // Another 220 ticks, 240 in all, gives the pursuer time to appear before the tests begin.
        servidor.runTicks(220);
        perseguidor = level.getEntitiesOfClass(PerseguidorEntity.class, jogador.getBoundingBox().inflate(80.0)).get(0);
    }

    @Test
    void querOPaoQuenteERecusaOComum() {
        // Steve faces south (+z) from z 0.5, so a pursuer three blocks in front stands at z 3.5.
        assertEquals(3.0, perseguidor.distanceTo(jogador), 0.01);
        assertEquals(3.5, perseguidor.getZ(), 0.01);
        assertTrue(viu("1 minuto para me dar o pão"));

        ItemStack pao = new ItemStack(Items.BREAD);
        jogador.setItemInHand(InteractionHand.MAIN_HAND, pao);
        jogador.interactOn(perseguidor, InteractionHand.MAIN_HAND);
        // The plain bread is refused and stays in the hand, still one item.
        assertEquals(1, pao.getCount());
        assertTrue(viu("quero o pão quente"));

        ItemStack paoQuente = new ItemStack(ModItems.PAO_QUENTE.get());
        jogador.setItemInHand(InteractionHand.MAIN_HAND, paoQuente);
        jogador.interactOn(perseguidor, InteractionHand.MAIN_HAND);
        assertTrue(paoQuente.isEmpty());
        assertTrue(viu("Obrigado!"));
        // Completion is recorded by the player's UUID in the world's saved data.
        assertTrue(ModSavedData.get(level).diaOnzeConcluido.contains(jogador.getUUID()));
    }

    @Test
    void semOPaoQuenteEmUmMinutoComecaAPerseguicao() {
        // 1200 ticks is exactly the minute allowed, counted from the end of setup.
        servidor.runTicks(1200);
        // The chase starts at once from 3 blocks, so the kill follows within the minute's last ticks.
        assertTrue(viu("AGORA VOCÊ MORRE."));
        assertTrue(viu("Você falhou."));
    }
}
