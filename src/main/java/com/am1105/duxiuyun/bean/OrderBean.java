/*
 * Holds an order-list reply: msg and status strings around one Order page. The page carries
 * offset, pageSize, realSize and total counters and a list of OrderItem rows. All three classes
 * are Serializable holders reached through getters and setters, except fixedPrice on OrderItem,
 * which is a public field. Nothing here checks that the counters agree with the size of rows.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable{

    /**
     * A single page object, not a list, and getData returns null until it is set.
     */
    private Order data;
    private String msg;
    private String status;

    public Order getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Order data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The paging counters are boxed Integers, so any of them may be null and must be checked
     * before arithmetic such as offset + pageSize.
     */
    public static class Order implements Serializable {

        private Integer offset;
        private Integer pageSize;
        private Integer realSize;
        private Integer total;
        /**
         * Stored separately from realSize and total; the list length is not derived from either
         * value or checked against it.
         */
        private List<OrderItem> rows;

        public Integer getOffset() {
            return offset;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getRealSize() {
            return realSize;
        }

        public List<OrderItem> getRows() {
            return rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setRealSize(Integer realSize) {
            this.realSize = realSize;
        }

        public void setRows(List<OrderItem> rows) {
            this.rows = rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * One order row. The Object-typed agentId, orderPhone and orderUserName keep whatever
         * value type was supplied, so callers must check the type before casting.
         */
        public static class OrderItem implements Serializable {

            private Object agentId;
            private Integer commodityId;
            private String commodityName;
            private Integer commodityType;
            private Integer id;
            /**
             * orderNo is a String while id is an Integer; they are separate identifiers, and no
             * link between them is enforced here.
             */
            private String orderNo;
            private Object orderPhone;
            /**
             * The status, type and payment codes are plain Integers, and this class maps none of
             * them to a meaning.
             */
            private Integer orderStatus;
            /**
             * Stored as a raw string, and no date parsing occurs here.
             */
            private String orderTime;
            private Integer orderUserId;
            private Object orderUserName;
            private String osType;
            private Integer payType;
            /**
             * Public, without accessors, and boxed, so it is null until written directly, and
             * unboxing it to a double before then throws NullPointerException.
             */
            public Double fixedPrice;

            public Object getAgentId() {
                return agentId;
            }

            public Integer getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public Integer getCommodityType() {
                return commodityType;
            }

            public Integer getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            /**
             * Returns Object, so a caller that wants text must check the runtime type or use
             * String.valueOf, which turns null into "null".
             */
            public Object getOrderPhone() {
                return orderPhone;
            }

            public Integer getOrderStatus() {
                return orderStatus;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public Integer getOrderUserId() {
                return orderUserId;
            }

            public Object getOrderUserName() {
                return orderUserName;
            }

            public String getOsType() {
                return osType;
            }

            public Integer getPayType() {
                return payType;
            }

            public void setAgentId(Object agentId) {
                this.agentId = agentId;
            }

            public void setCommodityId(Integer commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCommodityType(Integer commodityType) {
                this.commodityType = commodityType;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderPhone(Object orderPhone) {
                this.orderPhone = orderPhone;
            }

            public void setOrderStatus(Integer orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setOrderUserId(Integer orderUserId) {
                this.orderUserId = orderUserId;
            }

            public void setOrderUserName(Object orderUserName) {
                this.orderUserName = orderUserName;
            }

            public void setOsType(String osType) {
                this.osType = osType;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }
        }
    }
}
