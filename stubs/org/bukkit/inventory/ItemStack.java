// Stand-in for the Minecraft server's Bukkit API: an item type and amount.
package org.bukkit.inventory;

public class ItemStack {

    /**
     * Type is a plain name here; Bukkit uses Material.
     */
    final String type;
    final int amount;

    public ItemStack(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

}
