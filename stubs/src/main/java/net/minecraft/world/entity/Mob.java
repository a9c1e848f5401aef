// Stand-in for Minecraft: a mob that runs its goal and target selectors on the server.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    /** Ticks between two ambient sounds. */
    private static final int AMBIENT_SOUND_INTERVAL = 80;

    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected int xpReward;

    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    public void tick() {
        super.tick();
        SoundEvent ambient = getAmbientSound();
        // Every 80 ticks exactly; Minecraft's ambient sounds come at random.
        if (ambient != null && tickCount % AMBIENT_SOUND_INTERVAL == 0)
            playSound(ambient, 1.0F, 1.0F);
    }

    @Override
    protected void serverAiStep() {
        // Only the selectors run; Minecraft also ticks navigation and the controls.
        targetSelector.tick();
        goalSelector.tick();
    }
}
