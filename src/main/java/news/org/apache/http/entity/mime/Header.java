/*
 * Ordered, case-insensitive collection of MIME fields for one multipart part. Every field lives in
 * two structures kept in step. fields holds all of them in insertion order for iteration and
 * output, and fieldMap groups them under the lower-cased name for lookups. addField, setField and
 * removeFields each update both. Readers get copies or a read-only iterator, so callers cannot
 * change either structure.
 */
package news.org.apache.http.entity.mime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.mime.MinimalField;

/**
 * Represents a collection of MIME Fields for multipart entities
 */
public class Header implements Iterable<MinimalField> {

    private final List<MinimalField> fields;

    private final Map<String, List<MinimalField>> fieldMap;

    public Header() {
        super();
        this.fields = new LinkedList<MinimalField>();
        this.fieldMap = new HashMap<String, List<MinimalField>>();
    }

    public void addField(final MinimalField field) {
        if (field == null) {
            return;
        }
        // Keys are lower-cased with Locale.US so Content-Type and content-type share one list
        // regardless of the device locale.
        String key = field.getName().toLowerCase(Locale.US);
        List<MinimalField> values = fieldMap.get(key);
        if (values == null) {
            values = new LinkedList<MinimalField>();
            fieldMap.put(key, values);
        }
        values.add(field);
        fields.add(field);
    }

    public List<MinimalField> getFields() {
        return new ArrayList<MinimalField>(this.fields);
    }

    public MinimalField getField(final String name) {
        if (name == null) {
            return null;
        }

        String key = name.toLowerCase(Locale.US);
        List<MinimalField> list = fieldMap.get(key);
        if (list != null && !list.isEmpty()) {
            // Returns the earliest-added field of that name.
            return list.get(0);
        } else {
            return null;
        }
    }

    public List<MinimalField> getFields(final String name) {
        if (name == null) {
            return null;
        }
        String key = name.toLowerCase(Locale.US);
        List<MinimalField> list = fieldMap.get(key);
        if (list != null && !list.isEmpty()) {
            return new ArrayList<MinimalField>(list);
        } else {
            // A null name gives null, while an unknown name gives an empty immutable list.
            return Collections.emptyList();
        }
    }

    public int removeFields(final String name) {
        if (name == null) {
            return 0;
        }
        String key = name.toLowerCase(Locale.US);
        List<MinimalField> removed = fieldMap.remove(key);
        if (removed == null || removed.isEmpty()) {
            return 0;
        }
        // Drops the removed instances from the ordered list; the count returned is the number of
        // fields that had the name.
        fields.removeAll(removed);
        return removed.size();
    }

    public void setField(final MinimalField field) {
        if (field == null) {
            return;
        }
        String key = field.getName().toLowerCase(Locale.US);
        List<MinimalField> list = fieldMap.get(key);
        if (list == null || list.isEmpty()) {
            addField(field);
            return;
        }
        // Replaces every field of this name with one, placed where the first one stood. For names
        // X, Y, x, the loop removes positions 0 and 2, and the new field goes back at 0, giving
        // new, Y.
        list.clear();
        list.add(field);
        int firstOccurrence = -1;
        int index = 0;
        for (Iterator<MinimalField> it = fields.iterator(); it.hasNext(); index++) {
            MinimalField f = it.next();
            if (f.getName().equalsIgnoreCase(field.getName())) {
                it.remove();
                if (firstOccurrence == -1) {
                    firstOccurrence = index;
                }
            }
        }
        fields.add(firstOccurrence, field);
    }

    public Iterator<MinimalField> iterator() {
        // Wrapped so Iterator.remove throws instead of bypassing fieldMap.
        return Collections.unmodifiableList(this.fields).iterator();
    }

    @Override
    public String toString() {
        return this.fields.toString();
    }

}
