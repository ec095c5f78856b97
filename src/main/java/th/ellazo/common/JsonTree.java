/*
 * Wraps a Gson JsonElement to read and write nested values by slash-separated paths such as
 * /a/b/c. get walks existing JsonObject children and returns the shared empty tree, Null, whenever
 * the path runs out or meets a missing or non-object node. put walks the same way but creates or
 * replaces intermediate objects and writes a string at the last segment. Both work on the wrapped
 * element in place, so a tree returned by get shares nodes with its parent, and a put through it
 * changes the parent too.
 */
package th.ellazo.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;

public class JsonTree {

    /**
     * 空节点
     */
    private static JsonTree Null = new JsonTree(null);

    private JsonElement node;

    public JsonTree(JsonElement node) {
        this.node = node;
    }

    /**
     * 获取节点
     * @param path /age/XXX
     */
    public JsonTree get(String path) {
        if (path == null) {
            return Null;
        }
        //不是容器
        if (!isContainer()) {
            return Null;
        }
        // A path with no non-empty segments, such as / or an empty string, yields Null rather than
        // this tree.
        return get(node.getAsJsonObject(), segments(path).iterator());
    }

    /**
     * 是否是容器
     */
    public boolean isContainer(){
        if (isNull()) {
            return false;
        }
        if (!node.isJsonObject()) {
            return false;
        }
        return true;
    }

    private JsonTree get(JsonObject jsonObject, Iterator<String> iterator) {
        if (!iterator.hasNext()) {
            return Null;
        }else{
            String childName = iterator.next();
            JsonElement childNode = jsonObject.get(childName);
            if (childNode == null) {
                return Null;
            }
            // Example: on {a:{b:1}}, get(/a/b) takes a, sees that b remains and that a is an
            // object, recurses, then wraps 1; get(/a/b/c) instead returns Null at the non-object
            // check below.
            if (!iterator.hasNext()) {
                //最后分段
                return new JsonTree(childNode);
            }else{
                //还有子段

                // 不是容器，后面还有分段
                if (!childNode.isJsonObject()) {
                    return Null;
                }
                return get(childNode.getAsJsonObject(),iterator);
            }

        }
    }

    public boolean isNull(){
        // A JSON null value counts as null too, as does the Null sentinel used for missing nodes.
        if (node == null || node.isJsonNull()) {
            return true;
        }
        return false;
    }

    public String getAsString(){
        // Only a Java-null node fails this check; a JsonNull or object node gets past it, and
        // getAsString then throws UnsupportedOperationException.
        Preconditions.checkNotNull(node,"取到的节点值为空,请先使用isNull()检查");
        return node.getAsString();
    }

    /**
     * 放入值
     */
    public void put(String path, String value) {
        if (path == null) {
            return;
        }
        //不是容器
        if (!isContainer()) {
            return;
        }
        set(node.getAsJsonObject(), segments(path).iterator(), value);
    }

    private void set(JsonObject jsonObject, Iterator<String> iterator, String value) {
        if (!iterator.hasNext()) {
            return;
        }else{
            String childName = iterator.next();
            if (!iterator.hasNext()) {
                //最后分段
                jsonObject.addProperty(childName,value);
            }else{
                //还有子段
                JsonElement childNode = jsonObject.get(childName);
                // 不是容器
                if (childNode == null || !childNode.isJsonObject()) {
                    childNode = new JsonObject();
                    jsonObject.add(childName,childNode);
                }
                set(childNode.getAsJsonObject(),iterator, value);
            }
        }
    }

    /**
     * 将路径分段，忽略空段
     * ~~~/xx/yy/zz
     * ~~~/
     * ///11/22///
     */
    private static List<String> segments(String path) {
        // omitEmptyStrings makes leading, trailing and repeated slashes harmless, so ///11/22///
        // splits into 11 and 22; a key that itself contains a slash cannot be addressed.
        Iterable<String> segments = Splitter.on("/").omitEmptyStrings().split(path);
        List<String> ls = new ArrayList<String>();
        for (String segment : segments) {
            ls.add(segment);
        }
        return ls;
    }
}
