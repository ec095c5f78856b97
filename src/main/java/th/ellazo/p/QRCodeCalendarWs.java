/*
 * Fetches one QR-code calendar for a source and date with a single GET and maps the reply to
 * QRCodeCalendarDto.
 */
package th.ellazo.p;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.QRCodeCalendarDto;
import th.ellazo.p.dto.enums.DtoQRCodeCalendarType;

public class QRCodeCalendarWs extends BaseWs {

    public QRCodeCalendarDto getQRCodeCalendar(String sourceId, DtoQRCodeCalendarType sourceType, Long date) {
        WsRequest request = newPlayerUri()
                .addPath("/QRCodeCalendar/getQRCodeCalendar")
                .addParameter("sourceId", sourceId)
                .addParameter("sourceType", sourceType.name())
                .addParameter("date", date);

        WsResponse response = request.get();
        return response.getObject(QRCodeCalendarDto.class);
    }

}
