/*
 * Registers one bullet, shotgun, sniper and gatling item per material, forty items in all, plus
 * one creative tab listing them. The four arrays are filled during static initialisation by loops
 * over MATERIALS. Each registration goes through registerItem, which appends the holder to
 * CREATIVE_ITEMS, so the tab shows all bullets, then shotguns, snipers and gatlings. Item
 * suppliers and tab contents run only when the registries fire, later than class loading.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.BulletItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.GatlingItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.GunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.item.ShotgunItem;
import org.example.xianziyu.enhancednetherite_gunswithoutroses.material.MaterialType;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
        ForgeRegistries.ITEMS, "enhancednetherite_gunswithoutroses");

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
        Registries.f_279569_, "enhancednetherite_gunswithoutroses");

    /**
     * Must stay declared above the arrays: registerItem adds to it while they initialise, and
     * declaring it below would leave it null at that point.
     */
    private static final List<RegistryObject<? extends Item>> CREATIVE_ITEMS = new ArrayList<>();
    /**
     * Entries must equal MaterialType keys, since fromString returns null for any mismatch and
     * that null would reach every item built for it.
     */
    private static final String[] MATERIALS = {"corrupt", "echo", "ender", "feather", "fire", "gold", "phantom", "poison", "water", "wither"};

    // One registry entry per material, in MATERIALS order
    public static final RegistryObject<BulletItem>[] BULLETS = createBullets();
    public static final RegistryObject<GunItem>[] SHOTGUNS = createShotguns();
    public static final RegistryObject<GunItem>[] SNIPERS = createSnipers();
    public static final RegistryObject<GunItem>[] GATLINGS = createGatlings();

    @SuppressWarnings("unchecked")
    private static RegistryObject<BulletItem>[] createBullets() {
        RegistryObject<BulletItem>[] arr = new RegistryObject[MATERIALS.length];
        for (int i = 0; i < MATERIALS.length; i++) {
            String mat = MATERIALS[i];
            MaterialType type = MaterialType.fromString(mat);
            // Each bullet gets 9 and its material. The lambda captures type and mat and runs only
            // when the item registry fires.
            arr[i] = registerItem(mat + "_netherite_bullet", () -> new BulletItem(defaultProperties(), 9, type));
        }
        return arr;
    }

    @SuppressWarnings("unchecked")
    private static RegistryObject<GunItem>[] createShotguns() {
        RegistryObject<GunItem>[] arr = new RegistryObject[MATERIALS.length];
        for (int i = 0; i < MATERIALS.length; i++) {
            String mat = MATERIALS[i];
            MaterialType type = MaterialType.fromString(mat);
            // The shotgun fires 6 projectiles. Its repair ingredient is the forge ingot tag for
            // the material, built lazily through the inner supplier.
            arr[i] = registerItem(mat + "_netherite_shotgun", () -> new ShotgunItem(defaultProperties().m_41503_(3114), 0, 0.9, 13, 4.0, 15, 6)
                .projectiles(6).material(type)
                .fireSound(ModSounds.SHOTGUN_SHOOT)
                .repair(() -> Ingredient.m_204132_(getNetheriteIngotTag(mat))));
        }
        return arr;
    }

    @SuppressWarnings("unchecked")
    private static RegistryObject<GunItem>[] createSnipers() {
        RegistryObject<GunItem>[] arr = new RegistryObject[MATERIALS.length];
        for (int i = 0; i < MATERIALS.length; i++) {
            String mat = MATERIALS[i];
            MaterialType type = MaterialType.fromString(mat);
            // Differs from the shotgun by being a plain GunItem, with a 2.25 headshot multiplier
            // and projectile speed 6.0.
            arr[i] = registerItem(mat + "_netherite_sniper", () -> new GunItem(defaultProperties().m_41503_(3114), 0, 2.4, 16, 0.0, 15)
                .headshotMult(2.25).projectileSpeed(6.0).material(type)
                .fireSound(ModSounds.SNIPER_SHOOT)
                .repair(() -> Ingredient.m_204132_(getNetheriteIngotTag(mat))));
        }
        return arr;
    }

    @SuppressWarnings("unchecked")
    private static RegistryObject<GunItem>[] createGatlings() {
        RegistryObject<GunItem>[] arr = new RegistryObject[MATERIALS.length];
        for (int i = 0; i < MATERIALS.length; i++) {
            String mat = MATERIALS[i];
            MaterialType type = MaterialType.fromString(mat);
            // Adds a chanceFreeShot of 0.375 on top of the shared material, sound and repair
            // setup.
            arr[i] = registerItem(mat + "_netherite_gatling", () -> new GatlingItem(defaultProperties().m_41503_(3114), 0, 0.9, 3, 3.33, 15)
                .chanceFreeShot(0.375).material(type)
                .fireSound(ModSounds.GATLING_SHOOT)
                .repair(() -> Ingredient.m_204132_(getNetheriteIngotTag(mat))));
        }
        return arr;
    }

    public static final RegistryObject<CreativeModeTab> GUNS_TAB = CREATIVE_TABS.register("guns_tab",
        () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.enhancednetherite_gunswithoutroses"))
            .m_257737_(() -> new ItemStack(SHOTGUNS[0].get()))
            .m_257501_((params, output) -> {
                // Runs when the tab's contents are built, after registration, so each get()
                // resolves.
                for (RegistryObject<? extends Item> obj : CREATIVE_ITEMS) {
                    output.m_246326_(obj.get());
                }
            })
            .m_257652_());

    private static <T extends Item> RegistryObject<T> registerItem(String name, Supplier<T> supplier) {
        RegistryObject<T> obj = ITEMS.register(name, supplier);
        CREATIVE_ITEMS.add(obj);
        return obj;
    }

    private static Item.Properties defaultProperties() {
        return new Item.Properties();
    }

    private static TagKey<Item> getNetheriteIngotTag(String material) {
        // For example, "fire" gives the tag forge:ingots/fire_netherite.
        return TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(),
            new ResourceLocation("forge", "ingots/" + material + "_netherite"));
    }
}
