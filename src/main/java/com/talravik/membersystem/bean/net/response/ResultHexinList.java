/*
 * Holds one page of a paged result. It keeps a total count, the number of pages, the page size,
 * the current page number and the rows on that page. Each row is a DataListBean describing one
 * rights item. Both classes are plain holders with a getter and setter per field and no logic.
 * Many row fields are typed Object, so callers get no static type and must check or cast a value
 * before using it.
 */
package com.talravik.membersystem.bean.net.response;

import java.util.List;

public class ResultHexinList {

    /**
     * Total is a string while the page counters are ints; convert it before doing arithmetic.
     */
    private String total;
    /**
     * Page counters are primitives, so a missing value reads as 0, not null.
     */
    private int pages;
    private int pageSize;
    /**
     * Current page number as sent; this class does not check it against pages.
     */
    private int pageNum;
    /**
     * Rows of the current page; null until set.
     */
    private List<DataListBean> dataList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One rights row. String and int fields have fixed types; Object fields take whatever value is
     * assigned.
     */
    public static class DataListBean {

        /**
         * Typed Object, so it can hold a number, a string or null; cast only after checking.
         */
        private Object supplierId;
        private String rightsId;
        private String rightsName;
        private String rightsSummary;
        /**
         * An int, so an absent value reads as 0 and cannot be told apart from a real 0.
         */
        private int rightsType;
        private String sectionId;
        /**
         * The three payment fields are untyped; callers must convert them before doing any money
         * arithmetic.
         */
        private Object paymentType;
        private Object paymentCost;
        private Object paymentAmount;
        /**
         * Points quota as an int; defaults to 0 when never set.
         */
        private int pointsQuota;
        /**
         * Image address held as Object; turn it into a string before loading it.
         */
        private Object rightsSmallUrl;
        /**
         * The settlement and bank fields that follow are also untyped holders with no checks.
         */
        private Object settlementType;
        private Object settlementCycle;
        private Object settlementAccount;
        private Object openingBankName;
        private Object openingBranch;
        private Object rightsBannerUrl;
        private Object rightsDesc;
        private Object reservationProcess;
        private Object rightsNotice;
        /**
         * Publish time is kept as an untyped value; no date parsing happens here.
         */
        private Object publishTime;

        public Object getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Object supplierId) {
            this.supplierId = supplierId;
        }

        public String getRightsId() {
            return rightsId;
        }

        public void setRightsId(String rightsId) {
            this.rightsId = rightsId;
        }

        public String getRightsName() {
            return rightsName;
        }

        public void setRightsName(String rightsName) {
            this.rightsName = rightsName;
        }

        public String getRightsSummary() {
            return rightsSummary;
        }

        public void setRightsSummary(String rightsSummary) {
            this.rightsSummary = rightsSummary;
        }

        public int getRightsType() {
            return rightsType;
        }

        public void setRightsType(int rightsType) {
            this.rightsType = rightsType;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public Object getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(Object paymentType) {
            this.paymentType = paymentType;
        }

        public Object getPaymentCost() {
            return paymentCost;
        }

        public void setPaymentCost(Object paymentCost) {
            this.paymentCost = paymentCost;
        }

        public Object getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(Object paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public int getPointsQuota() {
            return pointsQuota;
        }

        public void setPointsQuota(int pointsQuota) {
            this.pointsQuota = pointsQuota;
        }

        public Object getRightsSmallUrl() {
            return rightsSmallUrl;
        }

        public void setRightsSmallUrl(Object rightsSmallUrl) {
            this.rightsSmallUrl = rightsSmallUrl;
        }

        public Object getSettlementType() {
            return settlementType;
        }

        public void setSettlementType(Object settlementType) {
            this.settlementType = settlementType;
        }

        public Object getSettlementCycle() {
            return settlementCycle;
        }

        public void setSettlementCycle(Object settlementCycle) {
            this.settlementCycle = settlementCycle;
        }

        public Object getSettlementAccount() {
            return settlementAccount;
        }

        public void setSettlementAccount(Object settlementAccount) {
            this.settlementAccount = settlementAccount;
        }

        public Object getOpeningBankName() {
            return openingBankName;
        }

        public void setOpeningBankName(Object openingBankName) {
            this.openingBankName = openingBankName;
        }

        public Object getOpeningBranch() {
            return openingBranch;
        }

        public void setOpeningBranch(Object openingBranch) {
            this.openingBranch = openingBranch;
        }

        public Object getRightsBannerUrl() {
            return rightsBannerUrl;
        }

        public void setRightsBannerUrl(Object rightsBannerUrl) {
            this.rightsBannerUrl = rightsBannerUrl;
        }

        public Object getRightsDesc() {
            return rightsDesc;
        }

        public void setRightsDesc(Object rightsDesc) {
            this.rightsDesc = rightsDesc;
        }

        public Object getReservationProcess() {
            return reservationProcess;
        }

        public void setReservationProcess(Object reservationProcess) {
            this.reservationProcess = reservationProcess;
        }

        public Object getRightsNotice() {
            return rightsNotice;
        }

        public void setRightsNotice(Object rightsNotice) {
            this.rightsNotice = rightsNotice;
        }

        public Object getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(Object publishTime) {
            this.publishTime = publishTime;
        }
    }
}
