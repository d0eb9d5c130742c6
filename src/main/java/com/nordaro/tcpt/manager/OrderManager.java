/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordaro.tcpt.manager;

public class OrderManager {
}
