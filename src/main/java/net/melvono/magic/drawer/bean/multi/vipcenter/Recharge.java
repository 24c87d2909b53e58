/*
 * Plain record of one recharge offer: prices and renewal costs kept as strings, a duration in
 * days, an id, display texts and a type code. Every field is public and also has a getter and
 * setter, so callers may use either path. NormalRecharge and SpecialRecharge extend it and
 * override getType, so for them the type field is no longer what getType returns.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

public class Recharge {
    /**
     * Prices are strings, so nothing here parses or compares them as numbers.
     */
    public String cost;
    public String costShow;
    /**
     * No range check; zero and negative values are stored as given.
     */
    public int days;
    public String discRemark;
    public int id;
    public String imageSrc;
    public String name;
    public String remark;
    public String renewCost;
    public String renewCostFirst;
    public String symbol;
    public String tip1;
    public String tip2;
    public String tip3;
    /**
     * Plain int returned by getType here; subclasses replace that method with fixed MultiRecharge
     * codes.
     */
    public int type;
    public String dPrice;
    /**
     * Selection flag, false until setSelect or a direct write changes it.
     */
    public boolean isSelect = false;
    /**
     * Starts at 1 unless changed.
     */
    public int productionType = 1;

    public String getCost() {
        return cost;
    }

    public String getCostShow() {
        return costShow;
    }

    public int getDays() {
        return days;
    }

    public String getDiscRemark() {
        return discRemark;
    }

    public int getId() {
        return id;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getName() {
        return name;
    }

    public int getProductionType() {
        return productionType;
    }

    public String getRemark() {
        return remark;
    }

    public String getRenewCost() {
        return renewCost;
    }

    public String getRenewCostFirst() {
        return renewCostFirst;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTip1() {
        return tip1;
    }

    public String getTip2() {
        return tip2;
    }

    public String getTip3() {
        return tip3;
    }

    public int getType() {
        return type;
    }

    /**
     * Accessor names keep the field's lowercase d, so they read getdPrice and setdPrice.
     */
    public String getdPrice() {
        return dPrice;
    }

    /**
     * Reads the same public isSelect field that setSelect writes.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCostShow(String costShow) {
        this.costShow = costShow;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDiscRemark(String discRemark) {
        this.discRemark = discRemark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRenewCost(String renewCost) {
        this.renewCost = renewCost;
    }

    public void setRenewCostFirst(String renewCostFirst) {
        this.renewCostFirst = renewCostFirst;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public void setTip3(String tip3) {
        this.tip3 = tip3;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setdPrice(String dPrice) {
        this.dPrice = dPrice;
    }
}
