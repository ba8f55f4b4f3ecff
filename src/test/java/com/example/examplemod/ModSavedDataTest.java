/*
 * Checks the mod's per-world saved data. The flag and the per-player UUID sets written during days
 * 9 to 11 must be read back by a new server from the saved folder, and loading an empty tag must
 * give the defaults.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

class ModSavedDataTest extends TesteComServidor {

    @Test
    void progressoVoltaQuandoOServidorReinicia() {
        // A respawn point and a villager ten blocks away give day 10 something to clear, which is
        // what puts Steve's UUID in diaDezVilaLimpa.
        jogador.setRespawnPosition(Level.OVERWORLD, new BlockPos(0, 64, 0), 0, false, false);
        Villager morador = EntityType.VILLAGER.create(level);
        morador.moveTo(10, 64, 0, 0, 0);
        level.addFreshEntity(morador);

        // Morning of day 11: day 9 is announced, day 10 clears the village, day 11 gives the chest.
        level.setDayTime(10 * 24000L);
        servidor.runTicks(20);
        servidor.saveEverything();

        // A new server over the same folder sees only what saveEverything wrote.
        ModSavedData dados = ModSavedData.get(new MinecraftServer(mundo).overworld());
        assertTrue(dados.diaNoveAtivado);
        assertTrue(dados.diaDezVilaLimpa.contains(jogador.getUUID()));
        assertTrue(dados.diaOnzeBauEntregue.contains(jogador.getUUID()));
        // No hot bread was handed over, so the trial is still open.
        assertFalse(dados.diaOnzeConcluido.contains(jogador.getUUID()));
    }

    @Test
    void chaveAusenteCarregaOPadrao() {
        // An empty tag stands for saved data with no keys. load is called with null as its second
        // argument.
        ModSavedData dados = ModSavedData.load(new CompoundTag(), null);
        assertFalse(dados.diaNoveAtivado);
        assertTrue(dados.diaOnzeBauEntregue.isEmpty());
        // A missing cabanaY key loads as 0.
        assertEquals(0, dados.cabanaY);
    }
}
