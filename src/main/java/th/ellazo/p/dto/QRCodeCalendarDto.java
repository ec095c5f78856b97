/*
 * Describes a dated calendar for a source, with a list of named time ranges and their occurrence
 * counts.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class QRCodeCalendarDto extends Dto {
    public String sourceId;
    public String sourceType;
    public String title;
    public long date;

    public static class QRCodeItemDto {

        public String name;
        public long startDate;
        public long endDate;
        public int occurence;
    }

    /**
     * Final, so the list is filled in place and never replaced.
     */
    public final List<QRCodeItemDto> items = new ArrayList<QRCodeItemDto>();
}
