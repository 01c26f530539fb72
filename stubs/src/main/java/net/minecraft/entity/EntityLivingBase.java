// Stand-in for the host class EntityLivingBase (Minecraft 1.12.2): health, armour, equipment, effects.
package net.minecraft.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.ToDoubleFunction;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final float maxHealth;
    private final int baseArmor;
    private float health;
    private boolean child;
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<Potion, PotionEffect> effects = new LinkedHashMap<>();
    private ItemStack activeItemStack = ItemStack.EMPTY;

    public int field_70737_aN;

    protected EntityLivingBase(World world, String name, float width, float height, float maxHealth, int baseArmor) {
        super(world, name, width, height);
        this.maxHealth = maxHealth;
        this.baseArmor = baseArmor;
        this.health = maxHealth;
    }

    public float func_110143_aJ() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(maxHealth, health));
    }

    public float func_110138_aP() {
        return maxHealth;
    }

    /** The type's own armour plus the points of each armour piece worn. */
    public int func_70658_aO() {
        return baseArmor + (int) sumOverArmor(ItemArmor::armorPoints);
    }

    /** Only armour toughness is kept: the sum over the armour pieces worn. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        // Every attribute passed in gets the same armour-toughness sum, unlike Minecraft, which
        // looks the named attribute up in the entity's attribute map.
        return () -> sumOverArmor(ItemArmor::toughness);
    }

    private double sumOverArmor(ToDoubleFunction<ItemArmor> figure) {
        double sum = 0.0D;
        for (ItemStack stack : equipment.values()) {
            if (stack.func_77973_b() instanceof ItemArmor) {
                sum += figure.applyAsDouble((ItemArmor) stack.func_77973_b());
            }
        }
        return sum;
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemStackToSlot(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    /** Raises the main-hand item if it has a use, else the off-hand one; lowers it when null. */
    public void setActiveItem(boolean active) {
        ItemStack main = func_184614_ca();
        activeItemStack = !active ? ItemStack.EMPTY
                : main.func_77975_n() != EnumAction.NONE ? main : func_184592_cb();
    }

    public boolean func_184587_cr() {
        return !activeItemStack.func_190926_b();
    }

    public ItemStack func_184607_cu() {
        return activeItemStack;
    }

    public boolean func_70644_a(Potion potion) {
        return effects.containsKey(potion);
    }

    public Collection<PotionEffect> func_70651_bq() {
        return effects.values();
    }

    public void addPotionEffect(PotionEffect effect) {
        // A second effect of one potion just replaces the first here; Minecraft checks the potion
        // can apply and merges it with the old one.
        effects.put(effect.func_188419_a(), effect);
    }

    public Random func_70681_au() {
        return rand;
    }

    public boolean func_70631_g_() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    /** Moves here when the feet and head blocks are air and the block below is solid. */
    public boolean func_184595_k(double x, double y, double z) {
        // The spot must already rest on solid ground; Minecraft lowers the target through
        // non-solid blocks to find ground.
        BlockPos feet = new BlockPos(x, y, z);
        if (!field_70170_p.func_175623_d(feet) || !field_70170_p.func_175623_d(feet.func_177984_a())
                || !field_70170_p.isSolid(feet.func_177977_b())) {
            return false;
        }
        setPosition(x, y, z);
        return true;
    }

    /** Seen unless a solid block lies on the straight line between the two eyes. */
    public boolean func_70685_l(Entity other) {
        double x = field_70165_t;
        double y = field_70163_u + func_70047_e();
        double z = field_70161_v;
        double dx = other.field_70165_t - x;
        double dy = other.field_70163_u + other.func_70047_e() - y;
        double dz = other.field_70161_v - z;
        // Points about 0.1 apart are tested, ends excluded, not Minecraft's exact block ray trace.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.1D);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (field_70170_p.isSolid(new BlockPos(x + dx * t, y + dy * t, z + dz * t))) {
                return false;
            }
        }
        return true;
    }
}
