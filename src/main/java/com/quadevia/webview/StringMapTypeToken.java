/*
 * Carries the HashMap-of-strings type for Gson decoding, because generic types are erased at
 * runtime.
 */
package com.quadevia.webview;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
