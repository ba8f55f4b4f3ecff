/*
 * An immortal hostile mob that attaches itself to one player, demands an item after a while, and
 * hunts and kills that player if the item does not arrive in time. Its state is synced to clients
 * as an enum ordinal and moves SEGUINDO → ESPERANDO_PAO → PERSEGUINDO → SEGUINDO. Server-side
 * tick() advances the timers, while two custom goals do the movement: one follows in SEGUINDO, the
 * other chases in PERSEGUINDO and calls matarJogador on contact. setEstado resets estadoTimer on
 * every transition, so each state counts from zero. Observer mode and nearby soul lanterns freeze
 * it, and other code can jump straight to waiting or chasing.
 */
package com.example.examplemod;

import java.util.EnumSet;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class PerseguidorEntity extends Monster {

    // ── Estados ──
    public enum Estado {
        /**
         * getEstado indexes values() with the synced ordinal, so reordering or inserting constants
         * changes which state a stored number stands for.
         */
        SEGUINDO,
        ESPERANDO_PAO,
        PERSEGUINDO
    }

    // ── Dados sincronizados ──
    private static final EntityDataAccessor<Integer> DATA_ESTADO =
            SynchedEntityData.defineId(PerseguidorEntity.class, EntityDataSerializers.INT);

    // ── Timers (em ticks) ──
    private static final int TEMPO_LIMITE_PADRAO = 20 * 60 * 30; // 30 minutos para trazer pão (padrão)
    /**
     * 20 ticks × 60 × 10 = 12000 ticks. They are counted only while tickSeguindo holds a target.
     */
    private static final int TEMPO_SEGUINDO_TICKS = 20 * 60 * 10; // 10 minutos seguindo antes de pedir pão

    /**
     * Ticks spent in the current state. Only SEGUINDO and ESPERANDO_PAO advance it, and setEstado
     * resets it.
     */
    private int estadoTimer = 0;
    /**
     * Deadline for ESPERANDO_PAO. iniciarEsperaDireta overrides it, and pedirPao, matarJogador and
     * a successful delivery restore the 36000-tick default.
     */
    private int tempoLimiteAtual = TEMPO_LIMITE_PADRAO;
    /**
     * The player the state machine is bound to. It can differ from getTarget(): the safe-zone
     * check clears the target but leaves this field set.
     */
    private ServerPlayer alvoAtual;
    
    // Estado do Dia 10: tamanho do mob
    private boolean grande = false;
    /**
     * The only item mobInteract accepts while waiting.
     */
    private Item itemDesejado = Items.BREAD; // Inicializa com pão por padrão
    // Modo observador
    private boolean modoObservador = false;

    public PerseguidorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // ── Atributos ──
    public static AttributeSupplier.Builder createAttributes() {
        // SCALE must be registered here so that setGrande finds the attribute. FOLLOW_RANGE 48 is
        // wider than the 32-block player searches used by tick and the follow goal.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 1000.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.SCALE, 1.0);
    }
    
    // Define se o mob é grande ou não
    public void setGrande(boolean valor) {
        this.grande = valor;
        // Atualiza o atributo SCALE
        if (this.getAttribute(Attributes.SCALE) != null) {
            // Scale 1.8 for the large form and 1.0 otherwise; the null check skips resizing if the
            // attribute is absent.
            this.getAttribute(Attributes.SCALE).setBaseValue(valor ? 1.8 : 1.0);
        }
    }
    
    // Retorna se o mob é grande
    public boolean isGrande() {
        return grande;
    }
    
    // Método para iniciar perseguição direta (Dia 10)
    public void iniciarPerseguicaoDireta(ServerPlayer jogador) {
        // Unlike iniciarPerseguicao, this leaves tempoLimiteAtual and itemDesejado unchanged,
        // skips Strength and puts no effects on the player. The Speed effect uses amplifier 3
        // (Speed IV) for 12000 ticks.
        this.alvoAtual = jogador;
        this.setEstado(Estado.PERSEGUINDO);
        this.setTarget(jogador);
        
        // Aplica efeitos de perseguição
        this.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SPEED, 20 * 60 * 10, 3)); // 10 minutos
        
        // Mensagem para o jogador
        jogador.displayClientMessage(Component.literal("§4§lELE CHEGOU."), false);
    }
    
    // Método específico para o Dia 10
    public void ativarModoDiaDez(ServerPlayer jogador) {
        // Define como grande
        setGrande(true);
        
        // Inicia perseguição
        iniciarPerseguicaoDireta(jogador);
    }
    
    /**
     * Stopping navigation here halts the current path at once. While the flag stays set, tick
     * keeps stopping it and both goals refuse to start.
     */
    public void setModoObservador(boolean valor) {
        this.modoObservador = valor;
        // Interrompe a navegação atual
        this.getNavigation().stop();
    }
    
    public boolean isModoObservador() {
        return modoObservador;
    }

    // ── Dados sincronizados ──
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The default is ordinal 0, so a newly spawned mob starts in SEGUINDO.
        builder.define(DATA_ESTADO, Estado.SEGUINDO.ordinal());
    }

    public Estado getEstado() {
        // Only setEstado writes DATA_ESTADO, always with a valid ordinal, so the array index stays
        // in range.
        return Estado.values()[entityData.get(DATA_ESTADO)];
    }

    public void setEstado(Estado estado) {
        entityData.set(DATA_ESTADO, estado.ordinal());
        estadoTimer = 0;
    }

    public Item getItemDesejado() {
        return itemDesejado;
    }

    public ServerPlayer getAlvoAtual() {
        return alvoAtual;
    }

    // Inicia a espera por um item com tempo definido
    public void iniciarEsperaDireta(ServerPlayer jogador, int tempoTicks, Item itemDesejado) {
        // Skips SEGUINDO entirely. Warnings fire only at marks below tempoTicks: with 6000 the
        // first remaining value is 5999, so the 5-minute mark is missed and only the 2-minute,
        // 1-minute and 30-second warnings appear.
        this.alvoAtual = jogador;
        this.tempoLimiteAtual = tempoTicks; // Define o tempo específico
        this.itemDesejado = itemDesejado; // Define o item desejado
        this.setEstado(Estado.ESPERANDO_PAO); // Já começa esperando o item
    }

    // ── Goals ──
    @Override
    protected void registerGoals() {
        // Both custom goals claim MOVE and LOOK and run in different states, so only one moves the
        // mob at a time. The look goals fill in when neither runs.
        goalSelector.addGoal(1, new SeguirJogadorGoal(this, 1.0, 3.0f, 32.0f));
        goalSelector.addGoal(2, new PerseguirEMatarGoal(this, 1.35));
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    // ── Imortal ──
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Every source returns false without calling super, so damage never applies through this
        // path. When the causing entity is a player, such as an arrow's shooter, that player is
        // handed to CastigoManager.
        if (!this.level().isClientSide
                && source.getEntity() instanceof ServerPlayer atacante) {
            CastigoManager.iniciarCastigo(atacante);
        }
        return false;
    }

    // ── Tick ──
    @Override
    public void tick() {
        super.tick();
        // super.tick() runs on both sides; everything below is server-only.
        if (this.level().isClientSide) return;

        // Em modo observador, não faz nada
        if (modoObservador) {
            this.getNavigation().stop();
            return;
        }

        // Returning before the switch pauses estadoTimer, so a deadline stops counting while the
        // mob stands in a safe zone. alvoAtual and the state stay as they were.
        if (ZonaSeguraUtil.estaEmZonaSegura(level(), blockPosition())) {
            this.setTarget(null);
            this.getNavigation().stop();
            return;
        }

        switch (getEstado()) {
            case SEGUINDO -> tickSeguindo();
            case ESPERANDO_PAO -> tickEsperandoPao();
            // PerseguirEMatarGoal drives the chase and the kill. A target lost some other way
            // drops back to following; one cleared by a safe zone is set again.
            case PERSEGUINDO -> {
                if (alvoAtual == null || !alvoAtual.isAlive()) setEstado(Estado.SEGUINDO);
                else if (getTarget() == null) setTarget(alvoAtual);
            }
        }
    }

    private void tickSeguindo() {
        // Once set, a living target is kept however far it moves away. The cast works because this
        // code only runs on the server, where players are ServerPlayer.
        if (alvoAtual == null || !alvoAtual.isAlive())
            alvoAtual = (ServerPlayer) this.level().getNearestPlayer(this, 32.0);
        if (alvoAtual == null) return;

        // This keeps counting even when the player is beyond the follow goal's 32-block range and
        // the mob has stopped moving.
        estadoTimer++;

        if (estadoTimer >= TEMPO_SEGUINDO_TICKS)
            pedirPao();
    }

    private void pedirPao() {
        // This resets any custom deadline or item left over from iniciarEsperaDireta, which
        // matches the fixed 30-minute message.
        tempoLimiteAtual = TEMPO_LIMITE_PADRAO; // Volta para o padrão de 30 minutos
        itemDesejado = Items.BREAD; // Garante que está pedindo pão
        setEstado(Estado.ESPERANDO_PAO);
        if (alvoAtual != null)
            alvoAtual.displayClientMessage(
                    Component.literal("§6[Perseguidor] §fEstou com fome... quero pão. Você tem 30 minutos."), false);
        this.level().playSound(null, this.blockPosition(), SoundEvents.WITHER_AMBIENT, this.getSoundSource(), 1.0f, 1.2f);
    }

    private void tickEsperandoPao() {
        // When the target dies or is gone, the mob goes back to following with a fresh timer and
        // then picks the nearest player.
        if (alvoAtual == null || !alvoAtual.isAlive()) {
            setEstado(Estado.SEGUINDO);
            return;
        }

        // The increment comes first, so the first remaining value is tempoLimiteAtual − 1.
        estadoTimer++;
        avisarTempoRestante();

        if (estadoTimer >= tempoLimiteAtual) 
            iniciarPerseguicao();
    }

    private void avisarTempoRestante() {
        // Each mark is hit by exact equality, once per wait. With the default 36000, remaining
        // reaches 12000 at timer 24000 and shows "10 minuto(s)"; 600 shows "30 segundos".
        int restante = tempoLimiteAtual - estadoTimer;
        int[] avisos = { 20 * 60 * 10, 20 * 60 * 5, 20 * 60 * 2, 20 * 60, 20 * 30 };

        for (int aviso : avisos)
            if (restante == aviso) {
                // Marks of 1200 ticks or more are shown in whole minutes, and smaller ones in
                // seconds.
                String texto = aviso >= 20 * 60 ? (aviso / (20 * 60)) + " minuto(s)" : (aviso / 20) + " segundos";
                alvoAtual.displayClientMessage(
                        Component.literal("§e[Perseguidor] §fFaltam " + texto + " para trazer o item!"), true);
                break;
            }
    }

    private void iniciarPerseguicao() {
        // alvoAtual is non-null here because tickEsperandoPao returns early otherwise. The mob
        // gets Speed III and Strength IV for 1200 ticks; the player gets Blindness and Slowness
        // III for 600 ticks.
        setEstado(Estado.PERSEGUINDO);
        this.setTarget(alvoAtual);

        this.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SPEED, 20 * 60, 2));
        this.addEffect(new MobEffectInstance(
                MobEffects.DAMAGE_BOOST, 20 * 60, 3));

        alvoAtual.addEffect(
                new MobEffectInstance(MobEffects.BLINDNESS, 20 * 30, 0));
        alvoAtual.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SLOWDOWN, 20 * 30, 2));

        alvoAtual.displayClientMessage(
                Component.literal("§4[Perseguidor] §cVocê não trouxe a tempo... AGORA VOCÊ MORRE."), false);
        this.level().playSound(null, this.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, this.getSoundSource(), 1.5f,
                0.7f);
    }

    /**
     * Called by the chase goal within 2 blocks. Afterwards it removes every effect, including
     * Speed from iniciarPerseguicaoDireta, and resets the state, so the next tick picks the
     * nearest player again.
     */
    public void matarJogador(ServerPlayer jogador) {
        jogador.displayClientMessage(Component.literal("§c§lVocê falhou."), false);
        jogador.kill();

        this.setTarget(null);
        this.removeAllEffects();

        tempoLimiteAtual = TEMPO_LIMITE_PADRAO; // Volta para o padrão de 30 minutos
        itemDesejado = Items.BREAD; // Volta para pedir pão
        setEstado(Estado.SEGUINDO);
        alvoAtual = null;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // alvoAtual is only ever a ServerPlayer and stays null on the client, so this branch only
        // runs server-side. Creative players keep the item.
        if (getEstado() == Estado.ESPERANDO_PAO && player == alvoAtual && stack.is(itemDesejado)) {
            if (!player.getAbilities().instabuild) stack.shrink(1);
            player.displayClientMessage(
                    Component.literal("§a[Perseguidor] §fObrigado! Até a próxima..."), false);
            this.level().playSound(null, this.blockPosition(), SoundEvents.PLAYER_LEVELUP, this.getSoundSource(),
                    1.0f, 1.0f);
            
            // Reseta para o comportamento normal imediatamente após entregar o item
            tempoLimiteAtual = TEMPO_LIMITE_PADRAO; // Volta para o padrão de 30 minutos
            itemDesejado = Items.BREAD; // Volta para pedir pão
            setEstado(Estado.SEGUINDO);
            
            // SUCCESS ends the interaction; anything else falls through to the default.
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    // ── Goal Seguir ──
    private static class SeguirJogadorGoal extends Goal {
        /**
         * Picks its own nearest player each time canUse runs, so it can follow a different player
         * from alvoAtual.
         */
        private final PerseguidorEntity mob;
        private final double speed;
        private final float distanciaParar;
        private final float distanciaMax;
        private Player alvo;

        SeguirJogadorGoal(PerseguidorEntity mob, double speed, float distanciaParar, float distanciaMax) {
            this.mob = mob;
            this.speed = speed;
            this.distanciaParar = distanciaParar;
            this.distanciaMax = distanciaMax;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (mob.isModoObservador()) return false;
            if (mob.getEstado() != Estado.SEGUINDO) return false;
            alvo = mob.level().getNearestPlayer(mob, distanciaMax);
            return alvo != null;
        }

        @Override
        public boolean canContinueToUse() {
            if (mob.isModoObservador()) return false;
            // Stops once the player is 32 blocks away or more, even though tick still counts
            // toward the demand.
            return mob.getEstado() == Estado.SEGUINDO && alvo != null && alvo.isAlive()
                    && mob.distanceTo(alvo) < distanciaMax;
        }

        @Override
        public void tick() {
            mob.getLookControl().setLookAt(alvo, 30f, 30f);
            // Repaths every tick while farther than 3 blocks and stops within that distance.
            if (mob.distanceTo(alvo) > distanciaParar)
                mob.getNavigation().moveTo(alvo, speed);
            else mob.getNavigation().stop();
        }

        @Override
        public void stop() {
            mob.getNavigation().stop();
        }
    }

    // ── Goal Perseguir e Matar ──
    private static class PerseguirEMatarGoal extends Goal {
        /**
         * Chases getTarget() rather than alvoAtual, at a 1.35 speed multiplier.
         */
        private final PerseguidorEntity mob;
        private final double speed;

        PerseguirEMatarGoal(PerseguidorEntity mob, double speed) {
            this.mob = mob;
            this.speed = speed;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (mob.isModoObservador()) return false;
            // Needs a target, which tick restores after leaving a safe zone.
            return mob.getEstado() == Estado.PERSEGUINDO && mob.getTarget() != null;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity alvo = mob.getTarget();
            if (mob.isModoObservador()) return false;
            return mob.getEstado() == Estado.PERSEGUINDO && alvo != null && alvo.isAlive();
        }

        @Override
        public void tick() {
            LivingEntity alvo = mob.getTarget();
            if (alvo == null) return;
            mob.getLookControl().setLookAt(alvo, 30f, 30f);
            mob.getNavigation().moveTo(alvo, speed);
            // Only players are killed on contact; other targets are chased but not killed.
            if (mob.distanceTo(alvo) <= 2.0 && alvo instanceof ServerPlayer sp)
                mob.matarJogador(sp);
        }
    }
}
