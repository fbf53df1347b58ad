/*
 * Immutable live-data row keeping name, value and unit as three separate strings; the live row
 * test expects value and unit to appear together in one view.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class ItemLiveData {

    private String itemNameLD, itemValue, itemUnit;

    public ItemLiveData(String itemNameLD, String itemValue, String itemUnit) {
        this.itemNameLD = itemNameLD;
        this.itemValue = itemValue;
        this.itemUnit = itemUnit;
    }

    public String getItemNameLD() { return itemNameLD; }

    public String getItemValue() { return itemValue; }

    public String getItemUnit() { return itemUnit; }
}
