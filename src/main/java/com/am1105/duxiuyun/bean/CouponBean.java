/*
 * Holds the user's coupons as one unpaged list under data, inside the code, msg and status
 * envelope. Each CouponItem holds an id, a name, an amount, a validity window and a status, with
 * only getters and setters.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** The user's coupons. */
public class CouponBean implements Serializable {

    private Integer code;
    /**
     * There is no total or page wrapper; data is the list itself.
     */
    private List<CouponItem> data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<CouponItem> getData() {
        return data;
    }

    public void setData(List<CouponItem> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class CouponItem implements Serializable {

        private int id;
        private String name;
        /**
         * The amount is a String, so it must be parsed before any arithmetic, e.g. new
         * BigDecimal(couponMoney); nothing here checks its format.
         */
        private String couponMoney;
        /**
         * Begin and end are raw strings; this class neither parses them nor checks that begin
         * comes before end.
         */
        private String effectiveTimeBegin;
        private String effectiveTimeEnd;
        /**
         * Boxed, so a missing status is null rather than 0; this class gives its values no
         * meaning.
         */
        private Integer status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getEffectiveTimeBegin() {
            return effectiveTimeBegin;
        }

        public void setEffectiveTimeBegin(String effectiveTimeBegin) {
            this.effectiveTimeBegin = effectiveTimeBegin;
        }

        public String getEffectiveTimeEnd() {
            return effectiveTimeEnd;
        }

        public void setEffectiveTimeEnd(String effectiveTimeEnd) {
            this.effectiveTimeEnd = effectiveTimeEnd;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

    }
}
