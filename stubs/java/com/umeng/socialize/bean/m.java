package com.umeng.socialize.bean;

/** Stand-in (stubs/) for an Umeng social SDK bean that com.umeng.socialize.sso.x names (the SDK can't be had here). */
public class m {
}
