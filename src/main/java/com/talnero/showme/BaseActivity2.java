package com.talnero.showme;

/** The sub page base under the name the study and video pages use. */
public abstract class BaseActivity2 extends BaseSubActivity {
}
