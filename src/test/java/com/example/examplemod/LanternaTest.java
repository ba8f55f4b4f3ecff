/*
 * Tests the lantern item. Each use toggles an on/off state kept on the stack and shows a message
 * with a lever click. While a lit lantern is in either hand, a level-15 light block fills the air
 * block at the player's head. That light moves with the player, and it is removed when the lantern
 * is switched off, when the head block is not air, or when the player logs out. Each light check
 * waits 4 ticks after the change before it looks.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class LanternaTest extends TesteComServidor {

    // Takes the lantern from the gift chest into the hand and uses it.
    private ItemStack ligarLanternaDoBau(InteractionHand mao) {
        // Slot 1 of the gift chest at (0, 64, 2) holds the lantern from first login. That same
        // stack is put in the hand, so the state that use writes stays on the returned stack.
        ItemStack lanterna = ((ChestBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 2))).getItem(1);
        jogador.setItemInHand(mao, lanterna);
        lanterna.use(level, jogador, mao);
        return lanterna;
    }

    /**
     * A spot counts as lit only if it holds a light block at full level 15; any other block or
     * level gives false.
     */
    private boolean temLuz(BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.LIGHT) && level.getBlockState(pos).getValue(LightBlock.LEVEL) == 15;
    }

    @Test
    void usarLigaEDesliga() {
        ItemStack lanterna = ligarLanternaDoBau(InteractionHand.MAIN_HAND);
        assertTrue(LanternaItem.estaLigada(lanterna));
        assertTrue(viu("Lanterna ligada"));
        // Only the last entry of playedSounds is compared, so the click must be the most recent
        // sound.
        assertEquals(SoundEvents.LEVER_CLICK, level.playedSounds.get(level.playedSounds.size() - 1));

        lanterna.use(level, jogador, InteractionHand.MAIN_HAND);
        assertFalse(LanternaItem.estaLigada(lanterna));
        assertTrue(viu("Lanterna desligada"));
    }

    @Test
    void luzSegueACabecaESomeAoDesligarOuSair() {
        ItemStack lanterna = ligarLanternaDoBau(InteractionHand.MAIN_HAND);
        servidor.runTicks(4);
        // Steve's feet are at (0, 64, 0), so his head block is one higher, at y 65.
        assertTrue(temLuz(new BlockPos(0, 65, 0)));

        jogador.teleportTo(5.5, 64, 0.5);
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(5, 65, 0)));
        // The old light is removed when the player moves, not left behind.
        assertTrue(level.getBlockState(new BlockPos(0, 65, 0)).isAir());

        // The second use switches the lantern off, and the head light must be gone within the next
        // 4 ticks.
        lanterna.use(level, jogador, InteractionHand.MAIN_HAND);
        servidor.runTicks(4);
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).isAir());

        // Switching the lantern back on means the logout check starts with a light in place, and
        // that light must go even though the lantern is still on.
        lanterna.use(level, jogador, InteractionHand.MAIN_HAND);
        servidor.runTicks(4);
        servidor.logout(jogador);
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).isAir());
    }

    @Test
    void maoSecundariaEBlocoOcupado() {
        ligarLanternaDoBau(InteractionHand.OFF_HAND);
        // An unlit lantern in the main hand does not hide the lit one in the off hand.
        jogador.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LANTERNA.get()));
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(0, 65, 0)));

        // A head position that is not air gets no light, and the old one goes.
        level.setBlock(new BlockPos(5, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        jogador.teleportTo(5.5, 64, 0.5);
        servidor.runTicks(4);
        // The stone stays in place, so the light never replaces a block that is not air.
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(0, 65, 0)).isAir());
    }
}
