/*
 * Describes one cart line for a vehicle as Gson maps it from JSON: a base amount, a total, three
 * pairs of GST fields, an overall GST amount, a cess pair and the vehicle's number and image. No
 * field is computed here. The total is whatever the payload carries, not a sum of the parts, and
 * every accessor simply reads or replaces its field.
 */
package in.daldaza.discovery.data.model.viewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartData {

    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;
    /**
     * amount, totalAmount and taxGstAmount are strings. Showing "118.00" needs no parsing, but any
     * arithmetic must convert them first, and null comes back when a key is missing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    /**
     * Each GST component has a *_value key and a *Tax key, mapped from snake_case or camelCase
     * JSON to camelCase fields. This class keeps the two apart and never derives one from the
     * other.
     */
    @SerializedName("cgst_value")
    @Expose
    private String cgstValue;
    @SerializedName("sgst_value")
    @Expose
    private String sgstValue;
    @SerializedName("igst_value")
    @Expose
    private String igstValue;
    @SerializedName("cgstTax")
    @Expose
    private String cgstTax;
    @SerializedName("sgstTax")
    @Expose
    private String sgstTax;
    @SerializedName("igstTax")
    @Expose
    private String igstTax;
    @SerializedName("taxGstAmount")
    @Expose
    private String taxGstAmount;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("vehImage")
    @Expose
    private String vehImage;
    /**
     * cessAmount is the only numeric field here. JSON "cess_amount": 12.5 becomes Double 12.5,
     * while "cess": "2" stays the string "2". A missing cess_amount yields null, which must be
     * checked before unboxing.
     */
    @SerializedName("cess_amount")
    @Expose
    private Double cessAmount;
    @SerializedName("cess")
    @Expose
    private String cess;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public void setVehImage(String vehImage) {
        this.vehImage = vehImage;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIgstTax() {
        return igstTax;
    }

    public void setIgstTax(String igstTax) {
        this.igstTax = igstTax;
    }

    public String getIgstValue() {
        return igstValue;
    }

    public void setIgstValue(String igstValue) {
        this.igstValue = igstValue;
    }

    public String getCgstTax() {
        return cgstTax;
    }

    public void setCgstTax(String cgstTax) {
        this.cgstTax = cgstTax;
    }

    public String getCgstValue() {
        return cgstValue;
    }

    public void setCgstValue(String cgstValue) {
        this.cgstValue = cgstValue;
    }

    public String getSgstTax() {
        return sgstTax;
    }

    public void setSgstTax(String sgstTax) {
        this.sgstTax = sgstTax;
    }

    public String getSgstValue() {
        return sgstValue;
    }

    public void setSgstValue(String sgstValue) {
        this.sgstValue = sgstValue;
    }

    public String getTaxGstAmount() {
        return taxGstAmount;
    }

    public void setTaxGstAmount(String taxGstAmount) {
        this.taxGstAmount = taxGstAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCess() {
        return cess;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public Double getCessAmount() {
        return cessAmount;
    }

    public void setCessAmount(Double cessAmount) {
        this.cessAmount = cessAmount;
    }
}
