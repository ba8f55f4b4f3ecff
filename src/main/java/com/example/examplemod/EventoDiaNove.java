package com.example.examplemod;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaNove {

    /**
     * Horizontal radius only; height is fixed at ±8, so each check scans 65 × 17 × 65 = 71,825
     * positions.
     */
    private static final int RAIO_VILA_SEGURA = 32;
    private static final Random RANDOM = new Random();

    // UUID do Perseguidor atual
    private static UUID perseguidorId = null;

    // Rastreia se o jogador está em vila segura para detectar a transição de entrada/saída
    private static boolean escondidoEmVilaSegura = false;

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer().getTickCount() % 20 != 0) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;
            // Required because the code below reads the first player from the list.
            if (level.players().isEmpty()) continue;

            ModSavedData dados = ModSavedData.get(level);
            long diaAtual = level.getDayTime() / 24000L + 1;

            long horaDoDia = level.getDayTime() % 24000L;
            boolean ehDia = horaDoDia < 12000L;

            // Ativa o modo de caça global se estiver no dia 9 ou superior e for de dia
            if (diaAtual >= 9 && ehDia && !dados.diaNoveAtivado) {
                dados.diaNoveAtivado = true;
                dados.setDirty();
                for (ServerPlayer player : level.players()) {
                    player.displayClientMessage(
                            Component.literal("§4§lO Perseguidor agora vai te seguir para todos os lugares."),
                            false
                    );
                    level.playSound(null, player.blockPosition(),
                            SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE, 1.5f, 0.5f);
                }
            }

            if (!dados.diaNoveAtivado) continue;

            // A partir daqui só roda se diaNoveAtivado for true
            ServerPlayer player = level.players().get(0);

            // Any soul lantern block within range counts, whoever placed it.
            boolean vilaSegura = estaPertoDeLanternaAzul(level, player);

            if (vilaSegura) {
                // Apenas remove na transição de entrada — não toda vez que o tick roda
                if (!escondidoEmVilaSegura) {
                    escondidoEmVilaSegura = true;
                    removerTodosOsPerseguidoresProximos(level, player);
                    // Clearing the id makes the first check outside search for or spawn a pursuer.
                    perseguidorId = null; // forçar respawn quando jogador sair
                    player.displayClientMessage(
                            Component.literal("§b§lVila segura. §fO Perseguidor não entra aqui."),
                            false
                    );
                }
                continue;
            }

            // Jogador fora da vila segura; reapareceu indica que ele acabou de sair
            boolean reapareceu = escondidoEmVilaSegura;
            escondidoEmVilaSegura = false;

            // perseguidorId não é zerado quando ele morre — verificar se a entidade ainda existe
            boolean jaExiste = level.getEntity(perseguidorId) instanceof PerseguidorEntity p && p.isAlive();

            if (!jaExiste) {
                // Se não existe, procura algum Perseguidor próximo que não esteja em modo observador
                List<PerseguidorEntity> proximos = level.getEntitiesOfClass(
                        PerseguidorEntity.class,
                        player.getBoundingBox().inflate(80.0),
                        p -> !p.isModoObservador()
                );

                if (!proximos.isEmpty()) {
                    // Reutiliza o existente em vez de spawnar um novo
                    perseguidorId = proximos.get(0).getUUID();
                    // A reused pursuer keeps its current mode and no "he came back" message is
                    // sent.
                    continue;
                }

                // Spawna a 10 blocos do jogador, num ângulo aleatório
                double angulo = RANDOM.nextDouble() * Math.PI * 2;
                // Example: angle 0 puts it 10 blocks toward +X at the same Z; Y is the player's Y
                // whatever the terrain.
                double x = player.getX() + Math.cos(angulo) * 10;
                double z = player.getZ() + Math.sin(angulo) * 10;

                // cria a entidade na memória primeiro para configurar antes de adicionar
                PerseguidorEntity novo = ModEntities.PERSEGUIDOR.get().create(level);
                if (novo == null) continue;

                // define posição e ângulo, mas ainda não entra no mundo
                novo.moveTo(x, player.getY(), z, 0, 0);
                novo.setPersistenceRequired(); // não despawna por distância
                // The mode is set after the entity is in the world.
                level.addFreshEntity(novo); // só agora entra no mundo

                // Definir modo de perseguição
                if (diaAtual >= 10) {
                    // A partir do Dia 10 ativa o modo especial
                    novo.ativarModoDiaDez(player);
                } else {
                    // No Dia 9 inicia a perseguição direta
                    novo.iniciarPerseguicaoDireta(player);
                }

                perseguidorId = novo.getUUID();

                if (reapareceu) {
                    player.displayClientMessage(
                            Component.literal("§4Você saiu da vila... ele voltou."),
                            false
                    );
                }
            }
        }
    }

    private static void removerTodosOsPerseguidoresProximos(ServerLevel level, ServerPlayer player) {
        List<PerseguidorEntity> proximos = level.getEntitiesOfClass(
                PerseguidorEntity.class,
                player.getBoundingBox().inflate(80.0),
                p -> !p.isModoObservador()
        );
        for (PerseguidorEntity p : proximos) {
            p.discard();
        }
    }

    private static boolean estaPertoDeLanternaAzul(ServerLevel level, ServerPlayer player) {
        BlockPos centro = player.blockPosition();
        for (BlockPos pos : BlockPos.betweenClosed(
                centro.offset(-RAIO_VILA_SEGURA, -8, -RAIO_VILA_SEGURA),
                centro.offset(RAIO_VILA_SEGURA, 8, RAIO_VILA_SEGURA))) {
            // Stops at the first soul lantern found.
            if (level.getBlockState(pos).is(Blocks.SOUL_LANTERN)) return true;
        }
        return false;
    }
}
