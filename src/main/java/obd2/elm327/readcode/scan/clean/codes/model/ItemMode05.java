/*
 * Immutable row for one oxygen sensor test: location, test id label, value, limits and unit as
 * display strings, plus the icon. Mode05Activity formats the numbers before they reach here.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class ItemMode05 {

    private String o2SensorPosition, testID, value, min, max, unit;
    /**
     * A drawable resource id, either ic_pass or ic_fail, as Mode05Activity sets it.
     */
    private int imgMode05Status;

    public ItemMode05(String o2SensorPosition, String testID, String value, String min, String max, String unit,
                      int imgMode05Status) {
        this.o2SensorPosition = o2SensorPosition;
        this.testID = testID;
        this.value = value;
        this.min = min;
        this.max = max;
        this.unit = unit;
        this.imgMode05Status = imgMode05Status;
    }

    public String getO2SensorPosition() { return o2SensorPosition; }

    public String getTestID() { return testID; }

    public String getValue() { return value; }

    public String getMin() { return min; }

    public String getMax() { return max; }

    public String getUnit() { return unit; }

    public int getImgMode05Status() { return imgMode05Status; }
}
