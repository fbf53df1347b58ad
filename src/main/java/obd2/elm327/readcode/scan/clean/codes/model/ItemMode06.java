/*
 * Immutable row for one mode 06 test result, holding display strings and a status drawable id.
 * Mode06Activity fills it in constructor order: OBDMID, monitor name, TID label, scaling label,
 * the scaled value, min and max, the unit and the pass or fail icon.
 */
package obd2.elm327.readcode.scan.clean.codes.model;

public class ItemMode06 {

    /**
     * CIDorTEID receives the TID label and testIdfullDescription the unit and scaling label.
     */
    private String TIDorOBDMID, fullDescription, CIDorTEID, testIdfullDescription, valueMode06, minMode06,
            maxMode06, txtUnit;
    private int imgStatusMode06;

    public ItemMode06(String TIDorOBDMID, String fullDescription, String CIDorTEID, String testIdfullDescription,
                      String valueMode06, String minMode06, String maxMode06, String txtUnit, int imgStatusMode06) {
        this.TIDorOBDMID = TIDorOBDMID;
        this.fullDescription = fullDescription;
        this.CIDorTEID = CIDorTEID;
        this.testIdfullDescription = testIdfullDescription;
        this.valueMode06 = valueMode06;
        this.minMode06 = minMode06;
        this.maxMode06 = maxMode06;
        this.txtUnit = txtUnit;
        this.imgStatusMode06 = imgStatusMode06;
    }

    public String getTIDorOBDMID() { return TIDorOBDMID; }

    public String getFullDescription() { return fullDescription; }

    public String getCIDorTEID() { return CIDorTEID; }

    public String getTestIdfullDescription() { return testIdfullDescription; }

    public String getValueMode06() { return valueMode06; }

    public String getMinMode06() { return minMode06; }

    public String getMaxMode06() { return maxMode06; }

    public String getTxtUnit() { return txtUnit; }

    public int getImgStatusMode06() { return imgStatusMode06; }
}
