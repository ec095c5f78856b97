/*
 * A page of records bounded by first and last markers, not a numeric start offset; records starts
 * empty.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class PageByCursorDto<T> extends Dto {
    public int max;
    public boolean hasMore;
    public long total;
    public String firstNumber;
    public String lastNumber;

    public List<T> records = new ArrayList<T>();
}
