/*
 * Covers the hunt of day 9, in which a pursuer is brought to each player. The tests check where a
 * new pursuer appears and in what state. They check that a soul lantern near the player sends it
 * away and that it returns once the player leaves. They also check that a pursuer added on day 10
 * is the enlarged kind, and that an ordinary pursuer already close by is reused instead of a new
 * one being added.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

class EventoDiaNoveTest extends TesteComServidor {

    /**
     * Counts pursuers within 80 blocks of Steve's box. That radius is wide enough for both a new
     * pursuer and any placed with colocar.
     */
    private List<PerseguidorEntity> perseguidores() {
        return level.getEntitiesOfClass(PerseguidorEntity.class, jogador.getBoundingBox().inflate(80.0));
    }

    /**
     * Places a pursuer on the z = 0.5 line at the given x, optionally in observer mode, before the
     * test changes the day.
     */
    private PerseguidorEntity colocar(double x, boolean observador) {
        PerseguidorEntity perseguidor = ModEntities.PERSEGUIDOR.get().create(level);
        perseguidor.moveTo(x, 64, 0.5, 0, 0);
        perseguidor.setModoObservador(observador);
        level.addFreshEntity(perseguidor);
        return perseguidor;
    }

    @Test
    void diaNoveCacaEVilaSeguraProtege() {
        // 8 × 24000 is the first tick of day 9.
        level.setDayTime(8 * 24000L);
        servidor.runTicks(20);
        PerseguidorEntity perseguidor = perseguidores().get(0);
        // The new pursuer appears 10 blocks from Steve, already chasing him and at normal size.
        assertEquals(10.0, perseguidor.distanceTo(jogador), 0.01);
        assertEquals(PerseguidorEntity.Estado.PERSEGUINDO, perseguidor.getEstado());
        assertSame(jogador, perseguidor.getTarget());
        assertFalse(perseguidor.isGrande());

        // A soul lantern five blocks from Steve is close enough to remove the pursuer entirely,
        // not just stop it.
        level.setBlock(new BlockPos(0, 64, 5), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
        servidor.runTicks(20);
        assertTrue(perseguidores().isEmpty());
        assertTrue(viu("Vila segura."));

        // Moving 100 blocks east leaves the lantern's range, so a pursuer returns. The
        // announcement of the hunt was still shown only once, so the return does not repeat it.
        jogador.teleportTo(100.5, 64, 0.5);
        servidor.runTicks(20);
        assertEquals(1, perseguidores().size());
        assertTrue(viu("ele voltou."));
        assertEquals(1, jogador.shownMessages.stream()
                .filter(m -> m.getString().contains("vai te seguir para todos os lugares")).count());
    }

    @Test
    void doDiaDezVemGrandeEObservadorNaoContaComoPerto() {
        // The observer five blocks away is not counted as a nearby pursuer, so on the first tick
        // of day 10 a second, enlarged pursuer is still added.
        PerseguidorEntity observador = colocar(5.5, true);
        level.setDayTime(9 * 24000L);
        servidor.runTicks(20);
        assertEquals(2, perseguidores().size());
        assertTrue(perseguidores().stream().anyMatch(p -> p != observador && p.isGrande()));
    }

    @Test
    void perseguidorPertoEReutilizado() {
        // A pursuer 30 blocks away is reused as it is and keeps the SEGUINDO state instead of
        // switching to the hunt.
        PerseguidorEntity perto = colocar(30.5, false);
        level.setDayTime(8 * 24000L);
        servidor.runTicks(20);
        assertEquals(List.of(perto), perseguidores());
        assertEquals(PerseguidorEntity.Estado.SEGUINDO, perto.getEstado());
    }
}
