/*
 * Button layouts a dialog can use; only a single-button mode exists.
 */
package com.talnero.showme;

public enum DialogButtonMode {
    ONE_BUTTON_MODE
}
