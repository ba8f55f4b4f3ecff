// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    // What the player was shown, chat and action bar alike.
    public final List<Component> shownMessages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public Abilities getAbilities() { return abilities; }

    @Override
    public float getEyeHeight() { return 1.62f; }

    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add(message);
        // The game shows the message on the client; this stub prints it to standard output with
        // the § formatting codes stripped.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString().replaceAll("§.", ""));
    }

    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target)))
            return InteractionResult.PASS;
        return target.interact(this, hand);
    }

    public void attack(Entity target) {
        // This deals the bare attack damage value, with none of the game's cooldown, critical-hit
        // or enchantment adjustments.
        target.hurt(new DamageSource(this), (float) getAttribute(Attributes.ATTACK_DAMAGE).getValue());
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
