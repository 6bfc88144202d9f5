/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.draderel.busines.licenseplatepayment.event;

public class OilGunEvent {
}
