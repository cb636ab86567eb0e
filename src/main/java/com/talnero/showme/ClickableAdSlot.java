/*
 * A marker type with no members. AdLoader builds it for an ad whose type is "click".
 */
package com.talnero.showme;

public class ClickableAdSlot implements AdSlot {
}
