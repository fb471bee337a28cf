/*
 * Holds the reply for one bulk purchase application. Unlike the list beans, data is a single
 * BussniessItem, not a page, and it stays null when the reply sets none. BussniessItem holds
 * contact, quantity, member type, invoice company and bank details, each with a getter and setter
 * and no checks.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** The user's bulk purchase application, if one was sent. */
public class BussniessBuyBean implements Serializable {

    /**
     * code and status are boxed and read null when the reply leaves them out.
     */
    private Integer code;
    /**
     * A single object; callers must null-check it before reading its fields.
     */
    private BussniessItem data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public BussniessItem getData() {
        return data;
    }

    public void setData(BussniessItem data) {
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

    public static class BussniessItem implements Serializable {

        private String name;
        private String phone;
        /**
         * buyNumber and memberType are boxed, so they read null when unset; unboxing such a null
         * into an int throws NullPointerException.
         */
        private Integer buyNumber;
        private Integer memberType;
        private String address;
        private String companyName;
        /**
         * Company and bank fields are all plain strings; nothing here checks tax numbers, phone
         * numbers or account formats.
         */
        private String taxNumber;
        private String companyAddress;
        private String companyTelphone;
        private String bankName;
        private String bankAccount;
        /**
         * Free text, stored as given.
         */
        private String remark;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(Integer buyNumber) {
            this.buyNumber = buyNumber;
        }

        public Integer getMemberType() {
            return memberType;
        }

        public void setMemberType(Integer memberType) {
            this.memberType = memberType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyTelphone() {
            return companyTelphone;
        }

        public void setCompanyTelphone(String companyTelphone) {
            this.companyTelphone = companyTelphone;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

    }
}
