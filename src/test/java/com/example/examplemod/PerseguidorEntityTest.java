/*
 * Tests the pursuer on its own on day 1, so that no day event interferes. It must follow the
 * player, ask for bread after 10 minutes of following, count down 30 minutes with warnings, then
 * punish the player and chase them to the death. It must take bread only from the hand used, leave
 * a creative player's bread in place, take no damage from hits, and be held by soul lanterns and
 * observer mode. iniciarEsperaDireta and iniciarPerseguicaoDireta put it straight into waiting or
 * chasing, so those tests skip the long timers.
 */
package com.example.examplemod;

import static com.example.examplemod.PerseguidorEntity.Estado.ESPERANDO_PAO;
import static com.example.examplemod.PerseguidorEntity.Estado.PERSEGUINDO;
import static com.example.examplemod.PerseguidorEntity.Estado.SEGUINDO;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class PerseguidorEntityTest extends TesteComServidor {

    /**
     * Created before each test, 20 blocks east of Steve on the same line.
     */
    private PerseguidorEntity perseguidor;

    // Day 1, so no day event takes part: the pursuer starts 20 blocks east of the player.
    @BeforeEach
    void criarPerseguidor() {
        perseguidor = ModEntities.PERSEGUIDOR.get().create(level);
        perseguidor.moveTo(20.5, 64, 0.5, 0, 0);
        level.addFreshEntity(perseguidor);
    }

    @Test
    void segueEPedePaoEPersegueEMataSemOPao() {
        // In 100 ticks, 5 seconds, it closes from 20 blocks to about 3, within a 0.5 tolerance.
        servidor.runTicks(100);
        assertEquals(3.0, perseguidor.distanceTo(jogador), 0.5);

        // With the 100 ticks already run, this makes 12000 ticks in all: 10 minutes at 20 ticks a
        // second.
        servidor.runTicks(12000 - 100);
        assertEquals(ESPERANDO_PAO, perseguidor.getEstado());
        assertTrue(viu("quero pão. Você tem 30 minutos"));

        // 36000 ticks is the 30 minutes. The warnings at 10, 5, 2 and 1 minutes and at 30 seconds
        // must all have been shown, and at the end the chase starts with the punishment's
        // blindness and slowness.
        servidor.runTicks(36000);
        for (String aviso : List.of("10 minuto(s)", "5 minuto(s)", "2 minuto(s)", "1 minuto(s)", "30 segundos"))
            assertTrue(viu("Faltam " + aviso));
        assertEquals(PERSEGUINDO, perseguidor.getEstado());
        assertTrue(jogador.hasEffect(MobEffects.BLINDNESS) && jogador.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

        // One second of chase from close range kills Steve, and with its target dead the pursuer
        // goes back to following.
        servidor.runTicks(20);
        assertFalse(jogador.isAlive());
        assertTrue(viu("Você falhou."));
        assertEquals(SEGUINDO, perseguidor.getEstado());
    }

    @Test
    void entregaPelaMaoUsadaECriativoNaoPerde() {
        // A wait of 1200 ticks for plain bread.
        perseguidor.iniciarEsperaDireta(jogador, 1200, Items.BREAD);
        ItemStack pao = new ItemStack(Items.BREAD);
        jogador.setItemInHand(InteractionHand.OFF_HAND, pao);
        // The bread is in the off hand but the interaction uses the main hand, so nothing is
        // handed over; only the stack in the hand used counts.
        jogador.interactOn(perseguidor, InteractionHand.MAIN_HAND);
        assertEquals(ESPERANDO_PAO, perseguidor.getEstado());

        jogador.interactOn(perseguidor, InteractionHand.OFF_HAND);
        assertTrue(pao.isEmpty());
        assertTrue(viu("Obrigado!"));
        assertEquals(SEGUINDO, perseguidor.getEstado());

        perseguidor.iniciarEsperaDireta(jogador, 1200, Items.BREAD);
        // instabuild is the creative flag. The bread is accepted, but the stack keeps its count.
        jogador.getAbilities().instabuild = true;
        ItemStack paoCriativo = new ItemStack(Items.BREAD);
        jogador.setItemInHand(InteractionHand.MAIN_HAND, paoCriativo);
        jogador.interactOn(perseguidor, InteractionHand.MAIN_HAND);
        assertEquals(1, paoCriativo.getCount());
        assertEquals(SEGUINDO, perseguidor.getEstado());
    }

    @Test
    void golpeNaoFereECastiga() {
        // A hit must leave health unchanged and still trigger the punishment and its message.
        float vida = perseguidor.getHealth();
        jogador.attack(perseguidor);
        assertEquals(vida, perseguidor.getHealth());
        assertTrue(jogador.hasEffect(MobEffects.BLINDNESS));
        assertTrue(viu("§4[Perseguidor]"));
    }

    @Test
    void perseguicaoVoltaDepoisDaZonaSeguraEAcabaSemOAlvo() {
        // The lantern stands about ten blocks past the pursuer for the first tick of the chase.
        // Once it is removed, one tick later the target is Steve again, so the chase resumes after
        // the safe zone instead of ending.
        level.setBlock(new BlockPos(30, 64, 0), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
        perseguidor.iniciarPerseguicaoDireta(jogador);
        servidor.runTicks(1);
        level.setBlock(new BlockPos(30, 64, 0), Blocks.AIR.defaultBlockState(), 3);
        servidor.runTicks(1);
        assertSame(jogador, perseguidor.getTarget());

        // With the target dead, the chase ends on the next tick and the state goes back to
        // SEGUINDO.
        jogador.kill();
        servidor.runTicks(1);
        assertEquals(SEGUINDO, perseguidor.getEstado());
    }

    @Test
    void lanternaDasAlmasEObservadorSeguram() {
        level.setBlock(new BlockPos(30, 64, 0), Blocks.SOUL_LANTERN.defaultBlockState(), 3);
        // A 20-tick wait near a soul lantern has not ended after 40 ticks, so the wait does not
        // run out while the lantern is near.
        perseguidor.iniciarEsperaDireta(jogador, 20, Items.BREAD);
        servidor.runTicks(40);
        assertEquals(ESPERANDO_PAO, perseguidor.getEstado());

        level.setBlock(new BlockPos(30, 64, 0), Blocks.AIR.defaultBlockState(), 3);
        // With the lantern gone, observer mode alone holds the pursuer: after 100 ticks of chase
        // it is still at x 20.5 and Steve is alive.
        perseguidor.setModoObservador(true);
        perseguidor.iniciarPerseguicaoDireta(jogador);
        servidor.runTicks(100);
        assertEquals(20.5, perseguidor.getX());
        assertTrue(jogador.isAlive());
    }
}
