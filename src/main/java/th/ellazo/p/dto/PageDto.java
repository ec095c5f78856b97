/*
 * An offset-based page of records with its size, total count and a flag for more records.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class PageDto<T> extends Dto {
    public int max;
    public int start;
    public boolean hasMore;
    public long total;
    public String firstNumber;
    public String lastNumber;

    public List<T> records = new ArrayList<T>();

    /**
     * Offset of the following page: start 20 with max 10 gives 30.
     */
    public int nextStart() {
        return this.start + this.max;
    }
}
