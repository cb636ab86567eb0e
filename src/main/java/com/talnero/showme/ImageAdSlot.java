/*
 * An AdSlot for image ads that adds no members of its own.
 */
package com.talnero.showme;

public class ImageAdSlot implements AdSlot {
}
