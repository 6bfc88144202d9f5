/*
 * Declares an empty public class with no fields or methods.
 */
package com.draderel.easystore;

public class DataBindingInfo {
}
