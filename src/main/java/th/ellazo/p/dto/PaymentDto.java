/*
 * Holds a payment's order type, price and info, with its state kept as an enum name and converted
 * back on read.
 */
package th.ellazo.p.dto;

import th.ellazo.p.dto.enums.DtoPaymentState;

public class PaymentDto {
    public String id;
    public String orderType;
    private String paymentState;
    public InfoDto<String> info = new InfoDto<String>();
    public String price;

    public DtoPaymentState getPaymentState() {
        // No state set gives no state.
        return paymentState == null ? null : DtoPaymentState.valueOf(paymentState);
    }

    /**
     * Stores only the name; a null argument throws NullPointerException.
     */
    public void setPaymentState(DtoPaymentState paymentState) {
        this.paymentState = paymentState.name();
    }
}
