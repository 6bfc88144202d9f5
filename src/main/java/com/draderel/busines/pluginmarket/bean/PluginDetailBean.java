/*
 * Holds one plugin's details as plain get/set properties, with no logic of its own: price is kept
 * as text and subscribe as a nullable Boolean. Callers fill it through the setters and read it
 * back through the getters.
 */
package com.draderel.busines.pluginmarket.bean;

public class PluginDetailBean {
     private String facilitator;
     private String guid;
     private String keyname;
     private String logopath;
     private String meno;
     private String price;
     /**
      * A boxed Boolean, so it may be null when never set; unboxing a null value into a boolean
      * throws.
      */
     private Boolean subscribe;
     private String title;
     public String getFacilitator() {
          return this.facilitator;
     }
     public void setFacilitator(String facilitator) {
          this.facilitator = facilitator;
     }
     public String getGuid() {
          return this.guid;
     }
     public void setGuid(String guid) {
          this.guid = guid;
     }
     public String getKeyname() {
          return this.keyname;
     }
     public void setKeyname(String keyname) {
          this.keyname = keyname;
     }
     public String getLogopath() {
          return this.logopath;
     }
     public void setLogopath(String logopath) {
          this.logopath = logopath;
     }
     public String getMeno() {
          return this.meno;
     }
     public void setMeno(String meno) {
          this.meno = meno;
     }
     public String getPrice() {
          return this.price;
     }
     public void setPrice(String price) {
          this.price = price;
     }
     public String getTitle() {
          return this.title;
     }
     public void setTitle(String title) {
          this.title = title;
     }
     public Boolean getSubscribe() {
          return this.subscribe;
     }
     public void setSubscribe(Boolean subscribe) {
          this.subscribe = subscribe;
     }
}
