/*
 * Models a theme record wrapped in an envelope of data, message and status, where the Theme holds
 * descriptive fields, prices and a resList of ThemeItem resources. All three classes implement
 * Serializable and only store and return values through unchecked accessors, so a whole ThemeBean
 * graph, list included, can be written with Java serialization as long as each field's runtime
 * value is serializable. No field is derived from another: resourceCount, for instance, is kept
 * apart from the size of resList.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field makes previously serialized instances fail to deserialize with InvalidClassException.
 */
public class ThemeBean implements Serializable {
    private Theme data;
    private String msg;
    /**
     * Kept as a String here, while Theme.status and ThemeItem.status are Integer, so compare it as
     * text, not as a number.
     */
    private String status;

    public Theme getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Theme data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it needs no enclosing ThemeBean instance and can be serialized on
     * its own as well as inside the envelope.
     */
    public static class Theme implements Serializable {

        private String audioUrl;
        private String classifyId;
        private String createTime;
        /**
         * Boxed id, null when unset; comparing two ids with == compares Integer references, so use
         * equals.
         */
        private Integer id;
        private String imageUrl;
        private String modifyTime;
        private String mono;
        private String name;
        /**
         * Theme prices are primitive int and read 0 when unset, whereas ThemeItem prices are
         * nullable Double; copying an item price into a Theme needs an explicit conversion, and a
         * cast such as (int) 9.9 yields 9.
         */
        private int normalPrice;
        /**
         * Stored and returned by reference with no copy and null when unset, so iterate only after
         * a null check; serialization succeeds only if the list implementation itself is
         * Serializable, as ArrayList is.
         */
        private List<ThemeItem> resList;
        /**
         * Not tied to resList: a Theme with resourceCount 5 and a resList of 3 entries is kept as
         * is.
         */
        private Integer resourceCount;
        private Integer saleType;
        private Integer servicesScope;
        private Integer status;
        private String videoUrl;
        /**
         * Nullable Boolean, so test with Boolean.TRUE.equals(getVipOwn()) rather than unboxing,
         * which throws on null.
         */
        private Boolean vipOwn;
        private int vipPrice;

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getMono() {
            return mono;
        }

        public String getName() {
            return name;
        }

        public int getNormalPrice() {
            return normalPrice;
        }

        public List<ThemeItem> getResList() {
            return resList;
        }

        public Integer getResourceCount() {
            return resourceCount;
        }

        public Integer getSaleType() {
            return saleType;
        }

        public Integer getServicesScope() {
            return servicesScope;
        }

        public Integer getStatus() {
            return status;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public Boolean getVipOwn() {
            return vipOwn;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setMono(String mono) {
            this.mono = mono;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalPrice(int normalPrice) {
            this.normalPrice = normalPrice;
        }

        public void setResList(List<ThemeItem> resList) {
            this.resList = resList;
        }

        public void setResourceCount(Integer resourceCount) {
            this.resourceCount = resourceCount;
        }

        public void setSaleType(Integer saleType) {
            this.saleType = saleType;
        }

        public void setServicesScope(Integer servicesScope) {
            this.servicesScope = servicesScope;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVipOwn(Boolean vipOwn) {
            this.vipOwn = vipOwn;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * One resource inside a theme, with its own prices, classification and label strings, plus
         * two public fields that have no accessors.
         */
        public static class ThemeItem implements Serializable {

            private String audioUrl;
            /**
             * Typed as Object, so it can hold any value; callers must check its runtime type with
             * instanceof before casting.
             */
            private Object canSelectFlag;
            /**
             * A single String; nothing here splits it, so any grouping of several ids inside it is
             * up to the code that reads it.
             */
            private String classifyIds;
            private String classifyIdsRoot;
            private String createTime;
            private Integer id;
            private String imageUrl;
            private String labelIds;
            private String labelIdsRoot;
            private String labelNames;
            private String memo;
            private String modifyTime;
            private String name;
            /**
             * Boxed Double: getNormalPrice and getVipPrice return null when unset, and unboxing
             * into double then throws NullPointerException.
             */
            private Double normalPrice;
            private Integer saleType;
            private Integer servicesScope;
            private Integer status;
            private String videoUrl;
            private Boolean vipOwn;
            private Double vipPrice;
            /**
             * Public with no getter or setter, so code reads and writes resourceUrl and
             * resourceVersion directly; both start null.
             */
            public String resourceUrl;
            public String resourceVersion;

            public String getAudioUrl() {
                return audioUrl;
            }

            public Object getCanSelectFlag() {
                return canSelectFlag;
            }

            public String getClassifyIds() {
                return classifyIds;
            }

            public String getClassifyIdsRoot() {
                return classifyIdsRoot;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLabelIds() {
                return labelIds;
            }

            public String getLabelIdsRoot() {
                return labelIdsRoot;
            }

            public String getLabelNames() {
                return labelNames;
            }

            public String getMemo() {
                return memo;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getName() {
                return name;
            }

            public Double getNormalPrice() {
                return normalPrice;
            }

            public Integer getSaleType() {
                return saleType;
            }

            public Integer getServicesScope() {
                return servicesScope;
            }

            public Integer getStatus() {
                return status;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public Boolean getVipOwn() {
                return vipOwn;
            }

            public Double getVipPrice() {
                return vipPrice;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public void setCanSelectFlag(Object canSelectFlag) {
                this.canSelectFlag = canSelectFlag;
            }

            public void setClassifyIds(String classifyIds) {
                this.classifyIds = classifyIds;
            }

            public void setClassifyIdsRoot(String classifyIdsRoot) {
                this.classifyIdsRoot = classifyIdsRoot;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setLabelIds(String labelIds) {
                this.labelIds = labelIds;
            }

            public void setLabelIdsRoot(String labelIdsRoot) {
                this.labelIdsRoot = labelIdsRoot;
            }

            public void setLabelNames(String labelNames) {
                this.labelNames = labelNames;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Accepts null, which returns the price to its unset state.
             */
            public void setNormalPrice(Double normalPrice) {
                this.normalPrice = normalPrice;
            }

            public void setSaleType(Integer saleType) {
                this.saleType = saleType;
            }

            public void setServicesScope(Integer servicesScope) {
                this.servicesScope = servicesScope;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setVipOwn(Boolean vipOwn) {
                this.vipOwn = vipOwn;
            }

            public void setVipPrice(Double vipPrice) {
                this.vipPrice = vipPrice;
            }
        }
    }
}
