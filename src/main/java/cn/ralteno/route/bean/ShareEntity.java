/*
 * Pairs an int resource id with an item name for one share option, both fixed at construction.
 */
package cn.ralteno.route.bean;

public class ShareEntity {

    private int resId;

    private String itemName;

    public ShareEntity(int resId, String itemName) {
        this.resId = resId;
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getResId() {
        return resId;
    }
}
