/*
 * Holds one product's identifiers, name, image, prices, stock, purchase limits and flags, all set
 * at once through a single all-fields constructor and changeable later through per-field setters.
 * Declaring that constructor removes Java's implicit no-argument one, so code that builds an
 * instance must supply all 24 values in declared order. Prices are split between a String field
 * and double fields, and no method converts between them. Nothing checks that limits, stock or
 * prices agree with each other.
 */
package com.cynemex.bean;

public class ShopSingleDetialBean {
    private int productId;
    private String skucode;
    private String spucode;
    private int spuId;
    private String productName;
    private String importDuties;
    private String productImageUrl;
    /**
     * price is a String while priceActivity and priced are doubles, so comparing them needs price
     * parsed first.
     */
    private String price;
    /**
     * Binary doubles, so summing them can drift: 0.1 + 0.2 gives 0.30000000000000004, and totals
     * need rounding by the caller.
     */
    private double priceActivity;
    private double priced;
    /**
     * soldNum and the stock counts are independent ints; no method lowers stock when soldNum
     * rises.
     */
    private int soldNum;
    private int stockNumber;//销售库存
    private int stockNumberActivity;//活动销售库存
    private String prop;        //规格名称
    private String warehouseCode;//仓库名称
    private int refund;
    /**
     * Stored as a double exactly as passed and never rounded.
     */
    private double rebateCode;
    private int maxPurchase;//最大限购数
    private int minPurchase;//最小限购数
    //活动限购
    private int maxPurchaseAct;
    /**
     * Neither limit pair is checked: passing minPurchase 5 with maxPurchase 2, or the same for the
     * activity pair, is stored unchanged.
     */
    private int minPurchaseAct;

    /**
     * isRelease, haveCarriage and refund are ints with no range check, and this class gives no
     * meaning to particular values.
     */
    private int isRelease;
    private int haveCarriage;
    /**
     * A String, stored as given; null is accepted.
     */
    private String byMember;

    /**
     * Assigns each argument to the same-named field with no copying or validation. Several
     * neighbouring parameters share a type, such as stockNumber and stockNumberActivity,
     * maxPurchase and minPurchase, or priceActivity and priced, so swapping two of them compiles
     * silently and stores the values in each other's fields.
     */
    public ShopSingleDetialBean(int productId, String skucode, String spucode, int spuId, String productName, String importDuties, String productImageUrl, String price, double priceActivity, double priced, int soldNum, int stockNumber, int stockNumberActivity, String prop, String warehouseCode, int refund, double rebateCode, int maxPurchase, int minPurchase, int maxPurchaseAct, int minPurchaseAct, int isRelease, int haveCarriage, String byMember) {
        this.productId = productId;
        this.skucode = skucode;
        this.spucode = spucode;
        this.spuId = spuId;
        this.productName = productName;
        this.importDuties = importDuties;
        this.productImageUrl = productImageUrl;
        this.price = price;
        this.priceActivity = priceActivity;
        this.priced = priced;
        this.soldNum = soldNum;
        this.stockNumber = stockNumber;
        this.stockNumberActivity = stockNumberActivity;
        this.prop = prop;
        this.warehouseCode = warehouseCode;
        this.refund = refund;
        this.rebateCode = rebateCode;
        this.maxPurchase = maxPurchase;
        this.minPurchase = minPurchase;
        this.maxPurchaseAct = maxPurchaseAct;
        this.minPurchaseAct = minPurchaseAct;
        this.isRelease = isRelease;
        this.haveCarriage = haveCarriage;
        this.byMember = byMember;
    }

    /**
     * Each setter after construction overwrites one field alone, so changing stockNumber leaves
     * stockNumberActivity and soldNum as they were.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSkucode() {
        return skucode;
    }

    public void setSkucode(String skucode) {
        this.skucode = skucode;
    }

    public String getSpucode() {
        return spucode;
    }

    public void setSpucode(String spucode) {
        this.spucode = spucode;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImportDuties() {
        return importDuties;
    }

    public void setImportDuties(String importDuties) {
        this.importDuties = importDuties;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPriceActivity() {
        return priceActivity;
    }

    public void setPriceActivity(double priceActivity) {
        this.priceActivity = priceActivity;
    }

    public double getPriced() {
        return priced;
    }

    public void setPriced(double priced) {
        this.priced = priced;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public int getStockNumberActivity() {
        return stockNumberActivity;
    }

    public void setStockNumberActivity(int stockNumberActivity) {
        this.stockNumberActivity = stockNumberActivity;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public double getRebateCode() {
        return rebateCode;
    }

    public void setRebateCode(double rebateCode) {
        this.rebateCode = rebateCode;
    }

    public int getMaxPurchase() {
        return maxPurchase;
    }

    public void setMaxPurchase(int maxPurchase) {
        this.maxPurchase = maxPurchase;
    }

    public int getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(int minPurchase) {
        this.minPurchase = minPurchase;
    }

    public int getMaxPurchaseAct() {
        return maxPurchaseAct;
    }

    public void setMaxPurchaseAct(int maxPurchaseAct) {
        this.maxPurchaseAct = maxPurchaseAct;
    }

    public int getMinPurchaseAct() {
        return minPurchaseAct;
    }

    public void setMinPurchaseAct(int minPurchaseAct) {
        this.minPurchaseAct = minPurchaseAct;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    public int getHaveCarriage() {
        return haveCarriage;
    }

    public void setHaveCarriage(int haveCarriage) {
        this.haveCarriage = haveCarriage;
    }

    public String getByMember() {
        return byMember;
    }

    public void setByMember(String byMember) {
        this.byMember = byMember;
    }
}
