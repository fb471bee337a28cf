/*
 * Holds a coin-list reply: a msg and status string pair around a list of CoinItem entries, each
 * carrying a product's name, count, price, type and flags. Both classes are plain Serializable
 * holders with private fields reached through getters and setters, plus two public fields on
 * CoinItem that are written directly. Nothing here validates or converts values, so whatever fills
 * the setters decides the content.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class CoinListBean implements Serializable {

    private String msg;
    private String status;
    /**
     * Starts null until set, so callers iterating it should check for null first.
     */
    private List<CoinItem> data;

    public List<CoinItem> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<CoinItem> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One purchasable entry. Boxed Integer and Double fields stay null when unset, while payPrice
     * is a primitive int and reads 0 instead.
     */
    public static class CoinItem implements Serializable {

        /**
         * createTime and iosProductId are typed as Object, so they keep whatever value type was
         * supplied, and callers must check the runtime type before casting.
         */
        private Object createTime;
        private Integer hasCommission;
        private Integer id;
        private Object iosProductId;
        private String name;
        private Integer num;
        private String osType;
        private int payPrice;
        private Double platformIncome;
        private Integer status;
        private Integer type;
        private Integer unit;
        /**
         * Public and without accessors, so these are read and written directly; isSelect starts
         * false as a primitive, and memberType starts null.
         */
        public boolean isSelect;
        public Integer memberType;

        public Object getCreateTime() {
            return createTime;
        }

        public Integer getHasCommission() {
            return hasCommission;
        }

        public Integer getId() {
            return id;
        }

        public Object getIosProductId() {
            return iosProductId;
        }

        public String getName() {
            return name;
        }

        public Integer getNum() {
            return num;
        }

        public String getOsType() {
            return osType;
        }

        /**
         * Returns 0 rather than null when no price was set, so a real price of 0 cannot be told
         * apart from a missing one.
         */
        public int getPayPrice() {
            return payPrice;
        }

        public Double getPlatformIncome() {
            return platformIncome;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getType() {
            return type;
        }

        public Integer getUnit() {
            return unit;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setHasCommission(Integer hasCommission) {
            this.hasCommission = hasCommission;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIosProductId(Object iosProductId) {
            this.iosProductId = iosProductId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setPlatformIncome(Double platformIncome) {
            this.platformIncome = platformIncome;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUnit(Integer unit) {
            this.unit = unit;
        }
    }
}
