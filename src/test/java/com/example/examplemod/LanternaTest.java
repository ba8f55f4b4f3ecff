package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

class LanternaTest {

    @TempDir
    Path mundo;

    private MinecraftServer servidor;
    private ServerLevel level;

    // The player logs in at (0.5, 64, 0.5) and takes the lantern from the gift chest.
    private ServerPlayer entrarComLanterna(String nome, InteractionHand mao) {
        servidor = new MinecraftServer(mundo);
        level = servidor.overworld();
        ServerPlayer jogador = servidor.login(nome);
        ItemStack lanterna = ((ChestBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 2))).getItem(1);
        jogador.setItemInHand(mao, lanterna);
        return jogador;
    }

    private boolean temLuz(BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.LIGHT) && level.getBlockState(pos).getValue(LightBlock.LEVEL) == 15;
    }

    @Test
    void usarLigaEDesliga() {
        ServerPlayer jogador = entrarComLanterna("Alex", InteractionHand.MAIN_HAND);
        ItemStack lanterna = jogador.getMainHandItem();

        lanterna.use(level, jogador, InteractionHand.MAIN_HAND);
        assertTrue(LanternaItem.estaLigada(lanterna));
        assertTrue(Mensagens.viu(jogador, "Lanterna ligada"));
        assertEquals(SoundEvents.LEVER_CLICK, level.playedSounds.get(level.playedSounds.size() - 1));

        lanterna.use(level, jogador, InteractionHand.MAIN_HAND);
        assertFalse(LanternaItem.estaLigada(lanterna));
        assertTrue(Mensagens.viu(jogador, "Lanterna desligada"));
    }

    @Test
    void luzSegueACabecaESomeAoDesligar() {
        ServerPlayer jogador = entrarComLanterna("Luz", InteractionHand.MAIN_HAND);
        jogador.getMainHandItem().use(level, jogador, InteractionHand.MAIN_HAND);
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(0, 65, 0)));

        jogador.teleportTo(5.5, 64, 0.5);
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(5, 65, 0)));
        assertTrue(level.getBlockState(new BlockPos(0, 65, 0)).isAir());

        jogador.getMainHandItem().use(level, jogador, InteractionHand.MAIN_HAND);
        servidor.runTicks(4);
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).isAir());
    }

    @Test
    void maoSecundariaBlocoOcupadoELanternaLargada() {
        ServerPlayer jogador = entrarComLanterna("Regras", InteractionHand.OFF_HAND);
        jogador.getOffhandItem().use(level, jogador, InteractionHand.OFF_HAND);
        // An unlit lantern in the main hand does not hide the lit one in the off hand.
        jogador.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LANTERNA.get()));
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(0, 65, 0)));

        // A head position that is not air gets no light, and the old one goes.
        level.setBlock(new BlockPos(5, 65, 0), Blocks.STONE.defaultBlockState(), 3);
        jogador.teleportTo(5.5, 64, 0.5);
        servidor.runTicks(4);
        assertTrue(level.getBlockState(new BlockPos(5, 65, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(0, 65, 0)).isAir());

        jogador.teleportTo(9.5, 64, 0.5);
        servidor.runTicks(4);
        assertTrue(temLuz(new BlockPos(9, 65, 0)));
        jogador.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        servidor.runTicks(4);
        assertTrue(level.getBlockState(new BlockPos(9, 65, 0)).isAir());
    }
}
