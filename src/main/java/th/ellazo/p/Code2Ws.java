/*
 * Submits a code to the server in three ways: a scanned code with a source type, a typed happy
 * code, or an image part id. Each is sent by POST and decoded into CodeResultDto.
 */
package th.ellazo.p;

import th.ellazo.p.dto.CodeResultDto;
import th.ellazo.p.dto.enums.DtoCode2SourceType;

public class Code2Ws extends BaseWs {
    /**
     * A null sourceType is sent as DtoCode2SourceType.Code2, so callers may omit it.
     */
    public CodeResultDto scan2(String code, DtoCode2SourceType sourceType) {
        return newPlayerUri().addPath("/Code2/scan2")
                .addParameter("code", code)
                .addParameter("sourceType", sourceType == null ? DtoCode2SourceType.Code2.name() : sourceType.name())
                .post()
                .getObject(CodeResultDto.class);
    }

    public CodeResultDto input2(String happyCode) {
        return newPlayerUri().addPath("/Code2/input2")
                .addParameter("happyCode", happyCode)
                .post()
                .getObject(CodeResultDto.class);
    }

    public CodeResultDto imageScan2(String partId) {
        return newPlayerUri().addPath("/Code2/imageScan2")
                .addParameter("partId", partId)
                .post()
                .getObject(CodeResultDto.class);
    }
}
