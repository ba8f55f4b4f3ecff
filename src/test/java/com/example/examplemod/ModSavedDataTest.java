package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

class ModSavedDataTest {

    @TempDir
    Path mundo;

    @Test
    void progressoVoltaQuandoOServidorReinicia() {
        MinecraftServer servidor = new MinecraftServer(mundo);
        ServerLevel level = servidor.overworld();
        ServerPlayer jogador = servidor.login("Steve");
        jogador.setRespawnPosition(Level.OVERWORLD, new BlockPos(0, 64, 0), 0, false, false);
        Villager morador = EntityType.VILLAGER.create(level);
        morador.moveTo(10, 64, 0, 0, 0);
        level.addFreshEntity(morador);

        // Morning of day 11: day 9 is announced, day 10 clears the village, day 11 gives the chest.
        level.setDayTime(10 * 24000L);
        servidor.runTicks(20);
        servidor.saveEverything();

        ModSavedData dados = ModSavedData.get(new MinecraftServer(mundo).overworld());
        assertTrue(dados.diaNoveAtivado);
        assertTrue(dados.diaDezVilaLimpa.contains(jogador.getUUID()));
        assertTrue(dados.diaOnzeBauEntregue.contains(jogador.getUUID()));
        assertFalse(dados.diaOnzeConcluido.contains(jogador.getUUID()));
    }

    @Test
    void chaveAusenteCarregaOPadrao() {
        ModSavedData dados = ModSavedData.load(new CompoundTag(), null);
        assertFalse(dados.diaNoveAtivado);
        assertTrue(dados.diaOnzeBauEntregue.isEmpty());
        assertEquals(0, dados.cabanaY);
    }
}
