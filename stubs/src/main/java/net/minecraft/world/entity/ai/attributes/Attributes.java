// Stand-in for Minecraft: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

/**
 * No range clamps here, unlike Minecraft's ranged attributes.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 2.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0.0);
    public static final Attribute ARMOR = new Attribute("armor", 0.0);

    private Attributes() {
    }
}
