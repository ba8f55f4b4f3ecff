/*
 * From day 10 on, runs once a second on the overworld and, for each player, removes the villagers
 * around their respawn point once (recorded in ModSavedData). It also pulls the player back to
 * that point at dusk and locks them down until day returns. The in-memory EM_LOCKDOWN set is
 * shared: the tick loop fills and empties it, and the two event handlers cancel door, trapdoor and
 * block-breaking actions for anyone in it.
 */
package com.example.examplemod;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class EventoDiaDez {

    /**
     * Half-width in blocks of the search box around the respawn point; with the one-block start
     * box the result is 97 blocks on each side.
     */
    private static final int RAIO_LIMPEZA_VILA = 48;

    // Jogadores que estão em lockdown esta noite — não podem abrir portas nem quebrar blocos
    private static final Set<UUID> EM_LOCKDOWN = new HashSet<>();

    @SubscribeEvent
    public static void aoTickServidor(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Runs on every 20th server tick, so the 1000-tick dusk window below is seen about 50
        // times.
        if (event.getServer().getTickCount() % 20 != 0) return;

        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.dimension() != Level.OVERWORLD) continue;

            ModSavedData dados = ModSavedData.get(level);
            // Days count from 1: dayTime 216000 gives 216000 / 24000 + 1 = 10, the first tick of
            // day 10.
            long diaAtual = level.getDayTime() / 24000L + 1;

            if (diaAtual < 10) continue;

            // Ticks 0 to 11999 count as day and 12000 to 12999 as the dusk window that starts
            // lockdown; from 13000 until the time wraps back to 0, a locked player stays locked.
            long horaDoDia = level.getDayTime() % 24000L;
            boolean proximoDaNoite = horaDoDia >= 12000L && horaDoDia < 13000L;
            boolean ehDia = horaDoDia < 12000L;

            for (ServerPlayer player : level.players()) {
                UUID id = player.getUUID();

                // Remove todos os moradores próximos — roda uma vez por jogador
                if (!dados.diaDezVilaLimpa.contains(id)) {
                    // Marked done only when at least one villager was removed, so a player with no
                    // respawn point or no villagers nearby is retried every second.
                    if (limparVilaDoJogador(level, player)) {
                        dados.diaDezVilaLimpa.add(id);
                        dados.setDirty();
                    }
                }

                // Lockdown começa quando o sol está se pondo
                if (proximoDaNoite && !EM_LOCKDOWN.contains(id)) {
                    // Repeats on each check in the dusk window, but adds the player to EM_LOCKDOWN
                    // only when they have a respawn point.
                    iniciarLockdown(level, player);
                }

                // Lockdown encerra com o nascer do sol
                if (ehDia && EM_LOCKDOWN.contains(id)) {
                    EM_LOCKDOWN.remove(id);
                    player.displayClientMessage(
                            Component.literal("§7A porta destrancou. O dia chegou."),
                            false
                    );
                }
            }
        }
    }

    private static boolean limparVilaDoJogador(ServerLevel level, ServerPlayer player) {
        // Usa a cama como centro da vila; sem cama, não faz nada
        BlockPos centro = player.getRespawnPosition();
        if (centro == null) return false;

        // The box reaches 48 blocks above and below the respawn block as well as sideways.
        List<Villager> moradores = level.getEntitiesOfClass(
                Villager.class,
                new AABB(centro).inflate(RAIO_LIMPEZA_VILA)
        );

        if (moradores.isEmpty()) return false;

        for (Villager morador : moradores) {
            morador.discard();
        }

        player.displayClientMessage(
                Component.literal("§5Você acorda e percebe: todos os moradores sumiram. Algo grande está chegando."),
                false
        );
        return true;
    }

    private static void iniciarLockdown(ServerLevel level, ServerPlayer player) {
        BlockPos cama = player.getRespawnPosition();
        if (cama == null) return;

        // Teleporta o jogador para a cama
        player.teleportTo(cama.getX() + 0.5, cama.getY(), cama.getZ() + 0.5);
        // The player is locked only after the teleport to the block centre; the lock is kept in
        // memory, not in ModSavedData.
        EM_LOCKDOWN.add(player.getUUID());

        player.displayClientMessage(
                Component.literal("§4Você foi puxado de volta para casa. Algo grande está chegando esta noite."),
                false
        );

        // With a null player the sound reaches everyone nearby, this player included; pitch 0.6
        // lowers it.
        level.playSound(null, cama, SoundEvents.IRON_DOOR_CLOSE, SoundSource.BLOCKS, 1.0f, 0.6f);
    }

    // Bloqueia o jogador de abrir portas durante o lockdown
    @SubscribeEvent
    public static void aoTentarAbrirPorta(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!EM_LOCKDOWN.contains(player.getUUID())) return;

        BlockState estado = event.getLevel().getBlockState(event.getPos());
        if (estado.getBlock() instanceof DoorBlock || estado.getBlock() instanceof TrapDoorBlock) {
            // Only doors and trapdoors are refused; the true flag puts the text on the action bar
            // rather than in chat.
            event.setCanceled(true);
            player.displayClientMessage(
                    Component.literal("§4A porta está trancada esta noite. Algo grande está chegando."),
                    true
            );
        }
    }

    // Bloqueia o jogador de quebrar blocos durante o lockdown
    @SubscribeEvent
    public static void aoTentarQuebrarBloco(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!EM_LOCKDOWN.contains(player.getUUID())) return;

        event.setCanceled(true);
        player.displayClientMessage(
                Component.literal("§4Você não consegue quebrar nada esta noite."),
                true
        );
    }
}
