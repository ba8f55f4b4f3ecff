/*
 * From day 11 on, gives each overworld player a single chest with a plain bread and blinds and
 * slows them for 10 seconds. Once the blindness wears off, it spawns a Perseguidor 3 blocks ahead
 * that waits 60 seconds for a warm bread. Progress moves through two saved sets, delivered and
 * then concluded, while the wait for the blindness is held in an in-memory set. The interaction
 * handler records completion when a PAO_QUENTE is used on a Perseguidor in the ESPERANDO_PAO
 * state.
 */
package com.example.examplemod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaOnze {

    // 10 segundos de cegueira ao receber o baú
    private static final int DURACAO_CEGUEIRA = 200;

    // 60 segundos (1200 ticks) para dar o pão quente
    private static final int TEMPO_LIMITE_PAO = 1200;

    // Rastreia jogadores que já receberam o baú e estão aguardando o fim da cegueira (não persistido)
    private static final Set<UUID> AGUARDANDO_FIM_CEGUEIRA = new HashSet<>();

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Checked once a second, so the end of blindness is noticed up to 20 ticks late.
        if (event.getServer().getTickCount() % 20 != 0) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            ModSavedData dados = ModSavedData.get(level);
            long diaAtual = level.getDayTime() / 24000L + 1;
            // dayTime 240000 is the first tick of day 11 (240000 / 24000 + 1).
            if (diaAtual < 11) continue;

            for (ServerPlayer player : level.players()) {
                UUID id = player.getUUID();

                if (dados.diaOnzeConcluido.contains(id)) continue;

                if (!dados.diaOnzeBauEntregue.contains(id)) {
                    // Delivery is saved and the player is queued in the same pass; continue keeps
                    // the blindness check off until a later pass.
                    entregarBau(level, player);
                    dados.diaOnzeBauEntregue.add(id);
                    dados.setDirty();
                    AGUARDANDO_FIM_CEGUEIRA.add(id);
                    continue;
                }

                // Blindness lasts 200 ticks, so the spawn comes about 10 to 11 seconds after the
                // chest; removing the id first makes it happen once per queued player.
                if (AGUARDANDO_FIM_CEGUEIRA.contains(id) && !player.hasEffect(MobEffects.BLINDNESS)) {
                    AGUARDANDO_FIM_CEGUEIRA.remove(id);
                    spawnarPerseguidorNaFrente(level, player);
                }
            }
        }
    }

    private static void entregarBau(ServerLevel level, ServerPlayer player) {
        Direction direcao = player.getDirection();
        BlockPos posBau = player.blockPosition().relative(direcao, 2);

        level.setBlock(posBau, Blocks.CHEST.defaultBlockState(), 3);

        BlockEntity blockEntity = level.getBlockEntity(posBau);
        if (blockEntity instanceof ChestBlockEntity chest) {
            chest.setItem(0, new ItemStack(Items.BREAD));
        }

        player.displayClientMessage(
                Component.literal("§6Você ganhou um pão."),
                false
        );

        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, DURACAO_CEGUEIRA, 0));
        // Amplifier 5 is Slowness level VI, lasting the same 200 ticks as the blindness.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, DURACAO_CEGUEIRA, 5));
    }

    private static void spawnarPerseguidorNaFrente(ServerLevel level, ServerPlayer player) {
        // Calcula o vetor de direção do olhar do jogador (eixos X e Z)
        Vec3 look = player.getLookAngle();
        double lx = look.x;
        double lz = look.z;

        // Evita divisão por zero se o jogador olhar direto para cima ou para baixo
        double comprimento = Math.sqrt(lx * lx + lz * lz);
        // Example: a look of (0.3, -0.9, 0.4) has horizontal length 0.5 and normalizes to (0.6,
        // 0.8), placing the spawn 1.8 blocks along X and 2.4 along Z. When the player looks nearly
        // straight up or down, it falls back to +Z.
        if (comprimento < 0.001) {
            lx = 0;
            lz = 1;
            comprimento = 1;
        }

        // Normaliza o vetor (tamanho = 1 bloco)
        lx /= comprimento;
        lz /= comprimento;

        // Distância de 3 blocos à frente do jogador
        double distancia = 3.0;

        double x = player.getX() + (lx * distancia);
        double z = player.getZ() + (lz * distancia);
        // Uses the player's feet height; the spawn spot is not checked for solid blocks.
        double y = player.getY();

        // Cria a entidade antes de adicioná-la ao mundo
        PerseguidorEntity perseguidor = ModEntities.PERSEGUIDOR.get().create(level);
        if (perseguidor == null) return;

        // Set before addFreshEntity so the entity joins the world already in place, with yaw and
        // pitch 0.
        perseguidor.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(perseguidor);

        // Gives it the 1200-tick limit and the wanted item, which aoInteragirComEntidade later
        // reads through getItemDesejado.
        perseguidor.iniciarEsperaDireta(player, TEMPO_LIMITE_PAO, ModItems.PAO_QUENTE.get());

        player.displayClientMessage(
                Component.literal("§4[Perseguidor] §fVocê tem 1 minuto para me dar o pão."),
                false
        );
    }

    @SubscribeEvent
    public static void aoInteragirComEntidade(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getTarget() instanceof PerseguidorEntity perseguidor)) return;
        // State and wanted item must both match, so Perseguidores in other modes pass through
        // untouched.
        if (perseguidor.getEstado() != PerseguidorEntity.Estado.ESPERANDO_PAO) return;
        if (perseguidor.getItemDesejado() != ModItems.PAO_QUENTE.get()) return;

        ItemStack maoUsada = player.getItemInHand(event.getHand());

        // Recusa o pão comum
        if (maoUsada.is(Items.BREAD)) {
            player.displayClientMessage(
                    Component.literal("§4[Perseguidor] §fEu não quero esse pão... quero o pão quente."),
                    false
            );
            // Cancelling keeps the plain bread from being used on the entity.
            event.setCanceled(true);
            return;
        }

        // Registra a conclusão se ele entregou o pão quente
        if (maoUsada.is(ModItems.PAO_QUENTE.get())) {
            ServerLevel level = (ServerLevel) player.level();
            ModSavedData dados = ModSavedData.get(level);
            // From now on the tick loop skips this player; the event is not cancelled here.
            dados.diaOnzeConcluido.add(player.getUUID());
            dados.setDirty();
        }
    }
}
