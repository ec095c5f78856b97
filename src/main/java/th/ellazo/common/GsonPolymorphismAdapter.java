/*
 * Serializes and deserializes objects whose concrete class is recorded in the JSON under a
 * configurable property name. register fills two maps, one from name to type and one from type to
 * name. serialize writes the object by its runtime class and adds the property holding its
 * registered name. deserialize reads that property back, looks up the type and lets a fresh Gson
 * build the instance. Both maps are plain HashMaps with no locking.
 */
package th.ellazo.common;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.common.base.Preconditions;

public class GsonPolymorphismAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

    /**
     * 用于序列化和反序列化,存储了注册的字符串和类型信息
     */
    private HashMap<String, Type> nameAndTypes;

    /**
     * Reverse of nameAndTypes, used by serialize; it is keyed by the Type given to register, so a
     * lookup by src.getClass() only finds an entry when a Class object was registered.
     */
    private HashMap<Type, String> typeAndNames;

    /**
     * 对象类型在json中的属性名称
     */
    private String typePropertyName;

    /**
     *
     * @param typePropertyName 对象的类型在json中的属性名称,用于反序列化时的依据
     */
    public GsonPolymorphismAdapter(String typePropertyName) {
        nameAndTypes = new HashMap<>();
        typeAndNames = new HashMap<>();
        Preconditions.checkNotNull(typePropertyName);
        this.typePropertyName = typePropertyName;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A missing type property fails with IllegalStateException from Preconditions, not
        // JsonParseException.
        Preconditions.checkState(jsonObject.has(typePropertyName),
                "json属性中没有包含对象类别属性" + typePropertyName);
        JsonPrimitive tokencheckPrimitive = jsonObject.getAsJsonPrimitive(typePropertyName);
        String tokencheckString = tokencheckPrimitive.getAsString();
        Type type = nameAndTypes.get(tokencheckString);
        if (type == null)
            throw new JsonParseException("unregistered " + typePropertyName + ": " + tokencheckString);
        // A new Gson without this adapter does the nested work, so deserialize is not re-entered;
        // the type property stays in jsonObject and Gson ignores it unless the target class has a
        // field of that name.
        return new Gson().fromJson(jsonObject, type);
    }

    /**
     *
     * @param name json属性中表示该对象的标识符
     * @param type 该对象的Type
     */
    public GsonPolymorphismAdapter register(String name,Type type){
        // Registering the same name or type twice overwrites the earlier entry in that map only,
        // so the two maps can stop mirroring each other.
        nameAndTypes.put(name,type);
        typeAndNames.put(type,name);
        return this;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        //按对象的实际类型进行序列化
        JsonObject jsonObject = new Gson().toJsonTree(src, src.getClass()).getAsJsonObject();
        // The type property is added after the object's own fields and would overwrite a field of
        // the same name, so that case is rejected with IllegalStateException.
        Preconditions.checkState(!jsonObject.has(typePropertyName), "对象中存在的属性名和类型属性名冲突:" + typePropertyName);
        // An unregistered class has no name in the map; addProperty stores the resulting null as
        // JSON null.
        jsonObject.addProperty(typePropertyName, typeAndNames.get(src.getClass()));
        return jsonObject;
    }
}
