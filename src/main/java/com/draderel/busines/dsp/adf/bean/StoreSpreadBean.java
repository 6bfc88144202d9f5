/*
 * Gathers three lists in one response object: stores, nearby listings and already selected
 * listings, each typed by a static nested class declared below. The outer accessors pass lists in
 * and out by reference, so a list set here and changed later is seen by every later getter call.
 * The nested types repeat many of the same text fields but share no base type, so copying a nearby
 * row into a selected row must be done field by field. The selected row has no advertiseGuid,
 * chainstoreGuid, selectedGuid or selection flag, while the nearby row has no guid.
 */
package com.draderel.busines.dsp.adf.bean;

import java.util.List;

public class StoreSpreadBean {

    /**
     * Each list is null until set, so code iterating over any of the three has to handle null, not
     * just an empty list.
     */
    private List<BusinessChainstoresBean> businessChainstores;
    /**
     * Rows in this list and in selectedNearbyAdvertiseDtos are independent objects; marking a
     * nearby row selected does not add it to the other list.
     */
    private List<NearbyAdvertiseDtosBean> nearbyAdvertiseDtos;
    private List<SelectedNearbyAdvertiseDtosBean> selectedNearbyAdvertiseDtos;


    public List<BusinessChainstoresBean> getBusinessChainstores() {
        return businessChainstores;
    }

    public void setBusinessChainstores(List<BusinessChainstoresBean> businessChainstores) {
        this.businessChainstores = businessChainstores;
    }

    public List<NearbyAdvertiseDtosBean> getNearbyAdvertiseDtos() {
        return nearbyAdvertiseDtos;
    }

    public void setNearbyAdvertiseDtos(List<NearbyAdvertiseDtosBean> nearbyAdvertiseDtos) {
        this.nearbyAdvertiseDtos = nearbyAdvertiseDtos;
    }

    public List<SelectedNearbyAdvertiseDtosBean> getSelectedNearbyAdvertiseDtos() {
        return selectedNearbyAdvertiseDtos;
    }

    public void setSelectedNearbyAdvertiseDtos(List<SelectedNearbyAdvertiseDtosBean> selectedNearbyAdvertiseDtos) {
        this.selectedNearbyAdvertiseDtos = selectedNearbyAdvertiseDtos;
    }

    /**
     * Static nested, so it can be created without an outer instance; it carries nine text fields
     * describing a listing that has already been chosen.
     */
    public static class SelectedNearbyAdvertiseDtosBean {
        private String businessLogo;
        private String businessName;
        private String chainStoreName;
        private String distance;
        private String sendoutCommission;
        private String usedCommission;
        /**
         * Sole identifier on the selected row; nothing here links it to a nearby row's
         * advertiseGuid or selectedGuid.
         */
        private String guid;
        private String advertiseTitle;
        /**
         * Kept beside usedCommission as separate text; no comparison between the two values is
         * made here.
         */
        private String usedMinimumCommission;


        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }

        public void setBusinessLogo(String businessLogo) {
            this.businessLogo = businessLogo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getChainStoreName() {
            return chainStoreName;
        }

        public void setChainStoreName(String chainStoreName) {
            this.chainStoreName = chainStoreName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSendoutCommission() {
            return sendoutCommission;
        }

        public void setSendoutCommission(String sendoutCommission) {
            this.sendoutCommission = sendoutCommission;
        }

        public String getAdvertiseTitle() {
            return advertiseTitle;
        }

        public void setAdvertiseTitle(String advertiseTitle) {
            this.advertiseTitle = advertiseTitle;
        }

        public String getUsedMinimumCommission() {
            return usedMinimumCommission;
        }

        public void setUsedMinimumCommission(String usedMinimumCommission) {
            this.usedMinimumCommission = usedMinimumCommission;
        }

        public String getUsedCommission() {
            return usedCommission;
        }

        public void setUsedCommission(String usedCommission) {
            this.usedCommission = usedCommission;
        }
    }

    /**
     * Row for a nearby listing, with advertise and store identifiers, display text, commission
     * text and two selection fields.
     */
    public static class NearbyAdvertiseDtosBean {
        /**
         * Typed as Object, so it accepts any value, including a string, a number or null. Code
         * that needs text must check the type before casting, and calling toString on a null value
         * throws.
         */
        private Object selectedGuid;
        private String advertiseGuid;
        private String chainstoreGuid;
        private String businessLogo;
        private String businessName;
        private String chainStoreName;
        private String distance;
        private String sendoutCommission;
        private String usedCommission;
        private String usedMinimumCommission;
        private String advertiseTitle;
        /**
         * Primitive flag defaulting to false, held apart from selectedGuid; the class does not
         * keep the two in step, so setting one leaves the other unchanged.
         */
        private boolean selected;


        public String getUsedMinimumCommission() {
            return usedMinimumCommission;
        }

        public void setUsedMinimumCommission(String usedMinimumCommission) {
            this.usedMinimumCommission = usedMinimumCommission;
        }

        public String getAdvertiseGuid() {
            return advertiseGuid;
        }

        public void setAdvertiseGuid(String advertiseGuid) {
            this.advertiseGuid = advertiseGuid;
        }

        public String getChainstoreGuid() {
            return chainstoreGuid;
        }

        public void setChainstoreGuid(String chainstoreGuid) {
            this.chainstoreGuid = chainstoreGuid;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }

        public void setBusinessLogo(String businessLogo) {
            this.businessLogo = businessLogo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getAdvertiseTitle() {
            return advertiseTitle;
        }

        public void setAdvertiseTitle(String advertiseTitle) {
            this.advertiseTitle = advertiseTitle;
        }

        public String getChainStoreName() {
            return chainStoreName;
        }

        public void setChainStoreName(String chainStoreName) {
            this.chainStoreName = chainStoreName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSendoutCommission() {
            return sendoutCommission;
        }

        public void setSendoutCommission(String sendoutCommission) {
            this.sendoutCommission = sendoutCommission;
        }

        public String getUsedCommission() {
            return usedCommission;
        }

        public void setUsedCommission(String usedCommission) {
            this.usedCommission = usedCommission;
        }

        public Object getSelectedGuid() {
            return selectedGuid;
        }

        public void setSelectedGuid(Object selectedGuid) {
            this.selectedGuid = selectedGuid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Store entry with position and city; unlike the listing rows, its coordinates and city are
     * numeric, so they start at 0 rather than null.
     */
    public static class BusinessChainstoresBean {
        private String chainstoreGuid;
        private String businessLogo;
        private String businessName;
        /**
         * Named storeName here, while the two listing rows use chainStoreName; code copying
         * between these types has to map the names by hand.
         */
        private String storeName;
        /**
         * Latitude and longitude are doubles with no range check, so 0.0 can mean either an unset
         * value or a real coordinate.
         */
        private double latitude;
        private double longitude;
        /**
         * Stays 0 when never set.
         */
        private int cityId;

        public String getChainstoreGuid() {
            return chainstoreGuid;
        }

        public void setChainstoreGuid(String chainstoreGuid) {
            this.chainstoreGuid = chainstoreGuid;
        }

        public String getBusinessLogo() {
            return businessLogo;
        }

        public void setBusinessLogo(String businessLogo) {
            this.businessLogo = businessLogo;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
