/*
 * Immutable live-data row whose value and unit are already joined into one string, such as 1726
 * rpm.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class ItemLiveDataCustom {

    private String itemNameLD, itemValueUnit;

    public ItemLiveDataCustom(String itemNameLD, String itemValueUnit) {
        this.itemNameLD = itemNameLD;
        this.itemValueUnit = itemValueUnit;
    }

    public String getItemNameLD() { return itemNameLD; }

    public String getItemValueUnit() { return itemValueUnit; }
}
