package com.talnero.showme;

/** How an ad may be used: ImageAdSlot only shows, ClickableAdSlot also opens its link. */
public interface AdSlot {
}
