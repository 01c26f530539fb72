// Stand-in for the host class ItemArmor (Minecraft 1.12.2): an armour piece of a material.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
    private final ArmorMaterial material;
    public final EntityEquipmentSlot slot;

    public ItemArmor(ArmorMaterial material, EntityEquipmentSlot slot) {
        super(material.func_179242_c() + "_" + slot.name().toLowerCase(), EnumAction.NONE);
        this.material = material;
        this.slot = slot;
    }

    public ArmorMaterial func_82812_d() {
        return material;
    }

    /** Armour points of this piece: the material's figure for its slot (feet, legs, chest, head). */
    public int armorPoints() {
        return material.points[slot.ordinal() - EntityEquipmentSlot.FEET.ordinal()];
    }

    public double toughness() {
        return material.toughness;
    }

    /** Vanilla armour figures: points for feet, legs, chest and head, then toughness per piece. */
    public enum ArmorMaterial {
        LEATHER("leather", new int[]{1, 2, 3, 1}, 0.0D),
        CHAIN("chainmail", new int[]{1, 4, 5, 2}, 0.0D),
        IRON("iron", new int[]{2, 5, 6, 2}, 0.0D),
        GOLD("gold", new int[]{1, 3, 5, 2}, 0.0D),
        DIAMOND("diamond", new int[]{3, 6, 8, 3}, 2.0D);

        private final String name;
        private final int[] points;
        private final double toughness;

        ArmorMaterial(String name, int[] points, double toughness) {
            this.name = name;
            this.points = points;
            this.toughness = toughness;
        }

        public String func_179242_c() {
            return name;
        }
    }
}
