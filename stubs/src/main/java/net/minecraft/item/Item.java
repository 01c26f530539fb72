// Stand-in for the host class Item (Minecraft 1.12.2): an item kind and its use action.
package net.minecraft.item;

public class Item {
    private final String name;
    private final EnumAction useAction;

    public Item(String name, EnumAction useAction) {
        this.name = name;
        this.useAction = useAction;
    }

    public EnumAction getItemUseAction() {
        return useAction;
    }

    @Override
    public String toString() {
        return name;
    }
}
