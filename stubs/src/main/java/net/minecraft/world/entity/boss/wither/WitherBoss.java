// Stand-in for Minecraft 1.20.1: the wither; projectiles miss it while it is invulnerable.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    private int invulnerableTicks;

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }

    public int m_31502_() {
        return invulnerableTicks;
    }

    public void setInvulnerableTicks(int ticks) {
        invulnerableTicks = ticks;
    }
}
