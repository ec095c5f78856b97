package com.umeng.socialize.media;

/** Stand-in (stubs/) for the Umeng social SDK's shared-media type that com.umeng.socialize.sso.x names. */
public interface UMediaObject {
}
