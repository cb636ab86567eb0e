package com.talnero.showme;

public enum DialogStyle {
    COMMON_MODE
}
