/*
 * Gson type token for HashMap<String, String>. JsonCallTask uses it so parsed arguments keep their
 * generic type.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 类型转换
 */
class ParamMapTypeToken extends TypeToken<HashMap<String, String>> {

    final JsonCallTask task;

    ParamMapTypeToken(JsonCallTask task) {
        this.task = task;
    }

}
