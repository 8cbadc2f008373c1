/*
 * Tests how the three gun kinds and a burst gun fire: bullets spent, spawn point, velocity,
 * spread, sounds, wear and cooldown. It also covers refusal without ammo and what creative mode
 * skips. Each case uses TestWorld players, who stand at the origin looking along +z, and reads the
 * level's entities and recorded sounds.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.example.xianziyu.enhancednetherite_gunswithoutroses.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.entity.BulletEntity;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.BurstGunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.GunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModItems;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.registry.ModSounds;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FiringTest {
    private static final MaterialType FIRE = MaterialType.FIRE;
    private final Level level = level();

    @BeforeAll
    static void load() {
        TestWorld.load(false);
    }

    @Test
    void sniperFiresOneFastBulletUsesOneAndCoolsDown() {
        Player player = player(level, gun(FIRE, 1), bullets(FIRE, 10));
        // A sniper use returns CONSUME and spawns one bullet at 1.8 × 0.85 = 1.53 up and 0.8
        // ahead, moving 6 along +z. One of ten bullets is spent, one sniper sound plays, the gun
        // takes 1 damage and a 16-tick cooldown starts.
        assertEquals(InteractionResult.CONSUME, player.useItem(MAIN_HAND));
        BulletEntity bullet = shots(level).get(0);
        assertEquals(1, shots(level).size());
        assertVec(new Vec3(0, 1.8 * 0.85, 0.8), bullet.m_20182_());
        assertVec(new Vec3(0, 0, 6), bullet.m_20184_());
        assertEquals(9, player.inventory.get(0).getCount());
        assertEquals(List.of(ModSounds.SNIPER_SHOOT.get()), level.sounds);
        assertEquals(1, player.m_21205_().m_41773_());
        assertCooldown(player, 16);
    }

    @Test
    void withoutBulletsUseFailsAndNothingIsSpentOrWorn() {
        Player player = player(level, gun(FIRE, 1));
        assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
        // The level holds only the player: no bullet spawned and no sound recorded.
        assertTrue(level.entities.size() == 1 && level.sounds.isEmpty());
        assertEquals(0, player.m_21205_().m_41773_());
    }

    @Test
    void shotgunFiresSixPelletsWithinFourDegrees() {
        Player player = player(level, gun(FIRE, 0), bullets(FIRE, 10));
        // Pitch 90 turns this second player straight down, so its pellets must stay within 4
        // degrees of -y, showing the spread follows the look direction.
        Player down = player(level(), gun(FIRE, 0), bullets(FIRE, 1));
        down.setRot(0, 90);
        down.useItem(MAIN_HAND);
        player.useItem(MAIN_HAND);
        assertEquals(6, shots(level).size());
        for (BulletEntity pellet : shots(level)) {
            // The angle to +z is the acos of the normalised vector's z component; 4 degrees
            // allowed, plus 1e-9 for rounding.
            assertTrue(Math.toDegrees(Math.acos(pellet.m_20184_().m_82541_().f_82481_)) <= 4.0 + 1.0E-9);
        }
        for (BulletEntity pellet : shots(down.m_9236_())) assertTrue(Math.toDegrees(Math.acos(-pellet.m_20184_().m_82541_().f_82480_)) <= 4.0 + 1.0E-9);
        // Six pellets cost one bullet, 10 to 9, and the cooldown is 13 ticks.
        assertEquals(9, player.inventory.get(0).getCount());
        assertCooldown(player, 13);
    }

    @Test
    void gatlingFiresEveryThreeTicksWhileHeldUntilOutOfBullets() {
        Player player = player(level, gun(FIRE, 2), bullets(FIRE, 40));
        // The use is held and the first shot sounds at once. Ticks 1 and 2 add nothing and tick 3
        // adds the second sound, so shots come every three ticks.
        player.useItem(MAIN_HAND);
        assertTrue(player.isUsingItem());
        level.tick();
        level.tick();
        assertEquals(1, level.sounds.size());
        level.tick();
        assertEquals(2, level.sounds.size());
        // Capped at 1000 ticks, the loop runs until the 40 bullets are gone and the use ends by
        // itself.
        for (int tick = 0; tick < 1000 && player.isUsingItem(); tick++) level.tick();
        assertFalse(player.isUsingItem());
        assertTrue(player.inventory.get(0).m_41619_());
        // Each sound is one shot, so the shots beyond 40 spent no bullet. For example, 64 shots
        // give 24/64 = 0.375, the expected share within 0.1.
        double freeShare = (level.sounds.size() - 40) / (double) level.sounds.size();
        assertEquals(0.375, freeShare, 0.1);
    }

    @Test
    void burstGunFiresWhenChargedOrReleasedAfterHalfTheCharge() {
        // With the last argument at 10, holding 11 ticks fires once without release, releasing
        // after 4 ticks fires nothing, and releasing after 5 fires once.
        Item burst = new BurstGunItem(new Item.Properties().m_41503_(100), 0, 1.0, 10, 0.0, 15, 10);
        assertEquals(List.of(1, 0, 1), List.of(burstShots(burst, 11, false), burstShots(burst, 4, true), burstShots(burst, 5, true)));
    }

    @Test
    void creativeSpendsAndWearsNothingAndFiresItsOwnMaterialWithoutBullets() {
        Player armed = player(level, gun(FIRE, 1), bullets(MaterialType.GOLD, 5));
        Level empty = level();
        Player unarmed = player(empty, gun(FIRE, 1));
        Player plain = player(level(), new ItemStack(new GunItem(new Item.Properties(), 0, 1.0, 10, 0.0, 15)));
        for (Player player : List.of(armed, unarmed, plain)) {
            // Setting f_35937_ on m_150110_() puts each player in creative. Every use then returns
            // CONSUME and leaves the gun undamaged, even for the GunItem built with no material
            // and no bullets.
            player.m_150110_().f_35937_ = true;
            assertEquals(InteractionResult.CONSUME, player.useItem(MAIN_HAND));
            assertEquals(0, player.m_21205_().m_41773_());
        }
        // The gold bullets stay at 5, and the player without bullets fires the FIRE bullet item
        // matching its gun.
        assertEquals(5, armed.inventory.get(0).getCount());
        assertSame(ModItems.BULLETS[FIRE.ordinal()].get(), shots(empty).get(0).getBulletItem().m_41720_());
    }

    /**
     * Fires in a fresh level, holds for ticks ticks, and calls m_5810_ when release is set. It
     * then requires the use to have ended and returns the number of bullets spawned.
     */
    private static int burstShots(Item burst, int ticks, boolean release) {
        Level level = level();
        Player player = player(level, new ItemStack(burst), bullets(FIRE, 10));
        player.useItem(MAIN_HAND);
        for (int tick = 0; tick < ticks; tick++) level.tick();
        if (release) player.m_5810_();
        assertFalse(player.isUsingItem());
        return shots(level).size();
    }

    private void assertCooldown(Player player, int ticks) {
        // Called right after firing: a second use is refused with PASS. The cooldown still holds
        // after ticks − 1 more ticks and clears on the next; with 16, it is still set after 15.
        assertEquals(InteractionResult.PASS, player.useItem(MAIN_HAND), "refused while cooling down");
        for (int tick = 1; tick < ticks; tick++) level.tick();
        assertTrue(player.m_36335_().m_41519_(player.m_21205_().m_41720_()));
        level.tick();
        assertFalse(player.m_36335_().m_41519_(player.m_21205_().m_41720_()));
    }
}
